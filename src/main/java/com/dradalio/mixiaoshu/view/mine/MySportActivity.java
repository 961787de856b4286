/*
 * Shows three panels of the signed-in user's sport data: a step ranking, the people the user has
 * liked, and step records for a week or a month. initData sends three presenter requests at once.
 * Each presenter callback (getStepRanking, getMyLikedList, mySportRecords) rebuilds only its own
 * panel from scratch. Tapping a ranking row sends a like or an unlike for that uid. The answer
 * shows the server message and fetches both the ranking and the liked list again, so the counts,
 * markers and liked names always come from fresh server data rather than local edits.
 */
package com.dradalio.mixiaoshu.view.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.mine.MySportContract;
import com.dradalio.mixiaoshu.model.mine.LikeListBean;
import com.dradalio.mixiaoshu.model.mine.SportListBean;
import com.dradalio.mixiaoshu.model.mine.StepRankingBean;
import com.dradalio.mixiaoshu.persenter.mine.MySportPresenter;

/**
 * 我的运动：步数排行、我赞过的、运动记录
 */
public class MySportActivity extends BaseActivity<MySportPresenter> implements MySportContract.View {
    private LinearLayout rankingLin;
    private LinearLayout likedLin;
    private TextView recordsTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_sport;
    }

    @Override
    protected void initView() {
        findViewById(R.id.finishIv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.titleTv)).setText("我的运动");
        rankingLin = findViewById(R.id.rankingLin);
        likedLin = findViewById(R.id.likedLin);
        recordsTv = findViewById(R.id.recordsTv);
        // The week and month buttons send the same request with a period string. Each answer
        // replaces the records text, so whichever answer arrives last is what is shown.
        findViewById(R.id.weekTv).setOnClickListener(v -> presenter.mySportRecords("week"));
        findViewById(R.id.monthTv).setOnClickListener(v -> presenter.mySportRecords("month"));
    }

    @Override
    protected void initData() {
        presenter.getStepRanking(1);
        presenter.getMyLikedList(1);
        presenter.mySportRecords("week");
    }

    @Override
    protected MySportPresenter initPresenter() {
        return new MySportPresenter();
    }

    @Override
    public void getMyLikedList(LikeListBean data) {
        // Clearing first keeps repeated calls, such as the one after each like or unlike, from
        // doubling the rows. On null data the panel is simply left empty.
        likedLin.removeAllViews();
        if (data == null || data.getList() == null) return;
        // Liked entries arrive as StepRankingBean.ListDTO items, and only their nickname is shown.
        for (StepRankingBean.ListDTO item : data.getList()) {
            TextView tv = new TextView(this);
            tv.setText(item.getNickname());
            likedLin.addView(tv);
        }
    }

    @Override
    public void getStepRanking(StepRankingBean data) {
        rankingLin.removeAllViews();
        if (data == null || data.getList() == null) return;
        for (StepRankingBean.ListDTO item : data.getList()) {
            TextView tv = new TextView(this);
            // The row text is the nickname, the steps, the like count and an optional liked
            // marker. For example, nickname A with 98765 steps and 1 like, already liked, gives "A
            // 98765步 赞1 已赞".
            tv.setText(item.getNickname() + " " + item.getStep() + "步 赞" + item.getLikeCount()
                    + (item.isIsLike() ? " 已赞" : ""));
            tv.setOnClickListener(v -> {
                // The lambda captures the item as it was when the row was built. Whether a tap
                // likes or unlikes therefore follows the last loaded state.
                if (item.isIsLike()) presenter.unLikeLeaderboard(item.getUid());
                else presenter.likeLeaderboard(item.getUid());
            });
            rankingLin.addView(tv);
        }
    }

    @Override
    public void likeLeaderboard(ResultEntity data) {
        toast(data.msg);
        // Both panels are fetched again from page 1. A like changes the row's count and marker,
        // and it also adds the user to or removes them from the liked list.
        presenter.getStepRanking(1);
        presenter.getMyLikedList(1);
    }

    @Override
    public void unLikeLeaderboard(ResultEntity data) {
        toast(data.msg);
        presenter.getStepRanking(1);
        presenter.getMyLikedList(1);
    }

    @Override
    public void mySportRecords(SportListBean data) {
        if (data == null) {
            recordsTv.setText("");
            return;
        }
        // The first line is the total, followed by one line per record. A total of 300 with no
        // list gives just "共300步", and n records give 1 + n lines.
        StringBuilder sb = new StringBuilder("共" + data.getTotalStep() + "步");
        if (data.getList() != null) {
            for (SportListBean.ListDTO record : data.getList()) {
                sb.append("\n").append(record.getDate()).append(" ").append(record.getStep()).append("步");
            }
        }
        recordsTv.setText(sb.toString());
    }
}
