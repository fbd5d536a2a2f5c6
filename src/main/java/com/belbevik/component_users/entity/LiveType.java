package com.belbevik.component_users.entity;

/** Shape of a live stream's poster. */
public enum LiveType {
    LANDSCAPE, PORTRAIT
}
