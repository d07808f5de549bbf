/*
 * Connects a PaletteFragment to its inflated layout. The constructor finds the grid and image
 * views by id, stores them in the fragment's fields and forwards each grid item click to the
 * fragment's onItemClick, passing only the position. unbind undoes this by nulling those fields
 * and the listener.
 */
package com.galvivio.pantonera.palette;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvivio.pantonera.R;

public class PaletteFragment_ViewBinding implements Unbinder {
  private PaletteFragment target;

  private View gridView;

  @UiThread
  public PaletteFragment_ViewBinding(final PaletteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gvPalette, "field 'gridView' and method 'onItemClick'");
    target.gridView = Utils.castView(view, R.id.gvPalette, "field 'gridView'", GridView.class);
    // Kept here so that unbind can remove the click listener later.
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgPaletteImage, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaletteFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.imageView = null;

    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    gridView = null;
  }
}
