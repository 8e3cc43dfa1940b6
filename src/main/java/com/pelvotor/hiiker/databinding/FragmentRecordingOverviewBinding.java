/*
 * Gives typed, final references to the views of the recording overview layout, so fragment code
 * need not look each one up by id. The inflate overloads build the view tree from
 * R.layout.fragment_recording_overview and may attach it to a parent. They then pass the root to
 * bind. bind finds each required id below that root in a fixed order and wraps every included
 * sub-layout in its own binding class. It then hands everything to the private constructor. If any
 * id is not found, bind skips construction and throws a NullPointerException naming that id, so a
 * caller never gets a half-filled binding.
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
 * Each instance is immutable after construction: every field is final and is set once from the
 * values bind gathered, so holding a binding keeps the whole view tree reachable for as long as
 * the binding lives.
 */
public final class FragmentRecordingOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same View passed to bind, cast to ConstraintLayout only after
   * every child lookup has succeeded, so a root of another class fails with ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView buttonNavigation;

  @NonNull
  public final Group descriptionGroup;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Declared as a plain View rather than an image widget, so callers must cast it before using any
   * image-specific method.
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
   * Holds a nested binding, not a view: its root is the child found under R.id.layoutAi, and
   * widgets inside that included layout are reached through this object's own fields.
   */
  @NonNull
  public final CellTrailOverviewAiBinding layoutAi;

  /**
   * This field and the next three share one binding class, but bind creates a separate instance
   * for each, each wrapping a different included view, so changes through one never touch the
   * others.
   */
  @NonNull
  public final LayoutHiikerAchievementBinding layoutHighestElevation;

  @NonNull
  public final LayoutHiikerAchievementBinding layoutHighestElevationGain;

  @NonNull
  public final LayoutHiikerAchievementBinding layoutLongestDistance;

  @NonNull
  public final LayoutHiikerAchievementBinding layoutLongestDuration;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Nested binding wrapping the child found under R.id.noInternetLayout; the include's inner views
   * are reached through it, not through this class.
   */
  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  /**
   * Nested binding built the same way from the child under R.id.proUpsellLayout.
   */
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

  /**
   * This and the next two fields are typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View viewAchievements;

  @NonNull
  public final View viewDescription;

  @NonNull
  public final View viewElevation;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   * The parameter order must match the argument list in bind exactly; several neighbouring
   * parameters share a type, so a swap would compile and silently cross-wire two views.
   */
  private FragmentRecordingOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView buttonNavigation,
      @NonNull Group descriptionGroup, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull View imageViewMenu,
      @NonNull ImageView imageViewOpenMap, @NonNull ImageButton imageViewShare,
      @NonNull ImageView imageViewSingleImage, @NonNull ImageView imageViewTrail,
      @NonNull ConstraintLayout imagesLayout, @NonNull CellTrailOverviewAiBinding layoutAi,
      @NonNull LayoutHiikerAchievementBinding layoutHighestElevation,
      @NonNull LayoutHiikerAchievementBinding layoutHighestElevationGain,
      @NonNull LayoutHiikerAchievementBinding layoutLongestDistance,
      @NonNull LayoutHiikerAchievementBinding layoutLongestDuration,
      @NonNull LineChart lineChart, @NonNull NestedScrollView nestedScrollView,
      @NonNull LayoutNoInternetBinding noInternetLayout,
      @NonNull LayoutProPlusUpsellCardBinding proUpsellLayout,
      @NonNull RecyclerView recyclerViewButtons, @NonNull RecyclerView recyclerViewImages,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView textViewAddress,
      @NonNull TextView textViewBack, @NonNull TextView textViewChangePrivacy,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceTitle, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationTitle, @NonNull TextView textViewElevationGain,
      @NonNull TextView textViewElevationGainTitle, @NonNull TextView textViewPrivacy,
      @NonNull TextView textViewPrivacyTitle, @NonNull TextView textViewSeeTranslation,
      @NonNull TextView textViewShow, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTrackedTrail, @NonNull TextView textViewTrailLocation,
      @NonNull TextView textViewTrailName, @NonNull ConstraintLayout topBar,
      @NonNull CardView trailTrackedLayout, @NonNull View viewAchievements,
      @NonNull View viewDescription, @NonNull View viewElevation) {
    // Stores each argument unchanged; no field is validated here because bind has already rejected
    // every null lookup before calling.
    this.rootView = rootView;
    this.background = background;
    this.buttonNavigation = buttonNavigation;
    this.descriptionGroup = descriptionGroup;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewMenu = imageViewMenu;
    this.imageViewOpenMap = imageViewOpenMap;
    this.imageViewShare = imageViewShare;
    this.imageViewSingleImage = imageViewSingleImage;
    this.imageViewTrail = imageViewTrail;
    this.imagesLayout = imagesLayout;
    this.layoutAi = layoutAi;
    this.layoutHighestElevation = layoutHighestElevation;
    this.layoutHighestElevationGain = layoutHighestElevationGain;
    this.layoutLongestDistance = layoutLongestDistance;
    this.layoutLongestDuration = layoutLongestDuration;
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
    this.viewAchievements = viewAchievements;
    this.viewDescription = viewDescription;
    this.viewElevation = viewElevation;
  }

  /**
   * Returns the inflated or bound layout root, which is what a fragment hands back as its content
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: it passes a null parent and false, so the tree is built detached, and
   * LayoutInflater does not resolve the root's layout parameters against any parent.
   */
  @NonNull
  public static FragmentRecordingOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentRecordingOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent instead
    // of the new view when it attaches; that would make bind search the wrong tree and cast the
    // parent.
    View root = inflater.inflate(R.layout.fragment_recording_overview, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view while
    // still giving the caller the attach behaviour they asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses bind, so inflated and externally supplied trees go through the same lookup and
    // validation.
    return bind(root);
  }

  /**
   * Accepts a view tree built elsewhere, such as one inflated by a fragment; rootView must be a
   * ConstraintLayout whose descendants carry every id below, or this throws.
   */
  @NonNull
  public static FragmentRecordingOverviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the id of the first missing view.
    int id;
    // Labelled block: every break jumps past the return to the error code after it, and id still
    // holds the lookup that failed, which is what the message reports.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is typed from the assignment, so a view of another class under this id
      // fails with ClassCastException here instead of breaking out.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first failure, so only one missing id is
      // ever reported, even when several are absent.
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

      id = R.id.imageViewMenu;
      // Found as a plain View to match the field type, so any widget class under this id is
      // accepted.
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
      // Fetched as a plain View because the include's root is handed to the nested binding, not
      // stored directly.
      View layoutAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutAi == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup, before the remaining ids are checked, and
      // nothing here catches what it throws, so any error from it reaches the caller instead of
      // the missing-id path.
      CellTrailOverviewAiBinding binding_layoutAi = CellTrailOverviewAiBinding.bind(layoutAi);

      id = R.id.layoutHighestElevation;
      View layoutHighestElevation = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighestElevation == null) {
        break missingId;
      }
      // Each of the four achievement includes is bound separately from its own found view, giving
      // four independent instances of one binding class.
      LayoutHiikerAchievementBinding binding_layoutHighestElevation = LayoutHiikerAchievementBinding.bind(layoutHighestElevation);

      id = R.id.layoutHighestElevationGain;
      View layoutHighestElevationGain = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighestElevationGain == null) {
        break missingId;
      }
      LayoutHiikerAchievementBinding binding_layoutHighestElevationGain = LayoutHiikerAchievementBinding.bind(layoutHighestElevationGain);

      id = R.id.layoutLongestDistance;
      View layoutLongestDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongestDistance == null) {
        break missingId;
      }
      LayoutHiikerAchievementBinding binding_layoutLongestDistance = LayoutHiikerAchievementBinding.bind(layoutLongestDistance);

      id = R.id.layoutLongestDuration;
      View layoutLongestDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongestDuration == null) {
        break missingId;
      }
      LayoutHiikerAchievementBinding binding_layoutLongestDuration = LayoutHiikerAchievementBinding.bind(layoutLongestDuration);

      id = R.id.lineChart;
      // The chart must sit inside this tree, because bind has no fallback when a view is absent.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Same pattern as the other includes: find the child, stop if absent, then wrap it in its
      // own binding.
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

      // The shimmer container is required like every other view, so removing it from the layout
      // makes bind throw rather than leave the field null.
      id = R.id.shimmerLayout;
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

      // The top bar is found by id under the root like any other child, so nesting it deeper in
      // the layout needs no change here.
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

      id = R.id.viewAchievements;
      View viewAchievements = ViewBindings.findChildViewById(rootView, id);
      if (viewAchievements == null) {
        break missingId;
      }

      id = R.id.viewDescription;
      View viewDescription = ViewBindings.findChildViewById(rootView, id);
      if (viewDescription == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id was found and every nested binding
      // was built.
      id = R.id.viewElevation;
      View viewElevation = ViewBindings.findChildViewById(rootView, id);
      if (viewElevation == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. Nested views pass in as their
      // binding_ wrappers, and the rest pass in as found.
      return new FragmentRecordingOverviewBinding((ConstraintLayout) rootView, background,
          buttonNavigation, descriptionGroup, guidelineEnd, guidelineStart, imageViewMenu,
          imageViewOpenMap, imageViewShare, imageViewSingleImage, imageViewTrail, imagesLayout,
          binding_layoutAi, binding_layoutHighestElevation, binding_layoutHighestElevationGain,
          binding_layoutLongestDistance, binding_layoutLongestDuration, lineChart, nestedScrollView,
          binding_noInternetLayout, binding_proUpsellLayout, recyclerViewButtons, recyclerViewImages,
          shimmerLayout, textViewAddress, textViewBack, textViewChangePrivacy, textViewDescription,
          textViewDistance, textViewDistanceTitle, textViewDuration, textViewDurationTitle,
          textViewElevationGain, textViewElevationGainTitle, textViewPrivacy, textViewPrivacyTitle,
          textViewSeeTranslation, textViewShow, textViewTitle, textViewTrackedTrail,
          textViewTrailLocation, textViewTrailName, topBar, trailTrackedLayout, viewAchievements,
          viewDescription, viewElevation);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing textViewShow reports that name instead of a raw
    // integer. It throws Resources.NotFoundException itself if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers can treat the
    // method's @NonNull return as guaranteed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
