/*
 * Shows a fixed palette of hex color strings as tinted image tiles in a RecyclerView and reports a
 * tapped tile to the hosting context. Each bind attaches a ColorClickListener that reads the same
 * colors array by position, so the array length drives both the item count and the valid click
 * positions. The context passed to the constructor must implement ColorListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemImageBaseBinding;

import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    /**
     * Callback that receives the packed color int Color.parseColor produces from the tapped entry.
     */
    public interface ColorListener {
        void onColorSelected(int color);
    }

    /**
     * Entries are parsed on every bind and every click, so an entry Color.parseColor cannot read
     * throws IllegalArgumentException only when that tile is shown or tapped.
     */
    public String[] colors = {
            "#FFFFFF",
            "#E0E6E6",
            "#A4AEAD",
            "#A8A9AD",
            "#9A9B9F",
            "#000000",
            "#D30128",
            "#761735",
            "#FB411B",
            "#FF6620",
            "#3E1C1D",
            "#E0C399",
            "#FF77A9",
            "#F70776",
            "#CD92CA",
            "#321C71",
            "#775D9C",
            "#001D51",
            "#004F91",
            "#007BC1",
            "#00AED3",
            "#00848B",
            "#00C2A7",
            "#16A124",
            "#007C34",
            "#013F32",
            "#FFD538",
            "#FF992A",
            "#BC8B25",
            "#AE623E",
    };
    public ColorListener listener;

    public ColorAdapter(Context context){
        // The cast throws ClassCastException when the context does not implement ColorListener.
        listener = (ColorListener) context;
        setHasStableIds(true);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder{
        public ItemImageBaseBinding binding;
        public ColorViewHolder(ItemImageBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageBaseBinding binding = (ItemImageBaseBinding) CenteringHelper.inflate(parent, R.layout.adapter_border_color, parent, false);
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // SRC_IN keeps the image's alpha shape and replaces its pixels' color with the palette
        // entry, so the tile shows the color in the image's outline.
        holder.binding.imageView.setColorFilter(
                Color.parseColor(colors[position]),
                PorterDuff.Mode.SRC_IN
        );
        holder.itemView.setOnClickListener(new ColorClickListener(this, position));
        // A non-recyclable holder is kept out of the recycle pool, so each tile keeps the view and
        // click listener bound for its position.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

}
