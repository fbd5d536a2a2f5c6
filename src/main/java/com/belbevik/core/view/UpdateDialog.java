/*
 * Shows an update prompt as a DialogFragment built from an UpdateBean. The title formats in the
 * version, the message is the content, and the update button launches a view intent on the bean's
 * url. The force flag sets both the cancelable state and whether a later button exists.
 */
package com.belbevik.core.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.belbevik.core.R;
import com.belbevik.core.bean.UpdateBean;

/**
 * Offers a newer version: "update" opens its download address; a forced update cannot be put off.
 */
public class UpdateDialog extends DialogFragment {
    private final UpdateBean bean;

    public UpdateDialog(UpdateBean bean) {
        this.bean = bean;
        // A forced update is not cancelable, so a back press or an outside tap leaves it open.
        setCancelable(!bean.isForce());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.core_update_title, bean.getVersion()))
                .setMessage(bean.getContent())
                .setPositiveButton(R.string.core_update_now, (d, w) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()))));
        // With no later button, a forced dialog offers only the update action.
        if (!bean.isForce()) {
            builder.setNegativeButton(R.string.core_update_later, null);
        }
        return builder.create();
    }
}
