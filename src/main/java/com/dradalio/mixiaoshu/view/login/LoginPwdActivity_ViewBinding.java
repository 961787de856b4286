/*
 * Binds LoginPwdActivity to its layout. The constructor looks up four field views and seven click
 * sources by id and wires each click to onclick, and unbind releases them. References to the
 * clickable views are held here only so that unbind can remove their listeners. A second unbind
 * throws because target is already null.
 */
package com.dradalio.mixiaoshu.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradalio.mixiaoshu.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind nulls it first, which is how a second unbind is detected.
     */
    private LoginPwdActivity target;

    private View agreementIvView;
    private View finishIvView;
    private View goCodeLoginTvView;
    private View goRegisterTvView;
    private View loginTvView;
    private View goForgetPwdTvView;
    private View wechatLoginIvView;

    /**
     * Searches from the window's decor view, so it must run after the activity's content view is
     * set.
     */
    public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is absent or the view is
        // not the expected type.
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreementTv, "field 'agreementTv'",
                TextView.class);
        target.setPhoneEt = Utils.findRequiredViewAsType(source, R.id.setPhoneEt, "field 'setPhoneEt'",
                EditText.class);
        target.setPwdEt = Utils.findRequiredViewAsType(source, R.id.setPwdEt, "field 'setPwdEt'",
                EditText.class);

        // agreementIv is both a field and a click source. It is found once, cast into the activity
        // field and stored for unbind.
        View agreementIvView = Utils.findRequiredView(source, R.id.agreementIv, "field 'agreementIv' and method 'onclick'");
        target.agreementIv = Utils.castView(agreementIvView, R.id.agreementIv, "field 'agreementIv'", ImageView.class);
        this.agreementIvView = agreementIvView;
        // The debouncing listener ignores clicks that arrive before the re-enable it posts has
        // run, then passes the view to onclick, which switches on its id.
        agreementIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        // The remaining six views only need clicks, so they are stored here and no activity field
        // is set.
        finishIvView = Utils.findRequiredView(source, R.id.finishIv, "method 'onclick'");
        finishIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        goCodeLoginTvView = Utils.findRequiredView(source, R.id.goCodeLoginTv, "method 'onclick'");
        goCodeLoginTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        goRegisterTvView = Utils.findRequiredView(source, R.id.goRegisterTv, "method 'onclick'");
        goRegisterTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        loginTvView = Utils.findRequiredView(source, R.id.loginTv, "method 'onclick'");
        loginTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        goForgetPwdTvView = Utils.findRequiredView(source, R.id.goForgetPwdTv, "method 'onclick'");
        goForgetPwdTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        wechatLoginIvView = Utils.findRequiredView(source, R.id.wechatLoginIv, "method 'onclick'");
        wechatLoginIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so a repeat call hits the exception above.
        this.target = null;


        // Dropping the view references lets the layout be collected even if the activity object
        // outlives it.
        target.agreementTv = null;
        target.setPhoneEt = null;
        target.setPwdEt = null;
        target.agreementIv = null;

        // Listeners are cleared before each reference is dropped, so no later click reaches the
        // unbound activity.
        agreementIvView.setOnClickListener(null);
        agreementIvView = null;
        finishIvView.setOnClickListener(null);
        finishIvView = null;
        goCodeLoginTvView.setOnClickListener(null);
        goCodeLoginTvView = null;
        goRegisterTvView.setOnClickListener(null);
        goRegisterTvView = null;
        loginTvView.setOnClickListener(null);
        loginTvView = null;
        goForgetPwdTvView.setOnClickListener(null);
        goForgetPwdTvView = null;
        wechatLoginIvView.setOnClickListener(null);
        wechatLoginIvView = null;
    }
}
