/*
 * Single-method callback; implementers receive two int arguments and return nothing.
 */
package app.listener;

/**
 * Called by a desktop menu after it changed an item, so the desktop redraws.
 */
public interface ItemClickListener {
    void onItemClick(int a, int b);
}
