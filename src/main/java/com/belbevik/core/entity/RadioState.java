package com.belbevik.core.entity;

/**
 * Playback state of RadioService, exchanged as strings in RadioViewModel.radioLiveData.
 */
public enum RadioState {
    START("start"), FINISH("finish");

    private final String state;

    RadioState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /** The state named s, or null. */
    public static RadioState fromValue(String s) {
        for (RadioState r : values()) {
            if (r.state.equals(s)) return r;
        }
        return null;
    }
}
