/*
 * Lets a presenter hold a view and context until it is detached.
 */
package com.dradalio.mixiaoshu.base.baseInterfaces;

import android.content.Context;

public interface IPresenter<V extends IBaseView> {
    void attachView(V view, Context context);

    void detachView();
}
