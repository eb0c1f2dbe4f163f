/*
 * Shows a tabbed set of guide categories fetched from the server, with a loading layout that
 * covers the fetch and offers a retry on failure. onCreate sets the loading state and starts
 * doGetMainData. A successful response fills mDataBeans, prepends an extra tab with id 0, and then
 * builds the tab strip, one fragment per entry and the pager adapter, in that order. The tabs,
 * fragments and pages all index into mDataBeans, so their positions line up one to one. A retry
 * repeats the fetch and rebuilds all three from the new list.
 */
package com.lanrarex.shopexpert.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.MyFragmentPageAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.BaseGongLueFragment;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.GongLueMainModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GongLueActivity extends BaseActivity {
    MagicIndicator mMagic;
    ViewPager mVpGonglue;
    LoadingLayout mLoading;

    /**
     * Holds the category list from the last successful response, with the extra entry at index 0.
     * It is null until then, and the tab adapter's getCount and titles read it.
     */
    private List<GongLueMainModel.DataBean> mDataBeans;
    /**
     * Refilled by initFragment on each successful fetch. The pager adapter is built from this same
     * list instance.
     */
    private List<Fragment> mFragmentList =new ArrayList<>();
    private MyFragmentPageAdapter mMyFragmentPageAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_lue);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvDivider.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("店铺攻略");
        initLoading();
        doGetMainData();
    }




    /**
     * 初始化 等待加载布局
     */
    private void initLoading() {
        // Starts in Loading so the content stays hidden until the first response arrives.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Goes back to Loading before refetching, so the error view is replaced while the
                // retry runs.
                mLoading.setStatus(LoadingLayout.Loading);
                doGetMainData();
            }
        });
    }

    /**
     * 获取主页数据
     */
    private void doGetMainData(){
        HttpRequest.getHttpInstance().dogetGongLuemainData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("dogetGongLuemainData", "onError = "+e.getMessage());
                        // mLoading is checked because the binding's unbind sets it to null, and
                        // this callback can arrive at any later time.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetGongLuemainData", jsonObject.toString());
                            // Any code other than 200 shows the Error state, which offers a retry.
                            if (jsonObject.optInt("code") == 200) {
                                // The JSON text is mapped with Gson into GongLueMainModel, whose
                                // data list becomes the tab list.
                                GongLueMainModel mainModel = GsonUtil.parseJsonWithGson
                                        (jsonObject.toString(), GongLueMainModel.class);
                                mDataBeans = mainModel.getData();
                                // Inserting an id-0 entry at index 0 adds a leading tab. For
                                // example, with server categories A and B, the tabs become 全部资讯,
                                // A, B, and the fragments receive ids "0", A's id and B's id.
                                GongLueMainModel.DataBean bean=new GongLueMainModel.DataBean();
                                bean.setId(0);
                                bean.setName("全部资讯");
                                mDataBeans.add(0,bean);
                                if (mLoading != null) {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                                // The indicator, fragments and adapter are all sized from
                                // mDataBeans, so they must be built after the extra entry is
                                // added.
                                setIndicator();//设置指示器
                                initFragment();//创建fragment
                                setViewPagerAdapter();//设置viewpage
                            } else if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read and parse failures reuse onError, which only switches the
                            // layout to Error.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }
    /**
     * 创建fragment的集合
     */
    private void initFragment() {
        // Clearing first stops a successful retry from appending a second set of fragments after
        // the first.
        if (mFragmentList.size()!=0){
            mFragmentList.clear();
        }
        for (int i = 0; i < mDataBeans.size(); i++) {
            BaseGongLueFragment gongLueFragment=new BaseGongLueFragment();
            Bundle bundle=new Bundle();
            // The numeric id is stored as a string argument, so id 0 becomes "0".
            bundle.putString("id",mDataBeans.get(i).getId()+"");
            gongLueFragment.setArguments(bundle);
            mFragmentList.add(gongLueFragment);
        }
    }

    /**
     * 设置ViewPagerAdapter
     */
    private void setViewPagerAdapter(){
        // A new adapter is made on each call and given the shared fragment list.
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(),mFragmentList);
        mVpGonglue.setAdapter(mMyFragmentPageAdapter);
        // Forwards the pager's scroll and selection events to the indicator, so its highlight
        // follows swipes.
        mVpGonglue.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMagic.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mMagic.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMagic.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * 设置指示器
     */
    private void setIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own widths and the strip scrolls instead of
        // stretching them to fill its width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_noselect_color));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_select_color));
                colorTransitionPagerTitleView.setText(mDataBeans.get(index).getName());
                // index is final, so each title's click selects its own page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpGonglue.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.text_select_color));
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagic.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagic, mVpGonglue);
    }
}
