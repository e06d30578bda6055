package com.mivorio.dev11836.app11137;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds dialog 0 of the screens: a plain message box with the app's name.
 */
public final class DialogFactory
{
    static Dialog createDialog(Activity activity)
    {
        return new AlertDialog.Builder(activity).setMessage(R.string.app_name)
                .setPositiveButton(android.R.string.ok, null).create();
    }

    static void prepareDialog(Dialog dialog)
    {
        dialog.setCanceledOnTouchOutside(true);
    }
}
