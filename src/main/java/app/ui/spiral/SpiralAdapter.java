/*
 * Shows spiral thumbnails in a RecyclerView and gives each row a SpiralToggleClickListener, which
 * reads this adapter's context and bitmapIds. Row count comes from thumbnailIds, and the same
 * index selects the thumbnail and both layer ids. The three arrays must therefore keep matching
 * length and order. Index 0, whose layers are blank_empty, gets special handling on click.
 */
package app.ui.spiral;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSpiralBindingBase;
import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

public class SpiralAdapter extends RecyclerView.Adapter {

    /**
     * Must be a SpiralActivity, because the click listener casts it to one to reach the motion
     * view and lock state.
     */
    public Context context;
    /**
     * The order is not numeric: position 1 shows spiral_t11 and position 11 shows spiral_t1. Both
     * bitmapIds rows use the same swap.
     */
    public int[] thumbnailIds = new int[] {
            R.drawable.ic_noeffect,
            R.drawable.spiral_t11,
            R.drawable.spiral_t2,
            R.drawable.spiral_t3,
            R.drawable.spiral_t4,
            R.drawable.spiral_t5,
            R.drawable.spiral_t6,
            R.drawable.spiral_t7,
            R.drawable.spiral_t8,
            R.drawable.spiral_t9,
            R.drawable.spiral_t10,
            R.drawable.spiral_t1,
            R.drawable.spiral_t12,
            R.drawable.spiral_t13,
            R.drawable.spiral_t14,
            R.drawable.spiral_t15,
            R.drawable.spiral_t16,
            R.drawable.spiral_t17,
            R.drawable.spiral_t18,
    };

    /**
     * Row 0 gives the first bitmap and row 1 the second bitmap passed to setLayers. Each row holds
     * 19 entries, one per thumbnail.
     */
    public int[][] bitmapIds = new int[][] {
            new int[] {
                    R.drawable.blank_empty,
                    R.drawable.spiral_11b,
                    R.drawable.spiral_2b,
                    R.drawable.spiral_3b,
                    R.drawable.spiral_4b,
                    R.drawable.spiral_5b,
                    R.drawable.spiral_6b,
                    R.drawable.spiral_7b,
                    R.drawable.spiral_8b,
                    R.drawable.spiral_9b,
                    R.drawable.spiral_10b,
                    R.drawable.spiral_1b,
                    R.drawable.spiral_12b,
                    R.drawable.spiral_13b,
                    R.drawable.spiral_14b,
                    R.drawable.spiral_15b,
                    R.drawable.spiral_16b,
                    R.drawable.spiral_17b,
                    R.drawable.spiral_18b,
            },
            new int[] {
                    R.drawable.blank_empty,
                    R.drawable.spiral_11f,
                    R.drawable.spiral_2f,
                    R.drawable.spiral_3f,
                    R.drawable.spiral_4f,
                    R.drawable.spiral_5f,
                    R.drawable.spiral_6f,
                    R.drawable.spiral_7f,
                    R.drawable.spiral_8f,
                    R.drawable.spiral_9f,
                    R.drawable.spiral_10f,
                    R.drawable.spiral_1f,
                    R.drawable.spiral_12f,
                    R.drawable.spiral_13f,
                    R.drawable.spiral_14f,
                    R.drawable.spiral_15f,
                    R.drawable.spiral_16f,
                    R.drawable.spiral_17f,
                    R.drawable.spiral_18f,
            }
    };

    public SpiralAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The value from CenteringHelper.inflate is cast to ItemSpiralBindingBase, so any other
        // binding type throws ClassCastException here.
        return new SpiralViewHolder((ItemSpiralBindingBase)
                CenteringHelper.inflate(parent, R.layout.adapter_spiral, parent, false));
    }

    /**
     * Marking the holder non-recyclable stops RecyclerView from reusing it for another position.
     * The listener is rebuilt on every bind, so a click carries the position last bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((SpiralViewHolder) holder).binding.itemSpiral.setImageResource(thumbnailIds[position]);
        ((SpiralViewHolder) holder).setIsRecyclable(false);
        holder.itemView.setOnClickListener(new SpiralToggleClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Only thumbnailIds is counted; a shorter bitmapIds row would throw
        // ArrayIndexOutOfBoundsException on click.
        return thumbnailIds.length;
    }

    public class SpiralViewHolder extends RecyclerView.ViewHolder {

        public ItemSpiralBindingBase binding;

        public SpiralViewHolder(ItemSpiralBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
