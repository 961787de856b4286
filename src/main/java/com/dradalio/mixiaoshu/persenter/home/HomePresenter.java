/*
 * Sends the home screen's requests through the service from HttpManager and hands each result to
 * the view method of the matching name. Values for weather, step and sport-record requests are put
 * into a HashMap first. Each call is composed with RxUtils.rxScheduler, subscribed with a
 * CommonSubscriber built from mView, and registered with addSubscribe. None of these requests
 * shows a dialog.
 */
package com.dradalio.mixiaoshu.persenter.home;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.home.HomeContract;
import com.dradalio.mixiaoshu.model.home.HomeMenstrualBean;
import com.dradalio.mixiaoshu.model.home.WeatherBean;
import com.dradalio.mixiaoshu.model.mine.SportListBean;

import java.util.HashMap;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.presenter {


    @Override
    public void getWeatherData(double longitude, double latitude) {
        HashMap<String, Object> map = new HashMap<>();
        // A coordinate of exactly 0.0 is left out of the map. Longitude 0.0 with latitude 31.2
        // sends only {lat=31.2}, and both at 0.0 send an empty map.
        if (longitude!=0.0)
            map.put("lon",longitude);
        if (latitude!=0.0)
            map.put("lat",latitude);
        addSubscribe(HttpManager.getInstance().getService().getWeatherData(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<WeatherBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<WeatherBean> resultEntity) {
                        mView.getWeatherData(resultEntity.data);
                    }
                }));
    }

    @Override
    public void findTheMostRecentCalculation() {
        // This calls the selectMyBmi service, with the result typed here as a String, and passes
        // that string to findTheMostRecentCalculation.
        addSubscribe(HttpManager.getInstance().getService().selectMyBmi()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<String>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<String> resultEntity) {
                        mView.findTheMostRecentCalculation(resultEntity.data);
                    }
                }));
    }

    @Override
    public void getTheMenstruationDate(String expectNextMenstruationDate) {
        addSubscribe(HttpManager.getInstance().getService().getTheMenstruationDate(expectNextMenstruationDate)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<HomeMenstrualBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<HomeMenstrualBean> resultEntity) {
                        mView.getTheMenstruationDate(resultEntity.data);
                    }
                }));
    }

    @Override
    public void insertSportRecords(int step) {
        HashMap<String, Object> map = new HashMap<>();
        // The step count is boxed to an Integer under the "step" key, and no range check is made
        // here.
        map.put("step",step);
        addSubscribe(HttpManager.getInstance().getService().insertSportRecords(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
                    @Override
                    public void onResponse(ResultEntity resultEntity) {
                        // The whole ResultEntity is passed on, because this request has no typed
                        // payload.
                        mView.insertSportRecords(resultEntity);
                    }
                }));
    }

    @Override
    public void mySportRecords(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",type);
        addSubscribe(HttpManager.getInstance().getService().mySportRecords(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<SportListBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<SportListBean> resultEntity) {
                        // type is captured from the method parameter and handed back with the
                        // data, so the view can tell which record type this answer belongs to.
                        mView.mySportRecords(resultEntity.data,type);
                    }
                }));
    }
}
