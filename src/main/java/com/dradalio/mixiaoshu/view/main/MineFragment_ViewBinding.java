package com.dradalio.mixiaoshu.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradalio.mixiaoshu.R;

/**
 * Binds MineFragment's three views and routes six clickable views to its onclick. Each clickable
 * view is kept in a field so unbind can remove its listener.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131296337;

  private View view2131296460;

  private View view2131296545;

  private View view2131296648;

  private View view2131296729;

  private View view2131296803;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A mismatched layout therefore fails here, at bind time.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agreementLin, "method 'onclick'");
    view2131296337 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goEditorIv, "method 'onclick'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutTv, "method 'onclick'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteUserTv, "method 'onclick'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyLin, "method 'onclick'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollectLin, "method 'onclick'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // unbind may run only once. A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.ageTv = null;
    target.avatarIv = null;

    // Removing each listener drops its reference back to the fragment, so the views no longer keep
    // it reachable.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
  }
}
