/*
 * Shows one knowledge item's text, its like and collect states with counts, and its comments. The
 * user can toggle like or collect and add a comment. The item id comes from the launching Intent,
 * and initData asks for the details and for whether the comment box is shown. A toggle reply flips
 * the local bean and adjusts its count without a reload, while a new comment triggers a full
 * reload.
 */
package com.dradalio.mixiaoshu.view.knowledge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.constant.JumpActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.knowledge.KnowledgeContract;
import com.dradalio.mixiaoshu.model.knowledge.IsShowCommentBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeDetailsBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeListBean;
import com.dradalio.mixiaoshu.persenter.knowledge.KnowledgePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 知识详情: text, like/collect toggles and comments. Changes are posted on EventBus so the
 * knowledge list updates the same item.
 */
public class KnowledgeDetailsActivity extends BaseActivity<KnowledgePresenter> implements KnowledgeContract.View {

    private TextView titleTv;
    private TextView contentTv;
    private TextView likeTv;
    private TextView collectTv;
    private TextView commentCountTv;
    private LinearLayout commentLin;
    private LinearLayout commentBox;
    private EditText commentEt;

    /**
     * Read from the Intent extra "id" and used for every request on this screen.
     */
    private String id;
    /**
     * Set by the details reply. showCounts and the toggle callbacks read it, so they rely on the
     * details having loaded first.
     */
    private KnowledgeDetailsBean bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_knowledge_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        titleTv = findViewById(R.id.titleTv);
        contentTv = findViewById(R.id.contentTv);
        likeTv = findViewById(R.id.likeTv);
        collectTv = findViewById(R.id.collectTv);
        commentCountTv = findViewById(R.id.commentCountTv);
        commentLin = findViewById(R.id.commentLin);
        commentBox = findViewById(R.id.commentBox);
        commentEt = findViewById(R.id.commentEt);

        findViewById(R.id.finishIv).setOnClickListener(v -> finish());
        // Position 0 is passed because this screen has no list; the callbacks here ignore it.
        likeTv.setOnClickListener(v -> presenter.knowledgeLikeIt(id, 0));
        collectTv.setOnClickListener(v -> presenter.knowledgeCollectIt(id, 0));
        findViewById(R.id.sendTv).setOnClickListener(v -> presenter.knowledgeCommentAdd(id, commentEt.getText().toString()));
    }

    @Override
    protected void initData() {
        presenter.getKnowledgeDetails(id);
        presenter.isShowComment();
    }

    @Override
    protected KnowledgePresenter initPresenter() {
        return new KnowledgePresenter();
    }

    private void showCounts() {
        likeTv.setText((bean.isIsLike() ? "已点赞 " : "点赞 ") + bean.getLikeCount());
        collectTv.setText((bean.isIsCollect() ? "已收藏 " : "收藏 ") + bean.getCollectCount());
        commentCountTv.setText("评论 " + bean.getCommentCount());
    }

    @Override
    public void getKnowledgeDetails(KnowledgeDetailsBean data) {
        bean = data;
        titleTv.setText(bean.getTitle());
        contentTv.setText(bean.getContent());
        showCounts();
        // Old comment views are removed first, so a reload after posting a comment does not
        // duplicate rows.
        commentLin.removeAllViews();
        if (bean.getCommentList() != null) {
            for (KnowledgeDetailsBean.CommentDTO comment : bean.getCommentList()) {
                TextView tv = new TextView(mContext);
                tv.setText(comment.getNickname() + "：" + comment.getContent());
                // Tapping a comment opens the report screen for that comment's id.
                tv.setOnClickListener(v -> JumpActivity.jumpReportActivity(mContext, comment.getId()));
                commentLin.addView(tv);
            }
        }
        // The comment count may have changed, so the list item is updated too.
        EventBus.getDefault().post(bean);
    }

    @Override
    public void knowledgeLikeIt(ResultEntity data, int position) {
        bean.setIsLike(!bean.isIsLike());
        // The count follows the new state: liking turns 5 into 6, and unliking turns 6 back into
        // 5.
        bean.setLikeCount(bean.isIsLike() ? bean.getLikeCount() + 1 : bean.getLikeCount() - 1);
        showCounts();
        // Posted after the local change, so subscribers receive the new state and count.
        EventBus.getDefault().post(bean);
    }

    @Override
    public void knowledgeCollectIt(ResultEntity data, int position) {
        bean.setIsCollect(!bean.isIsCollect());
        // Same rule as likes: collecting adds 1 to the count, uncollecting subtracts 1.
        bean.setCollectCount(bean.isIsCollect() ? bean.getCollectCount() + 1 : bean.getCollectCount() - 1);
        showCounts();
        EventBus.getDefault().post(bean);
    }

    @Override
    public void knowledgeCommentAdd(ResultEntity data) {
        toast("评论成功");
        // The field is cleared and the details are fetched again, so the new comment and count
        // come from the server.
        commentEt.setText("");
        presenter.getKnowledgeDetails(id);
    }

    @Override
    public void isShowComment(IsShowCommentBean data) {
        // Hides the comment box entirely (GONE) when the server says comments are off.
        commentBox.setVisibility(data.isIsShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Not used on this screen; the shared contract requires it.
     */
    @Override
    public void getKnowledgeList(KnowledgeListBean data) {
    }

    @Override
    public void getKnowledgeCollectList(List<KnowledgeListBean.ListDTO> data) {
    }
}
