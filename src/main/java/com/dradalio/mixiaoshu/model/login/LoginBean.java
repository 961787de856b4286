/*
 * Login reply payload: the token HttpManager sends once it is saved.
 */
package com.dradalio.mixiaoshu.model.login;

public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
