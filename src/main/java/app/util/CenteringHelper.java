package app.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout helpers shared by the screens and their lists.
 */
public class CenteringHelper {

    public static void apply(int orientation, boolean reverse, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverse));
    }

    public static ViewDataBinding inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, root, attach);
    }

    /**
     * The offset, in bitmap units, that centres content of the given size in the view once it is
     * scaled.
     */
    public static float centerOffset(float size, float scale, float viewSize, float divisor, float unitScale) {
        return (viewSize - size * scale) / divisor / unitScale;
    }
}
