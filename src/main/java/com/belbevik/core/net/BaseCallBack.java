package com.belbevik.core.net;

import android.util.Log;

/**
 * Result of BaseRepository.requestData, delivered on the main thread. onError gets "error" for
 * a network failure and the server message when the server rejects the request.
 */
public abstract class BaseCallBack<T> {

    public void onPreLoad() {
    }

    public abstract void onSdSuccess(T data);

    public void onError(String msg) {
        Log.w("BaseCallBack", "onError: " + msg);
    }
}
