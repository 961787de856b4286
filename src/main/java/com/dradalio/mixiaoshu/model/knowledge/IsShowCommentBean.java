/*
 * Reply of isShowComment: one flag, read through isIsShow.
 */
package com.dradalio.mixiaoshu.model.knowledge;

public class IsShowCommentBean {
    private boolean isShow;

    public boolean isIsShow() {
        return isShow;
    }
}
