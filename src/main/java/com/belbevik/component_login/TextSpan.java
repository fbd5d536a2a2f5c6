/*
 * Clickable span for the consent line. A click opens an in-app web page for the user agreement or
 * the privacy policy, and it is drawn in a fixed link color with no underline.
 */
package com.belbevik.component_login;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;

public class TextSpan extends ClickableSpan {

    private int type;
    private String content;

    public TextSpan(int type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // type 1 opens the agreement, and any other value, such as 2, opens the privacy policy.
        // Both URLs add the org id and a share-disable flag.
        if (type==1){
            AtyIntent.to("web", ApiConstance.API_CORE + "v1/app/about/agreement" +
                    "?orgid=" + AppUtils.getOrgId() + "&__SHARE_DISABLE__=1");
        }else {
            AtyIntent.to("web", ApiConstance.API_CORE + "v1/app/about/privacy_policy" +
                    "?orgid=" + AppUtils.getOrgId() + "&__SHARE_DISABLE__=1");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link styling first, then the color, underline and shadow are
        // overridden.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#32A4DF"));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
