/*
 * Shows the signed-in user's profile (nickname, an age or a prompt, and a round avatar) and sends
 * taps on the "mine" page to profile editing, favourites, the two agreement pages, logout and
 * account deletion. On every resume, YinSiUtils.isLogin decides whether presenter.getUserInfo
 * runs. The presenter's answer comes back through getUserInfo(UserInfoBean), which fills the bound
 * views. Logout and account deletion both clear the login flag, token and phone in
 * PreferencesUtils and then open LoginPwdActivity. Logout clears them straight from its dialog's
 * confirm button. Deletion clears them only after the presenter calls deleteUser(ResultEntity)
 * back.
 */
package com.dradalio.mixiaoshu.view.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseFragment;
import com.dradalio.mixiaoshu.constant.JumpActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.mine.MineContract;
import com.dradalio.mixiaoshu.model.mine.UserInfoBean;
import com.dradalio.mixiaoshu.persenter.mine.MinePresenter;
import com.dradalio.mixiaoshu.preferences.PreferencesUtils;
import com.dradalio.mixiaoshu.utils.ConstantUtils;
import com.dradalio.mixiaoshu.utils.GlideUtil;
import com.dradalio.mixiaoshu.utils.agreement.YinSiUtils;
import com.dradalio.mixiaoshu.utils.dialogUtil.ChooseDialog;
import com.dradalio.mixiaoshu.view.login.LoginPwdActivity;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    /**
     * Logout confirmation dialog. It is built on the first logout tap and reused on later taps, so
     * its listener is attached only once. The delete-account dialog, by contrast, is built fresh
     * on each tap.
     */
    private ChooseDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only on first creation, so the profile is reloaded when
        // the user comes back from another screen. The request goes out only when YinSiUtils
        // reports a logged-in user through the callback.
        YinSiUtils.isLogin(mContext, new YinSiUtils.LoginCallBack() {
            @Override
            public void isLogin() {
                presenter.getUserInfo();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * One handler serves all six clickable views and picks the action by view id. Editing and
     * favourites require a login check first; the agreement and privacy pages open without one.
     */
    @OnClick({R.id.goEditorIv, R.id.logoutTv, R.id.myCollectLin, R.id.agreementLin, R.id.privacyLin, R.id.deleteUserTv})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.goEditorIv:// 点击编辑用户信息
                YinSiUtils.isLogin(mContext, new YinSiUtils.LoginCallBack() {
                    @Override
                    public void isLogin() {
                        JumpActivity.jumpEditorUserInfoActivity(mContext);
                    }
                });
                break;
            case R.id.myCollectLin://我的收藏
                YinSiUtils.isLogin(mContext, new YinSiUtils.LoginCallBack() {
                    @Override
                    public void isLogin() {
                        JumpActivity.jumpMyCollectActivity(mContext);
                    }
                });
                break;
            case R.id.agreementLin://服务协议
                // Opens the in-app web page screen, passing a title and a page address.
                JumpActivity.jumpWebShowActivity(mContext, "注册协议", "http://www.site.example/admin/config/yhxy");
                break;
            case R.id.privacyLin://隐私协议
                JumpActivity.jumpWebShowActivity(mContext, "隐私政策", "http://www.site.example/admin/config/yszc");
                break;
            case R.id.deleteUserTv://注销账号
                // The left button does nothing. The right button only sends the deletion request;
                // local login state is cleared later, in deleteUser, once the presenter responds.
                new ChooseDialog(mContext).setMessage("确定要注销账号吗？")
                        .setTitle("提示")
                        .setLeftButton("取消")
                        .setRightButton("确认")
                        .setOnClick(new ChooseDialog.onClickListener() {
                            @Override
                            public void onClickLeft() {
                            }

                            @Override
                            public void onClickRight() {
                                presenter.deleteUser();
                            }
                        })
                        .show();
                break;
            case R.id.logoutTv://退出登录
                // The dialog is created lazily so repeated taps reuse the same instance instead of
                // stacking new ones.
                if (dialog == null) {
                    dialog = new ChooseDialog(mContext).setMessage("确定要退出登录吗？")
                            .setTitle("提示")
                            .setLeftButton("取消")
                            .setRightButton("确认")
                            .setOnClick(new ChooseDialog.onClickListener() {
                                @Override
                                public void onClickLeft() {
                                }

                                @Override
                                public void onClickRight() {
                                    // Clears the same three preferences, in the same order, as
                                    // deleteUser before sending the user to the password login
                                    // screen.
                                    PreferencesUtils.setLogin(false);
                                    PreferencesUtils.setToken(null);
                                    PreferencesUtils.setPhone(null);
                                    Intent i = new Intent(ConstantUtils.getAPPContext(), LoginPwdActivity.class);
                                    startActivity(i);
                                }
                            });
                }
                dialog.show();
                break;
        }
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // When the bean carries no user info, the views keep whatever they showed before.
        if (userInfoBean.getUserInfo() != null) {
            nameTv.setText(userInfoBean.getUserInfo().getNickname());
            // If the birthday equals the placeholder text "暂未选择", the age view shows a prompt to
            // complete the profile instead of an age.
            if ("暂未选择".equals(userInfoBean.getUserInfo().getBirthday())) {
                ageTv.setText("去完善信息");
            } else {
                ageTv.setText(userInfoBean.getUserInfo().getAge());
            }
            // Loads the avatar as a circle and also passes the launcher icon resource to
            // GlideUtil.
            GlideUtil.showCircular(mContext, userInfoBean.getUserInfo().getAvatar(), avatarIv, R.mipmap.ic_launcher);
        }
    }

    @Override
    public void deleteUser(ResultEntity resultEntity) {
        PreferencesUtils.setLogin(false);
        PreferencesUtils.setToken(null);
        PreferencesUtils.setPhone(null);
        startActivity(new Intent(mContext, LoginPwdActivity.class));
    }
}
