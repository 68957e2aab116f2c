/*
 * Feeds a RecyclerView one image per shape drawable, in array order, and gives each item a click
 * listener built from the adapter and its position. The hosting context serves as the
 * PickerListener, and selectedIndex holds the chosen shape, starting at the first.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageOverlayBinding;
import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

/**
 * The background shapes. A click selects the shape and reports its drawable through onEmojiPicked;
 * shape 0 stays fixed in place, the others can be moved.
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

    public int selectedIndex = 0;
    public int[] icons = {R.drawable.shape1, R.drawable.shape2, R.drawable.shape3, R.drawable.shape4};
    public PickerListener listener;

    /**
     * Throws ClassCastException here if the context is not a PickerListener.
     */
    public ShapeAdapter(Context context) {
        // The hosting Context must implement PickerListener.
        listener = (PickerListener) context;
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageOverlayBinding binding;

        public ShapeViewHolder(ImageOverlayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        return new ShapeViewHolder((ImageOverlayBinding) CenteringHelper.inflate(parent, R.layout.adapter_shape, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, int position) {
        // Unlike the colour list, position indexes the array directly: position 2 shows shape3.
        holder.binding.overlayImage.setImageResource(icons[position]);
        holder.itemView.setOnClickListener(new IndexClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }
}
