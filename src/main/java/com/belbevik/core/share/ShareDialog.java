/*
 * Builds the sheet in code: one row of five share targets, plus a second row of tools only for the
 * setters that were called before the dialog is shown. A share tap calls the activity-scoped
 * MobViewModel with the platform number and shareParam, tells the listener, then dismisses. Each
 * tool runs its action and then dismisses: favourite posts to the server and passes the reply to
 * the listener; font and night mode write to app-scoped view models; report opens an input
 * fragment.
 */
package com.belbevik.core.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.belbevik.core.R;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.entity.ShareEntity;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.view.InputTextFragment;
import com.belbevik.core.vm.FontSizeViewModel;
import com.belbevik.core.vm.MobViewModel;
import com.belbevik.core.vm.NightModelViewModel;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Bottom sheet of share platforms; a tap shares shareParam through the activity's MobViewModel.
 * Tools below: favourite (14, toggled on the server for the card's article), font size, night mode, report.
 */
public class ShareDialog extends DialogFragment {
    /**
     * Index i gives platform id i + 1, the id that is passed to MobViewModel.share.
     */
    private static final String[] PLATFORMS = {"微信", "朋友圈", "QQ", "微博", "抖音"};
    private static final String[] FONTS = {"小", "标准", "大", "超大"};
    /**
     * FONT_STYLES and FONT_MODELS run parallel to FONTS, so the chosen index picks both a style
     * and a number.
     */
    private static final int[] FONT_STYLES = {R.style.Text_Small, R.style.Text_Normal, R.style.Text_Big, R.style.Text_Large};
    private static final int[] FONT_MODELS = {15, 16, 19, 21};
    private ShareParam shareParam;
    private OnItemSelectListener onItemSelectListener;
    /**
     * Plain fields rather than arguments: onCreateDialog reads them, so the setters must be called
     * before the dialog is shown.
     */
    private String cardId, cardType, reportTitle, reportType, reportId;
    private boolean showFont, showNightModel;

    interface Api {
        @FormUrlEncoded
        @POST
        Call<ApiResponse<JsonObject>> favorite(@Url String url, @Field("id") String id, @Field("type") String type);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < PLATFORMS.length; i++) {
            ShareEntity entity = new ShareEntity(i + 1, PLATFORMS[i]);
            TextView item = new TextView(requireContext());
            item.setText(entity.getName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 48, 0, 48);
            // Each loop pass has its own entity, so each listener captures its own platform.
            item.setOnClickListener(v -> select(entity));
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout tools = new LinearLayout(requireContext());
        // Each tool appears only when it is configured: favourite needs a card id, and report
        // needs a title.
        if (cardId != null) tool(tools, new ShareEntity(14, "收藏"), this::favorite);
        if (showFont) tool(tools, new ShareEntity(15, "字号"), this::font);
        // The label names the mode a tap switches to, read from AppCompatDelegate when the dialog
        // is built.
        if (showNightModel) tool(tools, new ShareEntity(16, night() ? "日间模式" : "夜间模式"), this::nightModel);
        if (reportTitle != null) tool(tools, new ShareEntity(17, "举报"), this::report);
        // With no tools, the share row alone is the sheet.
        LinearLayout sheet = row;
        if (tools.getChildCount() > 0) {
            sheet = new LinearLayout(requireContext());
            sheet.setOrientation(LinearLayout.VERTICAL);
            sheet.setBackgroundColor(Color.WHITE);
            sheet.addView(row);
            sheet.addView(tools);
        }
        Dialog dialog = new Dialog(requireContext(), R.style.core_dialog);
        dialog.setContentView(sheet);
        // Bottom gravity and a full-width layout make the window sit as a bottom sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private void select(ShareEntity entity) {
        // The activity-scoped MobViewModel is used, so the share runs on the activity's instance
        // rather than one tied to this fragment.
        new ViewModelProvider(requireActivity()).get(MobViewModel.class).share(requireActivity(), entity.getId(), shareParam);
        // Share taps always report true.
        if (onItemSelectListener != null) onItemSelectListener.onItemSelect(entity, true);
        dismiss();
    }

    private interface Tool {
        void run(ShareEntity entity);
    }

    private void tool(LinearLayout tools, ShareEntity entity, Tool action) {
        TextView item = new TextView(requireContext());
        item.setText(entity.getName());
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 48, 0, 48);
        item.setOnClickListener(v -> {
            action.run(entity);
            // Dismisses right after the action, so actions that finish later must not rely on this
            // fragment.
            dismiss();
        });
        tools.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /** The server toggles the favourite and answers the new state. */
    private void favorite(ShareEntity entity) {
        // The activity and listener are captured now because the reply arrives after dismiss, when
        // requireActivity would throw.
        Activity activity = requireActivity();
        OnItemSelectListener listener = onItemSelectListener;
        BaseApi.initRetrofit().create(Api.class).favorite(ApiConstance.API_CORE + "v1/app/article/favorite", cardId, cardType)
                .enqueue(new Callback<ApiResponse<JsonObject>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<JsonObject>> call, Response<ApiResponse<JsonObject>> response) {
                        ApiResponse<JsonObject> body = response.body();
                        // A missing body, a status other than 1, or no listener ends here
                        // silently, as does a network failure below.
                        if (body == null || body.getStatus() != 1 || listener == null) return;
                        // An isfavorite of 1 means the article is now a favourite; any other
                        // number means it is not.
                        boolean favorite = body.getData().get("isfavorite").getAsInt() == 1;
                        // The listener call is posted to the UI thread.
                        activity.runOnUiThread(() -> listener.onItemSelect(entity, favorite));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<JsonObject>> call, Throwable t) {
                    }
                });
    }

    /** Text size as in the settings: MMKV fontTheme/fontModel, and FontSizeViewModel for open pages. */
    private void font(ShareEntity entity) {
        // Example: picking 大 (index 2) stores R.style.Text_Big and 19, then posts that style to
        // FontSizeViewModel.
        new AlertDialog.Builder(requireActivity()).setItems(FONTS, (d, which) -> {
            MMKV.defaultMMKV().encode("fontTheme", FONT_STYLES[which]);
            MMKV.defaultMMKV().encode("fontModel", FONT_MODELS[which]);
            BaseVMProvider.getAppVM(FontSizeViewModel.class).sizeLiveData.postValue(FONT_STYLES[which]);
        }).show();
    }

    private static boolean night() {
        // Only MODE_NIGHT_YES counts as night; follow-system and other modes read as day.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    /** Switches night mode: NightModelViewModel gets 2 for day, 1 for night. */
    private void nightModel(ShareEntity entity) {
        // Does not change AppCompatDelegate itself; the value only reaches NightModelViewModel's
        // observers.
        BaseVMProvider.getAppVM(NightModelViewModel.class).nightModelData.setValue(night() ? 2 : 1);
    }

    private void report(ShareEntity entity) {
        InputTextFragment input = new InputTextFragment();
        input.setTitle("举报");
        input.setReportParam(reportTitle, reportType, reportId);
        // Shown on the parent fragment manager, since this dialog dismisses right after.
        input.show(getParentFragmentManager(), "report");
    }

    /** The article the favourite entry acts on. */
    public void setShareCardId(String id, String type) {
        cardId = id;
        cardType = type;
    }

    /** What the report entry reports. */
    public void setReportParam(String title, String type, String id) {
        reportTitle = title;
        reportType = type;
        reportId = id;
    }

    public void setShowFont(boolean showFont) {
        this.showFont = showFont;
    }

    public void setShowNightModel(boolean showNightModel) {
        this.showNightModel = showNightModel;
    }

    public void setShareParam(ShareParam shareParam) {
        this.shareParam = shareParam;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * isSelect is true for a share tap and carries the new state for favourite; the other tools
     * never call it.
     */
    public interface OnItemSelectListener {
        void onItemSelect(ShareEntity entity, boolean isSelect);
    }
}
