/*
 * Shows the home screen's weather, latest BMI, menstrual months and step records. Each is filled
 * by its own presenter request, and the reply arrives in the view callback of the same name.
 * initData starts the BMI, today's menstrual-date and weekly step requests. The buttons start a
 * weather lookup from the typed coordinates, a step insert, or a week or month record list. After
 * a step insert, the weekly list is requested again.
 */
package com.dradalio.mixiaoshu.view.home;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.home.HomeContract;
import com.dradalio.mixiaoshu.model.home.HomeMenstrualBean;
import com.dradalio.mixiaoshu.model.home.WeatherBean;
import com.dradalio.mixiaoshu.model.mine.SportListBean;
import com.dradalio.mixiaoshu.persenter.home.HomePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 首页数据：天气、最近BMI、经期、步数
 */
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeContract.View {
    private EditText lonEt;
    private EditText latEt;
    private EditText stepEt;
    private TextView weatherTv;
    private TextView bmiTv;
    private TextView monthsTv;
    private TextView recordsTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        findViewById(R.id.finishIv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.titleTv)).setText("首页数据");
        lonEt = findViewById(R.id.lonEt);
        latEt = findViewById(R.id.latEt);
        stepEt = findViewById(R.id.stepEt);
        weatherTv = findViewById(R.id.weatherTv);
        bmiTv = findViewById(R.id.bmiTv);
        monthsTv = findViewById(R.id.monthsTv);
        recordsTv = findViewById(R.id.recordsTv);
        // A longitude or latitude field left empty is sent as 0 instead of being blocked.
        findViewById(R.id.weatherBtn).setOnClickListener(v ->
                presenter.getWeatherData(parse(lonEt.getText().toString()), parse(latEt.getText().toString())));
        findViewById(R.id.insertTv).setOnClickListener(v -> {
            String step = stepEt.getText().toString();
            // Empty step text stops here with a toast, so no insert request is sent.
            if (TextUtils.isEmpty(step)) {
                toast("请输入步数");
                return;
            }
            presenter.insertSportRecords(Integer.parseInt(step));
        });
        findViewById(R.id.weekTv).setOnClickListener(v -> presenter.mySportRecords("week"));
        findViewById(R.id.monthTv).setOnClickListener(v -> presenter.mySportRecords("month"));
    }

    /**
     * Returns 0 for empty text; any other text goes to Double.parseDouble.
     */
    private double parse(String s) {
        return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
    }

    @Override
    protected void initData() {
        presenter.findTheMostRecentCalculation();
        // Today's date is sent in yyyy-MM-dd form, built with the device's default locale.
        presenter.getTheMenstruationDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        presenter.mySportRecords("week");
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void getWeatherData(WeatherBean data) {
        if (data == null) return;
        weatherTv.setText(data.getCity() + " " + data.getWeather() + " " + data.getTemperature());
    }

    @Override
    public void findTheMostRecentCalculation(String data) {
        // A null reply shows 暂无 in place of a value.
        bmiTv.setText("最近BMI：" + (data == null ? "暂无" : data));
    }

    @Override
    public void getTheMenstruationDate(HomeMenstrualBean data) {
        // Months are joined with 、, so a list of 3 and 4 shows 经期：3、4. A null bean or a null list
        // leaves only the label.
        monthsTv.setText("经期：" + (data == null || data.getSelectedMonthList() == null
                ? "" : TextUtils.join("、", data.getSelectedMonthList())));
    }

    @Override
    public void insertSportRecords(ResultEntity data) {
        toast("记录成功");
        // Reloads the week view after a successful insert, even if the month view was the one
        // shown last.
        presenter.mySportRecords("week");
    }

    @Override
    public void mySportRecords(SportListBean data, String type) {
        if (data == null) {
            recordsTv.setText("");
            return;
        }
        // With type week, a total of 1200 and two records, the text is "week 共1200步" followed by
        // one line per record with its date and steps. The type string is shown exactly as the
        // caller passed it.
        StringBuilder sb = new StringBuilder(type + " 共" + data.getTotalStep() + "步");
        if (data.getList() != null) {
            for (SportListBean.ListDTO record : data.getList()) {
                sb.append("\n").append(record.getDate()).append(" ").append(record.getStep()).append("步");
            }
        }
        recordsTv.setText(sb.toString());
    }
}
