/*
 * Lists forty-nine sticker images in a RecyclerView and sends the tapped sticker's drawable id to
 * the context's PickerListener through onStickerPicked. Display uses stickerIcons, while the click
 * and getItemCount use drawables. The two arrays are paired by index and must stay the same
 * length; they list the same 49 resources in the same order. Each bind attaches a new
 * StickerClickListener that holds the adapter and the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SingleImageBindingBase;

import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    /**
     * Keeps the binding so onBindViewHolder can reach its image view.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public SingleImageBindingBase binding;

        public StickerViewHolder(SingleImageBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Source of the id reported on tap and of the item count.
     */
    public int[] drawables = new int[]{
            R.drawable.sticker_n1, R.drawable.sticker_n2,
            R.drawable.sticker_n3, R.drawable.sticker_n4,
            R.drawable.sticker_n5, R.drawable.sticker_n6,
            R.drawable.sticker_n7, R.drawable.sticker_n8,
            R.drawable.sticker_n9, R.drawable.sticker_n10,
            R.drawable.sticker_n11, R.drawable.sticker_n12,
            R.drawable.sticker_n13, R.drawable.sticker_n14,
            R.drawable.sticker_n15, R.drawable.sticker_n16,
            R.drawable.sticker_n17, R.drawable.sticker_n18,
            R.drawable.sticker_n19, R.drawable.sticker_n20,
            R.drawable.sticker_n21, R.drawable.sticker_n22,
            R.drawable.sticker_n23, R.drawable.sticker_n24,
            R.drawable.sticker_n25, R.drawable.sticker_n26,
            R.drawable.sticker_n27, R.drawable.sticker_n28,
            R.drawable.sticker_n29, R.drawable.sticker_n30,
            R.drawable.sticker_n31, R.drawable.sticker_n32,
            R.drawable.sticker_n33, R.drawable.sticker_n34,
            R.drawable.sticker_n35, R.drawable.sticker_n36,
            R.drawable.sticker_n37, R.drawable.sticker_n38,
            R.drawable.sticker_n39, R.drawable.sticker_n40,
            R.drawable.sticker_n41, R.drawable.sticker_n42,
            R.drawable.sticker_n43, R.drawable.sticker_n44,
            R.drawable.sticker_n45, R.drawable.sticker_n46,
            R.drawable.sticker_n47, R.drawable.sticker_n48,
            R.drawable.sticker_n49
    };

    /**
     * Source of the image shown in each tile, indexed by the same position as drawables.
     */
    public int[] stickerIcons = new int[]{
            R.drawable.sticker_n1, R.drawable.sticker_n2,
            R.drawable.sticker_n3, R.drawable.sticker_n4,
            R.drawable.sticker_n5, R.drawable.sticker_n6,
            R.drawable.sticker_n7, R.drawable.sticker_n8,
            R.drawable.sticker_n9, R.drawable.sticker_n10,
            R.drawable.sticker_n11, R.drawable.sticker_n12,
            R.drawable.sticker_n13, R.drawable.sticker_n14,
            R.drawable.sticker_n15, R.drawable.sticker_n16,
            R.drawable.sticker_n17, R.drawable.sticker_n18,
            R.drawable.sticker_n19, R.drawable.sticker_n20,
            R.drawable.sticker_n21, R.drawable.sticker_n22,
            R.drawable.sticker_n23, R.drawable.sticker_n24,
            R.drawable.sticker_n25, R.drawable.sticker_n26,
            R.drawable.sticker_n27, R.drawable.sticker_n28,
            R.drawable.sticker_n29, R.drawable.sticker_n30,
            R.drawable.sticker_n31, R.drawable.sticker_n32,
            R.drawable.sticker_n33, R.drawable.sticker_n34,
            R.drawable.sticker_n35, R.drawable.sticker_n36,
            R.drawable.sticker_n37, R.drawable.sticker_n38,
            R.drawable.sticker_n39, R.drawable.sticker_n40,
            R.drawable.sticker_n41, R.drawable.sticker_n42,
            R.drawable.sticker_n43, R.drawable.sticker_n44,
            R.drawable.sticker_n45, R.drawable.sticker_n46,
            R.drawable.sticker_n47, R.drawable.sticker_n48,
            R.drawable.sticker_n49
    };

    public PickerListener listener;

    public StickerAdapter(Context context) {
        // Throws ClassCastException when the context does not implement PickerListener; this
        // adapter calls only onStickerPicked.
        listener = (PickerListener) context;
        setHasStableIds(true);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated binding is cast to SingleImageBindingBase; a binding of any other type
        // fails here with ClassCastException.
        SingleImageBindingBase binding =
                (SingleImageBindingBase)CenteringHelper.inflate(
                        parent,
                        R.layout.adapter_sticker,
                        parent,
                        false);
        StickerViewHolder holder = new StickerViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // The position range comes from drawables.length, so stickerIcons must be at least that
        // long.
        holder.binding.image.setImageResource(
                stickerIcons[position]
        );
        holder.itemView.setOnClickListener(new StickerClickListener(this, position));
        // Keeps the holder out of the recycle pool, so the listener for this position stays with
        // its view.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // The count comes from drawables, not stickerIcons.
        return drawables.length;
    }
}
