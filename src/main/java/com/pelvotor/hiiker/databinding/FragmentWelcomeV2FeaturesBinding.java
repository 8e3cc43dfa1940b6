/*
 * Binds the views of the fragment_welcome_v2_features layout to typed fields. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child by id
 * and passes them all to the private constructor. A caller gets either a binding with every field
 * filled or a NullPointerException naming the first id that bind could not find. The binding holds
 * only references; its fields never change after construction, and it keeps no other state.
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

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

/**
 * Holds the ConstraintLayout root and ten child views. Every public field is final and is set
 * once, by bind through the constructor.
 */
@SuppressWarnings("unused")
public final class FragmentWelcomeV2FeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGetStarted;

  @NonNull
  public final ImageCarousel carousel;

  @NonNull
  public final CircleIndicator2 customIndicator;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCarouselText;

  @NonNull
  public final TextView textViewCarouselTitle;

  @NonNull
  public final TextView textViewGuide;

  @NonNull
  public final TextView textViewWelcome;

  /**
   * Typed as plain View, so any widget class under this id passes bind without a cast error;
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewButton;

  /**
   * Only bind calls this, and only after it has checked every argument for null, so the fields can
   * be read without null checks.
   */
  private FragmentWelcomeV2FeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGetStarted, @NonNull ImageCarousel carousel,
      @NonNull CircleIndicator2 customIndicator, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewBack, @NonNull TextView textViewCarouselText,
      @NonNull TextView textViewCarouselTitle, @NonNull TextView textViewGuide,
      @NonNull TextView textViewWelcome, @NonNull View viewButton) {
    this.rootView = rootView;
    this.buttonGetStarted = buttonGetStarted;
    this.carousel = carousel;
    this.customIndicator = customIndicator;
    this.imageViewIcon = imageViewIcon;
    this.textViewBack = textViewBack;
    this.textViewCarouselText = textViewCarouselText;
    this.textViewCarouselTitle = textViewCarouselTitle;
    this.textViewGuide = textViewGuide;
    this.textViewWelcome = textViewWelcome;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentWelcomeV2FeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeV2FeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated view itself rather than parent. parent
    // still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_welcome_v2_features, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout with all ten ids among its children; otherwise it
   * throws ClassCastException or the NullPointerException below.
   */
  @NonNull
  public static FragmentWelcomeV2FeaturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in the outer variable. When a lookup returns null, the break
    // leaves id holding exactly that missing id, so the first missing view in this order is the
    // one reported.
    missingId: {
      id = R.id.buttonGetStarted;
      Button buttonGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetStarted == null) {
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

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewCarouselText;
      TextView textViewCarouselText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarouselText == null) {
        break missingId;
      }

      id = R.id.textViewCarouselTitle;
      TextView textViewCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarouselTitle == null) {
        break missingId;
      }

      id = R.id.textViewGuide;
      TextView textViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
        break missingId;
      }

      id = R.id.textViewWelcome;
      TextView textViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcome == null) {
        break missingId;
      }

      id = R.id.viewButton;
      View viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed. A root of the wrong type that is
      // also missing a child therefore reports the missing id, not a ClassCastException.
      return new FragmentWelcomeV2FeaturesBinding((ConstraintLayout) rootView, buttonGetStarted,
          carousel, customIndicator, imageViewIcon, textViewBack, textViewCarouselText,
          textViewCarouselTitle, textViewGuide, textViewWelcome, viewButton);
    }
    // Turns the int id into its full resource name, in the form package:id/carousel for a missing
    // carousel. This makes the message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
