/*
 * Connects LoginCodeActivity to its layout. The constructor finds each view by id, fills the
 * activity's annotated fields and attaches click listeners that forward to onclick, and unbind
 * undoes all of this. The binder keeps its own references to the six clickable views only so that
 * unbind can detach their listeners. It can be unbound once; a second call throws.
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

public class LoginCodeActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. A null here marks the bindings as already
     * released.
     */
    private LoginCodeActivity target;

    private View getCodeTvView;
    private View agreementIvView;
    private View finishIvView;
    private View goPwdLoginTvView;
    private View loginTvView;
    private View wechatLoginIvView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must be set
     * before this runs.
     */
    public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type, rather than leaving a null field.
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreementTv, "field 'agreementTv'",
                TextView.class);
        target.setPhoneEt = Utils.findRequiredViewAsType(source, R.id.setPhoneEt, "field 'setPhoneEt'",
                EditText.class);
        target.setCodeEt = Utils.findRequiredViewAsType(source, R.id.setCodeEt, "field 'setCodeEt'",
                EditText.class);

        // getCodeTv is both a field and a click source, so the view is found once, cast for the
        // field and kept for the listener. The local name shadows the field, hence the explicit
        // this. assignment.
        View getCodeTvView = Utils.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv' and method 'onclick'");
        target.getCodeTv = Utils.castView(getCodeTvView, R.id.getCodeTv, "field 'getCodeTv'", TextView.class);
        this.getCodeTvView = getCodeTvView;
        // The debouncing listener ignores clicks that arrive before the re-enable it posts has
        // run. Each listener then passes the view to onclick, which switches on its id.
        getCodeTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        View agreementIvView = Utils.findRequiredView(source, R.id.agreementIv, "field 'agreementIv' and method 'onclick'");
        target.agreementIv = Utils.castView(agreementIvView, R.id.agreementIv, "field 'agreementIv'", ImageView.class);
        this.agreementIvView = agreementIvView;
        agreementIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        // These four views are only click sources, so no activity field is set; the binder just
        // keeps its reference.
        finishIvView = Utils.findRequiredView(source, R.id.finishIv, "method 'onclick'");
        finishIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });

        goPwdLoginTvView = Utils.findRequiredView(source, R.id.goPwdLoginTv, "method 'onclick'");
        goPwdLoginTvView.setOnClickListener(new DebouncingOnClickListener() {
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
        LoginCodeActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object lives on.
        target.agreementTv = null;
        target.setPhoneEt = null;
        target.setCodeEt = null;
        target.getCodeTv = null;
        target.agreementIv = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        getCodeTvView.setOnClickListener(null);
        getCodeTvView = null;
        agreementIvView.setOnClickListener(null);
        agreementIvView = null;
        finishIvView.setOnClickListener(null);
        finishIvView = null;
        goPwdLoginTvView.setOnClickListener(null);
        goPwdLoginTvView = null;
        loginTvView.setOnClickListener(null);
        loginTvView = null;
        wechatLoginIvView.setOnClickListener(null);
        wechatLoginIvView = null;
    }
}
