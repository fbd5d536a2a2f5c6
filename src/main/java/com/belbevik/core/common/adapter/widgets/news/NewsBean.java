/*
 * Holds one feed article's title, short title, cover image, thumbnail strings and footer tips, all
 * exposed only through getters. WidgetNewsThreeImageProvider reads the thumbnails, and the footer
 * is a Tips wrapper around a list of Tip entries.
 */
package com.belbevik.core.common.adapter.widgets.news;

import com.belbevik.core.common.adapter.CommonNewsBean;

import java.util.List;

/**
 * One article in the feed ("article", "article-0" to "article-6", "article-100",
 * "article-large-0", "special").
 */
public class NewsBean extends CommonNewsBean {
    private String title;
    private String short_title;
    private String image;
    private List<String> thumbnails;
    private Tips tips;

    public String getTitle() {
        return title;
    }

    public String getShort_title() {
        return short_title;
    }

    public String getImage() {
        return image;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public Tips getTips() {
        return tips;
    }

    /**
     * Footer of the article: source, time, comments.
     */
    public static class Tips {
        private List<Tip> items;

        public List<Tip> getItems() {
            return items;
        }
    }

    public static class Tip {
        private String text;

        /**
         * Returns the text as is, so a Tip printed or joined shows just its text, and the
         * reference is null when the text is unset.
         */
        @Override
        public String toString() {
            return text;
        }
    }
}
