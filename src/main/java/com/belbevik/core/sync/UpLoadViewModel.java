/*
 * Sends one multipart request per body and starts the next only in the success callback of the
 * previous one, so uploads never overlap and keep list order. Each success writes the returned url
 * into that same body, and after the last one the original list is posted. A missing file or a
 * failed request stops the chain and posts a new empty list; bodies already uploaded keep their
 * url but are not reported.
 */
package com.belbevik.core.sync;

import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseApi;
import com.belbevik.core.net.BaseCallBack;
import com.google.gson.JsonObject;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads local files one after the other; posts them with their online address, or an empty list
 * when one fails.
 */
public class UpLoadViewModel extends BaseViewModel {

    interface UpLoadService {
        @Multipart
        @POST("v1/app/upload")
        Call<ApiResponse<JsonObject>> upload(@Part MultipartBody.Part file);
    }

    public final UnPeekLiveData<ArrayList<UpLoadMediaBody>> upLoadMediasResultLiveData = new UnPeekLiveData<>();
    private final Repository repository = new Repository();

    public void upLoadMedias(ArrayList<UpLoadMediaBody> bodies) {
        // An empty input is posted straight back, so it looks the same as a failure.
        upLoad(bodies, 0);
    }

    private void upLoad(ArrayList<UpLoadMediaBody> bodies, int index) {
        if (index >= bodies.size()) {
            upLoadMediasResultLiveData.postValue(bodies);
            return;
        }
        UpLoadMediaBody body = bodies.get(index);
        File file = new File(body.getLocalPath());
        // A directory or a missing path fails the whole batch before any request is sent for it.
        if (!file.isFile()) {
            upLoadMediasResultLiveData.postValue(new ArrayList<>());
            return;
        }
        // Any media type other than 1 is sent as video.
        String type = body.getMediaType() == 1 ? "image/*" : "video/*";
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(file, MediaType.parse(type)));
        repository.upload(part, new BaseCallBack<ApiResponse<JsonObject>>() {
            @Override
            public void onSdSuccess(ApiResponse<JsonObject> data) {
                // Reads data.url, then starts the next upload from inside this callback.
                body.setMediaOnlineUrl(data.getData().get("url").getAsString());
                upLoad(bodies, index + 1);
            }

            @Override
            public void onError(String msg) {
                upLoadMediasResultLiveData.postValue(new ArrayList<>());
            }
        });
    }

    private static class Repository extends BaseRepository {
        void upload(MultipartBody.Part part, BaseCallBack<ApiResponse<JsonObject>> callBack) {
            // The base URL at this moment decides the host.
            requestData(BaseApi.initRetrofit().create(UpLoadService.class).upload(part), callBack);
        }
    }
}
