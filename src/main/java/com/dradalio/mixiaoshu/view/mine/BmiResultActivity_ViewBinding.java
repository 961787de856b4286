/*
 * ButterKnife Unbinder for the BMI result screen. It binds the title, value text and image views
 * onto the activity. It also sends clicks from the back icon and the finish text to onclick
 * through debounced listeners. unbind clears everything and can be called only once.
 */
package com.dradalio.mixiaoshu.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradalio.mixiaoshu.R;

public class BmiResultActivity_ViewBinding implements Unbinder {
  private BmiResultActivity target;

  private View finishIvView;

  private View finishTvView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public BmiResultActivity_ViewBinding(BmiResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BmiResultActivity_ViewBinding(final BmiResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched widget type throws here, naming the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.myBmiTv = Utils.findRequiredViewAsType(source, R.id.myBmiTv, "field 'myBmiTv'", TextView.class);
    target.myBmiIv = Utils.findRequiredViewAsType(source, R.id.myBmiIv, "field 'myBmiIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.finishIv, "method 'onclick'");
    finishIvView = view;
    // Debounced, so a quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishTv, "method 'onclick'");
    finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls the target first so a second unbind throws IllegalStateException. It then clears the
   * three view fields and detaches both listeners so they no longer hold the activity.
   */
  @Override
  public void unbind() {
    BmiResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.myBmiTv = null;
    target.myBmiIv = null;

    finishIvView.setOnClickListener(null);
    finishIvView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
  }
}
