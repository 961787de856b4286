/*
 * Binds the three views that WebShowActivity marks with @BindView. The constructor looks up each
 * view by id in the source view and assigns it to the activity's field, and unbind clears those
 * fields. The one-argument constructor uses the window's decor view as the source.
 */
package com.dradalio.mixiaoshu.view.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.mixiaoshu.R;

public class WebShowActivity_ViewBinding implements Unbinder {
    private WebShowActivity target;

    public WebShowActivity_ViewBinding(WebShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebShowActivity_ViewBinding(WebShowActivity target, View source) {
        this.target = target;

        target.finishIv = Utils.findRequiredViewAsType(source, R.id.finishIv, "field 'finishIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebShowActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finishIv = null;
        target.titleTv = null;
        target.mWebView = null;
    }
}
