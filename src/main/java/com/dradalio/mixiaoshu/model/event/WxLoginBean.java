package com.dradalio.mixiaoshu.model.event;

/**
 * Posted on EventBus by WXEntryActivity with the code of a successful WeChat authorization.
 */
public class WxLoginBean {
    private final String code;

    public WxLoginBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
