/*
 * Lists the user's collected knowledge items page by page and lets the user like or collect them
 * from the list. page drives both the requests and the handling of each reply. Refresh resets it
 * to 1 and load-more increments it. A reply replaces the list when page is 1 and appends to it
 * otherwise. The adapter shares dataList and the presenter, so a like or collect reply flips the
 * item at the reported position in place and redraws that row.
 */
package com.dradalio.mixiaoshu.view.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.knowledge.KnowledgeContract;
import com.dradalio.mixiaoshu.model.knowledge.IsShowCommentBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeDetailsBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeListBean;
import com.dradalio.mixiaoshu.persenter.knowledge.KnowledgePresenter;
import com.dradalio.mixiaoshu.view.knowledge.adapter.KnowledgeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the collected knowledge items, paged, with the same like/collect toggles as the list.
 */
public class MyCollectActivity extends BaseActivity<KnowledgePresenter> implements KnowledgeContract.View {

    private SmartRefreshLayout refresh;
    /**
     * Pages start at 1. The value is read again when the reply arrives, to choose between
     * replacing and appending.
     */
    private int page = 1;
    private final List<KnowledgeListBean.ListDTO> dataList = new ArrayList<>();
    private KnowledgeAdapter<KnowledgeListBean.ListDTO> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleTv)).setText("我的收藏");
        findViewById(R.id.finishIv).setOnClickListener(v -> finish());

        RecyclerView dataRecy = findViewById(R.id.dataRecy);
        dataRecy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new KnowledgeAdapter<>(mContext, dataList, R.layout.item_knowledge_view);
        // Without this, the adapter's like and collect taps send nothing.
        adapter.setPresenter(presenter);
        dataRecy.setAdapter(adapter);

        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After pages 1 and 2 have loaded, load-more asks for page 3, and its items are
                // added after the existing ones.
                page++;
                presenter.getKnowledgeCollectList(page);
                refresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next reply clear the list before adding.
                page = 1;
                presenter.getKnowledgeCollectList(page);
                refresh.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getKnowledgeCollectList(page);
    }

    @Override
    protected KnowledgePresenter initPresenter() {
        return new KnowledgePresenter();
    }

    @Override
    public void getKnowledgeCollectList(List<KnowledgeListBean.ListDTO> data) {
        // A null reply keeps the current list.
        if (data != null) {
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void knowledgeLikeIt(ResultEntity data, int position) {
        // position is the adapter position sent with the request; it indexes dataList because the
        // adapter shows that list in order.
        KnowledgeListBean.ListDTO item = dataList.get(position);
        item.setIsLike(!item.isIsLike());
        // Liking turns a count of 3 into 4, and unliking turns it back into 3.
        item.setLikeCount(item.isIsLike() ? item.getLikeCount() + 1 : item.getLikeCount() - 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void knowledgeCollectIt(ResultEntity data, int position) {
        KnowledgeListBean.ListDTO item = dataList.get(position);
        item.setIsCollect(!item.isIsCollect());
        item.setCollectCount(item.isIsCollect() ? item.getCollectCount() + 1 : item.getCollectCount() - 1);
        adapter.notifyItemChanged(position);
    }

    /**
     * The remaining callbacks are not used on this screen; the shared contract requires them.
     */
    @Override
    public void getKnowledgeList(KnowledgeListBean data) {
    }

    @Override
    public void getKnowledgeDetails(KnowledgeDetailsBean data) {
    }

    @Override
    public void knowledgeCommentAdd(ResultEntity data) {
    }

    @Override
    public void isShowComment(IsShowCommentBean data) {
    }
}
