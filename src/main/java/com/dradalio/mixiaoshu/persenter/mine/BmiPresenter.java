/*
 * Sends BMI requests through the shared HttpManager service and passes each result back to the
 * bound BmiContract view. Every method follows the same path: it builds the request, applies
 * RxUtils.rxScheduler, subscribes with a CommonSubscriber built on mView and registers the
 * subscription with addSubscribe. onResponse then forwards either the whole entity or its data
 * field to the matching view method.
 */
package com.dradalio.mixiaoshu.persenter.mine;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.mine.BmiContract;
import com.dradalio.mixiaoshu.model.mine.BmiListBean;

import java.util.HashMap;
import java.util.List;

public class BmiPresenter extends BasePresenter<BmiContract.View> implements BmiContract.presenter {
    @Override
    public void calculateBmi(String height, String weight) {
        // Both values are sent as strings, exactly as passed: height "170" and weight "65" give
        // the map {height=170, weight=65}. The view receives the whole ResultEntity rather than
        // its data field.
        HashMap<String, Object> map = new HashMap<>();
        map.put("height", height);
        map.put("weight", weight);
        addSubscribe(HttpManager.getInstance().getService().calculateBmi(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
                    @Override
                    public void onResponse(ResultEntity entity) {
                        mView.calculateBmi(entity);
                    }
                }));
    }

    @Override
    public void selectBmiByType(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        addSubscribe(HttpManager.getInstance().getService().selectBmiByType(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<List<BmiListBean>>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<List<BmiListBean>> entity) {
                        // The captured type goes back with the list, so the view can tell which
                        // type the result belongs to.
                        mView.selectBmiByType(entity.data,type);
                    }
                }));
    }

    @Override
    public void selectMyBmi() {
        addSubscribe(HttpManager.getInstance().getService().findTheMostRecentCalculation()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<BmiListBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<BmiListBean> entity) {
                        mView.selectMyBmi(entity.data);
                    }
                }));
    }
}
