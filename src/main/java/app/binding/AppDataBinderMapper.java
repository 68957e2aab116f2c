/*
 * Maps layout resource ids to view-binding objects for the app's screens and list items. A static
 * table turns each known layout resource into a small key from 1 to 21. getDataBinder looks that
 * key up, requires the root view's tag to name the same layout, and constructs the matching
 * binding class around the view. An unknown layout gives null, and collectDependencies supplies
 * further mappers to consult. The multi-view overload, getLayoutId and convertBrIdToString hold no
 * lookup data of their own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.ui.binding.DripItemBinding;
import app.ui.binding.BorderActivityBinding;
import app.ui.binding.EmojiItemBinding;
import app.ui.binding.DripActivityBinding;
import app.ui.binding.GradientItemBinding;
import app.ui.binding.EraseActivityBinding;
import app.ui.binding.ItemOverlayBindingImpl;
import app.ui.binding.FocusActivityBindingImpl;
import app.ui.binding.FocusBorderActivityBindingImpl;
import app.ui.binding.ItemShapeBinding;
import app.ui.binding.HomeBindingImpl;
import app.ui.binding.ItemSpiralBindingImpl;
import app.ui.binding.NeonActivityBinding;
import app.ui.binding.StickerItemBinding;
import app.ui.binding.OverlayBinding;
import app.ui.binding.HelpLayoutBindingImpl;
import app.ui.binding.SaveBindingImpl;
import app.ui.binding.ActivitySpiralBinding;
import app.ui.binding.ItemBackgroundBinding;
import app.ui.binding.ItemBorderColorBinding;
import app.ui.binding.ItemColorBinding;
import app.module.ModuleDataBinderMapper;

import com.zalmera.drippingeffect.R;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the case keys 1 to 21 used by the switch
     * below; the capacity of 21 matches the 21 entries put in the static block. SparseIntArray.get
     * returns 0 for an absent key, which is why no layout is given the value 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(21);

    static {
        // Each number here must have a matching case in getDataBinder. A new layout needs both an
        // entry with the next number and a case with its tag string and binding class, or a key
        // without a case falls through the switch to the null return.
        layoutIds.put(R.layout.activity_border, 1);
        layoutIds.put(R.layout.activity_dripping, 2);
        layoutIds.put(R.layout.activity_erase, 3);
        layoutIds.put(R.layout.activity_focus, 4);
        layoutIds.put(R.layout.activity_focus_border, 5);
        layoutIds.put(R.layout.activity_home, 6);
        layoutIds.put(R.layout.activity_neon, 7);
        layoutIds.put(R.layout.activity_overlay, 8);
        layoutIds.put(R.layout.activity_save, 9);
        layoutIds.put(R.layout.activity_spiral, 10);
        layoutIds.put(R.layout.adapter_background, 11);
        layoutIds.put(R.layout.adapter_border_color, 12);
        layoutIds.put(R.layout.adapter_color, 13);
        layoutIds.put(R.layout.adapter_drip, 14);
        layoutIds.put(R.layout.adapter_emoji, 15);
        layoutIds.put(R.layout.adapter_gradient, 16);
        layoutIds.put(R.layout.adapter_overlay, 17);
        layoutIds.put(R.layout.adapter_shape, 18);
        layoutIds.put(R.layout.adapter_spiral, 19);
        layoutIds.put(R.layout.adapter_sticker, 20);
        layoutIds.put(R.layout.layout_help, 21);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout that is not in the table yields 0, so the > 0 test sends it straight to the
        // null return without reading the tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is compared as a whole string against literals of the form
            // "layout/<name>_0", so a tag with another suffix or different letter case does not
            // match.
            final Object tag = view.getTag();

            // A known layout whose root has no tag cannot be checked, so this throws instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Example: R.layout.activity_home maps to 6; with tag "layout/activity_home_0", case 6
            // returns a HomeBindingImpl, and any other tag throws IllegalArgumentException naming
            // the tag it received.
            switch (localizedLayoutId) {
                case 1: {
                    // The tag is an Object, and equals on the string literal is false for any
                    // non-String tag, so such a tag also reaches the throw.
                    if ("layout/activity_border_0".equals(tag)) {
                        return new BorderActivityBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_border is invalid. Received: " + tag);
                }

                case 2: {
                    if ("layout/activity_dripping_0".equals(tag)) {
                        return new DripActivityBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_dripping is invalid. Received: " + tag);
                }

                case 3: {
                    if ("layout/activity_erase_0".equals(tag)) {
                        return new EraseActivityBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_erase is invalid. Received: " + tag);
                }

                case 4: {
                    if ("layout/activity_focus_0".equals(tag)) {
                        // Cases 4, 5, 6, 9, 17, 19 and 21 construct classes with an Impl suffix
                        // and the rest construct the named binding class; every case passes the
                        // same component and view arguments.
                        return new FocusActivityBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_focus is invalid. Received: " + tag);
                }

                case 5: {
                    if ("layout/activity_focus_border_0".equals(tag)) {
                        return new FocusBorderActivityBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_focus_border is invalid. Received: " + tag);
                }

                case 6: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new HomeBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }

                case 7: {
                    if ("layout/activity_neon_0".equals(tag)) {
                        return new NeonActivityBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_neon is invalid. Received: " + tag);
                }

                // Key 8 is the activity_overlay layout and binds OverlayBinding, while
                // adapter_overlay is key 17 and binds ItemOverlayBindingImpl, so the two overlay
                // names are separate entries with separate tags.
                case 8: {
                    if ("layout/activity_overlay_0".equals(tag)) {
                        return new OverlayBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_overlay is invalid. Received: " + tag);
                }

                case 9: {
                    if ("layout/activity_save_0".equals(tag)) {
                        return new SaveBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_save is invalid. Received: " + tag);
                }

                case 10: {
                    // The activity_spiral screen binds ActivitySpiralBinding; the adapter_spiral
                    // item layout is key 19 and binds ItemSpiralBindingImpl.
                    if ("layout/activity_spiral_0".equals(tag)) {
                        return new ActivitySpiralBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_spiral is invalid. Received: " + tag);
                }

                // Keys 11 to 20 cover the adapter_* item layouts, and their tag checks work the
                // same way as for the activity_* screens above.
                case 11: {
                    if ("layout/adapter_background_0".equals(tag)) {
                        return new ItemBackgroundBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_background is invalid. Received: " + tag);
                }

                case 12: {
                    // adapter_border_color and adapter_color are distinct keys, 12 and 13, each
                    // with its own tag and binding class.
                    if ("layout/adapter_border_color_0".equals(tag)) {
                        return new ItemBorderColorBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_border_color is invalid. Received: " + tag);
                }

                case 13: {
                    if ("layout/adapter_color_0".equals(tag)) {
                        return new ItemColorBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_color is invalid. Received: " + tag);
                }

                case 14: {
                    if ("layout/adapter_drip_0".equals(tag)) {
                        return new DripItemBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_drip is invalid. Received: " + tag);
                }

                case 15: {
                    if ("layout/adapter_emoji_0".equals(tag)) {
                        return new EmojiItemBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_emoji is invalid. Received: " + tag);
                }

                case 16: {
                    if ("layout/adapter_gradient_0".equals(tag)) {
                        return new GradientItemBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_gradient is invalid. Received: " + tag);
                }

                case 17: {
                    if ("layout/adapter_overlay_0".equals(tag)) {
                        return new ItemOverlayBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_overlay is invalid. Received: " + tag);
                }

                case 18: {
                    if ("layout/adapter_shape_0".equals(tag)) {
                        return new ItemShapeBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_shape is invalid. Received: " + tag);
                }

                case 19: {
                    if ("layout/adapter_spiral_0".equals(tag)) {
                        return new ItemSpiralBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_spiral is invalid. Received: " + tag);
                }

                case 20: {
                    if ("layout/adapter_sticker_0".equals(tag)) {
                        return new StickerItemBinding(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for adapter_sticker is invalid. Received: " + tag);
                }

                // Key 21, layout_help, is bound with HelpLayoutBindingImpl.
                case 21: {
                    if ("layout/layout_help_0".equals(tag)) {
                        return new HelpLayoutBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for layout_help is invalid. Received: " + tag);
                }

            }
        }
        // Reached only for layouts absent from the table, because every key from 1 to 21 has a
        // case that either returns or throws. Null tells the caller that this mapper has no
        // binding for the id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Returns null when there are no views, when the layout is unknown, or when the first view
        // carries a tag; only a known layout whose first view is untagged reaches the throw. Only
        // view[0] is examined, and this overload constructs no binding in any case.
        if (view == null || view.length == 0 || layoutIds.get(layoutId) <= 0
                || view[0].getTag() != null) {
            return null;
        }

        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Gives 0 for every tag, so no tag string is resolved back to a layout id here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Gives null for every id.
        return null;
    }

    /**
     * Other mappers, in the order added: the data binding adapters' mapper first, then
     * ModuleDataBinderMapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 fits the two mappers added below, and a new list is built on each
        // call.
        final ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ModuleDataBinderMapper());
        return result;
    }
}
