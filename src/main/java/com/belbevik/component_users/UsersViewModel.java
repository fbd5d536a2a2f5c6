/*
 * Connects the user-centre screens to UsersRepository. Each public method starts one request, and
 * its callback posts the envelope's data into the matching public UnPeekLiveData that screens
 * observe. postValue is used throughout, so results can be delivered from whatever thread the
 * callback runs on. Failure handling differs per request: some post the error message into the
 * same LiveData as success, some post null, and the rest ignore failures, so their observers see
 * nothing. logout is the one call that also changes app-wide state, clearing the stored user
 * whether or not the server answers successfully.
 */
package com.belbevik.component_users;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.component_users.entity.CardTicketEntity;
import com.belbevik.component_users.entity.CommentEntity;
import com.belbevik.component_users.entity.CommentTitleEntity;
import com.belbevik.component_users.entity.LiveInfoEntity;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.common.adapter.widgets.nav.WidgetFunctionsList;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.LoginProvider;
import com.belbevik.core.vm.AppUserViewModel;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The user centre's requests and their results.
 */
public class UsersViewModel extends BaseViewModel {
    /**
     * Every LiveData here carries one request's result and is only ever updated with postValue in
     * this class.
     */
    public final UnPeekLiveData<JsonObject> pushLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<Integer> readMyunReadMessage = new UnPeekLiveData<>();
    /**
     * Holds either the server's success text or the error message; both are Strings, so observers
     * cannot tell them apart by type.
     */
    public final UnPeekLiveData<String> invitedLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<WidgetFunctionsList> functionList = new UnPeekLiveData<>();
    public final UnPeekLiveData<String> feedbackLiveData = new UnPeekLiveData<>();
    /**
     * Built to allow null because the error path posts null, which observers must read as a failed
     * page load.
     */
    public final UnPeekLiveData<ArrayList<CommentEntity>> commentLiveData =
            new UnPeekLiveData.Builder<ArrayList<CommentEntity>>().setAllowNullValue(true).create();
    /**
     * Each value is a one-entry map: its key is the comment list passed in, and its value is the
     * list of titles, so an observer gets both together.
     */
    public final UnPeekLiveData<Map<ArrayList<CommentEntity>, ArrayList<CommentTitleEntity>>> commentTitleData = new UnPeekLiveData<>();
    /**
     * Within this class only clearUser posts to it, and only null.
     */
    public final UnPeekLiveData<UserEntity> userLiveData = new UnPeekLiveData.Builder<UserEntity>().setAllowNullValue(true).create();
    public final UnPeekLiveData<ArrayList<JsonObject>> fansLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<ArrayList<JsonObject>> messageLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<ArrayList<JsonObject>> subscribeLiveData = new UnPeekLiveData<>();
    public final UnPeekLiveData<ArrayList<CardTicketEntity>> ticketLiveData = new UnPeekLiveData<>();
    /**
     * Allows null, which is posted when the download or the file write fails.
     */
    public final UnPeekLiveData<File> qrcodeLiveData = new UnPeekLiveData.Builder<File>().setAllowNullValue(true).create();
    public final UnPeekLiveData<ArrayList<LiveInfoEntity>> liveLiveData = new UnPeekLiveData<>();
    /**
     * Like invitedLiveData, holds the success text or the error message.
     */
    public final UnPeekLiveData<String> editLiveData = new UnPeekLiveData<>();
    private final UsersRepository repository = UsersRepository.getInstance();

    public void setPushKey(RequestBody body) {
        repository.setPushKey(body, new BaseCallBack<ApiResponse<JsonObject>>() {
            @Override
            public void onSdSuccess(ApiResponse<JsonObject> data) {
                pushLiveData.postValue(data.getData());
            }
        });
    }

    public void getMyunReadMessage() {
        repository.unreadMessage(new BaseCallBack<ApiResponse<Integer>>() {
            @Override
            public void onSdSuccess(ApiResponse<Integer> data) {
                readMyunReadMessage.postValue(data.getData());
            }
        });
    }

    public void inviteUser(RequestBody body) {
        repository.inviteUser(body, new BaseCallBack<ApiResponse<String>>() {
            @Override
            public void onSdSuccess(ApiResponse<String> data) {
                invitedLiveData.postValue(data.getData());
            }

            @Override
            public void onError(String msg) {
                invitedLiveData.postValue(msg);
            }
        });
    }

    public void getMyFunctionList() {
        repository.functionList(new BaseCallBack<ApiResponse<WidgetFunctionsList>>() {
            @Override
            public void onSdSuccess(ApiResponse<WidgetFunctionsList> data) {
                // A missing list is dropped rather than posted, so observers keep whatever
                // function list they last received.
                if (data.getData() != null) functionList.postValue(data.getData());
            }
        });
    }

    public void feedback(Map<String, Object> params) {
        repository.feedback(params, new BaseCallBack<ApiResponse<String>>() {
            @Override
            public void onSdSuccess(ApiResponse<String> data) {
                feedbackLiveData.postValue(data.getData());
            }

            @Override
            public void onError(String msg) {
                feedbackLiveData.postValue(msg);
            }
        });
    }

    public void getMyComment(int page, int pageSize) {
        repository.myComment(page, pageSize, new BaseCallBack<ApiResponse<ArrayList<CommentEntity>>>() {
            @Override
            public void onSdSuccess(ApiResponse<ArrayList<CommentEntity>> data) {
                commentLiveData.postValue(data.getData());
            }

            @Override
            public void onError(String msg) {
                // null marks failure; this is why commentLiveData was built to accept null.
                commentLiveData.postValue(null);
            }
        });
    }

    /** Titles come back in the order of jsonArray, which follows comments. */
    public void getCommentTitle(ArrayList<CommentEntity> comments, String jsonArray) {
        repository.commentTitle(jsonArray, new BaseCallBack<ApiResponse<ArrayList<CommentTitleEntity>>>() {
            @Override
            public void onSdSuccess(ApiResponse<ArrayList<CommentTitleEntity>> data) {
                // No titles, or fewer titles than comments, means they cannot be paired index by
                // index, so nothing is posted: with 3 comments and 2 titles the observer gets no
                // update.
                if (data.getData() == null || data.getData().size() < comments.size()) return;
                Map<ArrayList<CommentEntity>, ArrayList<CommentTitleEntity>> map = new HashMap<>();
                map.put(comments, data.getData());
                commentTitleData.postValue(map);
            }
        });
    }

    /** Ends the session on the server, then forgets the user here whatever the answer. */
    public void logout() {
        repository.logout(new BaseCallBack<ApiResponse<String>>() {
            @Override
            public void onSdSuccess(ApiResponse<String> data) {
                // The server's reply text is shown before the local user is removed.
                ToastUtils.showShort(data.getData());
                clearUser();
            }

            @Override
            public void onError(String msg) {
                clearUser();
            }
        });
    }

    /**
     * Removes the user from every holder in turn: the storage behind the LoginProvider found at
     * route /login/provider, the BaseApp field, the app-wide AppUserViewModel and this model's
     * userLiveData. Both logout outcomes call it.
     */
    private void clearUser() {
        ((LoginProvider) ARouter.getInstance().build("/login/provider").navigation()).deleteUser();
        BaseApp.getInstance().setUserEntity(null);
        BaseVMProvider.getAppVM(AppUserViewModel.class).userLiveData.postValue(null);
        userLiveData.postValue(null);
    }

    public void getFans(String list) {
        repository.fans(list, new BaseCallBack<ApiResponse<ArrayList<JsonObject>>>() {
            @Override
            public void onSdSuccess(ApiResponse<ArrayList<JsonObject>> data) {
                fansLiveData.postValue(data.getData());
            }
        });
    }

    public void getMessage(int type) {
        repository.message(type, new BaseCallBack<ApiResponse<ArrayList<JsonObject>>>() {
            @Override
            public void onSdSuccess(ApiResponse<ArrayList<JsonObject>> data) {
                messageLiveData.postValue(data.getData());
            }
        });
    }

    public void getSubscribe(int type) {
        repository.subscribe(type, new BaseCallBack<ApiResponse<ArrayList<JsonObject>>>() {
            @Override
            public void onSdSuccess(ApiResponse<ArrayList<JsonObject>> data) {
                subscribeLiveData.postValue(data.getData());
            }
        });
    }

    public void getTickets(int state) {
        repository.tickets(state, new BaseCallBack<ApiResponse<ArrayList<CardTicketEntity>>>() {
            @Override
            public void onSdSuccess(ApiResponse<ArrayList<CardTicketEntity>> data) {
                ticketLiveData.postValue(data.getData());
            }
        });
    }

    /** The coupon's QR picture, saved in the cache; null when it cannot be had. */
    public void getTicketQrcode(String id, String cateid) {
        repository.ticketQrcode(id, cateid, new BaseCallBack<ResponseBody>() {
            @Override
            public void onSdSuccess(ResponseBody data) {
                // The file name depends only on id, so asking again for the same coupon overwrites
                // the earlier file.
                File file = new File(BaseApp.getAppContext().getCacheDir(), "coupon_" + id + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // bytes() reads the whole body into memory before it is written out.
                    out.write(data.bytes());
                    // Reached only if reading and writing did not throw.
                    qrcodeLiveData.postValue(file);
                } catch (IOException e) {
                    // An IOException from reading the body or from writing the file gives
                    // observers null, the same as a request error.
                    qrcodeLiveData.postValue(null);
                }
            }

            @Override
            public void onError(String msg) {
                qrcodeLiveData.postValue(null);
            }
        });
    }

    /** Live streams: kind 1 = landscape, 2 = portrait. */
    public void getLives(int kind) {
        repository.lives(kind, new BaseCallBack<ApiResponse<ArrayList<LiveInfoEntity>>>() {
            @Override
            public void onSdSuccess(ApiResponse<ArrayList<LiveInfoEntity>> data) {
                liveLiveData.postValue(data.getData());
            }
        });
    }

    public void editLiveInfo(String id, String title, String poster) {
        repository.editLive(id, title, poster, new BaseCallBack<ApiResponse<String>>() {
            @Override
            public void onSdSuccess(ApiResponse<String> data) {
                editLiveData.postValue(data.getData());
            }

            @Override
            public void onError(String msg) {
                // The error text goes into the same LiveData as the success text.
                editLiveData.postValue(msg);
            }
        });
    }
}
