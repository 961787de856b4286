/*
 * Loads the report types and submits a report, passing each server result to the bound
 * ReportContract view. Both methods send through HttpManager's service, apply
 * RxUtils.rxScheduler(), subscribe with a CommonSubscriber on mView and register via addSubscribe.
 * Neither method shows a dialog.
 */
package com.dradalio.mixiaoshu.persenter.knowledge;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.knowledge.ReportContract;
import com.dradalio.mixiaoshu.model.knowledge.ReportListBean;

import java.util.HashMap;
import java.util.List;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.presenter {

    @Override
    public void getReportTypeList() {
        addSubscribe(HttpManager.getInstance().getService().getReportTypeList().compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<List<ReportListBean>>>(mView) {
            @Override
            public void onResponse(ResultEntity<List<ReportListBean>> listResultEntity) {
                mView.getReportTypeList(listResultEntity.data);
            }
        }));
    }

    @Override
    public void addReport(int typeId, String content,int commentId) {
        // All three keys are always sent. commentId is a primitive int, so a value of 0 is sent as
        // 0 rather than left out, unlike the page rule in the knowledge presenter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("commentId",commentId);
        addSubscribe(HttpManager.getInstance().getService().addReport(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
            @Override
            public void onResponse(ResultEntity resultEntity) {
                mView.addReport(resultEntity);
            }
        }));
    }
}
