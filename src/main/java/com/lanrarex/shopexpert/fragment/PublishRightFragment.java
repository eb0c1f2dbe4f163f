/*
 * Shows a static layout with no logic of its own, inflating it once and returning the same cached
 * view on later onCreateView calls. On reuse the view is first removed from its previous parent,
 * because a view cannot be attached to a second parent while still held by the first.
 */
package com.lanrarex.shopexpert.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrarex.shopexpert.R;

public class PublishRightFragment extends Fragment {

    private View mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_publish_right, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }
}
