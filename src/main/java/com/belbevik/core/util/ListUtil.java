/*
 * Returns true for a list that is either null or has no elements.
 */
package com.belbevik.core.util;

import java.util.List;

public class ListUtil {
    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
