/*
 * BMI input form. It requires both the height and weight fields to be non-empty, then passes the
 * raw text to BmiPresenter.calculateBmi. When the presenter calls calculateBmi back, it shows a
 * toast, opens the result screen and closes itself. The other two BmiContract.View callbacks are
 * left empty because this screen never requests them.
 */
package com.dradalio.mixiaoshu.view.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.constant.JumpActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.mine.BmiContract;
import com.dradalio.mixiaoshu.model.mine.BmiListBean;
import com.dradalio.mixiaoshu.persenter.mine.BmiPresenter;

import java.util.List;

/**
 * 计算bmi
 */
public class BmiCalulateActivity extends BaseActivity<BmiPresenter> implements BmiContract.View {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.heightEt)
    EditText heightEt;
    @BindView(R.id.weightEt)
    EditText weightEt;

    @Override
    protected int getLayout() {
        return R.layout.activity_bmi_calulate;
    }

    @Override
    protected void initView() {
        titleTv.setText("计算BMI");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BmiPresenter initPresenter() {
        return new BmiPresenter();
    }

    @OnClick({R.id.finishIv, R.id.calulateTv})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.finishIv:
                finish();
                break;
            case R.id.calulateTv:
                // Only emptiness is checked here; the text goes to the presenter exactly as typed.
                if (TextUtils.isEmpty(heightEt.getText().toString()) || TextUtils.isEmpty(weightEt.getText().toString())) {
                    toast("请输入完整信息");
                    return;
                }
                presenter.calculateBmi(heightEt.getText().toString(), weightEt.getText().toString());
                break;
        }
    }

    /**
     * Required by BmiContract.View; this screen never triggers this callback.
     */
    @Override
    public void selectBmiByType(List<BmiListBean> bmiListBeans, String type) {
    }

    @Override
    public void selectMyBmi(BmiListBean bmiListBean) {
    }

    /**
     * Finishing after the jump takes the form off the back stack, so leaving the result screen
     * does not return here.
     */
    @Override
    public void calculateBmi(ResultEntity resultEntity) {
        toast("计算成功");
        JumpActivity.jumpBmiResultActivity(mContext);
        finish();
    }
}
