package app.ui.spiral;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSpiralBindingBase;
import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

/**
 * A list of back and front layer pairs. A click reports the pair and its position to the hosting
 * context; position 0 is the empty pair.
 */
public class PresetAdapter extends RecyclerView.Adapter {

    public interface SpiralListener {
        void onSpiralSelected(int backId, int frontId, int position);
    }

    public SpiralListener listener;
    public int[] thumbnailIds = new int[] {
            R.drawable.ic_noeffect, R.drawable.preset_t1, R.drawable.preset_t2, R.drawable.preset_t3
    };

    /**
     * Row 0 holds the back layers and row 1 the front layers, one per thumbnail.
     */
    public int[][] previewIds = new int[][] {
            new int[] {R.drawable.blank_empty, R.drawable.preset_1b, R.drawable.preset_2b, R.drawable.preset_3b},
            new int[] {R.drawable.blank_empty, R.drawable.preset_1f, R.drawable.preset_2f, R.drawable.preset_3f}
    };

    public PresetAdapter(Context context) {
        // The context itself must implement SpiralListener.
        this.listener = (SpiralListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PresetViewHolder((ItemSpiralBindingBase)
                CenteringHelper.inflate(parent, R.layout.adapter_spiral, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((PresetViewHolder) holder).binding.itemSpiral.setImageResource(thumbnailIds[position]);
        holder.itemView.setOnClickListener(new PresetClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return thumbnailIds.length;
    }

    public class PresetViewHolder extends RecyclerView.ViewHolder {
        public ItemSpiralBindingBase binding;

        public PresetViewHolder(ItemSpiralBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
