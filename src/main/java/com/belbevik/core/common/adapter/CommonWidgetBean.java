/*
 * Holds the fields every widget shares, filled by Gson from the widget's JSON. The @SerializedName
 * keys equal the field names, and unannotated fields such as open_name and data_source are read
 * under their own names. getType and getCate_type never return null, so callers can compare or
 * switch on them without a null check.
 */
package com.belbevik.core.common.adapter;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public abstract class CommonWidgetBean {
    @SerializedName("id")
    protected String id;
    @SerializedName("type")
    protected String type;
    @SerializedName("opentype")
    protected String opentype;
    protected String open_name;
    protected String data_source;
    @SerializedName("param")
    protected String param;
    protected int default_show;
    protected int can_search;
    private String cate_type;

    public String getOpen_name() {
        return open_name;
    }

    public void setOpen_name(String open_name) {
        this.open_name = open_name;
    }

    public String getData_source() {
        return data_source;
    }

    public void setData_source(String data_source) {
        this.data_source = data_source;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getParam() {
        // For these five opentypes, the receiver gets the whole bean as JSON instead of param.
        // Gson serializes the runtime class, so a CommonNewsBean also includes its items payload,
        // and the stored param value travels inside that JSON.
        if ("articlecate".equals(opentype) || "articlecates".equals(opentype) || "snapshot_out_index".equals(opentype) || "snapshot_detailv2".equals(opentype) || "thinktank_index".equals(opentype)) {
            return new Gson().toJson(this);
        } else {
            return param;
        }
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getDefault_show() {
        return default_show;
    }

    public void setDefault_show(int default_show) {
        this.default_show = default_show;
    }

    public int getCan_search() {
        return can_search;
    }

    public void setCan_search(int can_search) {
        this.can_search = can_search;
    }

    public String getCate_type() {
        return cate_type == null ? "" : cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }
}
