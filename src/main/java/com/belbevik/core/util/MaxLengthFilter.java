package com.belbevik.core.util;

import android.text.InputFilter;

/**
 * Limits typed text to MAX_LENGTH characters, or to the given number.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {
    public static final int MAX_LENGTH = 200;

    public MaxLengthFilter() {
        super(MAX_LENGTH);
    }

    public MaxLengthFilter(int max) {
        super(max);
    }
}
