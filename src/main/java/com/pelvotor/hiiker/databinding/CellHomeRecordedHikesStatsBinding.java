/*
 * Binds the cell_home_recorded_hikes_stats layout: one RecyclerView and three TextViews under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which resolves the four
 * ids in a fixed order and throws, naming the first absent one. A successful binding exposes each
 * view as a public final field that stays fixed for the binding's lifetime.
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

import com.pelvotor.hiiker.R;

public final class CellHomeRecordedHikesStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerRecordedHikesStats;

  @NonNull
  public final TextView textViewFilterRecordedHikesStats;

  @NonNull
  public final TextView textViewRecordedHikesSeeAll;

  @NonNull
  public final TextView textViewRecordedHikesStatsTitle;

  /**
   * Called only from bind after every lookup succeeds, so each argument here is non-null.
   */
  private CellHomeRecordedHikesStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerRecordedHikesStats,
      @NonNull TextView textViewFilterRecordedHikesStats,
      @NonNull TextView textViewRecordedHikesSeeAll,
      @NonNull TextView textViewRecordedHikesStatsTitle) {
    this.rootView = rootView;
    this.recyclerRecordedHikesStats = recyclerRecordedHikesStats;
    this.textViewFilterRecordedHikesStats = textViewFilterRecordedHikesStats;
    this.textViewRecordedHikesSeeAll = textViewRecordedHikesSeeAll;
    this.textViewRecordedHikesStatsTitle = textViewRecordedHikesStatsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeRecordedHikesStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeRecordedHikesStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; attachment is left to the addView below.
    View root = inflater.inflate(R.layout.cell_home_recorded_hikes_stats, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeRecordedHikesStatsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup sets id first, so on break id names the failed view; the block label shares its
    // name with the String below, which Java allows.
    missingId: {
      // Order matters for reporting: if the list and the title are both absent, only
      // recyclerRecordedHikesStats is named.
      id = R.id.recyclerRecordedHikesStats;
      RecyclerView recyclerRecordedHikesStats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecordedHikesStats == null) {
        break missingId;
      }

      id = R.id.textViewFilterRecordedHikesStats;
      TextView textViewFilterRecordedHikesStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterRecordedHikesStats == null) {
        break missingId;
      }

      id = R.id.textViewRecordedHikesSeeAll;
      TextView textViewRecordedHikesSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordedHikesSeeAll == null) {
        break missingId;
      }

      id = R.id.textViewRecordedHikesStatsTitle;
      TextView textViewRecordedHikesStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordedHikesStatsTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws if the root is not a
      // ConstraintLayout.
      return new CellHomeRecordedHikesStatsBinding((ConstraintLayout) rootView,
          recyclerRecordedHikesStats, textViewFilterRecordedHikesStats, textViewRecordedHikesSeeAll,
          textViewRecordedHikesStatsTitle);
    }
    // With textViewRecordedHikesSeeAll absent, the message ends in id/textViewRecordedHikesSeeAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
