package com.belbevik.core.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.belbevik.core.R;
import com.belbevik.core.entity.ShareEntity;
import com.belbevik.core.vm.MobViewModel;

/** Bottom sheet of share platforms; a tap shares shareParam through the activity's MobViewModel. */
public class ShareDialog extends DialogFragment {
    private static final String[] PLATFORMS = {"微信", "朋友圈", "QQ", "微博", "抖音"};
    private ShareParam shareParam;
    private OnItemSelectListener onItemSelectListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < PLATFORMS.length; i++) {
            ShareEntity entity = new ShareEntity(i + 1, PLATFORMS[i]);
            TextView item = new TextView(requireContext());
            item.setText(entity.getName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 48, 0, 48);
            item.setOnClickListener(v -> select(entity));
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        Dialog dialog = new Dialog(requireContext(), R.style.core_dialog);
        dialog.setContentView(row);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private void select(ShareEntity entity) {
        new ViewModelProvider(requireActivity()).get(MobViewModel.class).share(requireActivity(), entity.getId(), shareParam);
        if (onItemSelectListener != null) onItemSelectListener.onItemSelect(entity, true);
        dismiss();
    }

    public void setShareParam(ShareParam shareParam) {
        this.shareParam = shareParam;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(ShareEntity entity, boolean isSelect);
    }
}
