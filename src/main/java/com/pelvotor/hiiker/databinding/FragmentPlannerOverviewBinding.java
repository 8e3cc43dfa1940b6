/*
 * Holds typed references to the views of the fragment_planner_overview layout, so callers can
 * reach them without their own lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order and passes them all to
 * the private constructor. Three of those children are included layouts, wrapped in their own
 * binding classes. If any lookup finds nothing, bind stops at that view and throws a
 * NullPointerException naming its resource id, so a binding object exists only with every field
 * set.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.pelvotor.hiiker.R;

/**
 * The root is the layout's top-level ConstraintLayout, and the only way to get an instance is
 * through the static bind and inflate methods, since the constructor is private.
 */
public final class FragmentPlannerOverviewBinding implements ViewBinding {
  /**
   * This is the view that bind was given, cast to ConstraintLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView buttonNavigation;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility changes to all the views
   * it references at once.
   */
  @NonNull
  public final Group descriptionGroup;

  /**
   * Guidelines are invisible positioning aids inside ConstraintLayout, yet bind requires them like
   * any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewHelpIcon;

  /**
   * This field is typed as a plain View, so bind accepts whatever view class the layout puts at
   * this id.
   */
  @NonNull
  public final View imageViewMenu;

  @NonNull
  public final ImageView imageViewOpenMap;

  @NonNull
  public final ImageButton imageViewShare;

  @NonNull
  public final ImageView imageViewSingleImage;

  @NonNull
  public final ImageView imageViewTrail;

  @NonNull
  public final ConstraintLayout imagesLayout;

  /**
   * This is a binding for an included layout, built in bind from the view found at this id;
   * noInternetLayout and proUpsellLayout below work the same way, and their inner views are
   * reached through these objects.
   */
  @NonNull
  public final CellTrailOverviewAiBinding layoutAi;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  @NonNull
  public final LayoutProPlusUpsellCardBinding proUpsellLayout;

  @NonNull
  public final RecyclerView recyclerViewButtons;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewChangePrivacy;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceTitle;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationTitle;

  @NonNull
  public final TextView textViewElevationGain;

  @NonNull
  public final TextView textViewElevationGainTitle;

  @NonNull
  public final TextView textViewHikeDate;

  @NonNull
  public final TextView textViewPrivacy;

  @NonNull
  public final TextView textViewPrivacyTitle;

  @NonNull
  public final TextView textViewSeeTranslation;

  @NonNull
  public final TextView textViewShow;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTrackedTrail;

  @NonNull
  public final TextView textViewTrailLocation;

  @NonNull
  public final TextView textViewTrailName;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final CardView trailTrackedLayout;

  @NonNull
  public final View viewButtons;

  @NonNull
  public final View viewDescription;

  @NonNull
  public final View viewElevation;

  /**
   * The constructor only stores references and does no lookups, and it relies on bind having
   * already checked that every argument is non-null.
   */
  private FragmentPlannerOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView buttonNavigation,
      @NonNull Group descriptionGroup, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewHelpIcon,
      @NonNull View imageViewMenu, @NonNull ImageView imageViewOpenMap,
      @NonNull ImageButton imageViewShare, @NonNull ImageView imageViewSingleImage,
      @NonNull ImageView imageViewTrail, @NonNull ConstraintLayout imagesLayout,
      @NonNull CellTrailOverviewAiBinding layoutAi, @NonNull LineChart lineChart,
      @NonNull NestedScrollView nestedScrollView, @NonNull LayoutNoInternetBinding noInternetLayout,
      @NonNull LayoutProPlusUpsellCardBinding proUpsellLayout,
      @NonNull RecyclerView recyclerViewButtons, @NonNull RecyclerView recyclerViewImages,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView textViewAddress,
      @NonNull TextView textViewBack, @NonNull TextView textViewChangePrivacy,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceTitle, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationTitle, @NonNull TextView textViewElevationGain,
      @NonNull TextView textViewElevationGainTitle, @NonNull TextView textViewHikeDate,
      @NonNull TextView textViewPrivacy, @NonNull TextView textViewPrivacyTitle,
      @NonNull TextView textViewSeeTranslation, @NonNull TextView textViewShow,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTrackedTrail,
      @NonNull TextView textViewTrailLocation, @NonNull TextView textViewTrailName,
      @NonNull ConstraintLayout topBar, @NonNull CardView trailTrackedLayout,
      @NonNull View viewButtons, @NonNull View viewDescription, @NonNull View viewElevation) {
    this.rootView = rootView;
    this.background = background;
    this.buttonNavigation = buttonNavigation;
    this.descriptionGroup = descriptionGroup;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewHelpIcon = imageViewHelpIcon;
    this.imageViewMenu = imageViewMenu;
    this.imageViewOpenMap = imageViewOpenMap;
    this.imageViewShare = imageViewShare;
    this.imageViewSingleImage = imageViewSingleImage;
    this.imageViewTrail = imageViewTrail;
    this.imagesLayout = imagesLayout;
    this.layoutAi = layoutAi;
    this.lineChart = lineChart;
    this.nestedScrollView = nestedScrollView;
    this.noInternetLayout = noInternetLayout;
    this.proUpsellLayout = proUpsellLayout;
    this.recyclerViewButtons = recyclerViewButtons;
    this.recyclerViewImages = recyclerViewImages;
    this.shimmerLayout = shimmerLayout;
    this.textViewAddress = textViewAddress;
    this.textViewBack = textViewBack;
    this.textViewChangePrivacy = textViewChangePrivacy;
    this.textViewDescription = textViewDescription;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceTitle = textViewDistanceTitle;
    this.textViewDuration = textViewDuration;
    this.textViewDurationTitle = textViewDurationTitle;
    this.textViewElevationGain = textViewElevationGain;
    this.textViewElevationGainTitle = textViewElevationGainTitle;
    this.textViewHikeDate = textViewHikeDate;
    this.textViewPrivacy = textViewPrivacy;
    this.textViewPrivacyTitle = textViewPrivacyTitle;
    this.textViewSeeTranslation = textViewSeeTranslation;
    this.textViewShow = textViewShow;
    this.textViewTitle = textViewTitle;
    this.textViewTrackedTrail = textViewTrackedTrail;
    this.textViewTrailLocation = textViewTrailLocation;
    this.textViewTrailName = textViewTrailName;
    this.topBar = topBar;
    this.trailTrackedLayout = trailTrackedLayout;
    this.viewButtons = viewButtons;
    this.viewDescription = viewDescription;
    this.viewElevation = viewElevation;
  }

  /**
   * This returns the exact view bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes get no params from a container,
   * and the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentPlannerOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; when it
   * is false, parent only supplies layout params.
   */
  @NonNull
  public static FragmentPlannerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, because with true LayoutInflater returns the parent
    // instead of the new root, and bind would then search the wrong view; parent is still given so
    // the root's layout_ attributes become params for that parent type.
    View root = inflater.inflate(R.layout.fragment_planner_overview, parent, false);
    // Attaching here, after inflation, keeps the returned root as the layout's own view whatever
    // attachToParent is.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has already run, a layout missing a required id throws from bind after the
    // root may already sit inside parent.
    return bind(root);
  }

  /**
   * bind inflates nothing, so it also works on a view created elsewhere, as long as that view is a
   * ConstraintLayout (it is cast at the end) whose descendants include every required id.
   */
  @NonNull
  public static FragmentPlannerOverviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The lookups stop at the first null, so only one missing view is ever reported; if
    // textViewBack and topBar were both absent, only textViewBack's name would appear, because it
    // is checked first.
    missingId: {
      // id is reassigned before each lookup, which is what lets the error below name the view that
      // was actually missing.
      id = R.id.background;
      // findChildViewById searches rootView's descendants but not rootView itself, and returns
      // null when nothing matches; the result is cast to the local variable's type, so a view of a
      // different class at this id fails with ClassCastException rather than reaching the null
      // check.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonNavigation;
      TextView buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.descriptionGroup;
      Group descriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGroup == null) {
        break missingId;
      }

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

      id = R.id.imageViewHelpIcon;
      ImageView imageViewHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelpIcon == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      View imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.imageViewOpenMap;
      ImageView imageViewOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpenMap == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageButton imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.imageViewSingleImage;
      ImageView imageViewSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSingleImage == null) {
        break missingId;
      }

      id = R.id.imageViewTrail;
      ImageView imageViewTrail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrail == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      ConstraintLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.layoutAi;
      // The included layout is found as a plain View, so its class is not checked here, and it is
      // only then passed to CellTrailOverviewAiBinding.bind; that nested bind runs before any of
      // the lookups that follow.
      View layoutAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAi == null) {
        break missingId;
      }
      CellTrailOverviewAiBinding binding_layoutAi = CellTrailOverviewAiBinding.bind(layoutAi);

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      LayoutNoInternetBinding binding_noInternetLayout = LayoutNoInternetBinding.bind(noInternetLayout);

      id = R.id.proUpsellLayout;
      View proUpsellLayout = ViewBindings.findChildViewById(rootView, id);
      if (proUpsellLayout == null) {
        break missingId;
      }
      LayoutProPlusUpsellCardBinding binding_proUpsellLayout = LayoutProPlusUpsellCardBinding.bind(proUpsellLayout);

      id = R.id.recyclerViewButtons;
      RecyclerView recyclerViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewButtons == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // ShimmerFrameLayout, from the Facebook Shimmer library, draws an animated shimmer over its
      // children; like every view here it is required.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewChangePrivacy;
      TextView textViewChangePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangePrivacy == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDistanceTitle;
      TextView textViewDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceTitle == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewDurationTitle;
      TextView textViewDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationTitle == null) {
        break missingId;
      }

      id = R.id.textViewElevationGain;
      TextView textViewElevationGain = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevationGain == null) {
        break missingId;
      }

      id = R.id.textViewElevationGainTitle;
      TextView textViewElevationGainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewElevationGainTitle == null) {
        break missingId;
      }

      id = R.id.textViewHikeDate;
      TextView textViewHikeDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewHikeDate == null) {
        break missingId;
      }

      id = R.id.textViewPrivacy;
      TextView textViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyTitle;
      TextView textViewPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.textViewSeeTranslation;
      TextView textViewSeeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeTranslation == null) {
        break missingId;
      }

      id = R.id.textViewShow;
      TextView textViewShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewShow == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTrackedTrail;
      TextView textViewTrackedTrail = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackedTrail == null) {
        break missingId;
      }

      id = R.id.textViewTrailLocation;
      TextView textViewTrailLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailLocation == null) {
        break missingId;
      }

      id = R.id.textViewTrailName;
      TextView textViewTrailName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrailName == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.trailTrackedLayout;
      CardView trailTrackedLayout = ViewBindings.findChildViewById(rootView, id);
      if (trailTrackedLayout == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      View viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.viewDescription;
      View viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      id = R.id.viewElevation;
      View viewElevation = ViewBindings.findChildViewById(rootView, id);
      if (viewElevation == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded, and the arguments must follow the
      // constructor's parameter order; many share the TextView type, so swapping two would still
      // compile but fill the wrong fields. The rootView cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentPlannerOverviewBinding((ConstraintLayout) rootView, background,
          buttonNavigation, descriptionGroup, guidelineEnd, guidelineStart, imageViewHelpIcon,
          imageViewMenu, imageViewOpenMap, imageViewShare, imageViewSingleImage, imageViewTrail,
          imagesLayout, binding_layoutAi, lineChart, nestedScrollView, binding_noInternetLayout,
          binding_proUpsellLayout, recyclerViewButtons, recyclerViewImages, shimmerLayout,
          textViewAddress, textViewBack, textViewChangePrivacy, textViewDescription, textViewDistance,
          textViewDistanceTitle, textViewDuration, textViewDurationTitle, textViewElevationGain,
          textViewElevationGainTitle, textViewHikeDate, textViewPrivacy, textViewPrivacyTitle,
          textViewSeeTranslation, textViewShow, textViewTitle, textViewTrackedTrail,
          textViewTrailLocation, textViewTrailName, topBar, trailTrackedLayout, viewButtons,
          viewDescription, viewElevation);
    }
    // This is reached only through a break; getResourceName turns the integer id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends in this exception, which callers of both
    // inflate overloads see as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
