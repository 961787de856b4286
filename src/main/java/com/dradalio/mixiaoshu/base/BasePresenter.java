package com.dradalio.mixiaoshu.base;

import android.content.Context;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and its context while attached; every request is kept so that detachView
 * disposes what is still running.
 */
public class BasePresenter<V extends IBaseView> implements IPresenter<V> {
    protected V mView;
    protected Context mContext;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view, Context context) {
        mView = view;
        mContext = context;
    }

    @Override
    public void detachView() {
        disposables.clear();
        mView = null;
    }

    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }
}
