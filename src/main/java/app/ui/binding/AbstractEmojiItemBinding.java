/*
 * Base data-binding holder for one emoji list item, exposing its single ImageView, which a
 * concrete subclass finds and passes into the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractEmojiItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView emojiImage;

    public AbstractEmojiItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull ImageView emojiImage) {
        super(bindingComponent, root, localFieldCount);
        this.emojiImage = emojiImage;
    }
}
