/*
 * Binds the fragment_integrations layout, a ConstraintLayout root holding buttons, text views, a
 * NestedScrollView and a RecyclerView. Callers obtain an instance from inflate, or from bind on an
 * already inflated tree. bind requires every one of the ten child ids and builds the object only
 * when all are found. The resulting references are final, so the binding stays tied to the view
 * tree it was built from.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentIntegrationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewIntegrations;

  @NonNull
  public final TextView textViewAgreement;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewConnectSubText;

  @NonNull
  public final TextView textViewGetConnected;

  /**
   * Typed as plain View, so bind accepts a view of any class under the viewButton id as long as
   * one exists.
   */
  @NonNull
  public final View viewButton;

  private FragmentIntegrationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull Button buttonSkip, @NonNull ImageView imageViewIcon,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewIntegrations,
      @NonNull TextView textViewAgreement, @NonNull TextView textViewBack,
      @NonNull TextView textViewConnectSubText, @NonNull TextView textViewGetConnected,
      @NonNull View viewButton) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSkip = buttonSkip;
    this.imageViewIcon = imageViewIcon;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewIntegrations = recyclerViewIntegrations;
    this.textViewAgreement = textViewAgreement;
    this.textViewBack = textViewBack;
    this.textViewConnectSubText = textViewConnectSubText;
    this.textViewGetConnected = textViewGetConnected;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegrationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is returned detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegrationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while keeping control of
    // when the root is added.
    View root = inflater.inflate(R.layout.fragment_integrations, parent, false);
    // If this is true and parent is null, addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegrationsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On the first null lookup, control breaks out of this block to the error code below; if every
    // lookup succeeds, the return inside the block is reached instead.
    missingId: {
      id = R.id.buttonNext;
      // The search covers the root's descendants only, so a root that itself carries this id is
      // not matched.
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIntegrations;
      RecyclerView recyclerViewIntegrations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIntegrations == null) {
        break missingId;
      }

      id = R.id.textViewAgreement;
      TextView textViewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgreement == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewConnectSubText;
      TextView textViewConnectSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectSubText == null) {
        break missingId;
      }

      id = R.id.textViewGetConnected;
      TextView textViewGetConnected = ViewBindings.findChildViewById(rootView, id);
      if (textViewGetConnected == null) {
        break missingId;
      }

      id = R.id.viewButton;
      View viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, as in the layout file; otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new FragmentIntegrationsBinding((ConstraintLayout) rootView, buttonNext, buttonSkip,
          imageViewIcon, nestedScrollView, recyclerViewIntegrations, textViewAgreement,
          textViewBack, textViewConnectSubText, textViewGetConnected, viewButton);
    }
    // Converts the failing id into its resource name, such as one ending in id/buttonSkip, so the
    // error names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
