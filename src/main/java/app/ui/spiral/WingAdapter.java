/*
 * Shows wing thumbnails and reports a row click to the context, which must implement
 * WingSelectionListener. Row count comes from thumbnailIds, and the same index picks the two ids
 * in previewIds. All three arrays must keep matching length and order. Index 0 pairs ic_noeffect
 * with blank_empty.
 */
package app.ui.spiral;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSpiralBindingBase;
import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

public class WingAdapter extends RecyclerView.Adapter {

    /**
     * Callback for a chosen wing: the ids from previewIds rows 0 and 1 at the clicked index,
     * followed by that index.
     */
    public interface WingSelectionListener {
        void onWingSelected(int imageId, int imageIdV, int position);
    }

    public WingSelectionListener listener;
    public int[] thumbnailIds = new int[] {
            R.drawable.ic_noeffect,
            R.drawable.wing1,
            R.drawable.wing2,
            R.drawable.wing3,
            R.drawable.wing4,
            R.drawable.wing5,
            R.drawable.wing6,
            R.drawable.wing7,
            R.drawable.wing8,
            R.drawable.wing9,
            R.drawable.wing10,
            R.drawable.wing11,
            R.drawable.wing12,
    };

    /**
     * From index 1 on, row 0 reuses the thumbnail drawables, while row 1 holds blank_empty at
     * every index. Each row has 13 entries, one per thumbnail.
     */
    public int[][] previewIds = new int[][] {
            new int[] {
                    R.drawable.blank_empty,
                    R.drawable.wing1,
                    R.drawable.wing2,
                    R.drawable.wing3,
                    R.drawable.wing4,
                    R.drawable.wing5,
                    R.drawable.wing6,
                    R.drawable.wing7,
                    R.drawable.wing8,
                    R.drawable.wing9,
                    R.drawable.wing10,
                    R.drawable.wing11,
                    R.drawable.wing12,
            },
            new int[] {
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty,
                    R.drawable.blank_empty
            }
    };

    public WingAdapter(Context context) {
        // The cast throws ClassCastException when the context does not implement
        // WingSelectionListener, so a wrong context fails at construction rather than on the first
        // click.
        this.listener = (WingSelectionListener)context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WingViewHolder((ItemSpiralBindingBase)
                CenteringHelper.inflate(parent, R.layout.adapter_spiral, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((WingViewHolder) holder).binding.itemSpiral.setImageResource(thumbnailIds[position]);
        ((WingViewHolder) holder).setIsRecyclable(false);
        // A new listener is created on each bind and the holder is non-recyclable, so every row
        // keeps the position it was bound with.
        holder.itemView.setOnClickListener(new WingClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return thumbnailIds.length;
    }

    public class WingViewHolder extends RecyclerView.ViewHolder {

        public ItemSpiralBindingBase binding;

        public WingViewHolder(ItemSpiralBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
