/*
 * Shows a search text and a phone icon above a child container, and keeps one inflated view that
 * it reuses when the view is created again. The first onCreateView inflates the layout, binds the
 * views and places a FramePaveFragment into the framelayout through the child fragment manager.
 * Later calls detach the cached view from its old parent and bind it again. onDestroyView releases
 * that binding, so each bind is matched by one unbind. Tapping the input text opens SearhActivity.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.TimeAlertLeftAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertRightAdapter;
import com.lanrarex.shopexpert.base.BaseFragment;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.view.SearhActivity;

public class PaveFragment extends BaseFragment {
    @BindView(R.id.tv_input)
    TextView mTvInput;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    private Unbinder unbinder;
    private View mView;
    private TimeAlertLeftAdapter mLeftAdapter;
    private TimeAlertRightAdapter mRightAdapter;
    private PopupWindow mPopupWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.E("PaveFragment", "onCreateView -- 执行");
        // The child fragment is added only on the first inflation, so it is not replaced when the
        // cached view is shown again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_pave, container, false);
            unbinder = ButterKnife.bind(this, mView);
            initFragment();
        } else {
            // A view can have only one parent, so handing the cached view to a new container
            // without removing it first would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            // Binding again is required because the unbind in onDestroyView set mTvInput, mIvPhone
            // and mLlContainer to null.
            unbinder = ButterKnife.bind(this, mView);
        }
        return mView;
    }

    private void initFragment() {
        FramePaveFragment paveFragment = new FramePaveFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.framelayout, paveFragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A binding can be unbound only once and a second call throws, which is why onCreateView
        // makes a new binding every time.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_phone, R.id.tv_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                break;
            case R.id.tv_input:
                startActivity(new Intent(getContext(), SearhActivity.class));
                break;
            default:
                break;
        }
    }



}
