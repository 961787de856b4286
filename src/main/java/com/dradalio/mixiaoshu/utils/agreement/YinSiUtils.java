/*
 * Builds the agreement text as a SpannableStringBuilder whose two bracketed titles are clickable
 * spans calling goAgreement and goYinSi. showAgreementDialog puts that text in a modal AlertDialog
 * whose two buttons report the user's choice through YinSiCallback. textAppend lets other screens
 * show the same text in their own TextView. isLogin checks the stored login flag and either runs
 * the callback or opens password login.
 */
package com.dradalio.mixiaoshu.utils.agreement;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dradalio.mixiaoshu.constant.JumpActivity;
import com.dradalio.mixiaoshu.preferences.PreferencesUtils;

/**
 * The user agreement and privacy policy: the first-launch dialog, the agreement text with its two
 * links, and the login gate.
 */
public class YinSiUtils {

    public interface YinSiCallback {
        void goAgreement();

        void goYinSi();

        void agreeCall(Dialog dialog);

        void refuseCall();
    }

    public interface LoginCallBack {
        void isLogin();
    }

    public static void showAgreementDialog(Context context, YinSiCallback callback) {
        TextView messageTv = new TextView(context);
        // The padding is in pixels, so its visual size varies with screen density.
        messageTv.setPadding(48, 24, 48, 0);
        // The dialog's text ends with a sentence after the links; other callers of textAppend may
        // pass null to end at the second link.
        textAppend(context, messageTv, "欢迎使用！请您仔细阅读", "，同意后开始使用我们的服务。", callback);
        new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私政策")
                .setView(messageTv)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callback.agreeCall((Dialog) dialog))
                .setNegativeButton("不同意", (dialog, which) -> callback.refuseCall())
                .show();
    }

    /**
     * Shows start, the two links and end (when not null) in textView.
     */
    public static void textAppend(Context context, TextView textView, String start, String end, YinSiCallback callback) {
        SpannableStringBuilder text = new SpannableStringBuilder(start);
        appendLink(text, "《用户协议》", callback::goAgreement);
        text.append("和");
        appendLink(text, "《隐私政策》", callback::goYinSi);
        if (end != null) text.append(end);
        textView.setText(text);
        // Without LinkMovementMethod the spans would be drawn, but taps would not reach their
        // onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLink(SpannableStringBuilder text, String link, Runnable onClick) {
        // The span covers exactly the appended link. After "欢迎使用！请您仔细阅读" (11 chars), 《用户协议》 spans
        // 11 to 17. EXCLUSIVE_EXCLUSIVE keeps the "和" appended next outside it.
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Runs the callback when logged in, otherwise opens the password login screen.
     */
    public static void isLogin(Context context, LoginCallBack callBack) {
        // Only the stored flag is checked; the token is not consulted.
        if (PreferencesUtils.isLogin()) {
            callBack.isLogin();
        } else {
            JumpActivity.jumpLoginPwdActivity(context);
        }
    }
}
