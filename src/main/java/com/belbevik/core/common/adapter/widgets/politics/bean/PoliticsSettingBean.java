/*
 * Holds a settings payload made of a form description, five int flags and a list of tab entries,
 * and lets the flags and tabs travel through Android Parcels. PoliticsSettingBean and TabBean each
 * pair a Parcel-reading constructor with writeToParcel, and each exposes a CREATOR that the
 * platform calls to rebuild it. FormBean is a plain holder with no Parcel support. Apart from
 * parcelling, the fields are reached only through getters and setters, and nothing here checks or
 * converts their values.
 */
package com.belbevik.core.common.adapter.widgets.politics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PoliticsSettingBean implements Parcelable {

    private FormBean form;
    private int safe;
    private int private_config;
    private int allow_video;
    private int show_transfer_log;
    private int showappraise;
    private List<TabBean> tab;

    /**
     * Reads the five ints in exactly the order writeToParcel writes them: safe, private_config,
     * allow_video, show_transfer_log, then showappraise. A Parcel carries no field names, so
     * reordering or adding a read on one side without the other shifts every later value into the
     * wrong field.
     */
    protected PoliticsSettingBean(Parcel in) {
        safe = in.readInt();
        private_config = in.readInt();
        allow_video = in.readInt();
        show_transfer_log = in.readInt();
        showappraise = in.readInt();
    }

    public FormBean getForm() {
        return form;
    }

    public void setForm(FormBean form) {
        this.form = form;
    }

    public int getSafe() {
        return safe;
    }

    public int getPrivate_config() {
        return private_config;
    }

    public void setPrivate_config(int private_config) {
        this.private_config = private_config;
    }

    public void setSafe(int safe) {
        this.safe = safe;
    }

    public int getAllow_video() {
        return allow_video;
    }

    public void setAllow_video(int allow_video) {
        this.allow_video = allow_video;
    }

    public int getShow_transfer_log() {
        return show_transfer_log;
    }

    public void setShow_transfer_log(int show_transfer_log) {
        this.show_transfer_log = show_transfer_log;
    }

    public int getShowappraise() {
        return showappraise;
    }

    public void setShowappraise(int showappraise) {
        this.showappraise = showappraise;
    }

    public List<TabBean> getTab() {
        return tab;
    }

    public void setTab(List<TabBean> tab) {
        this.tab = tab;
    }

    /**
     * Writes the five int flags in the same order the Parcel constructor reads them back. Any
     * field added to the parcel must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(safe);
        dest.writeInt(private_config);
        dest.writeInt(allow_video);
        dest.writeInt(show_transfer_log);
        dest.writeInt(showappraise);
    }

    /**
     * Zero means the written parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Platform entry point for unparcelling: createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of the given size, filled with nulls.
     */
    public static final Creator<PoliticsSettingBean> CREATOR = new Creator<PoliticsSettingBean>() {
        @Override
        public PoliticsSettingBean createFromParcel(Parcel in) {
            return new PoliticsSettingBean(in);
        }

        @Override
        public PoliticsSettingBean[] newArray(int size) {
            return new PoliticsSettingBean[size];
        }
    };

    /**
     * Form settings made of a title, placeholder text and four int switches. It does not implement
     * Parcelable, so it has no Parcel read or write of its own.
     */
    public static class FormBean {
        private String title;
        private String placeHolder;
        private int disableCate;
        private int disableDepartment;
        private int disableLocation;
        private int disableCity;

        public int getDisableCate() {
            return disableCate;
        }

        public void setDisableCate(int disableCate) {
            this.disableCate = disableCate;
        }

        public int getDisableDepartment() {
            return disableDepartment;
        }

        public void setDisableDepartment(int disableDepartment) {
            this.disableDepartment = disableDepartment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlaceHolder() {
            return placeHolder;
        }

        public void setPlaceHolder(String placeHolder) {
            this.placeHolder = placeHolder;
        }

        public int getDisableLocation() {
            return disableLocation;
        }

        public void setDisableLocation(int disableLocation) {
            this.disableLocation = disableLocation;
        }

        public int getDisableCity() {
            return disableCity;
        }

        public void setDisableCity(int disableCity) {
            this.disableCity = disableCity;
        }
    }

    /**
     * One tab entry: a visibility flag plus four strings. Its public no-argument constructor lets
     * callers build it and fill it through setters, alongside the Parcel constructor that CREATOR
     * uses.
     */
    public static class TabBean implements Parcelable {
        private boolean show;
        private String title;
        private String param;
        private String tipText;
        private String type;

        public TabBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them. show comes back from a single
         * byte where any nonzero value means true, so the 1 written for true and the 0 written for
         * false round-trip exactly.
         */
        protected TabBean(Parcel in) {
            show = in.readByte() != 0;
            title = in.readString();
            param = in.readString();
            tipText = in.readString();
            type = in.readString();
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getTipText() {
            return tipText;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // show is stored as one byte, 1 for true and 0 for false. The four strings follow in
            // the order the constructor reads them, and Parcel.writeString also accepts null,
            // which readString returns as null.
            dest.writeByte((byte) (show ? 1 : 0));
            dest.writeString(title);
            dest.writeString(param);
            dest.writeString(tipText);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TabBean> CREATOR = new Creator<TabBean>() {
            @Override
            public TabBean createFromParcel(Parcel in) {
                return new TabBean(in);
            }

            @Override
            public TabBean[] newArray(int size) {
                return new TabBean[size];
            }
        };
    }
}
