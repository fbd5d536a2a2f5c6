/*
 * Holds the main screen's data as UnPeekLiveData: the navigation list, the logged-in user, the TV
 * media key and a loading flag. Each public method calls the MainRepository singleton with a
 * BaseCallBack and posts the outcome with postValue, so callbacks may arrive on any thread.
 * MainAty observes these values and starts every request.
 */
package com.belbevik.sd.component.main;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.db.UserDao;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.List;

public class MainViewModel extends BaseViewModel {

    public final UnPeekLiveData<ApiResponse<List<MainNavigationEntity>>> mainNavsData = new UnPeekLiveData<>();
    /**
     * Null is allowed so that a logout can be posted to observers.
     */
    public final UnPeekLiveData<UserEntity> loginLivedata = new UnPeekLiveData.Builder<UserEntity>().setAllowNullValue(true).create();
    public final UnPeekLiveData<String> tvKeyLivedata = new UnPeekLiveData<>();
    /**
     * Created by initLoadLiveData; request sets it true before loading and false after success or
     * error.
     */
    public final UnPeekLiveData<Boolean> loadMutableLiveData = initLoadLiveData();

    public void request() {
        MainRepository.instance().requestMain(new BaseCallBack<ApiResponse<List<MainNavigationEntity>>>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(ApiResponse<List<MainNavigationEntity>> response) {
                mainNavsData.postValue(response);
                loadMutableLiveData.postValue(false);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                loadMutableLiveData.postValue(false);
            }
        });
    }

    /**
     * On success the JSON is parsed into ApiResponse of UserEntity; only status 1 updates the
     * stored user, posts it and sets it on BaseApp, and other statuses change nothing. On error, a
     * message that is neither empty nor "error" deletes all stored users and posts null, whereas
     * "error" or an empty message keeps the local login.
     */
    public void isLogin() {
        MainRepository.instance().isLogin(new BaseCallBack<JsonObject>() {
            @Override
            public void onSdSuccess(JsonObject data) {
                ApiResponse<UserEntity> response = GsonUtils.fromJson(data.toString(),
                        new TypeToken<ApiResponse<UserEntity>>() {
                        }.getType());
                if (response.getStatus() == 1) {
                    UserDao userDao = UserDatabase.getInstance().getUserDao();
                    UserEntity userEntity = response.getData();
                    userDao.updateUser(userEntity);
                    loginLivedata.postValue(userEntity);
                    BaseApp.getInstance().setUserEntity(userEntity);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (!TextUtils.isEmpty(msg) && !msg.equals("error")) {
                    UserDao userDao = UserDatabase.getInstance().getUserDao();
                    userDao.deleteAll();
                    loginLivedata.postValue(null);
                    BaseApp.getInstance().setUserEntity(null);
                }
            }
        });
    }

    public void getMediaKey() {
        MainRepository.instance().getMediaKey(new BaseCallBack<JsonObject>() {
            @Override
            public void onSdSuccess(JsonObject data) {
                // Only a primitive "data" value is posted as the key; an object, array or JSON
                // null posts nothing.
                if (data.get("data").isJsonPrimitive())
                    tvKeyLivedata.postValue(data.get("data").getAsString());
            }
        });
    }
}
