// Stand-in for BGAQRCode (camera view, not served): camera and spotting states; pictures are decoded by the subclass.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate delegate;
    protected final ScanBoxView scanBoxView;
    private boolean cameraOn, spotting, flashOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * Only records a flag in this stub; the library's view opens the device camera and starts its
     * preview.
     */
    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        closeFlashlight();
        cameraOn = false;
    }

    public void startSpotAndShowRect() {
        if (!cameraOn) startCamera();
        spotting = true;
        scanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpotAndHiddenRect() {
        spotting = false;
        scanBoxView.setVisibility(GONE);
    }

    /**
     * Only sets a flag here; the library switches on the camera's torch.
     */
    public void openFlashlight() {
        if (cameraOn) flashOn = true;
    }

    public void closeFlashlight() {
        flashOn = false;
    }

    public boolean isCameraOn() { return cameraOn; }
    public boolean isSpotting() { return spotting; }
    public boolean isFlashOn() { return flashOn; }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes a picture file and reports the text, or null when none is found, to the delegate. */
    public void decodeQRCode(String picturePath) {
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(picturePath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | NullPointerException ignored) {
            // an unreadable picture is reported as no result
        }
        String result = bitmap == null ? null : processBitmapData(bitmap);
        if (delegate != null) delegate.onScanQRCodeSuccess(result);
    }

    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
