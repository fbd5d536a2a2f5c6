package com.belbevik.component_users.entity;

/**
 * A comment the user wrote; programName is filled in later from the title lookup.
 */
public class CommentEntity {
    private String id;
    private String content;
    private String classifyKey;
    private String programId;
    private String time;
    private String programName;

    public String getContent() { return content; }
    public String getClassifyKey() { return classifyKey; }
    public String getProgramId() { return programId; }
    public String getTime() { return time; }
    public String getProgramName() { return programName; }
    public void setProgramName(String programName) { this.programName = programName; }
}
