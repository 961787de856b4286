/*
 * Loads the user's period record and lets the user edit the latest date, duration and cycle. A
 * save sends these with the record id from the last load, and the record is then fetched again so
 * the fields show the stored values. The next-period request sends the typed latest date together
 * with the previous prediction. That prediction starts empty and is replaced by each reply.
 */
package com.dradalio.mixiaoshu.view.home;

import android.widget.EditText;
import android.widget.TextView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.home.MenstrualPeriodContract;
import com.dradalio.mixiaoshu.model.home.MenstrualBean;
import com.dradalio.mixiaoshu.model.mine.MenstrualPeriodPresenter;

/**
 * 经期信息
 */
public class MenstrualPeriodActivity extends BaseActivity<MenstrualPeriodPresenter> implements MenstrualPeriodContract.View {
    private EditText latestDateEt;
    private EditText durationDaysEt;
    private EditText menstrualCycleEt;
    private TextView nextDateTv;
    /**
     * Set only by getMyPeriodInfo, so it stays null until a record loads; it is sent with every
     * save.
     */
    private String id;
    /**
     * Starts as an empty string and holds the last predicted date returned; it is sent back with
     * the next prediction request.
     */
    private String expectDate = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_menstrual_period;
    }

    @Override
    protected void initView() {
        findViewById(R.id.finishIv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.titleTv)).setText("经期");
        latestDateEt = findViewById(R.id.latestDateEt);
        durationDaysEt = findViewById(R.id.durationDaysEt);
        menstrualCycleEt = findViewById(R.id.menstrualCycleEt);
        nextDateTv = findViewById(R.id.nextDateTv);
        findViewById(R.id.saveTv).setOnClickListener(v -> presenter.setMyPeriodInfo(id,
                latestDateEt.getText().toString(), durationDaysEt.getText().toString(),
                menstrualCycleEt.getText().toString()));
        findViewById(R.id.nextTv).setOnClickListener(v ->
                presenter.getMyNextPeriod(latestDateEt.getText().toString(), expectDate));
    }

    @Override
    protected void initData() {
        presenter.getMyPeriodInfo();
    }

    @Override
    protected MenstrualPeriodPresenter initPresenter() {
        return new MenstrualPeriodPresenter();
    }

    @Override
    public void getMyPeriodInfo(MenstrualBean data) {
        // A null record leaves the fields and the id as they were.
        if (data == null) return;
        id = data.getId();
        latestDateEt.setText(data.getLatestDate());
        durationDaysEt.setText(data.getDurationDays());
        menstrualCycleEt.setText(data.getMenstrualCycle());
    }

    @Override
    public void setMyPeriodInfo(ResultEntity data) {
        toast("保存成功");
        presenter.getMyPeriodInfo();
    }

    @Override
    public void getMyNextPeriod(String data) {
        expectDate = data;
        nextDateTv.setText("下次经期：" + data);
    }
}
