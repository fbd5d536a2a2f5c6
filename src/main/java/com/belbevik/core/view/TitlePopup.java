/*
 * Builds a popup menu whose content is a vertical white LinearLayout. Each addAction call appends
 * one row with a title and a Glide-loaded icon, in call order, and show drops the popup below an
 * anchor. A tap on a row dismisses the popup before AtyIntent.to opens the entry's opentype with
 * its param.
 */
package com.belbevik.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belbevik.core.R;
import com.belbevik.core.bean.PopupBean;
import com.belbevik.core.util.AtyIntent;
import com.bumptech.glide.Glide;

/**
 * Drop-down menu under the header icon; a tap on an entry closes it and opens the entry.
 */
public class TitlePopup extends PopupWindow {
    private final Context context;
    private final LinearLayout list;

    public TitlePopup(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        // Focusable plus outside-touchable, with a transparent background drawable, lets a back
        // press or a tap outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(PopupBean action) {
        // Inflated against list with attachToRoot false so LinearLayout params apply, then
        // appended explicitly at the end of the list.
        View item = LayoutInflater.from(context).inflate(R.layout.core_popup_item, list, false);
        ((TextView) item.findViewById(R.id.popup_title)).setText(action.getTitle());
        Glide.with(context).load(action.getIcon()).into((ImageView) item.findViewById(R.id.popup_icon));
        item.setOnClickListener(v -> {
            dismiss();
            AtyIntent.to(action.getOpentype(), action.getParam());
        });
        list.addView(item);
    }

    public void show(View anchor) {
        // Places the popup below the anchor, aligned with its left edge.
        showAsDropDown(anchor);
    }
}
