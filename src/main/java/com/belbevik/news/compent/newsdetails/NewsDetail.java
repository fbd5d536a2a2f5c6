/*
 * Holds one article's detail as the detail request returns it, read through getters. Apart from
 * the favorite flag, which has a setter, callers cannot change the values. The nested Share class
 * groups the title, image, url and description used when sharing the article.
 */
package com.belbevik.news.compent.newsdetails;

/** An article's detail as the detail endpoint serves it; times in seconds, flags 0/1. */
public class NewsDetail {
    private String id;
    private String type;
    private String cateid;
    private String title;
    private String body;
    private String speech;
    private String thumbnail;
    private String publish_at_time;
    /** "2" = finished, the bottom bar is hidden. */
    private String isfinished;
    private int likenum;
    private int commentnum;
    /**
     * Kept as an int beside likenum, so a like shown on screen needs both the flag and the count.
     */
    private int liked;
    private int isfavorite;
    private Share share;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCateid() {
        return cateid;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getSpeech() {
        return speech;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPublish_at_time() {
        return publish_at_time;
    }

    public String getIsfinished() {
        return isfinished;
    }

    public int getLikenum() {
        return likenum;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public int getLiked() {
        return liked;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    /**
     * The only setter, so a favorite toggle can update the loaded object in place without loading
     * the detail again; every other field keeps its loaded value.
     */
    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public Share getShare() {
        return share;
    }

    /**
     * Nested share payload; when the response has no share object, the field stays at its default
     * null and getShare returns null.
     */
    public static class Share {
        private String title;
        private String image;
        private String url;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }
    }
}
