/*
 * Callbacks a host implements to receive picked colors, two-color gradient rows and drawable ids.
 */
package app.ui.adapter;

public interface PickerListener {
    void onColorPicked(int color);
    void onGradientPicked(int[] colors);
    void onEmojiPicked(int drawable);
    void onStickerPicked(int drawable);
    void onDripPicked(int drawable);
}
