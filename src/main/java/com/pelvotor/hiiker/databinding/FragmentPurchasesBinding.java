/*
 * Gives callers typed references to the twenty child views of the fragment_purchases layout, plus
 * its ConstraintLayout root. The inflate methods build the tree from that layout and hand its root
 * to bind. bind looks up every child by id in a fixed order and stops at the first absent one. It
 * passes the results to the private constructor only when all are present. After that, each public
 * field is final and non-null for the binding's lifetime. None of the children is wrapped in a
 * nested binding: each field is the view itself.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentPurchasesBinding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot; the children are exposed as public fields
     * instead.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final Button buttonRestore;

    @NonNull
    public final Button buttonUpgradeOptions;

    /**
     * A Guideline is an invisible positioning helper for ConstraintLayout, yet bind still requires
     * it to be present like any visible child.
     */
    @NonNull
    public final Guideline guideline60;

    @NonNull
    public final NestedScrollView itemsLayout;

    @NonNull
    public final ConstraintLayout noItemsLayout;

    @NonNull
    public final RecyclerView recyclerViewSubscriptions;

    /**
     * Comes from the Shimmer library; bind resolves it exactly like the platform views, with no
     * special handling.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView textViewBack;

    @NonNull
    public final TextView textViewContactEmail;

    @NonNull
    public final TextView textViewInfoEmail;

    @NonNull
    public final TextView textViewManageSubscriptions;

    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewMessagePurchases;

    @NonNull
    public final TextView textViewNoHikes;

    @NonNull
    public final TextView textViewRestorePurchases;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Typed as plain View, so a view of any class under this id satisfies bind, but callers get no
     * subclass methods without casting.
     */
    @NonNull
    public final View viewManageSubscription;

    @NonNull
    public final View viewRestorePurchases;

    /**
     * Private, so instances come only from bind, which reaches this call only after every child
     * lookup returned non-null.
     */
    private FragmentPurchasesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
            @NonNull Button buttonRestore, @NonNull Button buttonUpgradeOptions, @NonNull Guideline guideline60,
            @NonNull NestedScrollView itemsLayout, @NonNull ConstraintLayout noItemsLayout,
            @NonNull RecyclerView recyclerViewSubscriptions, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView textViewBack, @NonNull TextView textViewContactEmail, @NonNull TextView textViewInfoEmail,
            @NonNull TextView textViewManageSubscriptions, @NonNull TextView textViewMessage,
            @NonNull TextView textViewMessagePurchases, @NonNull TextView textViewNoHikes,
            @NonNull TextView textViewRestorePurchases, @NonNull TextView textViewTitle,
            @NonNull View viewManageSubscription, @NonNull View viewRestorePurchases) {
        this.rootView = rootView;
        this.background = background;
        this.buttonRestore = buttonRestore;
        this.buttonUpgradeOptions = buttonUpgradeOptions;
        this.guideline60 = guideline60;
        this.itemsLayout = itemsLayout;
        this.noItemsLayout = noItemsLayout;
        this.recyclerViewSubscriptions = recyclerViewSubscriptions;
        this.shimmerLayout = shimmerLayout;
        this.textViewBack = textViewBack;
        this.textViewContactEmail = textViewContactEmail;
        this.textViewInfoEmail = textViewInfoEmail;
        this.textViewManageSubscriptions = textViewManageSubscriptions;
        this.textViewMessage = textViewMessage;
        this.textViewMessagePurchases = textViewMessagePurchases;
        this.textViewNoHikes = textViewNoHikes;
        this.textViewRestorePurchases = textViewRestorePurchases;
        this.textViewTitle = textViewTitle;
        this.viewManageSubscription = viewManageSubscription;
        this.viewRestorePurchases = viewRestorePurchases;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, the same object on every call.
        return rootView;
    }

    @NonNull
    public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the root has no container layout params until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only to derive the root's layout params; attachToRoot stays false so the
        // inflater returns the layout root itself, which bind needs to search from.
        View root = inflater.inflate(R.layout.fragment_purchases, parent, false);
        // Attaching here requires a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPurchasesBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so breaking out leaves the code after the block with
        // the first missing id. For example, if background, buttonRestore and buttonUpgradeOptions
        // resolve but guideline60 does not, id equals R.id.guideline60 and the later views are
        // never looked up.
        missingId: {
            id = R.id.background;
            // findChildViewById is generic, so the cast to ImageView happens at this assignment: a
            // view of an unrelated class under this id throws ClassCastException instead of
            // breaking out.
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.buttonRestore;
            Button buttonRestore = ViewBindings.findChildViewById(rootView, id);
            if (buttonRestore == null) {
                break missingId;
            }

            id = R.id.buttonUpgradeOptions;
            Button buttonUpgradeOptions = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpgradeOptions == null) {
                break missingId;
            }

            id = R.id.guideline60;
            Guideline guideline60 = ViewBindings.findChildViewById(rootView, id);
            if (guideline60 == null) {
                break missingId;
            }

            id = R.id.itemsLayout;
            NestedScrollView itemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemsLayout == null) {
                break missingId;
            }

            id = R.id.noItemsLayout;
            ConstraintLayout noItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noItemsLayout == null) {
                break missingId;
            }

            id = R.id.recyclerViewSubscriptions;
            RecyclerView recyclerViewSubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSubscriptions == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.textViewBack;
            TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
            if (textViewBack == null) {
                break missingId;
            }

            id = R.id.textViewContactEmail;
            TextView textViewContactEmail = ViewBindings.findChildViewById(rootView, id);
            if (textViewContactEmail == null) {
                break missingId;
            }

            id = R.id.textViewInfoEmail;
            TextView textViewInfoEmail = ViewBindings.findChildViewById(rootView, id);
            if (textViewInfoEmail == null) {
                break missingId;
            }

            id = R.id.textViewManageSubscriptions;
            TextView textViewManageSubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (textViewManageSubscriptions == null) {
                break missingId;
            }

            id = R.id.textViewMessage;
            TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.textViewMessagePurchases;
            TextView textViewMessagePurchases = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessagePurchases == null) {
                break missingId;
            }

            id = R.id.textViewNoHikes;
            TextView textViewNoHikes = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoHikes == null) {
                break missingId;
            }

            id = R.id.textViewRestorePurchases;
            TextView textViewRestorePurchases = ViewBindings.findChildViewById(rootView, id);
            if (textViewRestorePurchases == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.viewManageSubscription;
            View viewManageSubscription = ViewBindings.findChildViewById(rootView, id);
            if (viewManageSubscription == null) {
                break missingId;
            }

            id = R.id.viewRestorePurchases;
            View viewRestorePurchases = ViewBindings.findChildViewById(rootView, id);
            if (viewRestorePurchases == null) {
                break missingId;
            }

            // Casting rootView assumes the layout root is a ConstraintLayout; a different root
            // type throws ClassCastException here.
            return new FragmentPurchasesBinding((ConstraintLayout) rootView, background, buttonRestore,
                    buttonUpgradeOptions, guideline60, itemsLayout, noItemsLayout, recyclerViewSubscriptions,
                    shimmerLayout, textViewBack, textViewContactEmail, textViewInfoEmail, textViewManageSubscriptions,
                    textViewMessage, textViewMessagePurchases, textViewNoHikes, textViewRestorePurchases, textViewTitle,
                    viewManageSubscription, viewRestorePurchases);
        }
        // Turns the numeric id into its resource name so the NullPointerException message
        // identifies which required view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
