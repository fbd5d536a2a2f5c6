/*
 * Runs the home tab's requests through one shared repository and posts the answers to three live
 * data fields. Only the config request handles failure itself, by setting the keyword to an empty
 * string. A failed channel or config request posts nothing to its own field.
 */
package com.belbevik.sd.component.main.news;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.sd.net.ApiApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import retrofit2.Call;

/**
 * Home tab data: the channel list, the base config (header background and icon) and its hot word.
 */
public class NewsFgtModel extends BaseViewModel {
    public final UnPeekLiveData<ApiResponse> mutableLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<JsonObject> baseConfigData = new UnPeekLiveData<>();
    public final UnPeekLiveData<String> keyWordLiveData = new UnPeekLiveData<>();

    public void request(String city) {
        Repo.LOAD.load(ApiApp.init().requestChannelList(city), new BaseCallBack<ApiResponse>() {
            @Override
            public void onSdSuccess(ApiResponse response) {
                mutableLiveData.setValue(response);
            }
        });
    }

    public void requestConfig() {
        Repo.LOAD.load(ApiApp.init().requestBaseconfig(), new BaseCallBack<JsonObject>() {
            @Override
            public void onSdSuccess(JsonObject config) {
                baseConfigData.setValue(config);
                JsonElement hotword = config.get("hotword");
                // The keyword is the hotword value only when it is a JSON primitive; a missing
                // key, JSON null, an array or an object all give "".
                keyWordLiveData.setValue(hotword != null && hotword.isJsonPrimitive() ? hotword.getAsString() : "");
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                keyWordLiveData.setValue("");
            }
        });
    }

    private static class Repo extends BaseRepository {
        /**
         * One instance serves every call; load only opens the protected requestData to the
         * enclosing model.
         */
        static final Repo LOAD = new Repo();

        <T> void load(Call<T> call, BaseCallBack<T> callBack) {
            requestData(call, callBack);
        }
    }
}
