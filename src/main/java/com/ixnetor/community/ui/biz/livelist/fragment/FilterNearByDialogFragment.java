/*
 * Shows a four-button dialog and turns the tapped button into a sex code for the listener set with
 * setmFilterAnchorLisenter. Cancel, or a tap while no listener is set, just closes the dialog. The
 * listener is only read inside onClick, so it must be set before the user taps.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.community.R;

/**
 * Asks which anchors the nearby list shows: all, women ("beauty") or men.
 */
public class FilterNearByDialogFragment extends DialogFragment implements View.OnClickListener {

    private FilterAnchorLisenter mFilterAnchorLisenter;

    public static FilterNearByDialogFragment newInstance() {
        return new FilterNearByDialogFragment();
    }

    public void setmFilterAnchorLisenter(FilterAnchorLisenter lisenter) {
        mFilterAnchorLisenter = lisenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_nearby, container, false);
        view.findViewById(R.id.filter_nearby_all).setOnClickListener(this);
        view.findViewById(R.id.filter_nearby_beauty).setOnClickListener(this);
        view.findViewById(R.id.filter_nearby_male).setOnClickListener(this);
        view.findViewById(R.id.filter_nearby_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissed before anything else, so every tap closes the dialog, whether or not a code is
        // delivered.
        dismiss();
        if (id == R.id.filter_nearby_cancel || mFilterAnchorLisenter == null) {
            return;
        }
        if (id == R.id.filter_nearby_beauty) {
            mFilterAnchorLisenter.confirm(0);
        } else if (id == R.id.filter_nearby_male) {
            mFilterAnchorLisenter.confirm(1);
        } else {
            mFilterAnchorLisenter.confirm(-1);
        }
    }

    public interface FilterAnchorLisenter {
        /**
         * @param sex -1 all, 0 women, 1 men (the sex codes of the anchors)
         */
        void confirm(int sex);
    }
}
