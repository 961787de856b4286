/*
 * Edits the user's profile: it loads the nickname, birthday, avatar and WeChat binding state,
 * saves the text fields, uploads a picked image as the new avatar, and binds WeChat. The avatar is
 * picked through the system content picker, copied into a cache file, and that file is uploaded.
 * WeChat binding sends an authorization request and waits for the code to arrive as a WxLoginBean
 * over EventBus. This screen subscribes to EventBus from initView until onDestroy.
 */
package com.dradalio.mixiaoshu.view.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.mine.EditorUserinfoContract;
import com.dradalio.mixiaoshu.model.event.WxLoginBean;
import com.dradalio.mixiaoshu.model.mine.AvatarChangeBean;
import com.dradalio.mixiaoshu.model.mine.UserInfoBean;
import com.dradalio.mixiaoshu.persenter.mine.EditorUserinfoPresenter;
import com.dradalio.mixiaoshu.utils.ConstantUtils;
import com.dradalio.mixiaoshu.utils.GlideUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 编辑资料: avatar, nickname, birthday and WeChat binding.
 */
public class EditorUserInfoActivity extends BaseActivity<EditorUserinfoPresenter> implements EditorUserinfoContract.View {

    private ImageView avatarIv;
    private EditText nicknameEt;
    private EditText birthdayEt;
    private TextView bindWxTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_editor_userinfo;
    }

    @Override
    protected void initView() {
        // The check avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        avatarIv = findViewById(R.id.avatarIv);
        nicknameEt = findViewById(R.id.nicknameEt);
        birthdayEt = findViewById(R.id.birthdayEt);
        bindWxTv = findViewById(R.id.bindWxTv);

        findViewById(R.id.finishIv).setOnClickListener(v -> finish());
        // Request code 1 is matched in onActivityResult.
        avatarIv.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        findViewById(R.id.saveTv).setOnClickListener(v -> presenter.changeUserinfo(nicknameEt.getText().toString(), birthdayEt.getText().toString()));
        bindWxTv.setOnClickListener(v -> regToWx());
    }

    @Override
    protected void initData() {
        presenter.getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected EditorUserinfoPresenter initPresenter() {
        return new EditorUserinfoPresenter();
    }

    /**
     * Same WeChat authorization request as the login screens; the code comes back as a WxLoginBean.
     */
    private void regToWx() {
        // The API object is created and registered only once, then shared through ConstantUtils.
        if (ConstantUtils.getApi() == null) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
            ConstantUtils.setApi(wxapi);
            ConstantUtils.getApi().registerApp("YOUR_WECHAT_APP_ID");
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds is the state value, so each request carries a different
        // one.
        req.state = String.valueOf(System.currentTimeMillis());
        ConstantUtils.getApi().sendReq(req);
    }

    /**
     * Delivered on the main thread; a null or empty code sends no bind request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLogin(WxLoginBean bean) {
        if (!TextUtils.isEmpty(bean.getCode())) {
            presenter.bindWx(bean.getCode());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Each pick overwrites the same avatar.png in the app's cache directory.
            File file = new File(getCacheDir(), "avatar.png");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB blocks until read returns -1; try-with-resources closes both
                // streams.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                // On a read or write error, no upload is attempted.
                toast("图片读取失败");
                return;
            }
            presenter.changeAvatar(file);
        }
    }

    @Override
    public void getUserInfo(UserInfoBean data) {
        // A reply without user info leaves the fields unchanged.
        if (data.getUserInfo() != null) {
            UserInfoBean.UserInfoDTO info = data.getUserInfo();
            nicknameEt.setText(info.getNickname());
            birthdayEt.setText(info.getBirthday());
            GlideUtil.showCircular(mContext, info.getAvatar(), avatarIv, R.mipmap.ic_launcher);
            bindWxTv.setText(info.isBindWx() ? "已绑定微信" : "绑定微信");
        }
    }

    @Override
    public void changeUserinfo(UserInfoBean.UserInfoDTO data) {
        // The fields are refilled from the saved values the server returns, not from what was
        // typed.
        nicknameEt.setText(data.getNickname());
        birthdayEt.setText(data.getBirthday());
        toast("保存成功");
    }

    @Override
    public void changeAvatar(AvatarChangeBean data) {
        GlideUtil.showCircular(mContext, data.getAvatar(), avatarIv, R.mipmap.ic_launcher);
        toast("头像已更新");
    }

    /**
     * The presenter reports a bind through getUserInfo.
     */
    @Override
    public void bindWx(ResultEntity data) {
    }
}
