/*
 * Settings screen whose one action deletes the account after the user confirms in a ChooseDialog.
 * Only the right button calls presenter.deleteUser. The presenter's reply comes back in
 * deleteUser(ResultEntity), which clears the stored login flag, token and phone, opens the
 * password login screen and closes this one.
 */
package com.dradalio.mixiaoshu.view.mine;

import android.content.Intent;
import android.widget.TextView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.mine.SettingContract;
import com.dradalio.mixiaoshu.persenter.mine.SettingPresenter;
import com.dradalio.mixiaoshu.preferences.PreferencesUtils;
import com.dradalio.mixiaoshu.utils.dialogUtil.ChooseDialog;
import com.dradalio.mixiaoshu.view.login.LoginPwdActivity;

/**
 * 设置: account deletion.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleTv)).setText("设置");
        findViewById(R.id.finishIv).setOnClickListener(v -> finish());
        findViewById(R.id.deleteUserTv).setOnClickListener(v -> new ChooseDialog(mContext).setMessage("确定要注销账号吗？")
                .setTitle("提示")
                .setLeftButton("取消")
                .setRightButton("确认")
                .setOnClick(new ChooseDialog.onClickListener() {
                    // Cancelling sends no request.
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        presenter.deleteUser();
                    }
                })
                .show());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void deleteUser(ResultEntity data) {
        // The reply's content is not inspected, so any answer that reaches this callback ends the
        // local session. The preferences are cleared before the login screen starts, so that
        // screen sees no token.
        PreferencesUtils.setLogin(false);
        PreferencesUtils.setToken(null);
        PreferencesUtils.setPhone(null);
        startActivity(new Intent(mContext, LoginPwdActivity.class));
        // Finishing takes settings off the back stack, so Back from the login screen does not
        // return here.
        finish();
    }
}
