// Stand-in for BGAQRCode (camera view, not served): the scan frame drawn over the camera preview.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint paint = new Paint();
    private int rectWidth;

    public ScanBoxView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        rectWidth = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        invalidate();
    }

    public int getRectWidth() {
        return rectWidth;
    }

    /**
     * Only a white square outline here; the real view also draws corner marks and a scan line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(rectWidth, Math.min(getWidth(), getHeight()));
        int left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}
