/*
 * Receives the WeChat SDK's callback intent, hands it to an IWXAPI and reacts to the answer. It
 * uses the shared api from ConstantUtils when one is set and otherwise creates one with a null app
 * id. Only a successful SendAuth response posts its code on the default EventBus, and every path
 * finishes the activity.
 */
package com.dradalio.mixiaoshu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dradalio.mixiaoshu.model.event.WxLoginBean;
import com.dradalio.mixiaoshu.utils.ConstantUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this screen with its answer; the code of a successful authorization is posted as
 * WxLoginBean for the login and profile screens.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = ConstantUtils.getApi();
        if (api == null) api = WXAPIFactory.createWXAPI(this, null);
        // When handleIntent returns false, no callback follows, so the screen finishes at once
        // rather than staying open and empty.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Subscribers receive only the auth code. Any other response type, or a non-OK error
            // code, posts nothing.
            EventBus.getDefault().post(new WxLoginBean(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
