/*
 * Holds one channel as a mutable Room row. The constructor sets only position and catename, and
 * every other field comes through a setter. Equality and hashing look only at id, so channels that
 * differ in position, name or lock still count as one entry in a set or map when their ids match.
 */
package com.belbevik.core.channeldao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A home channel as the server sends it ({id, catename, type, param, lock, allowLoadMore}) and as
 * the channel table keeps it; two channels are equal when their ids are.
 */
@Entity
public class ChannelData {
    private int position;
    private String catename;
    /**
     * The constructor leaves this null, so setId must be called before the row is stored, because
     * Room creates this key column as NOT NULL.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private boolean isLike;
    private String type;
    private String param;
    private int lock;
    private boolean allowLoadMore;

    public ChannelData(int position, String catename) {
        this.position = position;
        this.catename = catename;
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getCatename() { return catename; }
    public void setCatename(String catename) { this.catename = catename; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public boolean isLike() { return isLike; }
    public void setLike(boolean like) { isLike = like; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getParam() { return param; }
    public void setParam(String param) { this.param = param; }
    public int getLock() { return lock; }
    public void setLock(int lock) { this.lock = lock; }
    public boolean isAllowLoadMore() { return allowLoadMore; }
    public void setAllowLoadMore(boolean allowLoadMore) { this.allowLoadMore = allowLoadMore; }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two channels whose ids are both still null equal, and instanceof
        // rejects null and foreign types.
        return o instanceof ChannelData && Objects.equals(id, ((ChannelData) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        return Objects.hashCode(id);
    }
}
