/*
 * Shows the user's saved BMI. initData asks BmiPresenter.selectMyBmi. The selectMyBmi callback
 * writes "BMI=" plus the value and picks an image for that same value through
 * ConstantUtils.getBmiPic. The back icon and the finish text both close the screen. The list and
 * calculate callbacks are empty because this screen never requests them.
 */
package com.dradalio.mixiaoshu.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.mine.BmiContract;
import com.dradalio.mixiaoshu.model.mine.BmiListBean;
import com.dradalio.mixiaoshu.persenter.mine.BmiPresenter;
import com.dradalio.mixiaoshu.utils.ConstantUtils;

import java.util.List;

/**
 * bmi计算结果
 */
public class BmiResultActivity extends BaseActivity<BmiPresenter> implements BmiContract.View {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.myBmiTv)
    TextView myBmiTv;
    @BindView(R.id.myBmiIv)
    ImageView myBmiIv;

    @Override
    protected int getLayout() {
        return R.layout.activity_bmi_result;
    }

    @Override
    protected void initView() {
        titleTv.setText("计算BMI");
    }

    @Override
    protected void initData() {
        presenter.selectMyBmi();
    }

    @Override
    protected BmiPresenter initPresenter() {
        return new BmiPresenter();
    }

    @OnClick({R.id.finishIv, R.id.finishTv})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.finishIv:
            // The two cases fall through to the same finish call.
            case R.id.finishTv:
                finish();
                break;
        }
    }

    @Override
    public void selectBmiByType(List<BmiListBean> bmiListBeans, String type) {
    }

    @Override
    public void selectMyBmi(BmiListBean bmiListBean) {
        // A null result leaves the text and image as the layout defines them.
        if (bmiListBean != null) {
            myBmiTv.setText("BMI=" + bmiListBean.getBmiValue());
            // The same BMI value drives both the text and the image choice.
            myBmiIv.setImageResource(ConstantUtils.getBmiPic(bmiListBean.getBmiValue()));
        }
    }

    @Override
    public void calculateBmi(ResultEntity resultEntity) {
    }
}
