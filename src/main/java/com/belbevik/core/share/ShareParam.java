/*
 * Plain holder: the caller fills it, ShareDialog.setShareParam stores it, and a platform tap
 * passes it to MobViewModel.share. Nothing here checks or defaults a field, so any field left
 * unset stays null. Title, image, url, titleUrl and content describe the shared item, and
 * articleId with type identify the article it counts for.
 */
package com.belbevik.core.share;

/** What a share sends: the article it counts for, and title, picture, link and text. */
public class ShareParam {
    private String articleId, type, title, image, url, titleUrl, content;

    public String getArticleId() { return articleId; }
    public void setArticleId(String articleId) { this.articleId = articleId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitleUrl() { return titleUrl; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
