/*
 * Wraps the dialog_print_maps layout so its views can be reached as typed fields instead of
 * repeated ID lookups. Callers get an instance from one of the two inflate methods, which inflate
 * the layout and hand its root to bind, or they call bind directly on a view tree inflated
 * elsewhere. bind looks up each child by ID and throws a NullPointerException naming the first
 * required view it cannot find. Otherwise it passes every reference to the private constructor,
 * and the fields never change after that.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogPrintMapsBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is held privately and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final Button buttonRegenerate;

  /**
   * This is the only nullable field here: bind does not check this lookup, so a layout without
   * cardViewMain still binds, and callers must test it for null before use.
   */
  @Nullable
  public final CardView cardViewMain;

  @NonNull
  public final ConstraintLayout downloadedMapsLayout;

  @NonNull
  public final ImageView imageViewLoading;

  @NonNull
  public final ImageView imageViewPrint;

  @NonNull
  public final ConstraintLayout loadingMapsLayout;

  @NonNull
  public final TextView textViewCancelDownloaded;

  @NonNull
  public final TextView textViewDownloadedMap;

  @NonNull
  public final TextView textViewGeneratingMap;

  @NonNull
  public final TextView textViewNote;

  private DialogPrintMapsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonDownload, @NonNull Button buttonRegenerate,
      @Nullable CardView cardViewMain, @NonNull ConstraintLayout downloadedMapsLayout,
      @NonNull ImageView imageViewLoading, @NonNull ImageView imageViewPrint,
      @NonNull ConstraintLayout loadingMapsLayout, @NonNull TextView textViewCancelDownloaded,
      @NonNull TextView textViewDownloadedMap, @NonNull TextView textViewGeneratingMap,
      @NonNull TextView textViewNote) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDownload = buttonDownload;
    this.buttonRegenerate = buttonRegenerate;
    this.cardViewMain = cardViewMain;
    this.downloadedMapsLayout = downloadedMapsLayout;
    this.imageViewLoading = imageViewLoading;
    this.imageViewPrint = imageViewPrint;
    this.loadingMapsLayout = loadingMapsLayout;
    this.textViewCancelDownloaded = textViewCancelDownloaded;
    this.textViewDownloadedMap = textViewDownloadedMap;
    this.textViewGeneratingMap = textViewGeneratingMap;
    this.textViewNote = textViewNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches separately below, so the same inflated root reaches
    // bind whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_print_maps, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintMapsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID, so
    // the code after the block can report exactly which one was missing.
    missingId: {
      // Setting id before each lookup is what makes the error name correct. The checks run in
      // field order and stop at the first missing view, so a tree lacking both buttonDownload and
      // textViewNote reports only buttonDownload.
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonRegenerate;
      Button buttonRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegenerate == null) {
        break missingId;
      }

      // No null check follows, matching the @Nullable field, so a missing card view lets the scan
      // continue.
      id = R.id.cardViewMain;
      CardView cardViewMain = ViewBindings.findChildViewById(rootView, id);

      id = R.id.downloadedMapsLayout;
      ConstraintLayout downloadedMapsLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadedMapsLayout == null) {
        break missingId;
      }

      id = R.id.imageViewLoading;
      ImageView imageViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoading == null) {
        break missingId;
      }

      id = R.id.imageViewPrint;
      ImageView imageViewPrint = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrint == null) {
        break missingId;
      }

      id = R.id.loadingMapsLayout;
      ConstraintLayout loadingMapsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingMapsLayout == null) {
        break missingId;
      }

      id = R.id.textViewCancelDownloaded;
      TextView textViewCancelDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelDownloaded == null) {
        break missingId;
      }

      id = R.id.textViewDownloadedMap;
      TextView textViewDownloadedMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownloadedMap == null) {
        break missingId;
      }

      id = R.id.textViewGeneratingMap;
      TextView textViewGeneratingMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratingMap == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      // Reached only when every required view was found; the cast makes bind fail with
      // ClassCastException if rootView is not a ConstraintLayout.
      return new DialogPrintMapsBinding((ConstraintLayout) rootView, buttonCancel, buttonDownload,
          buttonRegenerate, cardViewMain, downloadedMapsLayout, imageViewLoading, imageViewPrint,
          loadingMapsLayout, textViewCancelDownloaded, textViewDownloadedMap,
          textViewGeneratingMap, textViewNote);
    }
    // Turns the numeric ID left by the break into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
