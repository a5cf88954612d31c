/*
 * On dialog dismiss, calls setFlags on the activity and then hides the soft keyboard; as in
 * FlagsDismissListener, the fragment's mcontext must be a MainActivity.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;

final class KeyboardDismissListener implements DialogInterface.OnDismissListener {

  final FileExplorerFragment fragment;

  KeyboardDismissListener(FileExplorerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss(final DialogInterface dialog) {
    ((MainActivity) fragment.mcontext).setFlags();
    fragment.hideSoftKeyboard();
  }
}
