/*
 * Gives fragments the same lifecycle as BaseActivity, tied to the fragment's view. onCreateView
 * inflates the layout, binds views to it, creates and attaches the presenter, then runs initView
 * with the new view and initData before returning it. onDestroyView detaches the presenter and
 * unbinds. Unlike BaseActivity, it calls the presenter without a null check, so createPresenter
 * must return one.
 */
package com.dradalio.mixiaoshu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dradalio.mixiaoshu.base.baseInterfaces.IBaseView;
import com.dradalio.mixiaoshu.base.baseInterfaces.IPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout, binds the views, attaches the presenter, then runs initView and initData.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IBaseView {
    protected P presenter;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        presenter.attachView(this, mContext);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract P createPresenter();
}
