/*
 * Single-method callback interface; onOk takes no arguments and returns nothing.
 */
package com.dalrevia.galaxy.theme.callback;

public interface OkCallback {

    void onOk();
}
