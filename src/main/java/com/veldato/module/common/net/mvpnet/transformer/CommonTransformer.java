package com.veldato.module.common.net.mvpnet.transformer;

import com.veldato.module.common.net.mvpnet.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and unwraps the answer to its data, delivered on the main
 * thread; an error answer becomes an error of the stream carrying the server's msg.
 */
public class CommonTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .map(response -> {
                    if (response.code != 0) {
                        throw new Exception(response.msg);
                    }
                    return response.data;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
