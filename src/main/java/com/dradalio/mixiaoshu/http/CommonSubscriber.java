package com.dradalio.mixiaoshu.http;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.utils.dialogUtil.TipsDialog;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Closes the loading dialog, hands a reply with code 1 to onResponse and shows the message of any
 * other reply or error.
 */
public abstract class CommonSubscriber<T extends ResultEntity> extends ResourceSubscriber<T> {
    private final IBaseView view;

    public CommonSubscriber(IBaseView view) {
        this.view = view;
    }

    public abstract void onResponse(T t);

    @Override
    public void onNext(T t) {
        TipsDialog.dismissDialog();
        if (t.code == 1) {
            onResponse(t);
        } else {
            view.toast(t.msg);
        }
    }

    @Override
    public void onError(Throwable t) {
        TipsDialog.dismissDialog();
        view.toast("网络错误：" + t.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
