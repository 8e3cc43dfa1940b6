/*
 * Stand-in for PreferenceCenterFragment of the Airship SDK (com.urbanairship.android:urbanairship-preference-center,
 * not served here). A preference center's form is defined on the Airship server, which is not
 * reached, so the fragment shows an empty area.
 */
package com.urbanairship.preferencecenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class PreferenceCenterFragment extends Fragment {
    private static final String ARG_ID = "pref_center_id";

    public static PreferenceCenterFragment create(String preferenceCenterId) {
        PreferenceCenterFragment fragment = new PreferenceCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, preferenceCenterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
