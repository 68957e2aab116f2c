/*
 * Feeds a RecyclerView one swatch per palette colour, in reverse palette order. Each bind tints
 * the item's image with the colour and attaches a click listener that carries the adapter and the
 * position. The hosting context is kept as the PickerListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemColorBaseBinding;
import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

/**
 * The background colours, listed from the end of the palette; a click reports the colour shown.
 */
public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {

    /**
     * Thirty entries; getItemCount follows this array's length, so adding colours needs no other
     * change.
     */
    public String[] colors = {
            "#FFF8E1", "#FFECB3", "#FFE082", "#FFCA28", "#FFA000", "#FF6F00",
            "#FCE4EC", "#F8BBD0", "#F48FB1", "#EC407A", "#C2185B", "#880E4F",
            "#E8EAF6", "#C5CAE9", "#9FA8DA", "#5C6BC0", "#303F9F", "#1A237E",
            "#E0F2F1", "#B2DFDB", "#80CBC4", "#26A69A", "#00796B", "#004D40",
            "#FAFAFA", "#E0E0E0", "#9E9E9E", "#616161", "#424242", "#212121"
    };
    public PickerListener listener;

    /**
     * A context that does not implement PickerListener fails this cast with ClassCastException
     * when the adapter is built.
     */
    public PatternAdapter(Context context) {
        // The hosting Context must implement PickerListener.
        listener = (PickerListener) context;
    }

    public class PatternViewHolder extends RecyclerView.ViewHolder {
        public ItemColorBaseBinding binding;

        public PatternViewHolder(ItemColorBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatternViewHolder((ItemColorBaseBinding) CenteringHelper.inflate(parent, R.layout.adapter_color, parent, false));
    }

    @Override
    public void onBindViewHolder(PatternViewHolder holder, int position) {
        // Position 0 reads colors[29], "#212121", and position 29 reads colors[0]; SRC_IN puts the
        // colour on the image's opaque pixels only.
        holder.binding.imageView.setColorFilter(Color.parseColor(colors[colors.length - 1 - position]), PorterDuff.Mode.SRC_IN);
        holder.itemView.setOnClickListener(new ReversedColorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
