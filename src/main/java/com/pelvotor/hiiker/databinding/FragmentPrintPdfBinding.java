/*
 * Binds the fragment_print_pdf layout. inflate builds the view tree and hands it to bind, which
 * fetches the four required children by id beneath the root. bind builds the instance only when
 * none of them is missing; otherwise it throws a NullPointerException naming the first absent id.
 * The returned object exposes those children as public final fields and the ConstraintLayout root
 * through getRoot.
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

public final class FragmentPrintPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this id in the layout.
   */
  @NonNull
  public final View imageViewDownload;

  @NonNull
  public final PdfRendererView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewBack;

  private FragmentPrintPdfBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPrintPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lends only layout parameters; the attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_print_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintPdfBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets a failed lookup skip the constructor with id still holding the
    // failing id. For example, if only progressBar is absent, the first two lookups succeed and
    // the error names progressBar.
    missingId: {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentPrintPdfBinding((ConstraintLayout) rootView, imageViewDownload, pdfView,
          progressBar, textViewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
