package com.dradalio.mixiaoshu.stub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dradalio.mixiaoshu.utils.ConstantUtils;
import com.dradalio.mixiaoshu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;

/**
 * Stand-in for the WeChat app, a sign-in service that is not rebuilt. Installed with
 * ConstantUtils.setApi(WeChatStandIn.create(account)), it answers a SendAuth.Req as WeChat does:
 * after the request it starts the app's WXEntryActivity with a SendAuth.Resp whose code stands for
 * that WeChat account, and its handleIntent hands that answer to WXEntryActivity.
 */
public final class WeChatStandIn {

    public static IWXAPI create(String account) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq") && args[0] instanceof SendAuth.Req) {
                        answer((SendAuth.Req) args[0], account);
                        return true;
                    }
                    if (method.getName().equals("handleIntent")) {
                        ((IWXAPIEventHandler) args[1]).onResp(new SendAuth.Resp(((Intent) args[0]).getExtras()));
                        return true;
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
    }

    private static void answer(SendAuth.Req req, String account) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = account;
        resp.state = req.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(ConstantUtils.getAPPContext(), WXEntryActivity.class).putExtras(bundle);
        new Handler(Looper.getMainLooper()).post(() -> Robolectric.buildActivity(WXEntryActivity.class, intent).setup());
    }
}
