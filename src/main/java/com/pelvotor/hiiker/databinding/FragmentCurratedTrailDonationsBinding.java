/*
 * Gives typed access to the views of the fragment_currated_trail_donations layout, whose tree
 * holds an organization section, a no-organization section, a visit button and several text views.
 * The inflate overloads inflate the layout and delegate to bind, and bind can also be called on a
 * tree inflated elsewhere. bind resolves each view by ID in declaration order and aborts with a
 * NullPointerException naming the first required view that is absent. Otherwise it builds an
 * instance whose fields are fixed for its lifetime, and only imageViewDonation may be null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCurratedTrailDonationsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonVisit;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as CircleImageView from the hdodenhof circleimageview library rather than ImageView, so
   * the view with this ID must be of that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView imageViewCompany;

  /**
   * Nullable because bind skips the null check for this ID; unlike every other field here, callers
   * must test it before use.
   */
  @Nullable
  public final ImageView imageViewDonation;

  @NonNull
  public final CircleImageView imageViewOrganization;

  @NonNull
  public final ConstraintLayout noOrganizationLayout;

  @NonNull
  public final ConstraintLayout organizationLayout;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDescriptionOrg;

  @NonNull
  public final TextView textViewDonate;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitleSustainability;

  @NonNull
  public final TextView textViewTitleSustainabilityTwo;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final ConstraintLayout viewOrganizationLayout;

  /**
   * Declared as plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  private FragmentCurratedTrailDonationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonVisit, @NonNull ImageView imageView,
      @NonNull CircleImageView imageViewCompany, @Nullable ImageView imageViewDonation,
      @NonNull CircleImageView imageViewOrganization,
      @NonNull ConstraintLayout noOrganizationLayout,
      @NonNull ConstraintLayout organizationLayout, @NonNull TextView textViewBack,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDescriptionOrg,
      @NonNull TextView textViewDonate, @NonNull TextView textViewEmail,
      @NonNull TextView textViewFour, @NonNull TextView textViewOne,
      @NonNull TextView textViewThree, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTitleSustainability,
      @NonNull TextView textViewTitleSustainabilityTwo, @NonNull TextView textViewTwo,
      @NonNull ConstraintLayout viewOrganizationLayout, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonVisit = buttonVisit;
    this.imageView = imageView;
    this.imageViewCompany = imageViewCompany;
    this.imageViewDonation = imageViewDonation;
    this.imageViewOrganization = imageViewOrganization;
    this.noOrganizationLayout = noOrganizationLayout;
    this.organizationLayout = organizationLayout;
    this.textViewBack = textViewBack;
    this.textViewDescription = textViewDescription;
    this.textViewDescriptionOrg = textViewDescriptionOrg;
    this.textViewDonate = textViewDonate;
    this.textViewEmail = textViewEmail;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewThree = textViewThree;
    this.textViewTitle = textViewTitle;
    this.textViewTitleSustainability = textViewTitleSustainability;
    this.textViewTitleSustainabilityTwo = textViewTitleSustainabilityTwo;
    this.textViewTwo = textViewTwo;
    this.viewOrganizationLayout = viewOrganizationLayout;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurratedTrailDonationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is created without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurratedTrailDonationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done below, so bind always receives the layout's
    // own root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_currated_trail_donations, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurratedTrailDonationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any break jumps past the return to the error code with id set to the view
    // that failed, so one handler serves all twenty required lookups.
    missingId: {
      // id is reassigned before every lookup; it is the only record of progress when a break
      // happens.
      id = R.id.buttonVisit;
      Button buttonVisit = ViewBindings.findChildViewById(rootView, id);
      if (buttonVisit == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewCompany;
      // The lookup returns whatever view has this ID; if that view is not a CircleImageView, the
      // assignment throws ClassCastException rather than breaking out.
      CircleImageView imageViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompany == null) {
        break missingId;
      }

      id = R.id.imageViewDonation;
      // The result is kept even when null and no break follows, so an absent donation image lets
      // the scan go on to imageViewOrganization.
      ImageView imageViewDonation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageViewOrganization;
      CircleImageView imageViewOrganization = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrganization == null) {
        break missingId;
      }

      id = R.id.noOrganizationLayout;
      ConstraintLayout noOrganizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (noOrganizationLayout == null) {
        break missingId;
      }

      id = R.id.organizationLayout;
      // This shows the stop-at-first rule: if organizationLayout and textViewEmail are both
      // absent, the break here leaves id as R.id.organizationLayout. The later lookups never run,
      // and the message names only organizationLayout.
      ConstraintLayout organizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (organizationLayout == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDescriptionOrg;
      TextView textViewDescriptionOrg = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionOrg == null) {
        break missingId;
      }

      id = R.id.textViewDonate;
      TextView textViewDonate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDonate == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewFour;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.textViewOne;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.textViewThree;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitleSustainability;
      TextView textViewTitleSustainability = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSustainability == null) {
        break missingId;
      }

      id = R.id.textViewTitleSustainabilityTwo;
      TextView textViewTitleSustainabilityTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSustainabilityTwo == null) {
        break missingId;
      }

      id = R.id.textViewTwo;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.viewOrganizationLayout;
      ConstraintLayout viewOrganizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewOrganizationLayout == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all twenty required lookups succeeded; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCurratedTrailDonationsBinding((ConstraintLayout) rootView, buttonVisit,
          imageView, imageViewCompany, imageViewDonation, imageViewOrganization, noOrganizationLayout,
          organizationLayout, textViewBack, textViewDescription, textViewDescriptionOrg,
          textViewDonate, textViewEmail, textViewFour, textViewOne, textViewThree, textViewTitle,
          textViewTitleSustainability, textViewTitleSustainabilityTwo, textViewTwo,
          viewOrganizationLayout, viewSeparator);
    }
    // Resolves the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, and no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
