package com.belbevik.core.js;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/**
 * One message of the page-to-app bridge: {api:"c2s_…", index, data:{…}}.
 */
public class RouteBean {
    private String api;
    private int index;
    private Data data;

    public String getApi() { return api; }
    public int getIndex() { return index; }
    public Data getData() { return data; }

    public static class Data {
        private String id, type, title, image, url, desc, route, data, action, style, video;
        private Share share;
        private List<Images> images;
        private int index, start, end, top;
        private Params params;
        private List<String> names;
        private boolean playing;
        /** c2s_fetch: request method, headers and body. */
        private String method;
        private Map<String, String> headers;
        private JsonElement body;

        public String getId() { return id; }
        public String getType() { return type; }
        public String getTitle() { return title; }
        public String getImage() { return image; }
        public String getUrl() { return url; }
        public String getDesc() { return desc; }
        public Share getShare() { return share; }
        public List<Images> getImages() { return images; }
        public int getIndex() { return index; }
        public String getRoute() { return route; }
        public Params getParams() { return params; }
        public String getData() { return data; }
        public int getStart() { return start; }
        public int getEnd() { return end; }
        public String getAction() { return action; }
        public List<String> getNames() { return names; }
        public int getTop() { return top; }
        public String getStyle() { return style; }
        public String getVideo() { return video; }
        public boolean isPlaying() { return playing; }
        public String getMethod() { return method; }
        public Map<String, String> getHeaders() { return headers; }
        public JsonElement getBody() { return body; }
    }

    public static class Share {
        private String title, image, desc, url, sharePlatform;

        public String getTitle() { return title; }
        public String getImage() { return image; }
        public String getDesc() { return desc; }
        public String getUrl() { return url; }
        public String getSharePlatform() { return sharePlatform; }
    }

    /** Params of c2s_router; "url"/"title" go on to WebAty when the route is "web". */
    public static class Params {
        private String param, open_name, id, title, jourId, jourName, avatar, url;

        public String getParam() { return param; }
        public String getOpen_name() { return open_name; }
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getJourId() { return jourId; }
        public String getJourName() { return jourName; }
        public String getAvatar() { return avatar; }
    }
}
