/*
 * Plain mutable holder; callers set both public fields directly, with no constructor logic.
 */
package app.model;

/**
 * One row of a desktop context menu: its text and the drawable id shown beside it.
 */
public class MenuEntry {
    public String label;
    public int icon;
}
