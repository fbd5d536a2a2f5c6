/*
 * Read-only holder for one advert slot: the slot type and its adverts, each with a form, a media
 * URL, show and close timings, and a link target. Every field has a getter and none has a setter.
 */
package com.belbevik.core.bean;

import java.util.List;

/** An advert slot (adsenseType 3 = pre-roll, 5 = pause) with its adverts. */
public class AdvertBean {
    private int adsenseType;
    private List<AdvertVoListBean> advertVoList;

    public int getAdsenseType() {
        return adsenseType;
    }

    public List<AdvertVoListBean> getAdvertVoList() {
        return advertVoList;
    }

    public static class AdvertVoListBean {
        private int id;
        /** 1 = image, else video. */
        private int advertForm;
        private String advertUrl;
        /** Seconds shown, and seconds until it may be closed. */
        private int showTime;
        private int closeTime;
        /**
         * Its opentype and param form the same pair that BaseAty.dealMobPush passes to
         * AtyIntent.to.
         */
        private LinkAddressBean linkAddressObj;

        public int getId() {
            return id;
        }

        public int getAdvertForm() {
            return advertForm;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public int getShowTime() {
            return showTime;
        }

        public int getCloseTime() {
            return closeTime;
        }

        public LinkAddressBean getLinkAddressObj() {
            return linkAddressObj;
        }

        public static class LinkAddressBean {
            private String opentype;
            private String param;

            public String getOpentype() {
                return opentype;
            }

            public String getParam() {
                return param;
            }
        }
    }
}
