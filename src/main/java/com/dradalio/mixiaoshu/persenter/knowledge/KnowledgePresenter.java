/*
 * Builds request parameters for the knowledge feature's list, detail, like, collect, comment,
 * collection-list and comment-visibility calls. It sends each one through the service from
 * HttpManager and forwards the response to the bound view. Every method follows the same path:
 * fill a HashMap, call the service, apply RxUtils.rxScheduler(), subscribe with a CommonSubscriber
 * tied to mView, and register the subscription with addSubscribe. mView and mContext come from
 * BasePresenter, so a view must be attached before any call. Only the details, like and collect
 * calls show TipsDialog before sending.
 */
package com.dradalio.mixiaoshu.persenter.knowledge;

import android.text.TextUtils;

import com.dradalio.mixiaoshu.base.BasePresenter;
import com.dradalio.mixiaoshu.http.CommonSubscriber;
import com.dradalio.mixiaoshu.http.HttpManager;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.http.RxUtils;
import com.dradalio.mixiaoshu.interfaces.knowledge.KnowledgeContract;
import com.dradalio.mixiaoshu.model.knowledge.IsShowCommentBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeDetailsBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeListBean;
import com.dradalio.mixiaoshu.utils.dialogUtil.TipsDialog;

import java.util.HashMap;
import java.util.List;

public class KnowledgePresenter extends BasePresenter<KnowledgeContract.View> implements KnowledgeContract.presenter {
    @Override
    public void getKnowledgeList(int page, String keywords) {
        HashMap<String, Object> map = new HashMap<>();
        if (page != 0) map.put("page", page);
        map.put("pageSize", 20);
        if (!TextUtils.isEmpty(keywords)) map.put("keywords", keywords);
        addSubscribe(HttpManager.getInstance().getService().getKnowledgeList(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<KnowledgeListBean>>(mView) {
            @Override
            public void onResponse(ResultEntity<KnowledgeListBean> listResultEntity) {
                // Only the data field of the envelope reaches the view; the rest of the
                // ResultEntity is not passed on.
                mView.getKnowledgeList(listResultEntity.data);
            }
        }));
    }

    @Override
    public void getKnowledgeDetails(String id) {
        // The tips dialog is shown before the request is built, and nothing in this method hides
        // it again.
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addSubscribe(HttpManager.getInstance().getService().getKnowledgeDetails(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<KnowledgeDetailsBean>>(mView) {
            @Override
            public void onResponse(ResultEntity<KnowledgeDetailsBean> detailsResultEntity) {
                mView.getKnowledgeDetails(detailsResultEntity.data);
            }
        }));
    }

    /**
     * position is never sent to the server. It is handed back unchanged with the result so the view
     * knows which item to update.
     */
    @Override
    public void knowledgeLikeIt(String id, int position) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addSubscribe(HttpManager.getInstance().getService().knowledgeLikeIt(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
            @Override
            public void onResponse(ResultEntity resultEntity) {
                // The whole ResultEntity is passed rather than its data, because this subscriber
                // is typed with the raw ResultEntity.
                mView.knowledgeLikeIt(resultEntity,position);
            }
        }));
    }

    /**
     * Same pattern as knowledgeLikeIt: the dialog is shown first, and position only travels back to
     * the view.
     */
    @Override
    public void knowledgeCollectIt(String id, int position) {
        TipsDialog.getInstance(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addSubscribe(HttpManager.getInstance().getService().knowledgeCollectIt(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
            @Override
            public void onResponse(ResultEntity resultEntity) {
                mView.knowledgeCollectIt(resultEntity,position);
            }
        }));
    }

    @Override
    public void knowledgeCommentAdd(String knowledgeId, String content) {
        // Unlike like and collect, no dialog is shown here. Both keys are always put in the map,
        // even when content is empty or null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("knowledgeId", knowledgeId);
        map.put("content", content);
        addSubscribe(HttpManager.getInstance().getService().knowledgeCommentAdd(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity>(mView) {
            @Override
            public void onResponse(ResultEntity resultEntity) {
                mView.knowledgeCommentAdd(resultEntity);
            }
        }));
    }

    @Override
    public void getKnowledgeCollectList(int page) {
        // Uses the same paging rule as getKnowledgeList, where page 0 leaves out page, but there
        // is no keywords filter. The response is typed as a plain list of
        // KnowledgeListBean.ListDTO, not a whole KnowledgeListBean.
        HashMap<String, Object> map = new HashMap<>();
        if (page != 0) map.put("page", page);
        map.put("pageSize", 20);
        addSubscribe(HttpManager.getInstance().getService().getKnowledgeCollectList(map).compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<List<KnowledgeListBean.ListDTO>>>(mView) {
            @Override
            public void onResponse(ResultEntity<List<KnowledgeListBean.ListDTO>> listResultEntity) {
                mView.getKnowledgeCollectList(listResultEntity.data);
            }
        }));
    }

    @Override
    public void isShowComment() {
        // Takes no parameters: the service call is made without a map, and the returned
        // IsShowCommentBean is handed to the view.
        addSubscribe(HttpManager.getInstance().getService().isShowComment().compose(RxUtils.rxScheduler()).subscribeWith(new CommonSubscriber<ResultEntity<IsShowCommentBean>>(mView) {
            @Override
            public void onResponse(ResultEntity<IsShowCommentBean> resultEntity) {
                mView.isShowComment(resultEntity.data);
            }
        }));
    }
}
