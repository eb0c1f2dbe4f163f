/*
 * Shows the fragment_publish_left layout with no logic of its own. It inflates the layout once and
 * returns the same view on later onCreateView calls.
 */
package com.lanrarex.shopexpert.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrarex.shopexpert.R;

/**
 * <p>
 * 发布-左边的内容
 */

public class PublishLeftFragment extends Fragment {



    private View mView;


    public PublishLeftFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_publish_left, container, false);
        } else {
            // The kept view is detached from its old parent first, because a View that already has
            // a parent cannot be added to another container.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }



}
