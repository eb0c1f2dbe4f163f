/*
 * Shows two publish entries and routes taps on them by login state. If a user_id is stored via
 * SPUtils, a tap opens FindPaveActivity or PostRepost1Activity; otherwise it opens LoginActivity.
 * The inflated view is cached in mView and reused when the fragment's view is recreated. Views are
 * rebound on every onCreateView and released in onDestroyView, and taps arrive through the
 * binding's listeners.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.FindPaveActivity;
import com.lanrarex.shopexpert.view.PostRepost1Activity;
import com.lanrarex.shopexpert.view.login.LoginActivity;

/**
 * 免费发布
 */

public class FreePublishFragment extends Fragment {
    /**
     * Survives onDestroyView, so later onCreateView calls reuse the same inflated tree instead of
     * inflating again.
     */
    private View mView;


    TextView mTvRightTitle;
    LinearLayout mLlPublishQiu;
    LinearLayout mLlPublishZhuan;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_free_publish, paramViewGroup, false);
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding runs on every call because onDestroyView's unbind nulls the view fields.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Invoked by the binding's click listeners; view ids outside the three cases are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_title:
                // Taps on the right title are bound but do nothing.
                break;
            case R.id.ll_publish_qiu:
                // The empty-string default means a missing user_id counts as logged out, and the
                // cast requires the stored value to be a String.
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    Intent intent = new Intent(getContext(), FindPaveActivity.class);
                    startActivity(intent);
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_publish_zhuan:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    Intent intent = new Intent(getContext(), PostRepost1Activity.class);
                    startActivity(intent);
                } else {
                    jumpLoginResult();
                }
                break;
        }
    }

    /**
     * Uses plain startActivity, so no login result comes back to this fragment.
     */
    private void jumpLoginResult() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }
}
