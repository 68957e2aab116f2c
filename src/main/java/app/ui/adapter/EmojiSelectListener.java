/*
 * Receives a tapped emoji group's array and its index in the list.
 */
package app.ui.adapter;

public interface EmojiSelectListener {
    void onItemSelected(int[] item, int index);
}
