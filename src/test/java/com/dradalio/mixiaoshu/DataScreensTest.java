/*
 * UI tests for the guidance pictures, the MySport screen, the menstrual period form and the home
 * data view, all run against the shared backend. Most tests seed data through ApiService calls on
 * a newly logged-in account, start the screen, and then poll its views with waitFor until the
 * backend replies appear. The MySport test uses two accounts so that one can like the other's
 * ranking entry.
 */
package com.dradalio.mixiaoshu;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradalio.mixiaoshu.view.home.HomeActivity;
import com.dradalio.mixiaoshu.view.home.MenstrualPeriodActivity;
import com.dradalio.mixiaoshu.view.login.GuidanceActivity;
import com.dradalio.mixiaoshu.view.mine.MySportActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Jobs 17-20: guidance pictures, my sport, menstrual period and home data.
 */
public class DataScreensTest extends AppTestBase {

    private static String texts(ViewGroup group) {
        StringBuilder all = new StringBuilder();
        // Casts every child to TextView and ends each text with a newline, so a check ending in
        // "\n" pins the end of a row.
        for (int i = 0; i < group.getChildCount(); i++) all.append(((TextView) group.getChildAt(i)).getText()).append('\n');
        return all.toString();
    }

    private static void insertSteps(int step) {
        Map<String, Object> map = new HashMap<>();
        map.put("step", step);
        // Records steps for whichever account's token is stored at that moment, and requires code
        // 1.
        assertEquals(1, api().insertSportRecords(map).blockingFirst().code);
    }

    @Test
    public void guidanceShowsEveryPicture() {
        GuidanceActivity guidance = start(GuidanceActivity.class);
        ViewGroup pictures = guidance.findViewById(R.id.picLin);
        waitFor(() -> pictures.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            ImageView picture = (ImageView) pictures.getChildAt(i);
            waitFor(() -> picture.getDrawable() != null);
        }
    }

    @Test
    public void mySportLikesAndUnlikesARankingEntry() {
        // The first account's default nickname is 用户 plus the last four digits of its phone, and
        // it records 98765 steps. A second login then replaces the token, and that account records
        // 300.
        String other = "用户" + loginNewUser().substring(7);
        insertSteps(98765);
        loginNewUser();
        insertSteps(300);
        MySportActivity sport = start(MySportActivity.class);
        ViewGroup ranking = sport.findViewById(R.id.rankingLin);
        ViewGroup liked = sport.findViewById(R.id.likedLin);
        waitFor(() -> texts(ranking).contains(other + " 98765步") && text(sport, R.id.recordsTv).startsWith("共300步"));

        // The first pass clicks the other account's row to like it, so the row must read 赞1 已赞 and
        // the liked panel must hold the name. The second pass unlikes it, so the row must read 赞0
        // with no marker and the name must be gone.
        for (boolean like : new boolean[]{true, false}) {
            for (int i = 0; i < ranking.getChildCount(); i++) {
                if (((TextView) ranking.getChildAt(i)).getText().toString().startsWith(other + " ")) click(ranking.getChildAt(i));
            }
            waitFor(() -> texts(ranking).contains(other + " 98765步 赞" + (like ? "1 已赞" : "0\n"))
                    && texts(liked).contains(other) == like);
        }
        click(sport.findViewById(R.id.monthTv));
        // Thirty-one lines means the total line plus 30 record lines for the month.
        waitFor(() -> text(sport, R.id.recordsTv).split("\n").length == 31);
    }

    @Test
    public void menstrualPeriodIsSavedAndGivesTheNextDate() {
        loginNewUser();
        MenstrualPeriodActivity period = start(MenstrualPeriodActivity.class);
        // The expected next date, 2026-12-29, is the latest date plus the 28-day cycle.
        type(period, R.id.latestDateEt, "2026-12-01");
        type(period, R.id.durationDaysEt, "5");
        type(period, R.id.menstrualCycleEt, "28");
        click(period.findViewById(R.id.saveTv));
        waitFor(() -> "保存成功".equals(lastToast()));
        // The saved values are read straight from the API to confirm they reached the backend.
        assertEquals(1, api().getMyPeriodInfo().blockingFirst().code);
        assertEquals("28", api().getMyPeriodInfo().blockingFirst().data.getMenstrualCycle());
        click(period.findViewById(R.id.nextTv));
        waitFor(() -> text(period, R.id.nextDateTv).equals("下次经期：2026-12-29"));
    }

    @Test
    public void homeDataShowsWeatherBmiPeriodAndSteps() {
        loginNewUser();
        Map<String, Object> bmi = new HashMap<>();
        bmi.put("height", "170");
        bmi.put("weight", "65");
        // Height 170 and weight 65 give 65 / 1.7² ≈ 22.49, which the home screen must show as
        // 22.5.
        api().calculateBmi(bmi).blockingFirst();
        // The first day of the current month is expected at the start of the months text.
        String firstDay = new SimpleDateFormat("yyyy-MM-01").format(new Date());
        Map<String, Object> period = new HashMap<>();
        period.put("id", "");
        period.put("latestDate", firstDay);
        period.put("durationDays", "2");
        period.put("menstrualCycle", "28");
        api().setMyPeriodInfo(period).blockingFirst();

        HomeActivity home = start(HomeActivity.class);
        waitFor(() -> text(home, R.id.bmiTv).equals("最近BMI：22.5"));
        waitFor(() -> text(home, R.id.monthsTv).startsWith("经期：" + firstDay + "、"));
        type(home, R.id.lonEt, "116.4");
        type(home, R.id.latEt, "39.9");
        click(home.findViewById(R.id.weatherBtn));
        waitFor(() -> text(home, R.id.weatherTv).startsWith("116.4,39.9 "));
        type(home, R.id.stepEt, "1234");
        click(home.findViewById(R.id.insertTv));
        // On the home screen the records text starts with the period name.
        waitFor(() -> text(home, R.id.recordsTv).startsWith("week 共1234步"));
        click(home.findViewById(R.id.monthTv));
        waitFor(() -> text(home, R.id.recordsTv).startsWith("month 共1234步"));
    }
}
