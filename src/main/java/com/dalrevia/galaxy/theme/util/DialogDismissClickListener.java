/*
 * Dialog button listener that closes the clicked dialog, whichever button fired.
 */
package com.dalrevia.galaxy.theme.util;

import android.content.DialogInterface;

final class DialogDismissClickListener
    implements android.content.DialogInterface.OnClickListener
{
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
