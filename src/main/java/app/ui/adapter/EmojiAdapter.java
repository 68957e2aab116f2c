/*
 * Shows one icon per emoji group and, on tap, passes the whole group array and its index to the
 * context's EmojiSelectListener. Rows are counted from groups but drawn from icons, so icons needs
 * at least as many entries as groups for every row to bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AbstractEmojiItemBinding;

import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    /**
     * Set by EmojiClickListener on each tap; starts at the first group.
     */
    public int selectedPosition = 0;
    public int[][] groups;
    public int[] icons;
    public EmojiSelectListener listener;

    public class EmojiViewHolder extends RecyclerView.ViewHolder{

        public AbstractEmojiItemBinding binding;

        public EmojiViewHolder(AbstractEmojiItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public EmojiAdapter(Context context, int[][] groups, int[] icons){
        // Throws ClassCastException when the context does not implement EmojiSelectListener.
        listener = (EmojiSelectListener) context;
        this.groups = groups;
        this.icons = icons;
        setHasStableIds(true);
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractEmojiItemBinding binding =
                (AbstractEmojiItemBinding)CenteringHelper.inflate(
                        parent,
                        R.layout.adapter_emoji,
                        parent,
                        false);
        return new EmojiViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        holder.binding.emojiImage.setImageResource(icons[position]);
        holder.itemView.setOnClickListener(new EmojiClickListener(this, position));
        // Non-recyclable holders keep the listener bound for this position attached to their own
        // view.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return groups.length;
    }

}
