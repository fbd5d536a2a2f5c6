/*
 * Dialog fragment that asks the user for one piece of text. The setters must be called before the
 * dialog is shown, because onCreateView reads the fields only once. Confirming runs in one of two
 * modes. With no report title, the text goes to the listener and to TextViewModel's LiveData. With
 * a report title, the text is sent as a report through CommonBaseViewModel. The dialog then
 * dismisses itself, and dismissal toggles the soft keyboard.
 */
package com.belbevik.core.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbevik.core.R;
import com.belbevik.core.common.CommonBaseViewModel;
import com.belbevik.core.util.MaxLengthFilter;
import com.belbevik.core.vm.TextViewModel;

/**
 * 弹出输入框
 */
public class InputTextFragment extends DialogFragment {
    private TextView txtTitle;
    private ImageView imgClose;
    private EditText txtContent;
    private Button btEnsure;

    /**
     * Configuration values copied into the views in onCreateView; changes made after that have no
     * effect on the shown dialog.
     */
    private String title;
    private String contentHint, content;
    private int contentLength;
    private String reportTitle, reportType, reportId;

    /**
     * Both view models are scoped to the host activity, so the activity and its other fragments
     * observe the same LiveData.
     */
    private TextViewModel textViewModel;

    private CommonBaseViewModel commonViewModel;
    private OnTextListener onTextListener;

    @Override
    public void onStart() {
        super.onStart();
        // 动态设置Dialog宽高
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 90% of the screen; for example, 1080 px gives 972 px.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(params);
        // The computed size is applied again through setLayout so the window uses it.
        dialogWindow.setLayout(params.width, params.height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置dialog为无标题style
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.core_layout_dialog_text, null);

        txtTitle = v.findViewById(R.id.txt_title);
        imgClose = v.findViewById(R.id.img_close);
        txtContent = v.findViewById(R.id.txt_content);
        btEnsure = v.findViewById(R.id.bt_ensure);

        txtTitle.setText(title);
        // Preset content takes precedence over the hint.
        if (TextUtils.isEmpty(content)) {
            txtContent.setHint(contentHint);
        } else {
            txtContent.setText(content);
        }
        // A positive contentLength limits the text to that many characters.
        if (contentLength > 0) {
            txtContent.setFilters(new InputFilter[]{
                    new MaxLengthFilter(contentLength)});
        }
        imgClose.setOnClickListener(v1 -> this.dismiss());
        btEnsure.setOnClickListener(v1 -> {
            // An empty report title selects plain input mode; setReportParam with a non-empty
            // title selects report mode.
            if (TextUtils.isEmpty(reportTitle)) {
                if (onTextListener != null) {
                    onTextListener.setText(txtContent.getText().toString());
                }
                // postValue hands the text to the activity-scoped LiveData asynchronously, so
                // observers receive it after this click handler returns.
                textViewModel.textLiveData.postValue(txtContent.getText().toString());
            } else {
                // The arguments are passed as title, id, type, which differs from setReportParam's
                // title, type, id order.
                commonViewModel.report(reportTitle, reportId, reportType, txtContent.getText().toString());
            }
            this.dismiss();
        });
        // The click lambda reads these fields when the button is pressed, so assigning them after
        // the listener is set is enough.
        textViewModel = new ViewModelProvider(getActivity()).get(TextViewModel.class);
        commonViewModel = new ViewModelProvider(getActivity()).get(CommonBaseViewModel.class);
        // Every reportLiveData change, whatever its value, shows the toast. The observer outlives
        // the dialog, so an earlier dialog's one is replaced rather than kept.
        commonViewModel.reportLiveData.removeObservers(getActivity());
        commonViewModel.reportLiveData.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                ToastUtils.showShort("已举报");
            }
        });
        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        //切换软键盘
        KeyboardUtils.toggleSoftInput();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentHint(String contentHint) {
        this.contentHint = contentHint;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A non-empty title switches the confirm button to report mode.
     */
    public void setReportParam(String title, String reportType, String reportId) {
        this.reportTitle = title;
        this.reportType = reportType;
        this.reportId = reportId;
    }

    public void setOnTextListener(OnTextListener onTextListener) {
        this.onTextListener = onTextListener;
    }

    /**
     * Callback for the entered text in plain input mode only.
     */
    public interface OnTextListener {
        void setText(String text);

    }
}
