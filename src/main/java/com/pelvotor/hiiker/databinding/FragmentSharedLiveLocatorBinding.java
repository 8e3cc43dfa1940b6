/*
 * Binds the shared live-location layout: a coordinator root, two included sub-layouts wrapped as
 * nested bindings, and plain views for the info icon, the session-ended panel and its texts.
 * inflate creates the tree and passes it to bind, which resolves children in a fixed order and
 * builds the object only when every required one is found. textViewContact is the one child
 * allowed to be absent, so it alone may be null in a finished binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentSharedLiveLocatorBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds a nested binding rather than a view; the included layout's own children are reached
     * through it.
     */
    @NonNull
    public final LayoutLiveLocationStatsBottomSheetBinding bottomStatsLayout;

    @NonNull
    public final LayoutCoordsBarBinding coordsBar;

    @NonNull
    public final ImageView imageViewInfo;

    @NonNull
    public final ConstraintLayout sessionEndedLayout;

    @NonNull
    public final TextView textViewClose;

    /**
     * May be null after bind, so callers must check it before use; every other field is non-null.
     */
    @Nullable
    public final TextView textViewContact;

    @NonNull
    public final TextView textViewSessionEnded;

    private FragmentSharedLiveLocatorBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LayoutLiveLocationStatsBottomSheetBinding bottomStatsLayout,
            @NonNull LayoutCoordsBarBinding coordsBar, @NonNull ImageView imageViewInfo,
            @NonNull ConstraintLayout sessionEndedLayout, @NonNull TextView textViewClose,
            @Nullable TextView textViewContact, @NonNull TextView textViewSessionEnded) {
        this.rootView = rootView;
        this.bottomStatsLayout = bottomStatsLayout;
        this.coordsBar = coordsBar;
        this.imageViewInfo = imageViewInfo;
        this.sessionEndedLayout = sessionEndedLayout;
        this.textViewClose = textViewClose;
        this.textViewContact = textViewContact;
        this.textViewSessionEnded = textViewSessionEnded;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSharedLiveLocatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the root manually when asked, so bind always receives the
     * layout's own root; attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static FragmentSharedLiveLocatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_shared_live_locator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first required id that is missing, and a
     * ClassCastException if rootView is not a CoordinatorLayout.
     */
    @NonNull
    public static FragmentSharedLiveLocatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // For an included layout, the found view is handed to that layout's binding class,
            // which wraps it; a missing include breaks out before that call is made.
            id = R.id.bottomStatsLayout;
            View _childView = ViewBindings.findChildViewById(rootView, id);
            if (_childView == null) {
                break missingId;
            }
            LayoutLiveLocationStatsBottomSheetBinding bottomStatsLayout = LayoutLiveLocationStatsBottomSheetBinding.bind(_childView);

            id = R.id.coordsBar;
            View coordsBar = ViewBindings.findChildViewById(rootView, id);
            if (coordsBar == null) {
                break missingId;
            }
            // Same two steps as the include above: find the raw included view, then wrap it; only
            // the wrapped binding is stored.
            LayoutCoordsBarBinding _binding_coordsBar = LayoutCoordsBarBinding.bind(coordsBar);

            id = R.id.imageViewInfo;
            ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewInfo == null) {
                break missingId;
            }

            id = R.id.sessionEndedLayout;
            ConstraintLayout sessionEndedLayout = ViewBindings.findChildViewById(rootView, id);
            if (sessionEndedLayout == null) {
                break missingId;
            }

            id = R.id.textViewClose;
            TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
            if (textViewClose == null) {
                break missingId;
            }

            // Optional: not present in every layout variant
            id = R.id.textViewContact;
            // No null check, so a missing view leaves textViewContact null and the lookups go on;
            // id is overwritten by the next step, so this id never appears in the error message.
            TextView textViewContact = ViewBindings.findChildViewById(rootView, id);

            id = R.id.textViewSessionEnded;
            TextView textViewSessionEnded = ViewBindings.findChildViewById(rootView, id);
            if (textViewSessionEnded == null) {
                break missingId;
            }

            return new FragmentSharedLiveLocatorBinding((CoordinatorLayout) rootView, bottomStatsLayout,
                    _binding_coordsBar, imageViewInfo, sessionEndedLayout, textViewClose,
                    textViewContact, textViewSessionEnded);
        }
        // Reports the id held when the block broke off, e.g. R.id.sessionEndedLayout if every
        // child before it was found but that one was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
