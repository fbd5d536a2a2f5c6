package com.belbevik.component_users.entity;

/**
 * Title of the article or programme a comment belongs to.
 */
public class CommentTitleEntity {
    private String title;

    public String getTitle() { return title; }
}
