/*
 * Fetches the user's info and requests account deletion for the MineContract view. Each does this
 * with one HttpManager service call, routed through RxUtils.rxScheduler and a CommonSubscriber on
 * mView, with the subscription kept by addSubscribe.
 */
package com.dradalio.mixiaoshu.persenter.mine;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.mine.MineContract;
import com.dradalio.mixiaoshu.model.mine.UserInfoBean;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.presenter {
    @Override
    public void getUserInfo() {
        addSubscribe(HttpManager.getInstance().getService().getUserInfo()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<UserInfoBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<UserInfoBean> entity) {
                        mView.getUserInfo(entity.data);
                    }
                }));
    }

    @Override
    public void deleteUser() {
        // No parameters are sent. The raw ResultEntity goes to mView.deleteUser rather than a data
        // field, because this call is typed with no payload.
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
