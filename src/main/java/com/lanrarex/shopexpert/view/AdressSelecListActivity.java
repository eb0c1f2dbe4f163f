package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.FrameAdressSelecFragment;
import com.lanrarex.shopexpert.utils.StatusBarUtil;

/**
 * 找铺列表: hosts FrameAdressSelecFragment, the demand list with its banner, hot row and filters;
 * the twin of PaveActivity. The fragment draws its own title bar and reads the "title" extra of
 * this activity's intent.
 */
public class AdressSelecListActivity extends BaseActivity {

    FrameLayout mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress_selec_list);
        StatusBarUtil.setStatusBarColor(this, R.color.green29);
        // Bind only after setContentView: the binding looks R.id.fragment up in the window and
        // throws if the layout does not have it yet.
        ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        FrameAdressSelecFragment frameAdressSelecFragment = new FrameAdressSelecFragment();
        // Uses replace rather than add, so after the activity is recreated the restored fragment
        // is swapped out instead of stacked under the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, frameAdressSelecFragment).commit();
    }
}
