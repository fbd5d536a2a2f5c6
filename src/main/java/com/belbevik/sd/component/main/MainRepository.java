/*
 * Holds one shared repository whose three methods each hand an ApiApp call and the caller's
 * callback to the inherited requestData. Results reach callers only through those callbacks.
 */
package com.belbevik.sd.component.main;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.sd.net.ApiApp;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The main screen's requests: the bottom tabs, the session check and the media key.
 */
public class MainRepository extends BaseRepository {
    private static final MainRepository INSTANCE = new MainRepository();

    public static MainRepository instance() {
        return INSTANCE;
    }

    public void requestMain(BaseCallBack<ApiResponse<List<MainNavigationEntity>>> callBack) {
        requestData(ApiApp.init().requestMainNavs(), callBack);
    }

    /**
     * The session check answers with a bare JsonObject rather than an ApiResponse wrapper, as
     * getMediaKey does.
     */
    public void isLogin(BaseCallBack<JsonObject> callBack) {
        requestData(ApiApp.init().requestMemberInfo(), callBack);
    }

    public void getMediaKey(BaseCallBack<JsonObject> callBack) {
        requestData(ApiApp.init().requestMediaKey(), callBack);
    }
}
