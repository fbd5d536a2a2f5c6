/*
 * Draws a rounded bar of fixed size along the bottom edge of the view. The bar is centred at a
 * point between the current tab's centre and the next tab's centre, set by how far the pager has
 * scrolled. The navigator passes in the tab positions through onPositionDataProvide. It passes
 * scroll progress through onPageScrolled, which stores it and requests a redraw. onDraw combines
 * the two values, and nothing is drawn until positions have been provided.
 */
package com.belbevik.component_live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belbevik.core.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Short rounded bar under the selected tab title, sliding with the pager.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw instead of being allocated inside onDraw.
     */
    private final RectF bar = new RectF();
    /**
     * Pixel sizes taken from dimension resources. Half the height is also used as the corner
     * radius, so the bar's ends are fully round.
     */
    private final float width;
    private final float height;
    private List<PositionData> positions;
    private int position;
    private float offset;

    public CommonPagerIndicator(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(context, R.color.column_tab_selected));
        width = getResources().getDimension(R.dimen.column_indicator_width);
        height = getResources().getDimension(R.dimen.column_indicator_height);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page being scrolled away from, and offset is the fraction of the way
        // toward the next page. onDraw reads both.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) return;
        // Both indices are clamped to the last tab. On the last tab, from and to are equal, so
        // offset has no effect. Example: centres 100 and 200, position 0, offset 0.25 gives a
        // centre of 125.
        int from = Math.min(position, positions.size() - 1);
        int to = Math.min(from + 1, positions.size() - 1);
        float center = positions.get(from).horizontalCenter()
                + (positions.get(to).horizontalCenter() - positions.get(from).horizontalCenter()) * offset;
        // The rectangle runs from the bottom edge up by height and is centred horizontally on the
        // interpolated point.
        bar.set(center - width / 2, getHeight() - height, center + width / 2, getHeight());
        canvas.drawRoundRect(bar, height / 2, height / 2, paint);
    }
}
