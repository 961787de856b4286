/*
 * Gives every subclass activity one lifecycle. Subclasses supply a layout id, a presenter or null,
 * and the two init steps, and onCreate calls them in a fixed order. Views are bound before
 * initView runs, so subclasses can use them there. onDestroy reverses the setup: it detaches the
 * presenter when there is one and releases the ButterKnife binding.
 */
package com.dradalio.mixiaoshu.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, attaches the presenter, then runs initView and initData.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IBaseView {
    protected P presenter;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        // Binding must follow setContentView, since the annotated views are found in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        // The presenter is attached before initView and initData, so both may already issue
        // requests through it.
        if (presenter != null) presenter.attachView(this, this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract P initPresenter();
}
