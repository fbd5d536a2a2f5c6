/*
 * Holds one department entry as plain string fields and carries it between Android components as a
 * Parcelable: writeToParcel writes the five fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.belbevik.core.common.adapter.widgets.politics.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department (or reporter) that takes questions; tag is its category.
 */
public class PoliticsDepartBean implements Parcelable {
    private String id;
    private String department;
    private String avatar;
    private String tag;
    private String is_open_govnum;

    public PoliticsDepartBean() {
    }

    /**
     * Reads must follow the exact order writeToParcel writes; because every field is a String,
     * swapping two lines would put, say, the avatar into tag without any error.
     */
    protected PoliticsDepartBean(Parcel in) {
        id = in.readString();
        department = in.readString();
        avatar = in.readString();
        tag = in.readString();
        is_open_govnum = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * tag and is_open_govnum have getters but no setters; apart from the Parcel constructor,
     * nothing here assigns them.
     */
    public String getTag() {
        return tag;
    }

    public String getIs_open_govnum() {
        return is_open_govnum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(department);
        dest.writeString(avatar);
        dest.writeString(tag);
        dest.writeString(is_open_govnum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this static field, which must be named
     * CREATOR.
     */
    public static final Creator<PoliticsDepartBean> CREATOR = new Creator<PoliticsDepartBean>() {
        @Override
        public PoliticsDepartBean createFromParcel(Parcel in) {
            return new PoliticsDepartBean(in);
        }

        @Override
        public PoliticsDepartBean[] newArray(int size) {
            return new PoliticsDepartBean[size];
        }
    };
}
