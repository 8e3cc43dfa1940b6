/*
 * Binds the views of the pro-plus upsell card layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks up each child by ID and stops at the first required one that is absent; otherwise it
 * passes every reference to the private constructor. The fields are final and are set once per
 * binding. Three text views are optional, so a returned binding may hold null for those three
 * only.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Instances come only from bind, because the constructor is private; every public field is fixed
 * for the binding's lifetime.
 */
public final class LayoutProPlusUpsellCardBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewSale;

  @NonNull
  public final ImageView imageViewDottedLine;

  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final ImageView imageViewNextSale;

  @NonNull
  public final ImageView imageViewProPlus;

  @NonNull
  public final ImageView imageViewProPlusSale;

  @NonNull
  public final ImageView imageViewSaleBottomBg;

  @NonNull
  public final ConstraintLayout proUpsellLayout;

  @NonNull
  public final TextView textViewDaysLeft;

  @NonNull
  public final TextView textViewDaysLeftText;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewHoursLeft;

  @NonNull
  public final TextView textViewHoursLeftText;

  @NonNull
  public final TextView textViewMinutesLeft;

  /**
   * bind looks this up without a null check, so it is null when the layout lacks the ID; check it
   * before use.
   */
  @Nullable
  public final TextView textViewMinutesLeftText;

  /**
   * Optional like the field above: bind passes null through when the ID is not found.
   */
  @Nullable
  public final TextView textViewMinutessLeftText;

  /**
   * Optional: it may be null, and bind does not report it as missing.
   */
  @Nullable
  public final TextView textViewProPlusUpsell;

  @NonNull
  public final TextView textViewSaleEndsSoon;

  @NonNull
  public final TextView textViewSecondsLeft;

  @NonNull
  public final TextView textViewSecondsLeftText;

  @NonNull
  public final ConstraintLayout upsellCard;

  @NonNull
  public final ConstraintLayout upsellCardSale;

  /**
   * Only stores the references. All lookups and null checks happen in bind before this runs.
   */
  private LayoutProPlusUpsellCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewSale, @NonNull ImageView imageViewDottedLine,
      @NonNull ImageView imageViewNext, @NonNull ImageView imageViewNextSale,
      @NonNull ImageView imageViewProPlus, @NonNull ImageView imageViewProPlusSale,
      @NonNull ImageView imageViewSaleBottomBg, @NonNull ConstraintLayout proUpsellLayout,
      @NonNull TextView textViewDaysLeft, @NonNull TextView textViewDaysLeftText,
      @NonNull TextView textViewDiscount, @NonNull TextView textViewHoursLeft,
      @NonNull TextView textViewHoursLeftText, @NonNull TextView textViewMinutesLeft,
      @Nullable TextView textViewMinutesLeftText, @Nullable TextView textViewMinutessLeftText,
      @Nullable TextView textViewProPlusUpsell, @NonNull TextView textViewSaleEndsSoon,
      @NonNull TextView textViewSecondsLeft, @NonNull TextView textViewSecondsLeftText,
      @NonNull ConstraintLayout upsellCard, @NonNull ConstraintLayout upsellCardSale) {
    this.rootView = rootView;
    this.cardViewSale = cardViewSale;
    this.imageViewDottedLine = imageViewDottedLine;
    this.imageViewNext = imageViewNext;
    this.imageViewNextSale = imageViewNextSale;
    this.imageViewProPlus = imageViewProPlus;
    this.imageViewProPlusSale = imageViewProPlusSale;
    this.imageViewSaleBottomBg = imageViewSaleBottomBg;
    this.proUpsellLayout = proUpsellLayout;
    this.textViewDaysLeft = textViewDaysLeft;
    this.textViewDaysLeftText = textViewDaysLeftText;
    this.textViewDiscount = textViewDiscount;
    this.textViewHoursLeft = textViewHoursLeft;
    this.textViewHoursLeftText = textViewHoursLeftText;
    this.textViewMinutesLeft = textViewMinutesLeft;
    this.textViewMinutesLeftText = textViewMinutesLeftText;
    this.textViewMinutessLeftText = textViewMinutessLeftText;
    this.textViewProPlusUpsell = textViewProPlusUpsell;
    this.textViewSaleEndsSoon = textViewSaleEndsSoon;
    this.textViewSecondsLeft = textViewSecondsLeft;
    this.textViewSecondsLeftText = textViewSecondsLeftText;
    this.upsellCard = upsellCard;
    this.upsellCardSale = upsellCardSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received.
    return rootView;
  }

  @NonNull
  public static LayoutProPlusUpsellCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProPlusUpsellCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root LayoutParams from that
    // parent yet returns the root itself. Passing true would return the parent instead, which is
    // not what bind expects.
    View root = inflater.inflate(R.layout.layout_pro_plus_upsell_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. Each lookup result is cast to its declared type on
   * assignment, so an ID on a view of another class fails with ClassCastException.
   */
  @NonNull
  public static LayoutProPlusUpsellCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing. Example: if imageViewNext is absent, cardViewSale and imageViewDottedLine were
      // already found, the break leaves id at R.id.imageViewNext, and the later lookups are
      // skipped.
      id = R.id.cardViewSale;
      CardView cardViewSale = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSale == null) {
        break missingId;
      }

      id = R.id.imageViewDottedLine;
      ImageView imageViewDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDottedLine == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.imageViewNextSale;
      ImageView imageViewNextSale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNextSale == null) {
        break missingId;
      }

      id = R.id.imageViewProPlus;
      ImageView imageViewProPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlus == null) {
        break missingId;
      }

      id = R.id.imageViewProPlusSale;
      ImageView imageViewProPlusSale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlusSale == null) {
        break missingId;
      }

      id = R.id.imageViewSaleBottomBg;
      ImageView imageViewSaleBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaleBottomBg == null) {
        break missingId;
      }

      id = R.id.proUpsellLayout;
      ConstraintLayout proUpsellLayout = ViewBindings.findChildViewById(rootView, id);
      if (proUpsellLayout == null) {
        break missingId;
      }

      id = R.id.textViewDaysLeft;
      TextView textViewDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewDaysLeft == null) {
        break missingId;
      }

      id = R.id.textViewDaysLeftText;
      TextView textViewDaysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (textViewDaysLeftText == null) {
        break missingId;
      }

      id = R.id.textViewDiscount;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = R.id.textViewHoursLeft;
      TextView textViewHoursLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewHoursLeft == null) {
        break missingId;
      }

      id = R.id.textViewHoursLeftText;
      TextView textViewHoursLeftText = ViewBindings.findChildViewById(rootView, id);
      if (textViewHoursLeftText == null) {
        break missingId;
      }

      id = R.id.textViewMinutesLeft;
      TextView textViewMinutesLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewMinutesLeft == null) {
        break missingId;
      }

      // The next three lookups have no null check: a missing view goes on as null, and the next
      // assignment simply overwrites id.
      id = R.id.textViewMinutesLeftText;
      TextView textViewMinutesLeftText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textViewMinutessLeftText;
      TextView textViewMinutessLeftText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textViewProPlusUpsell;
      TextView textViewProPlusUpsell = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textViewSaleEndsSoon;
      TextView textViewSaleEndsSoon = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaleEndsSoon == null) {
        break missingId;
      }

      id = R.id.textViewSecondsLeft;
      TextView textViewSecondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondsLeft == null) {
        break missingId;
      }

      id = R.id.textViewSecondsLeftText;
      TextView textViewSecondsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondsLeftText == null) {
        break missingId;
      }

      id = R.id.upsellCard;
      ConstraintLayout upsellCard = ViewBindings.findChildViewById(rootView, id);
      if (upsellCard == null) {
        break missingId;
      }

      id = R.id.upsellCardSale;
      ConstraintLayout upsellCardSale = ViewBindings.findChildViewById(rootView, id);
      if (upsellCardSale == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutProPlusUpsellCardBinding((ConstraintLayout) rootView, cardViewSale,
          imageViewDottedLine, imageViewNext, imageViewNextSale, imageViewProPlus,
          imageViewProPlusSale, imageViewSaleBottomBg, proUpsellLayout, textViewDaysLeft,
          textViewDaysLeftText, textViewDiscount, textViewHoursLeft, textViewHoursLeftText,
          textViewMinutesLeft, textViewMinutesLeftText, textViewMinutessLeftText,
          textViewProPlusUpsell, textViewSaleEndsSoon, textViewSecondsLeft,
          textViewSecondsLeftText, upsellCard, upsellCardSale);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, for the
    // message. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding never exists with a null required field; the mismatch surfaces
    // at bind time, not later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
