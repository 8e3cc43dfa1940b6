/*
 * Binds a sale banner with a countdown of number and label text views for days, hours, minutes and
 * seconds, plus a card, images and a discount text. bind checks the required views in order inside
 * a labeled block, setting id before each so that a break throws one exception naming the first
 * missing view. imageViewNextSale, textViewMinutesLeftText and upsellCardSale are fetched without
 * a check and stored as possibly null. Callers must null-check those three fields before use.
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

public final class ItemSaleBannerHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewSale;

  @NonNull
  public final ImageView imageViewDottedLine;

  /**
   * Null when the inflated layout has no view with this ID; check before use.
   */
  @Nullable
  public final ImageView imageViewNextSale;

  @NonNull
  public final ImageView imageViewProPlusSale;

  @NonNull
  public final ImageView imageViewSaleBottomBg;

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
   * Nullable, unlike the days, hours and seconds label views. Code that fills all four countdown
   * labels needs a null check only here.
   */
  @Nullable
  public final TextView textViewMinutesLeftText;

  @NonNull
  public final TextView textViewSaleEndsSoon;

  @NonNull
  public final TextView textViewSecondsLeft;

  @NonNull
  public final TextView textViewSecondsLeftText;

  /**
   * Found among the root's children, not taken from the root, and may be null.
   */
  @Nullable
  public final ConstraintLayout upsellCardSale;

  /**
   * Takes the nullable views as they are. Only bind calls this, after all required views have been
   * found.
   */
  private ItemSaleBannerHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewSale, @NonNull ImageView imageViewDottedLine,
      @Nullable ImageView imageViewNextSale, @NonNull ImageView imageViewProPlusSale,
      @NonNull ImageView imageViewSaleBottomBg, @NonNull TextView textViewDaysLeft,
      @NonNull TextView textViewDaysLeftText, @NonNull TextView textViewDiscount,
      @NonNull TextView textViewHoursLeft, @NonNull TextView textViewHoursLeftText,
      @NonNull TextView textViewMinutesLeft, @Nullable TextView textViewMinutesLeftText,
      @NonNull TextView textViewSaleEndsSoon, @NonNull TextView textViewSecondsLeft,
      @NonNull TextView textViewSecondsLeftText, @Nullable ConstraintLayout upsellCardSale) {
    this.rootView = rootView;
    this.cardViewSale = cardViewSale;
    this.imageViewDottedLine = imageViewDottedLine;
    this.imageViewNextSale = imageViewNextSale;
    this.imageViewProPlusSale = imageViewProPlusSale;
    this.imageViewSaleBottomBg = imageViewSaleBottomBg;
    this.textViewDaysLeft = textViewDaysLeft;
    this.textViewDaysLeftText = textViewDaysLeftText;
    this.textViewDiscount = textViewDiscount;
    this.textViewHoursLeft = textViewHoursLeft;
    this.textViewHoursLeftText = textViewHoursLeftText;
    this.textViewMinutesLeft = textViewMinutesLeft;
    this.textViewMinutesLeftText = textViewMinutesLeftText;
    this.textViewSaleEndsSoon = textViewSaleEndsSoon;
    this.textViewSecondsLeft = textViewSecondsLeft;
    this.textViewSecondsLeftText = textViewSecondsLeftText;
    this.upsellCardSale = upsellCardSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleBannerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleBannerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind receives the banner root and not the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sale_banner_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaleBannerHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the required view being searched. Optional lookups leave it untouched
    // because they never break.
    int id;
    missingId: {
      id = R.id.cardViewSale;
      CardView cardViewSale = ViewBindings.findChildViewById(rootView, R.id.cardViewSale);
      if (cardViewSale == null) {
        break missingId;
      }
      id = R.id.imageViewDottedLine;
      ImageView imageViewDottedLine = ViewBindings.findChildViewById(rootView, R.id.imageViewDottedLine);
      if (imageViewDottedLine == null) {
        break missingId;
      }
      // Optional view: not present in every layout variant
      ImageView imageViewNextSale = ViewBindings.findChildViewById(rootView, R.id.imageViewNextSale);
      // id is reassigned here, after the unchecked lookup, so a missing imageViewProPlusSale
      // reports its own name.
      id = R.id.imageViewProPlusSale;
      ImageView imageViewProPlusSale = ViewBindings.findChildViewById(rootView, R.id.imageViewProPlusSale);
      if (imageViewProPlusSale == null) {
        break missingId;
      }
      id = R.id.imageViewSaleBottomBg;
      ImageView imageViewSaleBottomBg = ViewBindings.findChildViewById(rootView, R.id.imageViewSaleBottomBg);
      if (imageViewSaleBottomBg == null) {
        break missingId;
      }
      id = R.id.textViewDaysLeft;
      TextView textViewDaysLeft = ViewBindings.findChildViewById(rootView, R.id.textViewDaysLeft);
      if (textViewDaysLeft == null) {
        break missingId;
      }
      id = R.id.textViewDaysLeftText;
      TextView textViewDaysLeftText = ViewBindings.findChildViewById(rootView, R.id.textViewDaysLeftText);
      if (textViewDaysLeftText == null) {
        break missingId;
      }
      id = R.id.textViewDiscount;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, R.id.textViewDiscount);
      if (textViewDiscount == null) {
        break missingId;
      }
      id = R.id.textViewHoursLeft;
      TextView textViewHoursLeft = ViewBindings.findChildViewById(rootView, R.id.textViewHoursLeft);
      if (textViewHoursLeft == null) {
        break missingId;
      }
      id = R.id.textViewHoursLeftText;
      TextView textViewHoursLeftText = ViewBindings.findChildViewById(rootView, R.id.textViewHoursLeftText);
      if (textViewHoursLeftText == null) {
        break missingId;
      }
      id = R.id.textViewMinutesLeft;
      TextView textViewMinutesLeft = ViewBindings.findChildViewById(rootView, R.id.textViewMinutesLeft);
      if (textViewMinutesLeft == null) {
        break missingId;
      }
      // No id assignment or null check precedes this lookup. A null result passes through, and id
      // still holds R.id.textViewMinutesLeft, which was already found.
      TextView textViewMinutesLeftText = ViewBindings.findChildViewById(rootView, R.id.textViewMinutesLeftText);
      // Reset before the next required lookup, so a missing textViewSaleEndsSoon is not reported
      // under the optional view's ID.
      id = R.id.textViewSaleEndsSoon;
      TextView textViewSaleEndsSoon = ViewBindings.findChildViewById(rootView, R.id.textViewSaleEndsSoon);
      if (textViewSaleEndsSoon == null) {
        break missingId;
      }
      id = R.id.textViewSecondsLeft;
      TextView textViewSecondsLeft = ViewBindings.findChildViewById(rootView, R.id.textViewSecondsLeft);
      if (textViewSecondsLeft == null) {
        break missingId;
      }
      id = R.id.textViewSecondsLeftText;
      TextView textViewSecondsLeftText = ViewBindings.findChildViewById(rootView, R.id.textViewSecondsLeftText);
      if (textViewSecondsLeftText == null) {
        break missingId;
      }
      // Reached only after every required check has passed; a null result goes straight into the
      // binding.
      ConstraintLayout upsellCardSale = ViewBindings.findChildViewById(rootView, R.id.upsellCardSale);
      // The root cast throws ClassCastException if the banner's top view is not a
      // ConstraintLayout.
      return new ItemSaleBannerHomeBinding((ConstraintLayout) rootView, cardViewSale,
          imageViewDottedLine, imageViewNextSale, imageViewProPlusSale, imageViewSaleBottomBg,
          textViewDaysLeft, textViewDaysLeftText, textViewDiscount, textViewHoursLeft,
          textViewHoursLeftText, textViewMinutesLeft, textViewMinutesLeftText, textViewSaleEndsSoon,
          textViewSecondsLeft, textViewSecondsLeftText, upsellCardSale);
    }
    // Example: if textViewDiscount is absent, id was last set to R.id.textViewDiscount. The
    // message names that view, and the hours, minutes and seconds views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
