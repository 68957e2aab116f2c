package androidx.databinding;

/**
 * Referenced by the data binding runtime and normally generated: one getter per class with instance
 * binding adapters. The app has none.
 */
public interface DataBindingComponent {
}
