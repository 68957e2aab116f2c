/*
 * Lists eleven drip images in a RecyclerView and hands the tapped drip's drawable id to the
 * context's PickerListener through onDripPicked. Binding shows thumbnails[position], while clicks
 * send drawables[position] and the count comes from drawables. The two arrays are therefore paired
 * by index and must stay the same length.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DripItemBinding;

import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

public class DripAdapter extends RecyclerView.Adapter<DripAdapter.DripViewHolder> {

    public int[] drawables = {
            R.drawable.dripple1,
            R.drawable.dripple2,
            R.drawable.dripple3,
            R.drawable.dripple4,
            R.drawable.dripple5,
            R.drawable.dripple6,
            R.drawable.dripple7,
            R.drawable.dripple8,
            R.drawable.dripple9,
            R.drawable.dripple10,
            R.drawable.dripple11
    };

    /**
     * Shown as each tile's image; lists the same resources in the same order as drawables.
     */
    public int[] thumbnails = {
            R.drawable.dripple1,
            R.drawable.dripple2,
            R.drawable.dripple3,
            R.drawable.dripple4,
            R.drawable.dripple5,
            R.drawable.dripple6,
            R.drawable.dripple7,
            R.drawable.dripple8,
            R.drawable.dripple9,
            R.drawable.dripple10,
            R.drawable.dripple11
    };
    public PickerListener listener;

    public DripAdapter(Context context) {
        // Throws ClassCastException when the context does not implement PickerListener; this
        // adapter calls only onDripPicked.
        listener = (PickerListener)context;
        setHasStableIds(true);
    }

    public class DripViewHolder extends RecyclerView.ViewHolder{

        public DripItemBinding binding;

        public DripViewHolder(DripItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public DripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DripItemBinding binding =
                (DripItemBinding)CenteringHelper.inflate(
                        parent,
                        R.layout.adapter_drip,
                        parent,
                        false);
        return new DripViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DripViewHolder holder, int position) {
        holder.binding.imageView.setImageResource(
                thumbnails[position]
        );
        holder.itemView.setOnClickListener(new DripClickListener(this, position));
        // Keeps each bound holder out of the recycle pool, so the listener made for this position
        // stays with its view.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }


}
