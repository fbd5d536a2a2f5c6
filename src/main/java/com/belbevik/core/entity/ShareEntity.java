package com.belbevik.core.entity;

/** One entry of the share sheet; ids 1-5 are the platforms of MobViewModel.share. */
public class ShareEntity {
    private final int id;
    private final String name;

    public ShareEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
