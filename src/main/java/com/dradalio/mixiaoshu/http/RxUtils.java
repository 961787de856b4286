package com.dradalio.mixiaoshu.http;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * Requests run on the io scheduler; their replies arrive on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
