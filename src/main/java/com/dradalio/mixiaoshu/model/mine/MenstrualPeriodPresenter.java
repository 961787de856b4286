/*
 * Sends the period requests to the service from HttpManager and forwards each response to the
 * method of the same name on mView. Each request is composed with RxUtils.rxScheduler, wrapped in
 * a CommonSubscriber built from mView, and registered through addSubscribe. setMyPeriodInfo and
 * getMyNextPeriod show the TipsDialog before sending; getMyPeriodInfo does not.
 */
package com.dradalio.mixiaoshu.model.mine;

import android.text.TextUtils;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.home.MenstrualPeriodContract;
import com.dradalio.mixiaoshu.model.home.MenstrualBean;
import com.dradalio.mixiaoshu.utils.dialogUtil.TipsDialog;

import java.util.HashMap;

public class MenstrualPeriodPresenter extends BasePresenter<MenstrualPeriodContract.View>
        implements MenstrualPeriodContract.presenter {

    /* 获取经期信息接口
     * */
    @Override
    public void getMyPeriodInfo() {
        addSubscribe(HttpManager.getInstance().getService().getMyPeriodInfo()
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<MenstrualBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<MenstrualBean> resultEntity) {
                        // Only the data field of the response reaches the view; the rest of the
                        // ResultEntity stays here.
                        mView.getMyPeriodInfo(resultEntity.data);
                    }

                }));
    }

    /*确定经期信息接口
     * id,最近一次的生理开始日期，生理天数，生理周期
     * */
    @Override
    public void setMyPeriodInfo(String id, String latestDate, String durationDays, String menstrualCycle) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and zero-length strings, so a null id goes out
        // as an empty string rather than as null, while an id of "42" goes out unchanged.
        if (TextUtils.isEmpty(id))map.put("id","");
        else map.put("id",id);
        map.put("latestDate",latestDate);
        map.put("durationDays",durationDays);
        map.put("menstrualCycle",menstrualCycle);
        addSubscribe(HttpManager.getInstance().getService().setMyPeriodInfo(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
                    @Override
                    public void onResponse(ResultEntity resultEntity) {
                // Unlike the two getters, this step hands the whole ResultEntity to the view
                // rather than its data field.
                mView.setMyPeriodInfo(resultEntity);
                    }

                }));



    }

    /*得到月经即将到来的日期接口
     * */
    @Override
    public void getMyNextPeriod(String lastMenstruationDate,String expectNextMenstruationDate) {
        TipsDialog.getInstance(mContext).show();
        // The two dates go to the service call as separate arguments, not in a map.
        addSubscribe(HttpManager.getInstance().getService().getMyNextPeriod(lastMenstruationDate,expectNextMenstruationDate)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<String>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<String> resultEntity) {
                        mView.getMyNextPeriod(resultEntity.data);
                    }

                }));
    }
}
