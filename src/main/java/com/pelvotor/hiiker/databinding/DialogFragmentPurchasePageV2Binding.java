/*
 * Holds typed references to the views of one inflated purchase-page layout, so callers avoid
 * repeated lookups and casts. The static inflate overloads build the hierarchy from
 * R.layout.dialog_fragment_purchase_page_v2 and hand its root to bind. bind walks a fixed list of
 * ids, collects each view, and wraps four nested item layouts in ItemPackagesSettingsBinding
 * objects before passing everything to the private constructor. A missing required view aborts
 * binding with a NullPointerException that names its id, while nine optional views are stored as
 * null when absent. Every field is final, so a binding stays tied to the hierarchy it was built
 * from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

/**
 * <p>This class provides access to all the views in a corresponding layout file, so that developers don't need to look
 * up all the references and cast each view just to use them in the code.</p>
 *
 * <p>Binds the views of the <pre>dialog_fragment_purchase_page_v2</pre> layout.</p>
 */
public final class DialogFragmentPurchasePageV2Binding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts the view it receives to ConstraintLayout, so only a
   * ConstraintLayout root can ever reach this field, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStartPurchase;

  @NonNull
  public final CardView cardViewSale;

  @NonNull
  public final CardView cardViewSalePercentOff;

  /**
   * Typed as ImageCarousel from the org.imaginativeworld library. bind requires it, so a layout
   * without this id cannot be bound at all.
   */
  @NonNull
  public final ImageCarousel carousel;

  @NonNull
  public final CircleIndicator2 customIndicator;

  @NonNull
  public final ConstraintLayout didYouKnowCard;

  @NonNull
  public final ConstraintLayout freeTrialCard;

  @NonNull
  public final ImageView imageViewBg;

  @Nullable
  public final ImageView imageViewDottedLine;

  @Nullable
  public final ImageView imageViewDottedLinePercentOff;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewProPlusLogo;

  @Nullable
  public final ImageView imageViewSaleBottomBg;

  @Nullable
  public final ImageView imageViewSaleBottomBgPercentOff;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A ConstraintLayout Group holds no content of its own. Changing its visibility applies to every
   * view it references in the layout, so one call shows or hides that whole set together.
   */
  @NonNull
  public final Group percentOffSale;

  @NonNull
  public final ConstraintLayout pricingCards;

  /**
   * Binding for a nested item layout rather than a raw view, so its child views are reached
   * through this object. termsLayout, promoCodeLayout and purchasesLayout are built the same way
   * in bind.
   */
  @NonNull
  public final ItemPackagesSettingsBinding privacyPolicyLayout;

  @NonNull
  public final ItemPackagesSettingsBinding promoCodeLayout;

  @NonNull
  public final ItemPackagesSettingsBinding purchasesLayout;

  /**
   * Only the reference is held. This binding sets no adapter or layout manager on the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerViewFeatures;

  /**
   * Group like percentOffSale: its visibility is applied to the views it references as one unit.
   */
  @NonNull
  public final Group regularSale;

  @NonNull
  public final ConstraintLayout saleCard;

  @NonNull
  public final ConstraintLayout saleLayouts;

  @NonNull
  public final ItemPackagesSettingsBinding termsLayout;

  @NonNull
  public final TextView textViewCarouselText;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewDaysLeft;

  @NonNull
  public final TextView textViewDaysLeftText;

  @Nullable
  public final TextView textViewDidYouKnow;

  @NonNull
  public final TextView textViewDidYouKnowTitle;

  @NonNull
  public final TextView textViewDisclaimer;

  @NonNull
  public final TextView textViewEndsSoon;

  @Nullable
  public final TextView textViewFeaturesFree;

  @NonNull
  public final TextView textViewFeaturesProPlus;

  @NonNull
  public final TextView textViewFeaturesTitle;

  @NonNull
  public final TextView textViewHoursLeft;

  @Nullable
  public final TextView textViewHoursLeftText;

  @NonNull
  public final TextView textViewMegaDeal;

  @NonNull
  public final TextView textViewMinutesLeft;

  @Nullable
  public final TextView textViewMinutesLeftText;

  @NonNull
  public final TextView textViewOldPrice;

  @NonNull
  public final TextView textViewPer;

  @NonNull
  public final TextView textViewPercentOff;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewRenews;

  @NonNull
  public final TextView textViewSaleTitle;

  @NonNull
  public final TextView textViewSecondsLeft;

  @Nullable
  public final TextView textViewSecondsLeftText;

  @NonNull
  public final TextView textViewSeeOtherOffers;

  @NonNull
  public final TextView textViewTryFreePrice;

  @NonNull
  public final TextView textViewTryFreePricePerYear;

  @NonNull
  public final TextView textViewTryFreeTitle;

  @NonNull
  public final TextView textViewUpto;

  /**
   * Typed as plain View, so bind accepts any view class under this id and checks only that it is
   * present.
   */
  @NonNull
  public final View viewNested;

  private DialogFragmentPurchasePageV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonStartPurchase, @NonNull CardView cardViewSale,
      @NonNull CardView cardViewSalePercentOff, @NonNull ImageCarousel carousel,
      @NonNull CircleIndicator2 customIndicator, @NonNull ConstraintLayout didYouKnowCard,
      @NonNull ConstraintLayout freeTrialCard, @NonNull ImageView imageViewBg,
      @Nullable ImageView imageViewDottedLine, @Nullable ImageView imageViewDottedLinePercentOff,
      @NonNull ImageView imageViewLogo, @NonNull ImageView imageViewProPlusLogo,
      @Nullable ImageView imageViewSaleBottomBg, @Nullable ImageView imageViewSaleBottomBgPercentOff,
      @NonNull NestedScrollView nestedScrollView, @NonNull Group percentOffSale,
      @NonNull ConstraintLayout pricingCards,
      @NonNull ItemPackagesSettingsBinding privacyPolicyLayout,
      @NonNull ItemPackagesSettingsBinding promoCodeLayout,
      @NonNull ItemPackagesSettingsBinding purchasesLayout,
      @NonNull RecyclerView recyclerViewFeatures, @NonNull Group regularSale,
      @NonNull ConstraintLayout saleCard, @NonNull ConstraintLayout saleLayouts,
      @NonNull ItemPackagesSettingsBinding termsLayout, @NonNull TextView textViewCarouselText,
      @NonNull TextView textViewClose, @NonNull TextView textViewDaysLeft,
      @NonNull TextView textViewDaysLeftText, @Nullable TextView textViewDidYouKnow,
      @NonNull TextView textViewDidYouKnowTitle, @NonNull TextView textViewDisclaimer,
      @NonNull TextView textViewEndsSoon, @Nullable TextView textViewFeaturesFree,
      @NonNull TextView textViewFeaturesProPlus, @NonNull TextView textViewFeaturesTitle,
      @NonNull TextView textViewHoursLeft, @Nullable TextView textViewHoursLeftText,
      @NonNull TextView textViewMegaDeal, @NonNull TextView textViewMinutesLeft,
      @Nullable TextView textViewMinutesLeftText, @NonNull TextView textViewOldPrice,
      @NonNull TextView textViewPer, @NonNull TextView textViewPercentOff,
      @NonNull TextView textViewPrice, @NonNull TextView textViewRenews,
      @NonNull TextView textViewSaleTitle, @NonNull TextView textViewSecondsLeft,
      @Nullable TextView textViewSecondsLeftText, @NonNull TextView textViewSeeOtherOffers,
      @NonNull TextView textViewTryFreePrice, @NonNull TextView textViewTryFreePricePerYear,
      @NonNull TextView textViewTryFreeTitle, @NonNull TextView textViewUpto, @NonNull View viewNested) {
    this.rootView = rootView;
    this.buttonStartPurchase = buttonStartPurchase;
    this.cardViewSale = cardViewSale;
    this.cardViewSalePercentOff = cardViewSalePercentOff;
    this.carousel = carousel;
    this.customIndicator = customIndicator;
    this.didYouKnowCard = didYouKnowCard;
    this.freeTrialCard = freeTrialCard;
    this.imageViewBg = imageViewBg;
    this.imageViewDottedLine = imageViewDottedLine;
    this.imageViewDottedLinePercentOff = imageViewDottedLinePercentOff;
    this.imageViewLogo = imageViewLogo;
    this.imageViewProPlusLogo = imageViewProPlusLogo;
    this.imageViewSaleBottomBg = imageViewSaleBottomBg;
    this.imageViewSaleBottomBgPercentOff = imageViewSaleBottomBgPercentOff;
    this.nestedScrollView = nestedScrollView;
    this.percentOffSale = percentOffSale;
    this.pricingCards = pricingCards;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.promoCodeLayout = promoCodeLayout;
    this.purchasesLayout = purchasesLayout;
    this.recyclerViewFeatures = recyclerViewFeatures;
    this.regularSale = regularSale;
    this.saleCard = saleCard;
    this.saleLayouts = saleLayouts;
    this.termsLayout = termsLayout;
    this.textViewCarouselText = textViewCarouselText;
    this.textViewClose = textViewClose;
    this.textViewDaysLeft = textViewDaysLeft;
    this.textViewDaysLeftText = textViewDaysLeftText;
    this.textViewDidYouKnow = textViewDidYouKnow;
    this.textViewDidYouKnowTitle = textViewDidYouKnowTitle;
    this.textViewDisclaimer = textViewDisclaimer;
    this.textViewEndsSoon = textViewEndsSoon;
    this.textViewFeaturesFree = textViewFeaturesFree;
    this.textViewFeaturesProPlus = textViewFeaturesProPlus;
    this.textViewFeaturesTitle = textViewFeaturesTitle;
    this.textViewHoursLeft = textViewHoursLeft;
    this.textViewHoursLeftText = textViewHoursLeftText;
    this.textViewMegaDeal = textViewMegaDeal;
    this.textViewMinutesLeft = textViewMinutesLeft;
    this.textViewMinutesLeftText = textViewMinutesLeftText;
    this.textViewOldPrice = textViewOldPrice;
    this.textViewPer = textViewPer;
    this.textViewPercentOff = textViewPercentOff;
    this.textViewPrice = textViewPrice;
    this.textViewRenews = textViewRenews;
    this.textViewSaleTitle = textViewSaleTitle;
    this.textViewSecondsLeft = textViewSecondsLeft;
    this.textViewSecondsLeftText = textViewSecondsLeftText;
    this.textViewSeeOtherOffers = textViewSeeOtherOffers;
    this.textViewTryFreePrice = textViewTryFreePrice;
    this.textViewTryFreePricePerYear = textViewTryFreePricePerYear;
    this.textViewTryFreeTitle = textViewTryFreeTitle;
    this.textViewUpto = textViewUpto;
    this.viewNested = viewNested;
  }

  /**
   * Returns the same root that bind received, already narrowed to ConstraintLayout, so callers can
   * attach it or use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller must add getRoot() to a container or hand it to a host itself.
   */
  @NonNull
  public static DialogFragmentPurchasePageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPurchasePageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passes false to the inflater even when attachToRoot is true and adds the view afterward. The
    // inflater still uses parent, when given, to build layout params. The value returned is always
    // the layout's own root, never parent, and bind needs that root to search its children and
    // cast it.
    View root = inflater.inflate(R.layout.dialog_fragment_purchase_page_v2, parent, false);
    // attachToRoot true requires a non-null parent. With null, parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToRoot) {
      parent.addView(root);
    }
    // bind may still throw if the layout lacks a required id. By then the root has already been
    // added to parent when attachToRoot was true.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose children carry the expected ids, not only on output
   * of inflate. rootView must be a ConstraintLayout, or the cast in the final constructor call
   * throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static DialogFragmentPurchasePageV2Binding bind(@NonNull View rootView) {
    // Views that may be absent from some layout variants are looked up without a null check.
    int id;
    // Labeled block used as a single exit. Every break missingId jumps past the return to the
    // throw, and the only normal way out is the return at its end. Lookups run in this fixed
    // order, so when several required views are missing only the first is reported. For example,
    // with both carousel and textViewClose absent, the error names carousel.
    missingId: {
      id = R.id.buttonStartPurchase;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // id. The generic result is cast to the declared type on assignment, so a view of another
      // class under this id fails here with ClassCastException.
      Button buttonStartPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartPurchase == null) {
        break missingId;
      }

      id = R.id.cardViewSale;
      CardView cardViewSale = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSale == null) {
        break missingId;
      }

      id = R.id.cardViewSalePercentOff;
      CardView cardViewSalePercentOff = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSalePercentOff == null) {
        break missingId;
      }

      id = R.id.carousel;
      ImageCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.customIndicator;
      CircleIndicator2 customIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customIndicator == null) {
        break missingId;
      }

      id = R.id.didYouKnowCard;
      ConstraintLayout didYouKnowCard = ViewBindings.findChildViewById(rootView, id);
      if (didYouKnowCard == null) {
        break missingId;
      }

      id = R.id.freeTrialCard;
      ConstraintLayout freeTrialCard = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialCard == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      // No id assignment here. If this optional lookup finds nothing, id still holds the previous
      // required id, which is harmless because no break follows.
      ImageView imageViewDottedLine = ViewBindings.findChildViewById(rootView, R.id.imageViewDottedLine);

      ImageView imageViewDottedLinePercentOff = ViewBindings.findChildViewById(rootView, R.id.imageViewDottedLinePercentOff);

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewProPlusLogo;
      ImageView imageViewProPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProPlusLogo == null) {
        break missingId;
      }

      ImageView imageViewSaleBottomBg = ViewBindings.findChildViewById(rootView, R.id.imageViewSaleBottomBg);

      ImageView imageViewSaleBottomBgPercentOff = ViewBindings.findChildViewById(rootView, R.id.imageViewSaleBottomBgPercentOff);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.percentOffSale;
      Group percentOffSale = ViewBindings.findChildViewById(rootView, id);
      if (percentOffSale == null) {
        break missingId;
      }

      id = R.id.pricingCards;
      ConstraintLayout pricingCards = ViewBindings.findChildViewById(rootView, id);
      if (pricingCards == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLayout;
      // The included layout's root is fetched as a plain View and its own binding is built from it
      // at once. Any exception from ItemPackagesSettingsBinding.bind therefore surfaces here,
      // before the remaining lookups run.
      View privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }
      ItemPackagesSettingsBinding binding_privacyPolicyLayout = ItemPackagesSettingsBinding.bind(privacyPolicyLayout);

      id = R.id.promoCodeLayout;
      View promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }
      ItemPackagesSettingsBinding binding_promoCodeLayout = ItemPackagesSettingsBinding.bind(promoCodeLayout);

      id = R.id.purchasesLayout;
      View purchasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchasesLayout == null) {
        break missingId;
      }
      ItemPackagesSettingsBinding binding_purchasesLayout = ItemPackagesSettingsBinding.bind(purchasesLayout);

      id = R.id.recyclerViewFeatures;
      RecyclerView recyclerViewFeatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeatures == null) {
        break missingId;
      }

      id = R.id.regularSale;
      Group regularSale = ViewBindings.findChildViewById(rootView, id);
      if (regularSale == null) {
        break missingId;
      }

      id = R.id.saleCard;
      ConstraintLayout saleCard = ViewBindings.findChildViewById(rootView, id);
      if (saleCard == null) {
        break missingId;
      }

      id = R.id.saleLayouts;
      ConstraintLayout saleLayouts = ViewBindings.findChildViewById(rootView, id);
      if (saleLayouts == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      View termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }
      ItemPackagesSettingsBinding binding_termsLayout = ItemPackagesSettingsBinding.bind(termsLayout);

      id = R.id.textViewCarouselText;
      TextView textViewCarouselText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarouselText == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClose == null) {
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

      TextView textViewDidYouKnow = ViewBindings.findChildViewById(rootView, R.id.textViewDidYouKnow);

      id = R.id.textViewDidYouKnowTitle;
      TextView textViewDidYouKnowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDidYouKnowTitle == null) {
        break missingId;
      }

      id = R.id.textViewDisclaimer;
      TextView textViewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisclaimer == null) {
        break missingId;
      }

      id = R.id.textViewEndsSoon;
      TextView textViewEndsSoon = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndsSoon == null) {
        break missingId;
      }

      TextView textViewFeaturesFree = ViewBindings.findChildViewById(rootView, R.id.textViewFeaturesFree);

      id = R.id.textViewFeaturesProPlus;
      TextView textViewFeaturesProPlus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeaturesProPlus == null) {
        break missingId;
      }

      id = R.id.textViewFeaturesTitle;
      TextView textViewFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.textViewHoursLeft;
      TextView textViewHoursLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewHoursLeft == null) {
        break missingId;
      }

      TextView textViewHoursLeftText = ViewBindings.findChildViewById(rootView, R.id.textViewHoursLeftText);

      id = R.id.textViewMegaDeal;
      TextView textViewMegaDeal = ViewBindings.findChildViewById(rootView, id);
      if (textViewMegaDeal == null) {
        break missingId;
      }

      id = R.id.textViewMinutesLeft;
      TextView textViewMinutesLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewMinutesLeft == null) {
        break missingId;
      }

      TextView textViewMinutesLeftText = ViewBindings.findChildViewById(rootView, R.id.textViewMinutesLeftText);

      id = R.id.textViewOldPrice;
      TextView textViewOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewOldPrice == null) {
        break missingId;
      }

      id = R.id.textViewPer;
      TextView textViewPer = ViewBindings.findChildViewById(rootView, id);
      if (textViewPer == null) {
        break missingId;
      }

      id = R.id.textViewPercentOff;
      TextView textViewPercentOff = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercentOff == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewRenews;
      TextView textViewRenews = ViewBindings.findChildViewById(rootView, id);
      if (textViewRenews == null) {
        break missingId;
      }

      id = R.id.textViewSaleTitle;
      TextView textViewSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaleTitle == null) {
        break missingId;
      }

      id = R.id.textViewSecondsLeft;
      TextView textViewSecondsLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondsLeft == null) {
        break missingId;
      }

      TextView textViewSecondsLeftText = ViewBindings.findChildViewById(rootView, R.id.textViewSecondsLeftText);

      id = R.id.textViewSeeOtherOffers;
      TextView textViewSeeOtherOffers = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeOtherOffers == null) {
        break missingId;
      }

      id = R.id.textViewTryFreePrice;
      TextView textViewTryFreePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewTryFreePrice == null) {
        break missingId;
      }

      id = R.id.textViewTryFreePricePerYear;
      TextView textViewTryFreePricePerYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewTryFreePricePerYear == null) {
        break missingId;
      }

      id = R.id.textViewTryFreeTitle;
      TextView textViewTryFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTryFreeTitle == null) {
        break missingId;
      }

      id = R.id.textViewUpto;
      TextView textViewUpto = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpto == null) {
        break missingId;
      }

      id = R.id.viewNested;
      // Last required lookup. Reaching the return below means every @NonNull field has a value.
      View viewNested = ViewBindings.findChildViewById(rootView, id);
      if (viewNested == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout passes every
      // lookup and fails only here. Arguments must follow the constructor's parameter order
      // exactly.
      return new DialogFragmentPurchasePageV2Binding((ConstraintLayout) rootView,
          buttonStartPurchase, cardViewSale, cardViewSalePercentOff, carousel, customIndicator,
          didYouKnowCard, freeTrialCard, imageViewBg, imageViewDottedLine,
          imageViewDottedLinePercentOff, imageViewLogo, imageViewProPlusLogo, imageViewSaleBottomBg,
          imageViewSaleBottomBgPercentOff, nestedScrollView, percentOffSale, pricingCards,
          binding_privacyPolicyLayout, binding_promoCodeLayout, binding_purchasesLayout,
          recyclerViewFeatures, regularSale, saleCard, saleLayouts, binding_termsLayout,
          textViewCarouselText, textViewClose, textViewDaysLeft, textViewDaysLeftText,
          textViewDidYouKnow, textViewDidYouKnowTitle, textViewDisclaimer, textViewEndsSoon,
          textViewFeaturesFree, textViewFeaturesProPlus, textViewFeaturesTitle, textViewHoursLeft,
          textViewHoursLeftText, textViewMegaDeal, textViewMinutesLeft, textViewMinutesLeftText,
          textViewOldPrice, textViewPer, textViewPercentOff, textViewPrice, textViewRenews,
          textViewSaleTitle, textViewSecondsLeft, textViewSecondsLeftText, textViewSeeOtherOffers,
          textViewTryFreePrice, textViewTryFreePricePerYear, textViewTryFreeTitle, textViewUpto,
          viewNested);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding. A caller
    // that wants a fallback for an incomplete layout must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
