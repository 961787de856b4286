/*
 * Start screen that allows entry only after the user agrees to the terms. initView checks the
 * stored agreement flag. Once the flag is set, the user goes straight to the main activity and
 * this screen closes. Otherwise the agreement dialog is shown with callback. Its answers either
 * store the flag and continue, close this screen, or open one of two agreement pages in
 * WebShowActivity.
 */
package com.dradalio.mixiaoshu.view.login;

import android.app.Dialog;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;
import com.dradalio.mixiaoshu.constant.JumpActivity;
import com.dradalio.mixiaoshu.preferences.PreferencesUtils;
import com.dradalio.mixiaoshu.utils.StatusBarUtils;
import com.dradalio.mixiaoshu.utils.agreement.YinSiUtils;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        // Full screen is switched on here, before the layout id is handed back.
        StatusBarUtils.fullScreen(this);
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        jumpToMainActivity();
    }

    private void jumpToMainActivity() {
        if (!PreferencesUtils.isShowAgreement()) {
            YinSiUtils.showAgreementDialog(mContext, callback);
        } else {
            JumpActivity.jumpMainActivity(mContext);
            finish();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * agreeCall stores the flag before leaving, so later launches skip the dialog. refuseCall only
     * finishes this screen and stores nothing, so the dialog comes back on the next launch.
     */
    private final YinSiUtils.YinSiCallback callback = new YinSiUtils.YinSiCallback() {
        @Override
        public void agreeCall(Dialog dialog) {
            // 同意
            PreferencesUtils.setIsShowAgreement(true);
            dialog.dismiss();
            JumpActivity.jumpMainActivity(mContext);
            finish();
        }

        @Override
        public void refuseCall() {
            finish();
        }

        // The two link callbacks neither dismiss the dialog nor finish this activity; they only
        // open the page.
        @Override
        public void goAgreement() {
            // 注册协议
            JumpActivity.jumpWebShowActivity(mContext,"注册协议","http://www.company.example/admin/config/yhxy");
        }

        @Override
        public void goYinSi() {
            // 隐私政策
            JumpActivity.jumpWebShowActivity(mContext,"隐私政策","http://www.company.example/admin/config/yszc");
        }
    };

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
