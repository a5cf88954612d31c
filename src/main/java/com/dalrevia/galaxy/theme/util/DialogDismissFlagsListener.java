/*
 * When a dialog closes, calls setFlags on the MainActivity hosting the fragment given at
 * construction.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

import com.dalrevia.galaxy.theme.activity.FileExplorerFragment;
import com.dalrevia.galaxy.theme.activity.MainActivity;

final class DialogDismissFlagsListener
    implements android.content.DialogInterface.OnDismissListener
{

    DialogDismissFlagsListener(FileExplorerFragment fileexplorerfragment)
    {
        fragment = fileexplorerfragment;
    }

    /**
     * Assumes the fragment is still attached to a MainActivity; getActivity returns null after
     * detach, making this call throw.
     */
    public void onDismiss(DialogInterface dialog)
    {
        ((MainActivity)fragment.getActivity()).setFlags();
    }

    final FileExplorerFragment fragment;
}
