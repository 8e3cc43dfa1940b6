/*
 * Gives typed access to the search field, POI list and clear-all controls of the
 * fragment_map_styles_pois layout. Inflation feeds the new tree into bind, which resolves eight
 * children by id in a fixed order. It stops with an exception naming the first one missing, and
 * only a fully resolved tree reaches the private constructor. The root must be a NestedScrollView,
 * and it is stored twice: as rootView and as nestedScrollView.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentMapStylesPoisBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewPois;

  @NonNull
  public final TextView textViewClearAll;

  @NonNull
  public final TextView textViewClearAllTop;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as plain View, so only View methods are available on it whatever widget the layout
   * declares.
   */
  @NonNull
  public final View viewClearAll;

  @NonNull
  public final View viewClearAllTop;

  private FragmentMapStylesPoisBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editTextSearch, @NonNull ImageView imageViewSearch,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewPois,
      @NonNull TextView textViewClearAll, @NonNull TextView textViewClearAllTop,
      @NonNull TextView textViewTitle, @NonNull View viewClearAll,
      @NonNull View viewClearAllTop) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewSearch = imageViewSearch;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewPois = recyclerViewPois;
    this.textViewClearAll = textViewClearAll;
    this.textViewClearAllTop = textViewClearAllTop;
    this.textViewTitle = textViewTitle;
    this.viewClearAll = viewClearAll;
    this.viewClearAllTop = viewClearAllTop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapStylesPoisBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree without parent layout params; adding getRoot() to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapStylesPoisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root while
    // still sizing it for parent.
    View root = inflater.inflate(R.layout.fragment_map_styles_pois, parent, false);
    // When attachToParent is true, a null parent fails here before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapStylesPoisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks follow this sequence. If editTextSearch is missing, id keeps its value and none
      // of the other seven views are searched.
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      // The root itself is not searched for. Casting reuses it, which requires the layout's root
      // to be a NestedScrollView.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.recyclerViewPois;
      RecyclerView recyclerViewPois = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPois == null) {
        break missingId;
      }

      id = R.id.textViewClearAll;
      TextView textViewClearAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearAll == null) {
        break missingId;
      }

      id = R.id.textViewClearAllTop;
      TextView textViewClearAllTop = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearAllTop == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewClearAll;
      View viewClearAll = ViewBindings.findChildViewById(rootView, id);
      if (viewClearAll == null) {
        break missingId;
      }

      id = R.id.viewClearAllTop;
      View viewClearAllTop = ViewBindings.findChildViewById(rootView, id);
      if (viewClearAllTop == null) {
        break missingId;
      }

      // The same root object is passed for both rootView and nestedScrollView.
      return new FragmentMapStylesPoisBinding((NestedScrollView) rootView, editTextSearch,
          imageViewSearch, nestedScrollView, recyclerViewPois, textViewClearAll, textViewClearAllTop,
          textViewTitle, viewClearAll, viewClearAllTop);
    }
    // id names whichever lookup broke out. The message ends with its package:id/name form, for
    // example id/viewClearAllTop when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
