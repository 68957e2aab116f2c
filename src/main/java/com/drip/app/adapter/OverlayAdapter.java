/*
 * Shows one thumbnail per entry of overlays in a RecyclerView, each row bound through an inflated
 * data-binding item. A tap passes that row's drawable id to the OverlayListener, which is the
 * context given to the constructor.
 */
package com.drip.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageItemBindingBase;
import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

/**
 * The overlay shapes; a click reports the shape's drawable to the hosting context.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {

    public interface OverlayListener {
        void onBackgroundSelected(int drawable);
    }

    /**
     * The item count and the positions follow this array. For example, position 2 shows and
     * reports overlay3.
     */
    public int[] overlays = {R.drawable.overlay1, R.drawable.overlay2, R.drawable.overlay3, R.drawable.overlay4};
    public OverlayListener listener;

    /**
     * A context that does not implement OverlayListener makes this cast throw ClassCastException.
     */
    public OverlayAdapter(Context context) {
        // The hosting Context must implement OverlayListener.
        listener = (OverlayListener) context;
    }

    public class OverlayViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBindingBase binding;

        public OverlayViewHolder(ImageItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public OverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverlayViewHolder((ImageItemBindingBase) CenteringHelper.inflate(parent, R.layout.adapter_overlay, parent, false));
    }

    @Override
    public void onBindViewHolder(OverlayViewHolder holder, int position) {
        // Captured as final so the click reports the id this row was bound with. A rebound row
        // gets a new listener.
        final int overlay = overlays[position];
        holder.binding.itemImage.setImageResource(overlay);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackgroundSelected(overlay);
            }
        });
    }

    @Override
    public int getItemCount() {
        return overlays.length;
    }
}
