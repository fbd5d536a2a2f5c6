package com.belbevik.core.common.adapter;

/**
 * What CommonNewsAdapter needs from every element of its list.
 */
public interface CommonNewsDelegate {
    int getCommonNewsItemType();

    String getCommonNewsItemID();
}
