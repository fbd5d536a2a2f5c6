/*
 * A bottom-anchored, full-width dialog with a title and a text box. Pressing send trims the text;
 * empty input shows a toast, and any other text is published through mutableLiveData for observers
 * to act on. The dialog does not close itself on send, so the observer decides when to dismiss it.
 */
package com.belbevik.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.core.R;

/** Bottom text box; a sent text goes out as mutableLiveData. */
public class CommentDialog extends Dialog {
    /**
     * setValue runs on the click thread, which is the main thread; sending the same text twice
     * delivers it twice.
     */
    public final MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
    private final TextView titleTv;

    public CommentDialog(Context context) {
        super(context, R.style.core_dialog);
        setContentView(R.layout.core_dialog_comment);
        // The window is pinned to the bottom edge and stretched to full width, while its height
        // follows the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTv = findViewById(R.id.comment_title);
        EditText content = findViewById(R.id.comment_content);
        findViewById(R.id.comment_send).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (text.isEmpty()) ToastUtils.showShort("请输入内容");
            else mutableLiveData.setValue(text);
        });
    }

    /**
     * Overridden so the title shows in the layout's own TextView rather than as the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }
}
