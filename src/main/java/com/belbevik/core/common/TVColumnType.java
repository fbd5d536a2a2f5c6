package com.belbevik.core.common;

/**
 * Column of the TV/radio pages; its lower-case name is the server's channel type.
 */
public enum TVColumnType {
    TV, RADIO
}
