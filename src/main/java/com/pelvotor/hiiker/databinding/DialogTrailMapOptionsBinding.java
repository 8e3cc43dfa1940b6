/*
 * Gives typed access to the views of the dialog_trail_map_options layout, so callers can skip
 * per-view lookups. Either inflate overload inflates that layout, optionally adds it to a parent,
 * and hands the root to bind. bind looks up each view id under the root and wraps the included
 * expandedLayout in its own LayoutAccommodationsExpandedBinding. It then passes everything to the
 * private constructor, which stores the references in final fields. Two sub-text views may be
 * absent and stay null; if any other view is missing, bind throws a NullPointerException naming
 * that view's resource.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Instances can only be made through inflate or bind, because the constructor is private; every
 * field is final, so a binding always refers to the same views it was created with.
 */
public final class DialogTrailMapOptionsBinding implements ViewBinding {
  /**
   * The layout root handed to bind, returned by getRoot; it is the same object as mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accommodationsLayout;

  @NonNull
  public final View accommodationsLayoutClick;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final ConstraintLayout clearLayout;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final EditText editTextSearch;

  /**
   * This is a nested binding, not a View; the included layout's own views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutAccommodationsExpandedBinding expandedLayout;

  @NonNull
  public final ConstraintLayout goToLocationLayout;

  @NonNull
  public final ImageView imageViewAccommodation;

  @NonNull
  public final ImageView imageViewClear;

  @NonNull
  public final ImageView imageViewExpand;

  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final ImageView imageViewMeasurement;

  @NonNull
  public final ImageView imageViewNotifications;

  @NonNull
  public final ImageView imageViewPrintMap;

  @NonNull
  public final ImageView imageViewPro;

  @NonNull
  public final ImageView imageViewProPrintMaps;

  @NonNull
  public final ImageView imageViewReverse;

  @NonNull
  public final ImageView imageViewReverseTrack;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Set from the root itself rather than from an id lookup, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout measurementLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout offRouteNotificationsLayout;

  @NonNull
  public final ConstraintLayout printMapsLayout;

  @NonNull
  public final ConstraintLayout reverseLayout;

  @NonNull
  public final ConstraintLayout reverseTrackLayout;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView textViewAccommodation;

  @NonNull
  public final TextView textViewAccommodationSubText;

  @NonNull
  public final TextView textViewClear;

  @NonNull
  public final TextView textViewClearSubText;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewLocationSubText;

  @NonNull
  public final TextView textViewMeasurement;

  @NonNull
  public final TextView textViewMeasurementSubText;

  @NonNull
  public final TextView textViewNotification;

  @NonNull
  public final TextView textViewNotificationSubText;

  @NonNull
  public final TextView textViewPrintMap;

  @NonNull
  public final TextView textViewPrintMapSubText;

  @NonNull
  public final TextView textViewReverse;

  @NonNull
  public final TextView textViewReverseSubText;

  /**
   * May be null: bind does not require this view, so callers must check it before use.
   */
  @Nullable
  public final TextView textViewReverseSubTextTrack;

  @NonNull
  public final TextView textViewReverseTrack;

  @NonNull
  public final TextView textViewShare;

  /**
   * May be null for the same reason as textViewReverseSubTextTrack: bind stores whatever the
   * lookup returned without checking it.
   */
  @Nullable
  public final TextView textViewShareSubText;

  @NonNull
  public final SwitchCompat toggleNotifications;

  /**
   * Called only from bind, after every required view has been found; it assigns each argument
   * unchanged and does no checks of its own.
   */
  private DialogTrailMapOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accommodationsLayout, @NonNull View accommodationsLayoutClick,
      @NonNull Button buttonClose, @NonNull ConstraintLayout clearLayout,
      @NonNull ConstraintLayout dialog, @NonNull EditText editTextSearch,
      @NonNull LayoutAccommodationsExpandedBinding expandedLayout,
      @NonNull ConstraintLayout goToLocationLayout, @NonNull ImageView imageViewAccommodation,
      @NonNull ImageView imageViewClear, @NonNull ImageView imageViewExpand,
      @NonNull ImageView imageViewLocation, @NonNull ImageView imageViewMeasurement,
      @NonNull ImageView imageViewNotifications, @NonNull ImageView imageViewPrintMap,
      @NonNull ImageView imageViewPro, @NonNull ImageView imageViewProPrintMaps,
      @NonNull ImageView imageViewReverse, @NonNull ImageView imageViewReverseTrack,
      @NonNull ImageView imageViewShare, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout measurementLayout,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout offRouteNotificationsLayout,
      @NonNull ConstraintLayout printMapsLayout, @NonNull ConstraintLayout reverseLayout,
      @NonNull ConstraintLayout reverseTrackLayout, @NonNull ConstraintLayout shareLayout,
      @NonNull TextView textViewAccommodation, @NonNull TextView textViewAccommodationSubText,
      @NonNull TextView textViewClear, @NonNull TextView textViewClearSubText,
      @NonNull TextView textViewLocation, @NonNull TextView textViewLocationSubText,
      @NonNull TextView textViewMeasurement, @NonNull TextView textViewMeasurementSubText,
      @NonNull TextView textViewNotification, @NonNull TextView textViewNotificationSubText,
      @NonNull TextView textViewPrintMap, @NonNull TextView textViewPrintMapSubText,
      @NonNull TextView textViewReverse, @NonNull TextView textViewReverseSubText,
      @Nullable TextView textViewReverseSubTextTrack, @NonNull TextView textViewReverseTrack,
      @NonNull TextView textViewShare, @Nullable TextView textViewShareSubText,
      @NonNull SwitchCompat toggleNotifications) {
    this.rootView = rootView;
    this.accommodationsLayout = accommodationsLayout;
    this.accommodationsLayoutClick = accommodationsLayoutClick;
    this.buttonClose = buttonClose;
    this.clearLayout = clearLayout;
    this.dialog = dialog;
    this.editTextSearch = editTextSearch;
    this.expandedLayout = expandedLayout;
    this.goToLocationLayout = goToLocationLayout;
    this.imageViewAccommodation = imageViewAccommodation;
    this.imageViewClear = imageViewClear;
    this.imageViewExpand = imageViewExpand;
    this.imageViewLocation = imageViewLocation;
    this.imageViewMeasurement = imageViewMeasurement;
    this.imageViewNotifications = imageViewNotifications;
    this.imageViewPrintMap = imageViewPrintMap;
    this.imageViewPro = imageViewPro;
    this.imageViewProPrintMaps = imageViewProPrintMaps;
    this.imageViewReverse = imageViewReverse;
    this.imageViewReverseTrack = imageViewReverseTrack;
    this.imageViewShare = imageViewShare;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.measurementLayout = measurementLayout;
    this.nestedScrollView = nestedScrollView;
    this.offRouteNotificationsLayout = offRouteNotificationsLayout;
    this.printMapsLayout = printMapsLayout;
    this.reverseLayout = reverseLayout;
    this.reverseTrackLayout = reverseTrackLayout;
    this.shareLayout = shareLayout;
    this.textViewAccommodation = textViewAccommodation;
    this.textViewAccommodationSubText = textViewAccommodationSubText;
    this.textViewClear = textViewClear;
    this.textViewClearSubText = textViewClearSubText;
    this.textViewLocation = textViewLocation;
    this.textViewLocationSubText = textViewLocationSubText;
    this.textViewMeasurement = textViewMeasurement;
    this.textViewMeasurementSubText = textViewMeasurementSubText;
    this.textViewNotification = textViewNotification;
    this.textViewNotificationSubText = textViewNotificationSubText;
    this.textViewPrintMap = textViewPrintMap;
    this.textViewPrintMapSubText = textViewPrintMapSubText;
    this.textViewReverse = textViewReverse;
    this.textViewReverseSubText = textViewReverseSubText;
    this.textViewReverseSubTextTrack = textViewReverseSubTextTrack;
    this.textViewReverseTrack = textViewReverseTrack;
    this.textViewShare = textViewShare;
    this.textViewShareSubText = textViewShareSubText;
    this.toggleNotifications = toggleNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrailMapOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrailMapOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs; when a parent is given, the inflater can still build layout params from it.
    View root = inflater.inflate(R.layout.dialog_trail_map_options, parent, false);
    // Passing true needs a non-null parent, because the view is added to it by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the view already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogTrailMapOptionsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its id is reported below.
    int id;
    // Finishing the block normally means every required view was found; leaving it by break skips
    // the return and falls through to the exception.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id of the view that
      // failed; for example, a missing buttonClose leaves id equal to R.id.buttonClose.
      id = R.id.accommodationsLayout;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches, which the null checks below turn into a break.
      ConstraintLayout accommodationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accommodationsLayout == null) {
        break missingId;
      }

      id = R.id.accommodationsLayoutClick;
      View accommodationsLayoutClick = ViewBindings.findChildViewById(rootView, id);
      if (accommodationsLayoutClick == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.clearLayout;
      ConstraintLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.expandedLayout;
      // This finds the included layout's root view; its children are bound by the nested binding,
      // not here.
      View expandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedLayout == null) {
        break missingId;
      }
      // The nested bind can throw on its own missing views; that exception propagates unchanged
      // and is not reported through this method's id.
      LayoutAccommodationsExpandedBinding binding_expandedLayout = LayoutAccommodationsExpandedBinding.bind(expandedLayout);

      id = R.id.goToLocationLayout;
      ConstraintLayout goToLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToLocationLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAccommodation;
      ImageView imageViewAccommodation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccommodation == null) {
        break missingId;
      }

      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      id = R.id.imageViewExpand;
      ImageView imageViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpand == null) {
        break missingId;
      }

      id = R.id.imageViewLocation;
      ImageView imageViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocation == null) {
        break missingId;
      }

      id = R.id.imageViewMeasurement;
      ImageView imageViewMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasurement == null) {
        break missingId;
      }

      id = R.id.imageViewNotifications;
      ImageView imageViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotifications == null) {
        break missingId;
      }

      id = R.id.imageViewPrintMap;
      ImageView imageViewPrintMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrintMap == null) {
        break missingId;
      }

      id = R.id.imageViewPro;
      ImageView imageViewPro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPro == null) {
        break missingId;
      }

      id = R.id.imageViewProPrintMaps;
      ImageView imageViewProPrintMaps = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPrintMaps == null) {
        break missingId;
      }

      id = R.id.imageViewReverse;
      ImageView imageViewReverse = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReverse == null) {
        break missingId;
      }

      id = R.id.imageViewReverseTrack;
      ImageView imageViewReverseTrack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReverseTrack == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast here with no lookup and no null check, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.measurementLayout;
      ConstraintLayout measurementLayout = ViewBindings.findChildViewById(rootView, id);
      if (measurementLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offRouteNotificationsLayout;
      ConstraintLayout offRouteNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (offRouteNotificationsLayout == null) {
        break missingId;
      }

      id = R.id.printMapsLayout;
      ConstraintLayout printMapsLayout = ViewBindings.findChildViewById(rootView, id);
      if (printMapsLayout == null) {
        break missingId;
      }

      id = R.id.reverseLayout;
      ConstraintLayout reverseLayout = ViewBindings.findChildViewById(rootView, id);
      if (reverseLayout == null) {
        break missingId;
      }

      id = R.id.reverseTrackLayout;
      ConstraintLayout reverseTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (reverseTrackLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.textViewAccommodation;
      TextView textViewAccommodation = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccommodation == null) {
        break missingId;
      }

      id = R.id.textViewAccommodationSubText;
      TextView textViewAccommodationSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccommodationSubText == null) {
        break missingId;
      }

      id = R.id.textViewClear;
      TextView textViewClear = ViewBindings.findChildViewById(rootView, id);
      if (textViewClear == null) {
        break missingId;
      }

      id = R.id.textViewClearSubText;
      TextView textViewClearSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearSubText == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewLocationSubText;
      TextView textViewLocationSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationSubText == null) {
        break missingId;
      }

      id = R.id.textViewMeasurement;
      TextView textViewMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurement == null) {
        break missingId;
      }

      id = R.id.textViewMeasurementSubText;
      TextView textViewMeasurementSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurementSubText == null) {
        break missingId;
      }

      id = R.id.textViewNotification;
      TextView textViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotification == null) {
        break missingId;
      }

      id = R.id.textViewNotificationSubText;
      TextView textViewNotificationSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationSubText == null) {
        break missingId;
      }

      id = R.id.textViewPrintMap;
      TextView textViewPrintMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrintMap == null) {
        break missingId;
      }

      id = R.id.textViewPrintMapSubText;
      TextView textViewPrintMapSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrintMapSubText == null) {
        break missingId;
      }

      id = R.id.textViewReverse;
      TextView textViewReverse = ViewBindings.findChildViewById(rootView, id);
      if (textViewReverse == null) {
        break missingId;
      }

      id = R.id.textViewReverseSubText;
      TextView textViewReverseSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewReverseSubText == null) {
        break missingId;
      }

      // Optional view: the result goes straight to the constructor, and no break follows even if
      // it is null.
      id = R.id.textViewReverseSubTextTrack;
      TextView textViewReverseSubTextTrack = ViewBindings.findChildViewById(rootView, id);

      // Reassigning id here also discards the optional id set just above, so a break can only ever
      // report a required view.
      id = R.id.textViewReverseTrack;
      TextView textViewReverseTrack = ViewBindings.findChildViewById(rootView, id);
      if (textViewReverseTrack == null) {
        break missingId;
      }

      id = R.id.textViewShare;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      // Optional like textViewReverseSubTextTrack; a null result is stored as is.
      id = R.id.textViewShareSubText;
      TextView textViewShareSubText = ViewBindings.findChildViewById(rootView, id);

      // Last required lookup; getting past this check means the whole set was found and the
      // binding can be built.
      id = R.id.toggleNotifications;
      SwitchCompat toggleNotifications = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotifications == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; after the cast at mainLayout, both fields
      // refer to the same object.
      return new DialogTrailMapOptionsBinding((ConstraintLayout) rootView, accommodationsLayout,
          accommodationsLayoutClick, buttonClose, clearLayout, dialog, editTextSearch,
          binding_expandedLayout, goToLocationLayout, imageViewAccommodation, imageViewClear,
          imageViewExpand, imageViewLocation, imageViewMeasurement, imageViewNotifications,
          imageViewPrintMap, imageViewPro, imageViewProPrintMaps, imageViewReverse,
          imageViewReverseTrack, imageViewShare, linearLayout, mainLayout, measurementLayout,
          nestedScrollView, offRouteNotificationsLayout, printMapsLayout, reverseLayout,
          reverseTrackLayout, shareLayout, textViewAccommodation, textViewAccommodationSubText,
          textViewClear, textViewClearSubText, textViewLocation, textViewLocationSubText,
          textViewMeasurement, textViewMeasurementSubText, textViewNotification,
          textViewNotificationSubText, textViewPrintMap, textViewPrintMapSubText, textViewReverse,
          textViewReverseSubText, textViewReverseSubTextTrack, textViewReverseTrack, textViewShare,
          textViewShareSubText, toggleNotifications);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name in
    // the form package:type/entry, such as com.pelvotor.hiiker:id/toggleNotifications.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the full resource
    // name, so the missing view can be found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
