/*
 * Searchable, paged list of knowledge entries with like, collect and comment counts. The page
 * field and the keyword box drive every request. initData, pull-to-refresh and the search button
 * ask the presenter for page 1, and load-more asks for the next page. getKnowledgeList then
 * replaces dataList on page 1 or appends to it. Like and collect replies flip the flag and count
 * of the entry at the given position. Detail changes posted on EventBus are copied into the entry
 * with the same id. The fragment registers on EventBus in initView and unregisters in onDestroy.
 */
package com.dradalio.mixiaoshu.view.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeFragment extends BaseFragment<KnowledgePresenter> implements KnowledgeContract.View {

    @BindView(R.id.dataRecy)
    RecyclerView dataRecy;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.keywordEt)
    EditText keywordEt;
    @BindView(R.id.searchIv)
    ImageView searchIv;
    /**
     * One-based page of the latest request. getKnowledgeList reads it to choose between replacing
     * and appending, so it must be set before each request is sent.
     */
    private int page = 1;
    private final List<KnowledgeListBean.ListDTO> dataList = new ArrayList<>();
    private KnowledgeAdapter<KnowledgeListBean.ListDTO> adapter;

    @Override
    @Subscribe
    protected void initView(View view) {
        // 知识库列表
        dataRecy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new KnowledgeAdapter<>(mContext, dataList, R.layout.item_knowledge_view);
        adapter.setPresenter(presenter);
        dataRecy.setAdapter(adapter);

        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // 刷新加载更多
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more raises page before requesting. The spinner closes after 200 ms whether
                // or not the reply has arrived.
                page++;
                presenter.getKnowledgeList(page, keywordEt.getText().toString());
                refresh.finishLoadMore(200);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and search both reset to page 1 and send the current keyword, so the
                // reply replaces the list.
                page = 1;
                presenter.getKnowledgeList(page, keywordEt.getText().toString());
                refresh.finishRefresh(200);
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.getKnowledgeList(page, keywordEt.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses page 1 and whatever text the keyword box holds.
        presenter.getKnowledgeList(page, keywordEt.getText().toString());
    }

    @Override
    @Subscribe
    public void onDestroy() {
        // Unregistering here stops EventBus from delivering events to this fragment after it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected KnowledgePresenter createPresenter() {
        return new KnowledgePresenter();
    }

    @Override
    public void getKnowledgeList(KnowledgeListBean bean) {
        // On page 1 the list is cleared first, and later pages are appended. A null list changes
        // nothing.
        if (bean.getList() != null) {
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void knowledgeLikeIt(ResultEntity resultEntity, int position) {
        // Flips isLike and moves likeCount one step in the same direction. For example, an unliked
        // entry with 5 likes becomes liked with 6. The response entity is not read.
        dataList.get(position).setIsLike(!dataList.get(position).isIsLike());
        dataList.get(position).setLikeCount(dataList.get(position).isIsLike() ? dataList.get(position).getLikeCount() + 1 : dataList.get(position).getLikeCount() - 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void knowledgeCollectIt(ResultEntity resultEntity, int position) {
        // The same toggle for collecting: a collected entry with 3 collects becomes uncollected
        // with 2.
        dataList.get(position).setIsCollect(!dataList.get(position).isIsCollect());
        dataList.get(position).setCollectCount(dataList.get(position).isIsCollect() ? dataList.get(position).getCollectCount() + 1 : dataList.get(position).getCollectCount() - 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void getKnowledgeCollectList(List<KnowledgeListBean.ListDTO> dataList) {

    }

    @Override
    public void getKnowledgeDetails(KnowledgeDetailsBean bean) {

    }

    @Override
    public void isShowComment(IsShowCommentBean bean) {

    }

    @Override
    public void knowledgeCommentAdd(ResultEntity resultEntity) {

    }

    /**
     * Runs on the main thread, so the adapter can be updated here. It finds the first entry whose
     * id equals the posted one, copies the comment, collect and like values, and stops. If no
     * entry matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeListData(KnowledgeListBean.ListDTO detailsBean) {
        // 更新item数据
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(detailsBean.getId())) {
                dataList.get(i).setCommentCount(detailsBean.getCommentCount());
                dataList.get(i).setIsCollect(detailsBean.isIsCollect());
                dataList.get(i).setCollectCount(detailsBean.getCollectCount());
                dataList.get(i).setIsLike(detailsBean.isIsLike());
                dataList.get(i).setLikeCount(detailsBean.getLikeCount());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_knowledge;
    }
}
