/*
 * Callback interface whose single no-argument method lets an implementer run its own handling when
 * a widget is hidden.
 */
package com.dalrevia.galaxy.theme.callbacks;

public interface HideWidgetListener {
    public void OnHideWidget();
}
