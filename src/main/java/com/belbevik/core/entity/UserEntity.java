/*
 * Room entity for the signed-in user, stored in the UserEntity table with the same column names as
 * the fields. Field names keep their underscores and spellings because they are the column names;
 * renaming one changes the schema and fails validation unless the database version rises. Every
 * field except menu is persisted.
 */
package com.belbevik.core.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * The signed-in user: the server's login reply and the single row of UserDatabase.
 */
@Entity
public class UserEntity {
    @PrimaryKey
    private int id;
    private String token;
    private String memberToken;
    private String avatar;
    private String orgid;
    private String openid;
    private String nickname;
    private String groupid;
    /**
     * These are primitive booleans, so their columns are NOT NULL, and on a new object they start
     * as false.
     */
    private boolean needPassword;
    private boolean islock;
    private boolean isslient;
    /**
     * Stored as text, not as a boolean, and kept exactly as given.
     */
    private String has_set_invite;
    private String invite_code;
    private String invite_url;
    private String phone;
    private String password;
    @Ignore
    private List<String> menu;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getMemberToken() { return memberToken; }
    public void setMemberToken(String memberToken) { this.memberToken = memberToken; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getOrgid() { return orgid; }
    public void setOrgid(String orgid) { this.orgid = orgid; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getGroupid() { return groupid; }
    public void setGroupid(String groupid) { this.groupid = groupid; }
    public boolean isNeedPassword() { return needPassword; }
    public void setNeedPassword(boolean needPassword) { this.needPassword = needPassword; }
    public boolean isIslock() { return islock; }
    public void setIslock(boolean islock) { this.islock = islock; }
    public boolean isIsslient() { return isslient; }
    public void setIsslient(boolean isslient) { this.isslient = isslient; }
    public String getHas_set_invite() { return has_set_invite; }
    public void setHas_set_invite(String has_set_invite) { this.has_set_invite = has_set_invite; }
    public String getInvite_code() { return invite_code; }
    public void setInvite_code(String invite_code) { this.invite_code = invite_code; }
    public String getInvite_url() { return invite_url; }
    public void setInvite_url(String invite_url) { this.invite_url = invite_url; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public List<String> getMenu() { return menu; }
    public void setMenu(List<String> menu) { this.menu = menu; }
}
