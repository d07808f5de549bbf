/*
 * Wires CategoriesFragment to its inflated layout. The constructor looks up each of the eleven
 * category views by id, casts it to TextView, stores it in the matching fragment field, keeps it
 * in a private field, and sets a click listener that calls the fragment's matching handler. unbind
 * reverses all of this: it clears the target, nulls the fragment's view fields and detaches every
 * listener. It may be called once; a second call throws.
 */
package com.galvivio.pantonera.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvivio.pantonera.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeat unbind is detected.
   */
  private CategoriesFragment target;

  /**
   * Each view field keeps one clicked view so unbind can remove its listener; the pairing of field
   * and button is fixed in the constructor and repeated in unbind.
   */
  private View view2131230985;

  private View view2131230986;

  private View view2131230988;

  private View view2131230989;

  private View view2131230987;

  private View view2131230990;

  private View view2131230991;

  private View view2131230992;

  private View view2131230993;

  private View view2131230994;

  private View view2131230984;

  /**
   * Must run on the main thread, since it reads views and sets listeners; source is the fragment's
   * inflated root.
   */
  @UiThread
  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting the description string if the id is
    // absent from source, and castView throws if the view is not a TextView, so a layout mismatch
    // fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.txtCmyk, "field 'txtCmyk' and method 'onClickCmyk'");
    target.txtCmyk = Utils.castView(view, R.id.txtCmyk, "field 'txtCmyk'", TextView.class);
    view2131230985 = view;
    // DebouncingOnClickListener drops clicks until the main thread runs its posted reset, so a
    // quick double tap calls the handler, and so starts an activity, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCmyk();
      }
    });
    // The remaining ten blocks repeat the same lookup, cast, store and listener steps; only the
    // id, field and handler change.
    view = Utils.findRequiredView(source, R.id.txtMetallic, "field 'txtMetallic' and method 'onClickMetallic'");
    target.txtMetallic = Utils.castView(view, R.id.txtMetallic, "field 'txtMetallic'", TextView.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMetallic();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPms, "field 'txtPms' and method 'onClickPms'");
    target.txtPms = Utils.castView(view, R.id.txtPms, "field 'txtPms'", TextView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPms();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSolid, "field 'txtSolid' and method 'onClickSolid'");
    target.txtSolid = Utils.castView(view, R.id.txtSolid, "field 'txtSolid'", TextView.class);
    view2131230989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSolid();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPastel, "field 'txtPastel' and method 'onClickPastel'");
    target.txtPastel = Utils.castView(view, R.id.txtPastel, "field 'txtPastel'", TextView.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPastel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtYear2015, "field 'txtYear2015' and method 'onClickYear2015'");
    target.txtYear2015 = Utils.castView(view, R.id.txtYear2015, "field 'txtYear2015'", TextView.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYear2015();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtYear2016, "field 'txtYear2016' and method 'onClickYear2016'");
    target.txtYear2016 = Utils.castView(view, R.id.txtYear2016, "field 'txtYear2016'", TextView.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYear2016();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtYear2017, "field 'txtYear2017' and method 'onClickYear2017'");
    target.txtYear2017 = Utils.castView(view, R.id.txtYear2017, "field 'txtYear2017'", TextView.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYear2017();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtYear2018, "field 'txtYear2018' and method 'onClickYear2018'");
    target.txtYear2018 = Utils.castView(view, R.id.txtYear2018, "field 'txtYear2018'", TextView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYear2018();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtYear2019, "field 'txtYear2019' and method 'onClickYear2019'");
    target.txtYear2019 = Utils.castView(view, R.id.txtYear2019, "field 'txtYear2019'", TextView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYear2019();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBridge, "field 'txtBridge' and method 'onClickBridge'");
    target.txtBridge = Utils.castView(view, R.id.txtBridge, "field 'txtBridge'", TextView.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBridge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before any clearing means a second call
    // reaches the check with null and throws.
    CategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to the views lets the old view tree be collected while
    // the fragment lives on.
    target.txtCmyk = null;
    target.txtMetallic = null;
    target.txtPms = null;
    target.txtSolid = null;
    target.txtPastel = null;
    target.txtYear2015 = null;
    target.txtYear2016 = null;
    target.txtYear2017 = null;
    target.txtYear2018 = null;
    target.txtYear2019 = null;
    target.txtBridge = null;

    // Removing each listener drops the anonymous class, which holds target, so the views stop
    // keeping the fragment reachable.
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
  }
}
