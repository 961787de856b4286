/*
 * Shows a web page inside the app. The launching intent supplies the address under the key "mUrl"
 * and a heading under "mTitle". initView reads both extras and wires the close button. initData
 * relies on the fields initView filled: it sets the heading, configures the web view and loads the
 * address. No presenter is used.
 */
package com.dradalio.mixiaoshu.view.login;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;

public class WebShowActivity extends BaseActivity {

    @BindView(R.id.finishIv)
    ImageView finishIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.mWebView)
    WebView mWebView;
    private String mUrl;
    private String mTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_show;
    }

    @Override
    protected void initView() {
        // Both extras are kept in fields so that initData can use them; a missing title extra
        // leaves mTitle null.
        mUrl = getIntent().getStringExtra("mUrl");
        mTitle = getIntent().getStringExtra("mTitle");
        // A missing or empty address shows a toast and closes the screen.
        if (TextUtils.isEmpty(mUrl)) {
            toast("详情地址为空！");
            finish();
        }
        finishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titleTv.setText(mTitle);
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // JavaScript, zoom and the wide viewport are switched off, and a single-column layout is
        // chosen, so the page is laid out to the screen width.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setDisplayZoomControls(true);

        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(false);

        // Scroll bars are hidden in both directions.
        mWebView.setScrollContainer(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
