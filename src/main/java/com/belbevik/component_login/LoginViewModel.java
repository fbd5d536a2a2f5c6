/*
 * Sends login, password, third-party, phone-binding and logout requests through the
 * LoginRepository singleton and reports each outcome on one of six UnPeekLiveData streams. Every
 * error callback shows its message as a toast, and all of them except bindPhone's also post null.
 * Successful login, third-party login and phone binding replace the stored user in UserDatabase
 * and the in-memory user in BaseApp, then post that user on loginLiveData, so one observer serves
 * all three flows. Passwords pass through EncryptUtil.aesPassword before being sent.
 */
package com.belbevik.component_login;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.db.UserDao;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.EncryptUtil;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LoginViewModel extends BaseViewModel {

  /**
   * Shared by sendCode and sendLogoutCode. Null values are allowed on all six streams so failures
   * can be posted as null.
   */
  public final UnPeekLiveData<String> codeLiveData = new UnPeekLiveData.Builder<String>()
    .setAllowNullValue(true).create();

  public final UnPeekLiveData<UserEntity> loginLiveData = new UnPeekLiveData.Builder<UserEntity>()
    .setAllowNullValue(true).create();

  public final UnPeekLiveData<JsonObject> forgotPasswdLiveData = new UnPeekLiveData.Builder<JsonObject>()
    .setAllowNullValue(true).create();

  public final UnPeekLiveData<UserEntity> setPasswdLiveData = new UnPeekLiveData.Builder<UserEntity>()
    .setAllowNullValue(true).create();

  public final UnPeekLiveData<JsonObject> thirdAppLiveData = new UnPeekLiveData.Builder<JsonObject>()
    .setAllowNullValue(true).create();

  public final UnPeekLiveData<String> logoutLiveData = new UnPeekLiveData.Builder<String>()
    .setAllowNullValue(true).create();

  /**
   * Expects a body with an int "code" and a string "data". Code 1 posts the data string. Any other
   * code only shows it as a toast and posts nothing.
   */
  public void sendCode(String phone) {
    LoginRepository.getInstance().sendCode(phone, new BaseCallBack<JsonObject>() {
      @Override
      public void onSdSuccess(JsonObject data) {
        int code = data.get("code").getAsInt();
        String codeInfo = data.get("data").getAsString();
        if (code == 1) {
          codeLiveData.postValue(codeInfo);
        } else {
          ToastUtils.showShort(codeInfo);
        }
      }

      @Override
      public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showShort(errorMsg);
        // Posting null lets the observer tell a failed request apart from a successful one.
        codeLiveData.postValue(null);
      }
    });
  }

  /**
   * isRegister is added only when positive, so 1 is sent as "1", while 0 or a negative value
   * leaves the key out entirely.
   */
  public void login(String phone, String code, String key, String passwd, int isRegister) {
    Map<String, String> params = new HashMap<>();
    params.put("phone", phone);
    params.put("code", code);
    // A null or empty key is sent as "". An empty password is sent as "" rather than encrypted.
    params.put("key", TextUtils.isEmpty(key) ? "" : key);
    params.put("password", TextUtils.isEmpty(passwd) ? "" : EncryptUtil.aesPassword(passwd));
    if (isRegister > 0) {
      params.put("isRegister", "" + isRegister);
    }
    LoginRepository.getInstance().login(params, new BaseCallBack<ApiResponse<UserEntity>>() {
      @Override
      public void onSdSuccess(ApiResponse<UserEntity> data) {
        // Only status 1 changes anything. Other statuses leave the database, BaseApp and
        // loginLiveData untouched.
        if (data.getStatus() == 1) {
          UserEntity userEntity = data.getData();
          UserDao userDao = UserDatabase.getInstance().getUserDao();
          // Deletes whatever row queryUser returns before inserting, so the new user replaces the
          // previously stored one rather than adding beside it.
          if (userDao.queryUser() != null) {
            userDao.delete(userDao.queryUser());
          }
          userDao.insertUsers(userEntity);
          // BaseApp is updated before posting, so an observer reacting to loginLiveData already
          // sees the new user there.
          BaseApp.getInstance().setUserEntity(userEntity);
          loginLiveData.postValue(userEntity);
        }
      }

      @Override
      public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showShort(errorMsg);
        loginLiveData.postValue(null);
      }
    });
  }

  /**
   * The key is sent as given, without the empty-to-"" mapping used in login. password and
   * rePassword come from the same value, so they always match.
   */
  public void forgotPasswd(String phone, String code, String key, String passwd) {
    Map<String, String> params = new HashMap<>();
    params.put("phone", phone);
    params.put("code", code);
    params.put("key", key);
    params.put("password", TextUtils.isEmpty(passwd) ? "" : EncryptUtil.aesPassword(passwd));
    params.put("rePassword", !TextUtils.isEmpty(passwd) ? EncryptUtil.aesPassword(passwd) : "");
    LoginRepository.getInstance().forgotPasswd(params, new BaseCallBack<JsonObject>() {
      @Override
      public void onSdSuccess(JsonObject response) {
        // The raw response is posted whatever its code or status. Interpreting it is left to the
        // observer.
        forgotPasswdLiveData.postValue(response);
      }

      @Override
      public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showShort(errorMsg);
        forgotPasswdLiveData.postValue(null);
      }
    });
  }

  public void setPasswd(String passwd) {
    Map<String, String> params = new HashMap<>();
    // Both new-password entries are encrypted from the same input, so they always match.
    params.put("password", EncryptUtil.aesPassword(passwd));

    params.put("rePassword", EncryptUtil.aesPassword(passwd));

    // oldPassword comes from the user held by BaseApp. When that user is null or has an empty
    // password, "" is sent instead.
    UserEntity userEntity = BaseApp.getInstance().getUserEntity();
    if (null != userEntity && !TextUtils.isEmpty(userEntity.getPassword())) {
      params.put("oldPassword", EncryptUtil.aesPassword(userEntity.getPassword()));
    } else {
      params.put("oldPassword", "");
    }

    LoginRepository.getInstance().setPasswd(params, new BaseCallBack<ApiResponse<String>>() {
      @Override
      public void onSdSuccess(ApiResponse<String> response) {
        if (response.getStatus() == 1) {
          // The captured userEntity is the one read when the request started. Its password is set
          // to the plain passwd, which a later setPasswd call encrypts again as oldPassword.
          if (null != userEntity) {
            userEntity.setPassword(passwd);
            BaseApp.getInstance().setUserEntity(userEntity);
          }
          UserDatabase.getInstance().getUserDao().updateUser(userEntity);
          setPasswdLiveData.postValue(userEntity);
        }
      }

      @Override
      public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showShort(errorMsg);
        setPasswdLiveData.postValue(null);
      }
    });
  }


  /**
   * The code decides the path. Code 3 posts the raw response on thirdAppLiveData. Code 1 is
   * treated as a completed login. Any other code posts nothing.
   */
  public void thirdAppLogin(Map<String, Object> params) {
    LoginRepository.getInstance().thirdAppLogin(params, new BaseCallBack<JsonObject>() {
      @Override
      public void onSdSuccess(JsonObject response) {
        int code = response.get("code").getAsInt();
        if (code == 3) {
          thirdAppLiveData.postValue(response);
        } else if (code == 1) {
          // The JsonObject is turned back into a string for GsonUtils.fromJson. The anonymous
          // TypeToken subclass keeps the generic ApiResponse<UserEntity> type for Gson.
          ApiResponse<UserEntity> data = GsonUtils.fromJson(response.toString(), new TypeToken<ApiResponse<UserEntity>>() {
          }.getType());

          // Same replace-and-publish sequence as login, except that loginLiveData is posted before
          // BaseApp is updated.
          if (data.getStatus() == 1) {
            UserEntity userEntity = data.getData();
            UserDao userDao = UserDatabase.getInstance().getUserDao();
            if (userDao.queryUser() != null) {
              userDao.delete(userDao.queryUser());
            }
            userDao.insertUsers(userEntity);
            loginLiveData.postValue(userEntity);
            BaseApp.getInstance().setUserEntity(userEntity);
          }
        }
      }

      @Override
      public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showShort(errorMsg);
        loginLiveData.postValue(null);
      }
    });
  }

  /**
   * On status 1, the user returned by the request replaces the stored user and is posted on
   * loginLiveData, as in login.
   */
  public void bindPhone(Map<String, String> params) {
    LoginRepository.getInstance().bindPhone(params, new BaseCallBack<ApiResponse<UserEntity>>() {
      @Override
      public void onSdSuccess(ApiResponse<UserEntity> response) {
        if (response.getStatus() == 1) {
          UserEntity userEntity = response.getData();
          UserDao userDao = UserDatabase.getInstance().getUserDao();
          if (userDao.queryUser() != null) {
            userDao.delete(userDao.queryUser());
          }
          userDao.insertUsers(userEntity);
          loginLiveData.postValue(userEntity);
          BaseApp.getInstance().setUserEntity(userEntity);
        }
      }

      @Override
      public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showShort(errorMsg);
      }
    });
  }

  /**
   * The result is reported on codeLiveData, shared with sendCode.
   */
  public void sendLogoutCode() {
    LoginRepository.getInstance().logoutPhoneCode(new BaseCallBack<JsonObject>() {
      @Override
      public void onSdSuccess(JsonObject response) {
        // Reads "data" only if it is a JSON primitive holding a string. Any other shape posts
        // nothing at all. A non-1 code shows the string as a toast and posts null.
        if (response.get("data") != null && response.get("data").isJsonPrimitive()) {
          JsonPrimitive primitive = response.getAsJsonPrimitive("data");
          if (primitive.isString()) {
            String info = primitive.getAsString();
            if (response.get("code").getAsInt() == 1) {
              codeLiveData.postValue(info);
            } else {
              ToastUtils.showShort(info);
              codeLiveData.postValue(null);
            }
          }
        }
      }

      @Override
      public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showShort(errorMsg);
        codeLiveData.postValue(null);
      }
    });
  }

  /**
   * The request body is passed to the repository unchanged.
   */
  public void logout(RequestBody requestBody) {
    LoginRepository.getInstance().logout(requestBody, new BaseCallBack<ApiResponse<String>>() {
      @Override
      public void onSdSuccess(ApiResponse<String> response) {
        // Status 1 posts the returned data string. Any other status shows that string as a toast
        // and posts null.
        if (response.getStatus() == 1) {
          logoutLiveData.postValue(response.getData());
        } else {
          ToastUtils.showShort(response.getData());
          logoutLiveData.postValue(null);
        }
      }

      @Override
      public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showShort(errorMsg);
        logoutLiveData.postValue(null);
      }
    });
  }

  /**
   * Clears only loginLiveData and forgotPasswdLiveData when the ViewModel is discarded. The other
   * four streams are left as they are.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    loginLiveData.clear();
    forgotPasswdLiveData.clear();
  }
}
