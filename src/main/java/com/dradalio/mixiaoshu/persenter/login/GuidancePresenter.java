/*
 * Fetches the guidance pictures from the service's getBootPage call and hands the returned list to
 * the GuidanceContract view. It uses the same HttpManager, RxUtils.rxScheduler(), CommonSubscriber
 * and addSubscribe chain as the other presenters, sends no parameters and shows no dialog.
 */
package com.dradalio.mixiaoshu.persenter.login;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.login.GuidanceContract;
import com.dradalio.mixiaoshu.model.login.GuidanceBean;

import java.util.List;

public class GuidancePresenter extends BasePresenter<GuidanceContract.View> implements GuidanceContract.presenter {
    @Override
    public void getGuidancePic() {
        addSubscribe(HttpManager.getInstance().getService().getBootPage().compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<List<GuidanceBean>>>(mView) {
            @Override
            public void onResponse(ResultEntity<List<GuidanceBean>> listResultEntity) {
                mView.getGuidancePic(listResultEntity.data);
            }
        }));
    }
}
