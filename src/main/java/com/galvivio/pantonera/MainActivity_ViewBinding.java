/*
 * Wires MainActivity's toolbar field to the view with id toolbar when it is constructed, and
 * clears it again on unbind. The one-argument constructor looks in the activity's decor view, and
 * the target field also records whether unbind has already run.
 */
package com.galvivio.pantonera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's toolbar field. ButterKnife.bind(activity) finds this class by name and
 * passes the window's decor view as the source.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means any later unbind call fails at the null check above
    // instead of clearing twice.
    this.target = null;

    target.toolbar = null;
  }
}
