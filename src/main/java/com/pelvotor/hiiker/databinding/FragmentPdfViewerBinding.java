/*
 * Holds the views of the fragment_pdf_viewer layout: a download control, a PdfRendererView, a
 * ProgressBar and a back TextView. Both inflate methods build the layout and hand its root to
 * bind. bind fetches the four children in order and constructs the holder only when all exist;
 * otherwise it throws and names the first id it failed to find. Each field is final, and getRoot
 * returns the root cast to ConstraintLayout.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rajat.pdfviewer.PdfRendererView;
import com.pelvotor.hiiker.R;

public final class FragmentPdfViewerBinding implements ViewBinding {
  /**
   * bind's argument after a cast, so the root element of fragment_pdf_viewer must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, whatever element
   * the layout uses.
   */
  @NonNull
  public final View imageViewDownload;

  @NonNull
  public final PdfRendererView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewBack;

  private FragmentPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageViewDownload, @NonNull PdfRendererView pdfView,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.imageViewDownload = imageViewDownload;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching is done during inflation. The parent only shapes layout params, and addView
    // below runs only on request and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; id holds the last one tried, so it names the missing view.
    int id;
    missingId: {
      // Searched first. If it is absent, the exception names imageViewDownload even when later
      // children are missing too.
      id = R.id.imageViewDownload;
      View imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      return new FragmentPdfViewerBinding((ConstraintLayout) rootView, imageViewDownload, pdfView,
          progressBar, textViewBack);
    }
    // Converts the id held at the break into a readable name. For example, a missing pdfView gives
    // "Missing required view with ID: " followed by its package:id/pdfView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
