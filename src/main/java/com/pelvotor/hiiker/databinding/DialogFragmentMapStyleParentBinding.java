/*
 * Binds the views of the map style dialog layout to typed final fields. inflate loads the layout
 * and passes its root to bind. bind looks up each required child by id and builds the instance, or
 * throws on the first one it cannot find. After that the fields are fixed, so callers read views
 * directly with no further lookups.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelvotor.hiiker.R;

public final class DialogFragmentMapStyleParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetRoot;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View tabBackground;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabsBg;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTop;

  private DialogFragmentMapStyleParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetRoot, @NonNull FrameLayout frameLayout,
      @NonNull View tabBackground, @NonNull TabLayout tabLayout, @NonNull View tabsBg,
      @NonNull ViewPager2 viewPager, @NonNull View viewTop) {
    this.rootView = rootView;
    this.bottomSheetRoot = bottomSheetRoot;
    this.frameLayout = frameLayout;
    this.tabBackground = tabBackground;
    this.tabLayout = tabLayout;
    this.tabsBg = tabsBg;
    this.viewPager = viewPager;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static DialogFragmentMapStyleParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMapStyleParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while the parent, when given,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_map_style_parent, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMapStyleParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout bottomSheetRoot = (ConstraintLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        // Leaves the labeled block with id still set to the failing lookup, which skips
        // construction.
        break missingId;
      }

      id = R.id.tabBackground;
      View tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabsBg;
      View tabsBg = ViewBindings.findChildViewById(rootView, id);
      if (tabsBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogFragmentMapStyleParentBinding((ConstraintLayout) rootView, bottomSheetRoot,
          frameLayout, tabBackground, tabLayout, tabsBg, viewPager, viewTop);
    }
    // Only reached through a break. For example, if tabLayout is absent, id holds R.id.tabLayout
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
