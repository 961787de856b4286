/*
 * Payload of the changeAvatar reply: the user's new avatar value.
 */
package com.dradalio.mixiaoshu.model.mine;

public class AvatarChangeBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
