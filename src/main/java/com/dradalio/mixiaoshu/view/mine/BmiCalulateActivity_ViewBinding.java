/*
 * ButterKnife Unbinder for the BMI form. It binds the title, height and weight fields onto the
 * activity. It also routes clicks on the back icon and the calculate button to onclick through
 * debounced listeners. unbind nulls the fields and the target, so a second call throws.
 */
package com.dradalio.mixiaoshu.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradalio.mixiaoshu.R;

public class BmiCalulateActivity_ViewBinding implements Unbinder {
  private BmiCalulateActivity target;

  private View calulateTvView;

  private View finishIvView;

  /**
   * Binds against the window's decor view, so this constructor must run after the activity's
   * content view is set, otherwise the required lookups fail.
   */
  public BmiCalulateActivity_ViewBinding(BmiCalulateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BmiCalulateActivity_ViewBinding(final BmiCalulateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.heightEt = Utils.findRequiredViewAsType(source, R.id.heightEt, "field 'heightEt'", EditText.class);
    target.weightEt = Utils.findRequiredViewAsType(source, R.id.weightEt, "field 'weightEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finishIv, "method 'onclick'");
    finishIvView = view;
    // Both listeners forward the clicked view itself, so onclick tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calulateTv, "method 'onclick'");
    calulateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Copies the target to a local, clears the field, nulls the three bound fields, then detaches
   * and drops both click listeners. A repeat call fails the null check.
   */
  @Override
  public void unbind() {
    BmiCalulateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.heightEt = null;
    target.weightEt = null;

    finishIvView.setOnClickListener(null);
    finishIvView = null;
    calulateTvView.setOnClickListener(null);
    calulateTvView = null;
  }
}
