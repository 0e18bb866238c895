/*
 * Binds the three PickedFiltersView fields of PickedFiltersViewHolder from the item view and
 * clears them on unbind. All three use the same custom widget class. Each lookup checks the found
 * view against PickedFiltersView and fails if the layout uses another class for that id.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.widget.PickedFiltersView;

public class PickedFiltersViewHolder_ViewBinding implements Unbinder {
  private PickedFiltersViewHolder target;

  @UiThread
  public PickedFiltersViewHolder_ViewBinding(PickedFiltersViewHolder target, View source) {
    this.target = target;

    // A missing or mistyped view throws IllegalStateException when the holder is created. The
    // three lookups are independent and run in field order.
    target.pickedTypesView = Utils.findRequiredViewAsType(source, R.id.picked_types_view, "field 'pickedTypesView'", PickedFiltersView.class);
    target.pickedGenresView = Utils.findRequiredViewAsType(source, R.id.picked_genres_view, "field 'pickedGenresView'", PickedFiltersView.class);
    target.pickedFavouritesView = Utils.findRequiredViewAsType(source, R.id.picked_favourites_view, "field 'pickedFavouritesView'", PickedFiltersView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickedFiltersViewHolder target = this.target;
    // A binding can be unbound only once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickedTypesView = null;
    target.pickedGenresView = null;
    target.pickedFavouritesView = null;
  }
}
