/*
 * Binds the dialog_map_fragment_location layout to typed fields. These cover a close button,
 * location and coordinate inputs, map projection labels, two recycler views for searches and two
 * tab views. inflate builds the tree and sends its root to bind, which resolves every child by id
 * in declaration order and throws on the first one absent, so all fields of a returned binding are
 * non-null. The two tab views are wrapped by ItemHomeTabsBinding.bind rather than kept as plain
 * views, so callers reach their inner views through nested bindings. The root is reachable only
 * through getRoot.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Each field is final and filled once by the private constructor, so the binding reflects the view
 * tree as it was when bind ran.
 */
public final class DialogMapFragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  /**
   * A ConstraintLayout found by id beneath the root; it is a different object from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final EditText editTextCoordinates;

  @NonNull
  public final EditText editTextLocation;

  @NonNull
  public final TextView editTextMapProjection;

  @NonNull
  public final Button goToLocationButton;

  @NonNull
  public final ConstraintLayout gpsLayout;

  @NonNull
  public final ImageView imageViewClear;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final RecyclerView recyclerViewRecentSearches;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  /**
   * Wraps the view with id searchGpsTab; that tab's own children are read through this nested
   * binding's fields.
   */
  @NonNull
  public final ItemHomeTabsBinding searchGpsTab;

  /**
   * The same kind of nested binding as searchGpsTab, built from the view with id
   * searchLocationTab, so the two tabs expose the same set of field names.
   */
  @NonNull
  public final ItemHomeTabsBinding searchLocationTab;

  @NonNull
  public final TextView textViewLocationTitle;

  @NonNull
  public final TextView textViewMapProjection;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View viewLocation;

  private DialogMapFragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull ConstraintLayout dialog,
      @NonNull EditText editTextCoordinates, @NonNull EditText editTextLocation,
      @NonNull TextView editTextMapProjection, @NonNull Button goToLocationButton,
      @NonNull ConstraintLayout gpsLayout, @NonNull ImageView imageViewClear,
      @NonNull ImageView imageViewInfo, @NonNull ConstraintLayout locationLayout,
      @NonNull RecyclerView recyclerViewRecentSearches, @NonNull RecyclerView recyclerViewSearch,
      @NonNull ItemHomeTabsBinding searchGpsTab, @NonNull ItemHomeTabsBinding searchLocationTab,
      @NonNull TextView textViewLocationTitle, @NonNull TextView textViewMapProjection,
      @NonNull TextView titleTextView, @NonNull View viewLocation) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.dialog = dialog;
    this.editTextCoordinates = editTextCoordinates;
    this.editTextLocation = editTextLocation;
    this.editTextMapProjection = editTextMapProjection;
    this.goToLocationButton = goToLocationButton;
    this.gpsLayout = gpsLayout;
    this.imageViewClear = imageViewClear;
    this.imageViewInfo = imageViewInfo;
    this.locationLayout = locationLayout;
    this.recyclerViewRecentSearches = recyclerViewRecentSearches;
    this.recyclerViewSearch = recyclerViewSearch;
    this.searchGpsTab = searchGpsTab;
    this.searchLocationTab = searchLocationTab;
    this.textViewLocationTitle = textViewLocationTitle;
    this.textViewMapProjection = textViewMapProjection;
    this.titleTextView = titleTextView;
    this.viewLocation = viewLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapFragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapFragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation uses attach false and addView is called separately, a parent is needed
    // only when attachToParent is true; passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_map_fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapFragmentLocationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. For example, if every view through imageViewClear is found but
    // imageViewInfo is not, id holds R.id.imageViewInfo on exit and the message names that view.
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.editTextCoordinates;
      EditText editTextCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (editTextCoordinates == null) {
        break missingId;
      }

      id = R.id.editTextLocation;
      EditText editTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextLocation == null) {
        break missingId;
      }

      id = R.id.editTextMapProjection;
      TextView editTextMapProjection = ViewBindings.findChildViewById(rootView, id);
      if (editTextMapProjection == null) {
        break missingId;
      }

      id = R.id.goToLocationButton;
      Button goToLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLocationButton == null) {
        break missingId;
      }

      id = R.id.gpsLayout;
      ConstraintLayout gpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsLayout == null) {
        break missingId;
      }

      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecentSearches;
      RecyclerView recyclerViewRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentSearches == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearch;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.searchGpsTab;
      // The tab is first found as a plain View and passed to ItemHomeTabsBinding.bind only after
      // the null check, so a missing tab reports its own id here.
      View searchGpsTab = ViewBindings.findChildViewById(rootView, id);
      if (searchGpsTab == null) {
        break missingId;
      }
      ItemHomeTabsBinding binding_searchGpsTab = ItemHomeTabsBinding.bind(searchGpsTab);

      id = R.id.searchLocationTab;
      View searchLocationTab = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationTab == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly out of this method and skips
      // the getResourceName path below.
      ItemHomeTabsBinding binding_searchLocationTab = ItemHomeTabsBinding.bind(searchLocationTab);

      id = R.id.textViewLocationTitle;
      TextView textViewLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationTitle == null) {
        break missingId;
      }

      id = R.id.textViewMapProjection;
      TextView textViewMapProjection = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapProjection == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewLocation;
      View viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the two tab arguments are the nested bindings,
      // not the raw views found above.
      return new DialogMapFragmentLocationBinding((ConstraintLayout) rootView, buttonClose, dialog,
          editTextCoordinates, editTextLocation, editTextMapProjection, goToLocationButton,
          gpsLayout, imageViewClear, imageViewInfo, locationLayout, recyclerViewRecentSearches,
          recyclerViewSearch, binding_searchGpsTab, binding_searchLocationTab, textViewLocationTitle,
          textViewMapProjection, titleTextView, viewLocation);
    }
    // Reached only through a break, with id set to the lookup that failed; getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
