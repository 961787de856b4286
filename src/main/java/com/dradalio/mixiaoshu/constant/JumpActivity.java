/*
 * Static helpers that each build an explicit Intent for one screen, attach its extras under fixed
 * keys and start it from the given context. The receiving activities must read the same keys with
 * the same types: "mTitle" and "mUrl" as Strings, "isRegister" as a boolean, "id" as a String and
 * "commentId" as an int.
 */
package com.dradalio.mixiaoshu.constant;

import android.content.Context;
import android.content.Intent;

import com.dradalio.mixiaoshu.MainActivity;
import com.dradalio.mixiaoshu.view.knowledge.KnowledgeDetailsActivity;
import com.dradalio.mixiaoshu.view.knowledge.ReportActivity;
import com.dradalio.mixiaoshu.view.login.ForgetPwdAndRegisterActivity;
import com.dradalio.mixiaoshu.view.login.LoginCodeActivity;
import com.dradalio.mixiaoshu.view.login.LoginPwdActivity;
import com.dradalio.mixiaoshu.view.login.WebShowActivity;
import com.dradalio.mixiaoshu.view.mine.BmiResultActivity;
import com.dradalio.mixiaoshu.view.mine.EditorUserInfoActivity;
import com.dradalio.mixiaoshu.view.mine.MyCollectActivity;

/**
 * Opens the app's screens.
 */
public class JumpActivity {

    public static void jumpMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * The title and url travel separately as the extras "mTitle" and "mUrl".
     */
    public static void jumpWebShowActivity(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebShowActivity.class)
                .putExtra("mTitle", title)
                .putExtra("mUrl", url));
    }

    public static void jumpLoginPwdActivity(Context context) {
        context.startActivity(new Intent(context, LoginPwdActivity.class));
    }

    public static void jumpLoginCodeActivity(Context context) {
        context.startActivity(new Intent(context, LoginCodeActivity.class));
    }

    /**
     * isRegister true opens register, false opens forgot password.
     */
    public static void jumpForgetPwdAndRegisterActivity(Context context, boolean isRegister) {
        context.startActivity(new Intent(context, ForgetPwdAndRegisterActivity.class)
                .putExtra("isRegister", isRegister));
    }

    public static void jumpEditorUserInfoActivity(Context context) {
        context.startActivity(new Intent(context, EditorUserInfoActivity.class));
    }

    public static void jumpMyCollectActivity(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }

    public static void jumpBmiResultActivity(Context context) {
        context.startActivity(new Intent(context, BmiResultActivity.class));
    }

    /**
     * The knowledge id is put as a String, so the receiver must read it with getStringExtra;
     * getIntExtra would not find it.
     */
    public static void jumpKnowledgeDetailsActivity(Context context, String id) {
        context.startActivity(new Intent(context, KnowledgeDetailsActivity.class).putExtra("id", id));
    }

    /**
     * Unlike the knowledge id, commentId is an int extra, so the receiver reads it with
     * getIntExtra and a default.
     */
    public static void jumpReportActivity(Context context, int commentId) {
        context.startActivity(new Intent(context, ReportActivity.class).putExtra("commentId", commentId));
    }
}
