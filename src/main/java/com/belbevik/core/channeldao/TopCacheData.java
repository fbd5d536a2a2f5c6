package com.belbevik.core.channeldao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Page 1 of a channel as JSON, keyed by the channel's param.
 */
@Entity
public class TopCacheData {
    @PrimaryKey
    @NonNull
    private String param;
    private String body;

    public TopCacheData(@NonNull String param, String body) {
        this.param = param;
        this.body = body;
    }

    @NonNull
    public String getParam() {
        return param;
    }

    public String getBody() {
        return body;
    }
}
