/*
 * Fetches the guide images and adds one full-width, fixed-height ImageView per entry to a vertical
 * container, loading each URL with Glide.
 */
package com.dradalio.mixiaoshu.view.login;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.interfaces.login.GuidanceContract;
import com.dradalio.mixiaoshu.model.login.GuidanceBean;
import com.dradalio.mixiaoshu.persenter.login.GuidancePresenter;

import java.util.List;

/**
 * 引导页
 */
public class GuidanceActivity extends BaseActivity<GuidancePresenter> implements GuidanceContract.View {
    private LinearLayout picLin;

    @Override
    protected int getLayout() {
        return R.layout.activity_guidance;
    }

    @Override
    protected void initView() {
        findViewById(R.id.finishIv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.titleTv)).setText("引导页");
        picLin = findViewById(R.id.picLin);
    }

    @Override
    protected void initData() {
        presenter.getGuidancePic();
    }

    @Override
    protected GuidancePresenter initPresenter() {
        return new GuidancePresenter();
    }

    @Override
    public void getGuidancePic(List<GuidanceBean> data) {
        // A null list adds nothing.
        if (data == null) return;
        // 200 dp converted to pixels: at a density of 3.0 this is 600 px, and the cast drops any
        // fraction.
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        for (GuidanceBean bean : data) {
            ImageView iv = new ImageView(this);
            // CENTER_CROP fills the fixed height and cuts off whatever overflows.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picLin.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            Glide.with(this).load(bean.getUrl()).into(iv);
        }
    }
}
