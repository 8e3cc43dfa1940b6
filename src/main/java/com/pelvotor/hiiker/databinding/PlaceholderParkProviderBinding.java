/*
 * Binds placeholder_park_provider, a layout rooted in a NestedScrollView, to ten required
 * children: two guidelines, two plain views and six text views. inflate builds the view tree and
 * passes its root to bind. bind locates each child by id and constructs the binding only after all
 * ten are found; otherwise it throws, naming the first id that was absent.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class PlaceholderParkProviderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * trailOne and viewImages are held as plain View, so a view of any class with these ids
   * satisfies bind.
   */
  @NonNull
  public final View trailOne;

  @NonNull
  public final View viewImages;

  /**
   * bind finds the four link text views in alphabetical id order (Four, One, Three, Two), not
   * numeric order, and that order decides which one a missing-view error names first.
   */
  @NonNull
  public final TextView viewLinkFour;

  @NonNull
  public final TextView viewLinkOne;

  @NonNull
  public final TextView viewLinkThree;

  @NonNull
  public final TextView viewLinkTwo;

  @NonNull
  public final TextView viewLocation;

  @NonNull
  public final TextView viewName;

  private PlaceholderParkProviderBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull View trailOne,
      @NonNull View viewImages, @NonNull TextView viewLinkFour, @NonNull TextView viewLinkOne,
      @NonNull TextView viewLinkThree, @NonNull TextView viewLinkTwo, @NonNull TextView viewLocation,
      @NonNull TextView viewName) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.trailOne = trailOne;
    this.viewImages = viewImages;
    this.viewLinkFour = viewLinkFour;
    this.viewLinkOne = viewLinkOne;
    this.viewLinkThree = viewLinkThree;
    this.viewLinkTwo = viewLinkTwo;
    this.viewLocation = viewLocation;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderParkProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderParkProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false in the inflater call, so bind always receives the layout root rather
    // than the parent; if attachment is requested, addView below performs it.
    View root = inflater.inflate(R.layout.placeholder_park_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderParkProviderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup so that, on a break, it holds exactly the id that
    // produced null. For example, if viewLinkOne is missing, id equals R.id.viewLinkOne when
    // control leaves the block, and viewLinkThree through viewName are not searched.
    missingId: {
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.trailOne;
      View trailOne = ViewBindings.findChildViewById(rootView, id);
      if (trailOne == null) {
        break missingId;
      }

      id = R.id.viewImages;
      View viewImages = ViewBindings.findChildViewById(rootView, id);
      if (viewImages == null) {
        break missingId;
      }

      id = R.id.viewLinkFour;
      TextView viewLinkFour = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkFour == null) {
        break missingId;
      }

      id = R.id.viewLinkOne;
      TextView viewLinkOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkOne == null) {
        break missingId;
      }

      id = R.id.viewLinkThree;
      TextView viewLinkThree = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkThree == null) {
        break missingId;
      }

      id = R.id.viewLinkTwo;
      TextView viewLinkTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkTwo == null) {
        break missingId;
      }

      id = R.id.viewLocation;
      TextView viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // Every local is non-null here; the root cast throws ClassCastException if the top view is
      // not a NestedScrollView.
      return new PlaceholderParkProviderBinding((NestedScrollView) rootView, guidelineEnd,
          guidelineStart, trailOne, viewImages, viewLinkFour, viewLinkOne, viewLinkThree,
          viewLinkTwo, viewLocation, viewName);
    }
    // getResourceName turns the integer id into its resource name for the message; it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
