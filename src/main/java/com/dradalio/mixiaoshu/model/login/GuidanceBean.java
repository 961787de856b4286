/*
 * One entry of the boot page reply, holding a single url.
 */
package com.dradalio.mixiaoshu.model.login;

public class GuidanceBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
