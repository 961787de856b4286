/*
 * Loads the user's sport records, the step ranking and the liked list for the MySportContract
 * view, and sends like and unlike actions on ranking entries. Each method puts its arguments into
 * a HashMap, calls the matching HttpManager service method, applies RxUtils.rxScheduler and
 * subscribes with a CommonSubscriber on mView, registered through addSubscribe. The two paged
 * methods share a fixed page size of 20. Only the like and unlike actions show the TipsDialog
 * first.
 */
package com.dradalio.mixiaoshu.persenter.mine;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.mine.MySportContract;
import com.dradalio.mixiaoshu.model.mine.LikeListBean;
import com.dradalio.mixiaoshu.model.mine.SportListBean;
import com.dradalio.mixiaoshu.model.mine.StepRankingBean;
import com.dradalio.mixiaoshu.utils.dialogUtil.TipsDialog;

import java.util.HashMap;

public class MySportPresenter extends BasePresenter<MySportContract.View> implements MySportContract.presenter {
    @Override
    public void mySportRecords(String type) {
        HashMap<String,Object> map = new HashMap<>();
        // type is sent unchanged and is not checked here.
        map.put("type",type);
        addSubscribe(HttpManager.getInstance().getService().mySportRecords(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<SportListBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<SportListBean> entity) {
                        mView.mySportRecords(entity.data);
                    }
                }));
    }

    @Override
    public void getStepRanking(int page) {
        HashMap<String,Object> map = new HashMap<>();
        // page comes from the caller and pageSize is fixed at 20. When pages are counted from 1,
        // page 3 requests the third block of 20 entries; the int is boxed into the Object map.
        map.put("page",page);
        map.put("pageSize",20);
        addSubscribe(HttpManager.getInstance().getService().getStepRanking(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<StepRankingBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<StepRankingBean> entity) {
                        mView.getStepRanking(entity.data);
                    }
                }));
    }

    @Override
    public void likeLeaderboard(int uid) {
        // Likes the ranking entry keyed by uid. The dialog is shown before the request, and the
        // whole ResultEntity goes to the view.
        TipsDialog.getInstance(mContext).show();
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        addSubscribe(HttpManager.getInstance().getService().likeLeaderboard(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
                    @Override
                    public void onResponse(ResultEntity entity) {
                        mView.likeLeaderboard(entity);
                    }
                }));
    }

    @Override
    public void unLikeLeaderboard(int uid) {
        // Mirrors likeLeaderboard with the same uid key, but uses the unLikeLeaderboard service
        // call and view callback.
        TipsDialog.getInstance(mContext).show();
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        addSubscribe(HttpManager.getInstance().getService().unLikeLeaderboard(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
                    @Override
                    public void onResponse(ResultEntity entity) {
                        mView.unLikeLeaderboard(entity);
                    }
                }));
    }

    @Override
    public void getMyLikedList(int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("page",page);
        // Paged the same way as getStepRanking, with the same fixed size of 20 per page.
        map.put("pageSize",20);
        addSubscribe(HttpManager.getInstance().getService().getMyLikedList(map)
                .compose(RxUtils.rxScheduler())
                .subscribeWith(new CommonSubscriber<ResultEntity<LikeListBean>>(mView) {
                    @Override
                    public void onResponse(ResultEntity<LikeListBean> entity) {
                        mView.getMyLikedList(entity.data);
                    }
                }));
    }
}
