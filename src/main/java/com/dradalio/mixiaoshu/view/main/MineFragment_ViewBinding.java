/*
 * ButterKnife Unbinder for MineFragment. The constructor looks up the three display views into the
 * fragment's fields. It also gives each of the six clickable views a DebouncingOnClickListener
 * that forwards the click to target.onclick. Each clickable view is kept in its own field so
 * unbind can detach its listener later. unbind nulls the target, so it can run only once per
 * binding instance.
 */
package com.dradalio.mixiaoshu.view.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradalio.mixiaoshu.R;

/**
 * Must be constructed with a source view whose hierarchy already contains every id listed below.
 * Otherwise a required lookup fails with an exception that names the field or method.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View agreementLinView;

  private View deleteUserTvView;

  private View goEditorIvView;

  private View logoutTvView;

  private View myCollectLinView;

  private View privacyLinView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks it against the given class, so a
    // layout id on a different widget type fails here rather than at first use.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agreementLin, "method 'onclick'");
    agreementLinView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, which guards the dialogs and screen jumps against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goEditorIv, "method 'onclick'");
    goEditorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutTv, "method 'onclick'");
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteUserTv, "method 'onclick'");
    deleteUserTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyLin, "method 'onclick'");
    privacyLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollectLin, "method 'onclick'");
    myCollectLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Releases everything bound in the constructor.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field set to null first, so any later unbind call
    // hits the null check and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.ageTv = null;
    target.avatarIv = null;

    // Removing the listeners means the views no longer hold a reference to the fragment through
    // the forwarding callbacks.
    agreementLinView.setOnClickListener(null);
    agreementLinView = null;
    goEditorIvView.setOnClickListener(null);
    goEditorIvView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    deleteUserTvView.setOnClickListener(null);
    deleteUserTvView = null;
    privacyLinView.setOnClickListener(null);
    privacyLinView = null;
    myCollectLinView.setOnClickListener(null);
    myCollectLinView = null;
  }
}
