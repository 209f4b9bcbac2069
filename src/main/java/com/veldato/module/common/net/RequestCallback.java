package com.veldato.module.common.net;

import android.util.Log;

/**
 * Answer of a RequestUtils call, delivered on the main thread: the data of a success answer, or
 * the message of an error answer or a failed connection.
 */
public abstract class RequestCallback {

    public abstract void onSuccess(String result);

    public void onError(String error) {
        Log.e("RequestCallback", error);
    }
}
