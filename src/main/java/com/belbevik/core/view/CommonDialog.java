/*
 * A confirm dialog built from a layout, with a title and positive and negative buttons, whose
 * setters return this so they can be chained. Button clicks and every dismissal are reported
 * through a single optional OnClickBottomListener, which is read at click time. The positive
 * button leaves the dialog open, while the negative button closes it.
 */
package com.belbevik.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbevik.core.R;

/** Confirm dialog: a title and one or two buttons, reported to OnClickBottomListener; the negative one also closes it. */
public class CommonDialog extends Dialog {
    /**
     * These views come from core_dialog_common and must exist in that layout, or the click wiring
     * below would fail on null.
     */
    private final TextView titleTv, positiveBn, negtiveBn;
    private final View columnLine;
    /**
     * Optional; each callback checks it for null, so the dialog works without one, and it can be
     * set at any point before a click.
     */
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.core_dialog);
        setContentView(R.layout.core_dialog_common);
        // Touching outside does not close the dialog, but the back key still cancels it, and that
        // also reaches onDialogDismiss.
        setCanceledOnTouchOutside(false);
        titleTv = findViewById(R.id.title);
        positiveBn = findViewById(R.id.positive);
        negtiveBn = findViewById(R.id.negtive);
        columnLine = findViewById(R.id.column_line);
        // The positive button does not dismiss, so the listener has to call dismiss() when it is
        // finished.
        positiveBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) onClickBottomListener.onPositiveClick();
        });
        negtiveBn.setOnClickListener(v -> {
            // Dismissing here also fires the dismiss listener below, so a negative click reports
            // both onNegativeClick and onDialogDismiss.
            dismiss();
            if (onClickBottomListener != null) onClickBottomListener.onNegativeClick();
        });
        // Every way the dialog closes, whether by button, back key or a dismiss() call, ends up
        // here.
        setOnDismissListener(d -> {
            if (onClickBottomListener != null) onClickBottomListener.onDialogDismiss();
        });
    }

    public CommonDialog setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public CommonDialog setPositive(String positive) {
        positiveBn.setText(positive);
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        negtiveBn.setText(negtive);
        return this;
    }

    /** One button only: the negative one and its divider go. */
    public CommonDialog setSingle(boolean single) {
        // The divider line is hidden along with the button, so no stray separator is left beside
        // the lone positive button.
        negtiveBn.setVisibility(single ? View.GONE : View.VISIBLE);
        columnLine.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Takes a color resource id, not an ARGB value, and resolves it with the dialog's context.
     */
    public CommonDialog setPositiveColor(int colorRes) {
        positiveBn.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();

        void onDialogDismiss();
    }
}
