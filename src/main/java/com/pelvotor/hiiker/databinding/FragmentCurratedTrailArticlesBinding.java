/*
 * Binds the trail-articles layout's articles list, shimmer layout and a TextView to typed public
 * fields. inflate builds the tree and passes the root to bind, which looks up each child by id.
 * bind either throws naming the first absent child or calls the private constructor, so every
 * instance holds a root and three non-null children.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentCurratedTrailArticlesBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the public fields are views inside this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewArticles;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewNoBlogs;

  private FragmentCurratedTrailArticlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewArticles, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textViewNoBlogs) {
    this.rootView = rootView;
    this.recyclerViewArticles = recyclerViewArticles;
    this.shimmerLayout = shimmerLayout;
    this.textViewNoBlogs = textViewNoBlogs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurratedTrailArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurratedTrailArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_currated_trail_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurratedTrailArticlesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup. If shimmerLayout is absent, the break leaves id at
    // R.id.shimmerLayout and textViewNoBlogs is never looked up.
    missingId: {
      id = R.id.recyclerViewArticles;
      RecyclerView recyclerViewArticles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewArticles == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textViewNoBlogs;
      TextView textViewNoBlogs = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoBlogs == null) {
        break missingId;
      }

      return new FragmentCurratedTrailArticlesBinding((ConstraintLayout) rootView,
          recyclerViewArticles, shimmerLayout, textViewNoBlogs);
    }
    // The message ends with the full resource name, in package:id/entry form, so the missing view
    // can be identified from a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
