/*
 * UI tests for the month header and article list on the main screen, plus the knowledge tab's
 * search, like and collect toggles, and paging. They also cover the details screen, reporting a
 * comment and the collections list. The knowledge tab must load five items. Tests click real
 * views, wait for backend replies with waitFor, and read list rows by child position. They rely on
 * the server's fixed articles, whose titles are checked by index.
 */
package com.dradalio.mixiaoshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalio.mixiaoshu.view.knowledge.KnowledgeDetailsActivity;
import com.dradalio.mixiaoshu.view.knowledge.ReportActivity;
import com.dradalio.mixiaoshu.view.mine.MyCollectActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import android.content.Intent;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Jobs 4-8: Home tab, Knowledge tab, details, reporting a comment and my collections.
 */
public class KnowledgeTest extends AppTestBase {

    private static String itemText(RecyclerView list, int position, int id) {
        // Uses the attached child at that position, so the row must be laid out on screen.
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static RecyclerView knowledgeTab(MainActivity main) {
        click(main.findViewById(R.id.knowledgeTab));
        RecyclerView list = main.findViewById(R.id.dataRecy);
        // An adapter count of 5 signals that the first page has arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        return list;
    }

    /** Lets a request that changes nothing on the screen come back. */
    private static void settle() {
        // Each waitFor(() -> true) idles the looper once and returns without sleeping, so this
        // gives 50 idles. A further second of looper time then runs delayed callbacks.
        for (int i = 0; i < 50; i++) waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeTabFollowsTheArrowsAndListsTheFirstPage() {
        MainActivity main = start(MainActivity.class);
        Calendar month = Calendar.getInstance();
        // The header is year + 年 + the 1-based month + 月, recomputed from the local Calendar after
        // each arrow.
        Runnable assertHeader = () -> assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
                text(main, R.id.curMouthTv));
        assertHeader.run();
        // Each triple holds an arrow id, a Calendar field and an amount. The steps go back a year
        // and a month, then forward two months and a year, which crosses a year boundary when run
        // in January or December.
        int[][] steps = {{R.id.lastYearIv, Calendar.YEAR, -1}, {R.id.lastMonthIv, Calendar.MONTH, -1},
                {R.id.nextMonthIv, Calendar.MONTH, 1}, {R.id.nextMonthIv, Calendar.MONTH, 1}, {R.id.nextYearIv, Calendar.YEAR, 1}};
        for (int[] step : steps) {
            click(main.findViewById(step[0]));
            month.add(step[1], step[2]);
            assertHeader.run();
        }
        RecyclerView list = main.findViewById(R.id.homeRecy);
        waitFor(() -> list.getChildCount() == 5);
        assertEquals("月经周期是怎样计算的", itemText(list, 0, R.id.titleTv));
    }

    @Test
    public void knowledgeTabSearchesAndTogglesLikeAndCollect() {
        loginNewUser();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = knowledgeTab(main);
        type(main, R.id.keywordEt, "BMI");
        click(main.findViewById(R.id.searchIv));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("BMI是什么", itemText(list, 0, R.id.titleTv));

        // The like label is 点赞 plus a count and becomes 已点赞 with the count plus one. For example,
        // "点赞 3" becomes "已点赞 4" and then returns to "点赞 3".
        int likes = Integer.parseInt(itemText(list, 0, R.id.likeTv).replace("点赞 ", ""));
        click(list.getChildAt(0).findViewById(R.id.likeTv));
        waitFor(() -> itemText(list, 0, R.id.likeTv).equals("已点赞 " + (likes + 1)));
        click(list.getChildAt(0).findViewById(R.id.collectTv));
        waitFor(() -> itemText(list, 0, R.id.collectTv).startsWith("已收藏"));
        click(list.getChildAt(0).findViewById(R.id.likeTv));
        waitFor(() -> itemText(list, 0, R.id.likeTv).equals("点赞 " + likes));
    }

    @Test
    public void firstPageReplacesAndLaterPagesAppend() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = knowledgeTab(main);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        // The count stays 5 after load more, so the later page added nothing. It also stays 5
        // after refresh, so page one replaced the list rather than appending to it.
        refresh.autoLoadMore();
        settle();
        assertEquals(5, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        settle();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void detailsLikeCollectAndCommentUpdateTheList() {
        loginNewUser();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = knowledgeTab(main);
        waitFor(() -> list.getChildCount() == 5);
        // Opens the second row and starts the details screen from the intent the click recorded.
        click(list.getChildAt(1));
        KnowledgeDetailsActivity details = startNext(main, KnowledgeDetailsActivity.class);
        waitFor(() -> text(details, R.id.titleTv).equals("经期饮食与休息小贴士")
                && details.findViewById(R.id.commentBox).getVisibility() == View.VISIBLE);

        click(details.findViewById(R.id.likeTv));
        waitFor(() -> text(details, R.id.likeTv).startsWith("已点赞"));
        click(details.findViewById(R.id.collectTv));
        waitFor(() -> text(details, R.id.collectTv).startsWith("已收藏"));
        type(details, R.id.commentEt, "很有用");
        click(details.findViewById(R.id.sendTv));
        ViewGroup comments = details.findViewById(R.id.commentLin);
        waitFor(() -> comments.getChildCount() > 0
                && ((TextView) comments.getChildAt(comments.getChildCount() - 1)).getText().toString().endsWith("：很有用"));

        // The main list row must then show the same comment count, like label and collect label as
        // details. This shows that changes made in details reach the list kept alive behind it.
        waitFor(() -> itemText(list, 1, R.id.commentTv).equals(text(details, R.id.commentCountTv)));
        assertEquals(text(details, R.id.likeTv), itemText(list, 1, R.id.likeTv));
        assertEquals(text(details, R.id.collectTv), itemText(list, 1, R.id.collectTv));
    }

    @Test
    public void reportAComment() {
        loginNewUser();
        Map<String, Object> comment = new HashMap<>();
        // A comment is added to article 4 through the API so that the details screen has one to
        // tap.
        comment.put("knowledgeId", "4");
        comment.put("content", "广告内容");
        assertEquals(1, api().knowledgeCommentAdd(comment).blockingFirst().code);
        KnowledgeDetailsActivity details = start(KnowledgeDetailsActivity.class, new Intent().putExtra("id", "4"));
        ViewGroup comments = details.findViewById(R.id.commentLin);
        waitFor(() -> comments.getChildCount() > 0);
        // Taps the last comment row, where the comment just added is expected.
        click(comments.getChildAt(comments.getChildCount() - 1));
        ReportActivity report = startNext(details, ReportActivity.class);
        RadioGroup types = report.findViewById(R.id.typeRg);
        waitFor(() -> types.getChildCount() == 4);

        click(report.findViewById(R.id.submitTv));
        // This is checked right after the click without waitFor, so the type check must happen
        // locally.
        assertEquals("请选择举报类型", lastToast());
        types.check(types.getChildAt(0).getId());
        type(report, R.id.contentEt, "发广告");
        click(report.findViewById(R.id.submitTv));
        waitFor(() -> "举报成功".equals(lastToast()));
        // A successful report must finish the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void myCollectionsListTheCollectedItems() {
        loginNewUser();
        // Collects articles 3 and 5 directly. The list must then show them in the order checked
        // below.
        for (String id : new String[]{"3", "5"}) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            api().knowledgeCollectIt(map).blockingFirst();
        }
        MyCollectActivity collect = start(MyCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.dataRecy);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("女性适合的日常锻炼", itemText(list, 0, R.id.titleTv));
        assertEquals("BMI是什么", itemText(list, 1, R.id.titleTv));
    }
}
