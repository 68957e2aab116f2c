package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name (the data binding compiler would generate it):
 * the app's mapper, which brings in the adapters' and the editor module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new app.binding.AppDataBinderMapper());
    }
}
