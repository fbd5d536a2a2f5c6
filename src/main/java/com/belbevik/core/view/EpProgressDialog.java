/*
 * Builds a modal spinner dialog in the core dialog style, and the private constructor makes
 * createDialog the only way to get one.
 */
package com.belbevik.core.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.belbevik.core.R;

/** Spinner shown while a request runs. */
public class EpProgressDialog extends Dialog {

    private EpProgressDialog(Context context) {
        super(context, R.style.core_dialog);
    }

    public static EpProgressDialog createDialog(Context context) {
        EpProgressDialog dialog = new EpProgressDialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Touches outside do not close it; back still cancels, since cancelable stays at the
        // Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
