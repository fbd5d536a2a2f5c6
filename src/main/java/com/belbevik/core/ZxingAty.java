package com.belbevik.core;

import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.util.GlideEngine;
import com.belbevik.core.util.ListUtil;
import com.belbevik.core.util.QRCodeVerifyProvider;
import com.belbevik.core.view.CommonDialog;
import com.belbevik.core.view.TitleBar;
import com.belbevik.core.vm.QrcodeViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The CAMERA annotations on scan, refuseCamera and askAgain tell the ZxingAtyPermissionsDispatcher
 * helper which method to call for a grant, a denial or a permanent denial.
 */
@RuntimePermissions
public class ZxingAty extends BaseAty implements QRCodeView.Delegate {

    @BindView(R2.id.titleBar)
    TitleBar titleBar;

    @BindView(R2.id.qrcode_view)
    ZXingView qrcodeView;

    private QrcodeViewModel qrcodeViewModel;
    /**
     * Tracks whether this screen last switched the flashlight on. It starts false and flips on
     * each flash tap; it is never read back from the camera.
     */
    private boolean flashFlag;
    /**
     * Set only by the positive click of the unsupported-code dialog, so that the dismiss callback
     * knows the screen is closing and does not restart spotting.
     */
    private boolean isExit;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_zxing;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();

        titleBar.setMiddleTitle("扫一扫");

        qrcodeView.setDelegate(this);
        qrcodeView.getScanBoxView().setRectWidth(ScreenUtils.getScreenWidth());

        qrcodeViewModel = getAppScopeVM(QrcodeViewModel.class);
        // The ViewModel is app-scoped, but its LiveData replays no earlier result, so a newly
        // opened scanner waits for its own scan.
        qrcodeViewModel.qrcodeLiveData.observe(ZxingAty.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Spotting stays paused while the posted message is shown and resumes only through
                // the positive button.
                qrcodeView.stopSpotAndHiddenRect();
                CommonDialog dialog = new CommonDialog(ZxingAty.this);

                dialog.setTitle(s).
                        setSingle(true).setPositive("确定")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                qrcodeView.startSpotAndShowRect();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {

                            }

                            @Override
                            public void onDialogDismiss() {

                            }
                        }).show();
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("TAG", "onScanQRCodeSuccess: " + result);
        // The phone vibrates on every callback, including an empty result, which is then ignored
        // while scanning keeps running.
        vibrate();

        if (TextUtils.isEmpty(result))
            return;

        // 形如 API_CORE + "qrcode?param={"opentype":...,"param":...}" 的二维码
        if (URLUtil.isNetworkUrl(result) && result.startsWith(ApiConstance.API_CORE + "qrcode?param=")) {

            // Adding 6, the length of "param=", keeps only the text after the first "param=". For
            // "...qrcode?param={"opentype":"web","param":"x"}" the JSON object is left. The text
            // is not URL-decoded, so the JSON must appear literally.
            String jsonString = result.substring(result.indexOf("param=") + 6);
            JsonObject jsonObject = null;
            try {
                // Malformed text throws a JsonParseException subtype, which is caught and logged.
                // Valid JSON that is not an object, such as an array, also leaves jsonObject null.
                // Both cases end the method without any feedback to the user.
                JsonElement element = new JsonParser().parse(jsonString);
                if (element.isJsonObject())
                    jsonObject = element.getAsJsonObject();
            } catch (JsonParseException e) {
                Log.i("----", "onScanQRCodeSuccess: invalid json");
            }

            Log.i("----", "onScanQRCodeSuccess: " + jsonObject);
            if (jsonObject == null)
                return;

            // Both keys must be present with plain values, not objects, arrays or null. Otherwise
            // the scan is ignored and no dialog is shown.
            if (jsonObject.has("opentype") && jsonObject.has("param")
                    && jsonObject.get("opentype").isJsonPrimitive() && jsonObject.get("param").isJsonPrimitive()) {
                // getAsString turns any primitive into text, so {"opentype":"web","param":5}
                // passes "web" and "5" to AtyIntent.to.
                String openType = jsonObject.get("opentype").getAsString();
                String param = jsonObject.get("param").getAsString();
                AtyIntent.to(openType, param);
            }
        } else if (URLUtil.isNetworkUrl(result) && isAppHost(result)) {
            AtyIntent.to("web", result);
        } else if(result.startsWith("coupon://")){


            // The provider is looked up through its route on every coupon scan and receives the
            // whole scanned text. Spotting is not paused on this path.
            QRCodeVerifyProvider verifyProvider = (QRCodeVerifyProvider) ARouter.getInstance().build("/ticket/qrcode_verify").navigation();
            verifyProvider.verify(result);
        }else{
            qrcodeView.stopSpotAndHiddenRect();
            CommonDialog dialog = new CommonDialog(ZxingAty.this);

            dialog.setTitle("暂不支持此类型二维码/条码").
                    setSingle(true)
                    .setPositive("知道了")
                    .setPositiveColor(R.color.red_hint)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // isExit is set before dismiss so that onDialogDismiss, which reads
                            // it, does not restart spotting during this exit.
                            isExit = true;
                            dialog.dismiss();
                            if (!dialog.isShowing()) {
                                finish();
                            }
                        }

                        @Override
                        public void onNegativeClick() {

                        }

                        @Override
                        public void onDialogDismiss() {
                            // Any dismissal that did not come from the positive button resumes
                            // spotting, so the user can try another code.
                            if (!isExit)
                                qrcodeView.startSpotAndShowRect();
                        }
                    }).show();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground. The permission check and camera start therefore
        // repeat after onStop has released the camera, including when the user comes back from app
        // settings.
        ZxingAtyPermissionsDispatcher.scanWithPermissionCheck(this);
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stops the activity; onStart opens it again.
        qrcodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        qrcodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * Matches a listed domain exactly or any subdomain of it. The leading "." keeps a host such as
     * "xiqilu.com" from matching "belbevik.com". A URL with no host returns false.
     */
    private static boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null)
            return false;
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : new String[]{"belbevik.com", "litenews.cn", "litevote.com", "qiludev.com"}) {
            if (host.equals(domain) || host.endsWith("." + domain))
                return true;
        }
        return false;
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @OnClick(R2.id.img_flash)
    void imgFlash() {
        // Closes or opens the torch according to flashFlag, then flips the flag so the next tap
        // does the opposite.
        if (flashFlag) {
            qrcodeView.closeFlashlight();
        } else {
            qrcodeView.openFlashlight();
        }
        flashFlag = !flashFlag;
    }

    @OnClick(R2.id.img_album)
    void imgAlbum() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.select_picture_style).maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (!ListUtil.isNullOrEmpty(result)) {
                    // The real path is preferred, with the plain path used when it is empty.
                    // decodeQRCode reports its result through this activity's delegate callbacks,
                    // so a picked image follows the same routing as a camera scan. An empty or
                    // null selection decodes nothing.
                    String path = result.get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = result.get(0).getPath();
                    }

                    qrcodeView.decodeQRCode(path);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @NeedsPermission(android.Manifest.permission.CAMERA)
    public void scan() {
        // Makes the view visible, opens the camera, then starts spotting with the scan box shown.
        qrcodeView.setVisibility(View.VISIBLE);
        qrcodeView.startCamera();
        qrcodeView.startSpotAndShowRect();
    }

    @OnPermissionDenied(android.Manifest.permission.CAMERA)
    public void refuseCamera() {
        finish();
    }

    @OnNeverAskAgain(android.Manifest.permission.CAMERA)
    public void askAgain() {

        // Once the system no longer shows the prompt, the camera can only be enabled from app
        // settings. The positive button opens them, and onStart checks again when the user
        // returns; the negative button closes the scanner.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("您已拒绝相机权限，并不再询问,是否从手机设置里面开启")
                .setNegtive("取消").setPositive("确定")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        AppUtils.gotoAppSettings(ZxingAty.this);
                    }

                    @Override
                    public void onNegativeClick() {
                        finish();
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call scan, refuseCamera or askAgain for the
        // CAMERA request it made.
        ZxingAtyPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
