package com.belbevik.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.belbevik.core.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProgressDialog(Context context) {
        this(context, R.style.progress_dialog);
    }



    /**
     * Holds the most recent dialog from createDialog until it is dismissed. close() dismisses
     * that one, whichever instance it is called on.
     */
    private static ProgressDialog dialog = null;

    public static ProgressDialog createDialog(Context context){
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        View view= LayoutInflater.from(context).inflate(R.layout.core_dialog_progress,null);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 30% of the screen, for example 1080 px gives 324 px.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.3);
        dialog.getWindow().setAttributes(lp);

        dialog.startTimerControl();

        return dialog;
    }

    // 5秒后自动关闭
    private void startTimerControl() {
        // dismiss runs on the timer's own thread after 5000 ms, even if the dialog was already
        // closed; then the timer's thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                timer.cancel();
            }
        }, 5000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog == this) {
            dialog = null;
        }
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
