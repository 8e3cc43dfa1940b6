/*
 * Turns the content_settings layout into a typed holder of its views, either by inflating the
 * layout or by wrapping a root that was already inflated. Both inflate overloads end in bind. bind
 * looks up each required child by ID in a fixed order and then either builds the holder or throws,
 * naming the first ID it did not find. The only state is the set of final view references captured
 * once at construction, so a holder either has every view or does not exist.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds content_settings, which requires adminOnlyTableRow, climateMeasurement,
 * databaseUpdateSwitch, databaseUpdateTitle, disablePurchasesSwitch, disanceIn1HourEditText,
 * distanceYouCanInfoButton, elevationGainIn1HourEditText, elevationYouCanInfoButton,
 * measurementUnits, measurementUnitsTitle2 and resetToDefaultsButton under a LinearLayout root.
 */
public final class ContentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null, because bind
   * will not construct the holder while any lookup returns null.
   */
  @NonNull
  public final TableRow adminOnlyTableRow;

  @NonNull
  public final TextView climateMeasurement;

  @NonNull
  public final SwitchCompat databaseUpdateSwitch;

  @NonNull
  public final TextView databaseUpdateTitle;

  @NonNull
  public final SwitchCompat disablePurchasesSwitch;

  @NonNull
  public final EditText disanceIn1HourEditText;

  @NonNull
  public final ImageButton distanceYouCanInfoButton;

  @NonNull
  public final EditText elevationGainIn1HourEditText;

  @NonNull
  public final ImageButton elevationYouCanInfoButton;

  @NonNull
  public final TextView measurementUnits;

  @NonNull
  public final TextView measurementUnitsTitle2;

  @NonNull
  public final Button resetToDefaultsButton;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found in
   * the same view tree.
   */
  private ContentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TableRow adminOnlyTableRow, @NonNull TextView climateMeasurement,
      @NonNull SwitchCompat databaseUpdateSwitch, @NonNull TextView databaseUpdateTitle,
      @NonNull SwitchCompat disablePurchasesSwitch, @NonNull EditText disanceIn1HourEditText,
      @NonNull ImageButton distanceYouCanInfoButton, @NonNull EditText elevationGainIn1HourEditText,
      @NonNull ImageButton elevationYouCanInfoButton, @NonNull TextView measurementUnits,
      @NonNull TextView measurementUnitsTitle2, @NonNull Button resetToDefaultsButton) {
    this.rootView = rootView;
    this.adminOnlyTableRow = adminOnlyTableRow;
    this.climateMeasurement = climateMeasurement;
    this.databaseUpdateSwitch = databaseUpdateSwitch;
    this.databaseUpdateTitle = databaseUpdateTitle;
    this.disablePurchasesSwitch = disablePurchasesSwitch;
    this.disanceIn1HourEditText = disanceIn1HourEditText;
    this.distanceYouCanInfoButton = distanceYouCanInfoButton;
    this.elevationGainIn1HourEditText = elevationGainIn1HourEditText;
    this.elevationYouCanInfoButton = elevationYouCanInfoButton;
    this.measurementUnits = measurementUnits;
    this.measurementUnitsTitle2 = measurementUnitsTitle2;
    this.resetToDefaultsButton = resetToDefaultsButton;
  }

  /**
   * Returns the root captured by bind; when inflate was called without attaching, this is the view
   * the caller must place in a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, since parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, while
    // a non-null parent still supplies layout parameters; that root is what bind must receive.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    // Attaching by hand afterwards keeps the returned binding rooted at the inflated view in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from content_settings; the root must be a LinearLayout or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path; lookups stop at the first miss, so later IDs are never checked.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing: if both
      // adminOnlyTableRow and resetToDefaultsButton are absent, only adminOnlyTableRow is named.
      id = R.id.adminOnlyTableRow;
      TableRow adminOnlyTableRow = ViewBindings.findChildViewById(rootView, id);
      if (adminOnlyTableRow == null) {
        break missingId;
      }

      id = R.id.climateMeasurement;
      TextView climateMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (climateMeasurement == null) {
        break missingId;
      }

      id = R.id.databaseUpdateSwitch;
      SwitchCompat databaseUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (databaseUpdateSwitch == null) {
        break missingId;
      }

      id = R.id.databaseUpdateTitle;
      TextView databaseUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (databaseUpdateTitle == null) {
        break missingId;
      }

      id = R.id.disablePurchasesSwitch;
      SwitchCompat disablePurchasesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disablePurchasesSwitch == null) {
        break missingId;
      }

      id = R.id.disanceIn1HourEditText;
      EditText disanceIn1HourEditText = ViewBindings.findChildViewById(rootView, id);
      if (disanceIn1HourEditText == null) {
        break missingId;
      }

      id = R.id.distanceYouCanInfoButton;
      ImageButton distanceYouCanInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (distanceYouCanInfoButton == null) {
        break missingId;
      }

      id = R.id.elevationGainIn1HourEditText;
      EditText elevationGainIn1HourEditText = ViewBindings.findChildViewById(rootView, id);
      if (elevationGainIn1HourEditText == null) {
        break missingId;
      }

      id = R.id.elevationYouCanInfoButton;
      ImageButton elevationYouCanInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (elevationYouCanInfoButton == null) {
        break missingId;
      }

      id = R.id.measurementUnits;
      TextView measurementUnits = ViewBindings.findChildViewById(rootView, id);
      if (measurementUnits == null) {
        break missingId;
      }

      id = R.id.measurementUnitsTitle2;
      TextView measurementUnitsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (measurementUnitsTitle2 == null) {
        break missingId;
      }

      id = R.id.resetToDefaultsButton;
      Button resetToDefaultsButton = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefaultsButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all twelve lookups succeed, so a missing child is
      // reported before a wrong root type could be.
      return new ContentSettingsBinding((LinearLayout) rootView, adminOnlyTableRow,
          climateMeasurement, databaseUpdateSwitch, databaseUpdateTitle, disablePurchasesSwitch,
          disanceIn1HourEditText, distanceYouCanInfoButton, elevationGainIn1HourEditText,
          elevationYouCanInfoButton, measurementUnits, measurementUnitsTitle2,
          resetToDefaultsButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // climateMeasurement gives "<package>:id/climateMeasurement"; an ID unknown to these resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
