/*
 * Gives a TextView the bold default typeface used for titles.
 */
package com.belbevik.core.util;

import android.graphics.Typeface;
import android.widget.TextView;

public class SDTypeFaces {
    /** Titles are shown in bold. */
    public static void setTitleTypeface(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
