/*
 * Binds HomeFragment's four views and routes clicks on the four arrow buttons to its onclick
 * method. The constructor looks up each view by id in source. It stores the arrow views in fields
 * so that unbind can later remove their listeners. unbind nulls the fragment's fields and those
 * references. The listeners are Butter Knife's DebouncingOnClickListener, which suppresses rapid
 * repeated clicks.
 */
package com.dradalio.mixiaoshu.view.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.dradalio.mixiaoshu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These four references are kept only so that unbind can detach the listeners set in the
     * constructor.
     */
    private View lastYearIvView;
    private View lastMonthIvView;
    private View nextMonthIvView;
    private View nextYearIvView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredView throws if an id is absent from source, so a layout that lacks one of
        // these buttons fails at binding time rather than on click.
        View view;
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.curMouthTv = Utils.findRequiredViewAsType(source, R.id.curMouthTv, "field 'curMouthTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.homeRecy = Utils.findRequiredViewAsType(source, R.id.homeRecy, "field 'homeRecy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lastYearIv, "method 'onclick'");
        lastYearIvView = view;
        // All four listeners pass the clicked view to the same onclick method, which tells the
        // buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lastMonthIv, "method 'onclick'");
        lastMonthIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextMonthIv, "method 'onclick'");
        nextMonthIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextYearIv, "method 'onclick'");
        nextYearIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCalendarView = null;
        target.curMouthTv = null;
        target.refreshLayout = null;
        target.homeRecy = null;

        // Each arrow's listener is removed before its reference is dropped, so the views no longer
        // call back into the fragment.
        lastYearIvView.setOnClickListener(null);
        lastYearIvView = null;
        lastMonthIvView.setOnClickListener(null);
        lastMonthIvView = null;
        nextMonthIvView.setOnClickListener(null);
        nextMonthIvView = null;
        nextYearIvView.setOnClickListener(null);
        nextYearIvView = null;
    }
}
