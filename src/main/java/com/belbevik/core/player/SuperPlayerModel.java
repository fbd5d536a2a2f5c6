package com.belbevik.core.player;

/** What a player plays: the video url and its adverts. */
public class SuperPlayerModel {
    public String url;
    public boolean isNeedDanmark;
    public PlayerADModel adModel;

    /** Pre-roll ad (type "img" or "video", shown duration seconds, closable after closableDuration) and pause ad. */
    public static class PlayerADModel {
        public String adID;
        public String url;
        public String type;
        public String link;
        public int duration;
        public int closableDuration;
        public String adPauseID;
        public String adPauseUrl;
        public String adPauseJump;
        public String adPauseJumpType;
    }
}
