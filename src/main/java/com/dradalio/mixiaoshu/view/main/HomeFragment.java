/*
 * Home tab with a month calendar, a year-month heading and a list of knowledge entries. initView
 * records the calendar's current year and month and keeps them in step through the month-change
 * listener. It also builds the list adapter on dataList. initData asks the presenter for page 1
 * with an empty keyword. The reply arrives in getKnowledgeList, which replaces the list. The four
 * arrow buttons move the calendar by a month or a year. The other contract callbacks are empty.
 */
package com.dradalio.mixiaoshu.view.main;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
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

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<KnowledgePresenter> implements KnowledgeContract.View {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.curMouthTv)
    TextView curMouthTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.homeRecy)
    RecyclerView homeRecy;
    /**
     * Reused for the heading text; setCurMouthTv empties it before each rebuild.
     */
    private StringBuilder curMonthText = new StringBuilder();
    private int curYear, curMonth;
    /**
     * The adapter is built on this same list, so it is only changed in place and never reassigned.
     */
    private final List<KnowledgeListBean.ListDTO> dataList = new ArrayList<>();
    private KnowledgeAdapter<KnowledgeListBean.ListDTO> adapter;

    @Override
    protected void initView(View view) {
        Log.e("BOBO", "initView: "+mCalendarView.getCurDay());
        // curYear and curMonth hold the month the calendar shows. They start at the current month
        // and follow every month change.
        curYear = mCalendarView.getCurYear();
        curMonth = mCalendarView.getCurMonth();
        setCurMouthTv();

        // Pull-to-refresh only plays the animation and closes it after 300 ms; it reloads no data.
        // Load-more is off because only page 1 is ever requested here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.finishRefresh(300));

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                curYear = year;
                curMonth = month;
                setCurMouthTv();
            }
        });

        homeRecy.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new KnowledgeAdapter<>(mContext, dataList, R.layout.item_knowledge_view);
        homeRecy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.getKnowledgeList(1, "");
    }

    /**
     * The year arrows jump to the same month one year away from curYear. For example, if curYear
     * is Y, lastYearIv scrolls to Y-1 and keeps curMonth. The month arrows step one month back or
     * forward.
     */
    @OnClick({R.id.lastYearIv,R.id.lastMonthIv,R.id.nextMonthIv,R.id.nextYearIv})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.lastYearIv:
                Log.e("BOBO", "onclick: "+mCalendarView.getCurYear() );
                mCalendarView.scrollToCalendar(curYear - 1, curMonth, mCalendarView.getCurDay());
                break;
            case R.id.lastMonthIv:
                mCalendarView.scrollToPre();
                break;
            case R.id.nextMonthIv:
                mCalendarView.scrollToNext();
                break;
            case R.id.nextYearIv:
                mCalendarView.scrollToCalendar(curYear + 1, curMonth, mCalendarView.getCurDay());
                break;
            default:break;
        }
    }

    /**
     * Empties the builder, then rebuilds the heading as year, "年", month, "月". Month 3 of year Y
     * gives "Y年3月", with no zero padding.
     */
    private void setCurMouthTv() {
        curMonthText.delete(0, curMonthText.length());
        curMouthTv.setText(curMonthText.append(curYear)
                .append("年")
                .append(curMonth)
                .append("月"));
    }

    @Override
    protected KnowledgePresenter createPresenter() {
        return new KnowledgePresenter();
    }

    @Override
    public void getKnowledgeList(KnowledgeListBean bean) {
        // A null list leaves the shown entries untouched. Otherwise the whole list is replaced,
        // since this screen loads only one page.
        if(bean.getList()!=null){
            dataList.clear();
            dataList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void knowledgeLikeIt(ResultEntity resultEntity, int position) {

    }

    @Override
    public void knowledgeCollectIt(ResultEntity resultEntity, int position) {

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

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }
}
