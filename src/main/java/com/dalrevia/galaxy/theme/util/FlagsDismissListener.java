/*
 * On dialog dismiss, calls setFlags on the activity; the fragment's mcontext must be a
 * MainActivity, or the cast throws ClassCastException.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.MainActivity;
import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;

final class FlagsDismissListener implements DialogInterface.OnDismissListener {

  final FileExplorerFragment fragment;

  FlagsDismissListener(FileExplorerFragment fragment) {
    this.fragment = fragment;
  }

      @Override
      public void onDismiss(final DialogInterface dialog) {
          ((MainActivity) fragment.mcontext).setFlags();
      }
    }
