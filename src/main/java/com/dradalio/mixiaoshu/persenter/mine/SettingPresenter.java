/*
 * Requests account deletion for the SettingContract view, using the same deleteUser service call
 * as MinePresenter.
 */
package com.dradalio.mixiaoshu.persenter.mine;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.mine.SettingContract;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.presenter {
    @Override
    public void deleteUser() {
        // No arguments are sent; the untyped ResultEntity from the service is forwarded unchanged
        // to mView.deleteUser.
        addSubscribe(HttpManager.getInstance().getService().deleteUser()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
                    @Override
                    public void onResponse(ResultEntity entity) {
                        mView.deleteUser(entity);
                    }
                }));
    }
}
