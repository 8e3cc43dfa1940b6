/*
 * Binds the fragment_public_user layout by finding its menu and share icons, user list and back
 * text once and storing them in final fields. Both inflate methods inflate that layout and pass
 * its root to bind, which callers may also use on an existing tree. bind checks the four children
 * in a fixed order and builds the object only after every lookup has found a view.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_public_user, which requires imageViewMenu, imageViewShare, recyclerViewUser and
 * textViewBack under a ConstraintLayout root.
 */
public final class FragmentPublicUserBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it typed as ConstraintLayout instead of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final RecyclerView recyclerViewUser;

  @NonNull
  public final TextView textViewBack;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after all four views
   * were found.
   */
  private FragmentPublicUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMenu, @NonNull ImageView imageViewShare,
      @NonNull RecyclerView recyclerViewUser, @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.imageViewMenu = imageViewMenu;
    this.imageViewShare = imageViewShare;
    this.recyclerViewUser = recyclerViewUser;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's parent-dependent layout attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create matching layout params. With attachToParent true,
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_public_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break reports the first missing child. If
    // imageViewMenu and imageViewShare exist but recyclerViewUser does not, the third lookup
    // breaks and id holds R.id.recyclerViewUser.
    missingId: {
      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.recyclerViewUser;
      RecyclerView recyclerViewUser = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUser == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // Fails with ClassCastException if the supplied root is not a ConstraintLayout.
      return new FragmentPublicUserBinding((ConstraintLayout) rootView, imageViewMenu,
          imageViewShare, recyclerViewUser, textViewBack);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
