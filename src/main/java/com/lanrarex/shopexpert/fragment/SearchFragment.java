/*
 * Builds a filter screen for shop listings from option lists the server returns, and turns the
 * user's tag choices into query parameters for PaveActivity. doGetSearchData fetches the options
 * for the current user and city, and initRcv turns them into one row of selectable tags per
 * category. The same request runs again when an EventCity message arrives or the error page's
 * reload is tapped. On commit, doGetAllData reads each visible row's selected tags into the
 * thirteen ID fields and into mSelecPositionMore, and jumpPaveListAct sends both to PaveActivity.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrarex.shopexpert.MainActivity;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.SearchAdapter;
import com.lanrarex.shopexpert.adapter.search.SearchBeanInner;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.base.BaseFragment;
import com.lanrarex.shopexpert.base.SerializableHashMap;
import com.lanrarex.shopexpert.event.EventCity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.SearchBean;
import com.lanrarex.shopexpert.search.SearchModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.view.search.SearchActivity;
import com.lanrarex.shopexpert.view.PaveActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_input)
    TextView mTvInput;
    @BindView(R.id.rcv_search_list)
    RecyclerView mRcvSearchList;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    private View mView;

    /**
     * Option lists from the last successful response; each setXxx builder reads one list from it,
     * so initRcv must only run after this is assigned.
     */
    private SearchModel.DataBean mDataBean;
    private String mUserId;
    Unbinder unbinder, unbinder1, unbinder2, unbinder3;
    /**
     * Rows handed to the adapter, one per built category; doGetAllData looks up a chosen tag's ID
     * here by row position and tag index.
     */
    private List<SearchBeanInner> mSearchData;

    private String mCity;
    /**
     * Fifteen titles, but initRcv has no branch for indexes 4 and 14, so those two never become
     * rows and the remaining titles shift down by one position from index 5 on.
     */
    private String[] mSortTitles = {"价格区间", "总价", "面积", "特色", "行业类型", "商铺类型", "装修风格", "配套设施",
            "出租方式", "是否分割", "商铺性质", "楼层", "朝向", "分时出租", "地区"};
    /**
     * Row position to selected tag index; the same map instance goes to the adapter and, wrapped,
     * to PaveActivity, so changes here are seen by both.
     */
    private Map<Integer, Integer> mSelecPositionMore = new HashMap<>();
    private List<String> mSeletId;

    // ID记录字段
    private String mPriceId = "";// 价格
    /**
     * These fields, together with mPriceId, hold at most one chosen ID per row; an empty string
     * means nothing was chosen, and setData sends each value as it stands.
     */
    private String mAllPriceId = "";// 总价
    private String mAreasId = "";// 面积
    private String mShopsId = "";// 特色
    private String mShopTypesId = "";// 商铺类型
    private String mZhuangxiuId = "";// 装修风格
    private String mMatchingId = "";// 配套设施
    private String mLeaseTypeId = "";// 出租方式
    private String mIsFengId = "";
    private String mShopLxId = "";// 商铺性质
    private String mLoucengId = "";// 楼层
    private String mDirectionId = "";// 朝向
    private String mFSCZId = "";// 分时出租


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("SearchFragment", "onCreate() -- 执行");
        // Registered here and unregistered only in onDestroy, so city events still arrive while
        // the view is destroyed; the request callbacks null-check views for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        LogUtils.E("SearchFragment", "onStart() -- 执行");
        super.onStart();
    }

    @Override
    public void onDestroy() {
        LogUtils.E("SearchFragment", "onDestroy() -- 执行");
        EventBus.getDefault().unregister(this);
        // Releases the binding made when the view was first created or reattached; unbinder3 is
        // released separately in onDestroyView.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.E("SearchFragment", "onDestroyView() -- 执行");
        // Unbinding clears the bound view fields, so a network response that arrives afterwards
        // finds them null; the callbacks in doGetSearchData check for this.
        unbinder3.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreation, so the layout is built and the first
        // request made only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_search, container, false);
            unbinder = ButterKnife.bind(this, mView);
            // The back arrow is hidden when the fragment sits inside MainActivity and shown when
            // any other activity hosts it, where it finishes that activity.
            if (getActivity() instanceof MainActivity) {
                mIvBack.setVisibility(View.GONE);
            } else {
                mIvBack.setVisibility(View.VISIBLE);
            }
            // initLoading must run before the request so that the loading state and reload
            // listener exist when the callback sets Success or Error.
            initLoading();
            doGetSearchData();
        } else {
            // A cached view may still be attached to its previous container; it must be removed,
            // or adding it to the new container fails because a view can have only one parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            unbinder = ButterKnife.bind(this, mView);
        }
        // A second binding on the same view; its Unbinder is the one released in onDestroyView.
        unbinder3 = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * EventBus 传递信息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventCity event) {
        LogUtils.E("event", " messageEventBus  ---SearchFragment 执行 city =" + event.getCityName());
        // The new city is kept for later reloads as well as used for this request.
        mCity = event.getCityName();
        // This re-request does not set the loading status, so the old rows stay visible until
        // initRcv replaces them with fresh ones.
        doGetSearchData();
    }


    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        // Reload shows the loading state again before re-requesting, so a second failure sets
        // Error anew.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetSearchData();
            }
        });
    }

    /**
     * 请求网络数据
     */
    private void doGetSearchData() {
        // The network call runs on the io scheduler and results are delivered on the main thread,
        // so initRcv and the status changes touch views on the UI thread.
        HttpRequest.getHttpInstance().doGetSearchData("JK", mUserId, mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // Completion needs no handling because all UI updates happen in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream errors hide the commit bar and switch to the error
                        // page, whose reload button calls this method again.
                        LogUtils.E("doGetSearchData", "onError =" + e.getMessage());
                        // 请求失败，显示错误页面
                        if (mLlBottom != null) {
                            mLlBottom.setVisibility(View.INVISIBLE);
                        }
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // string() consumes the body and can throw IOException, caught below;
                            // the body cannot be read a second time.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetSearchData", jsonObject.toString());
                            // optInt yields 0 when "code" is absent, which falls through the check
                            // below like any other non-200 value.
                            int code = jsonObject.optInt("code");

                            // On any other code nothing changes: the layout keeps whatever status
                            // it had, for example Loading on first open.
                            if (code == 200) {
                                // The JSON is parsed a second time with Gson into SearchModel;
                                // only its data part is kept.
                                SearchModel bean = GsonUtil.parseJsonWithGson(jsonObject.toString(), SearchModel.class);
                                mDataBean = bean.getData();
                                // Rows are built only while the views are bound; if the response
                                // lands after onDestroyView, mDataBean is still updated but
                                // nothing is shown.
                                if (mRcvSearchList != null && mLlBottom != null) {
                                    initRcv(); // 初始化 Rcv

                                    mLlBottom.setVisibility(View.VISIBLE);
                                }
                                if (mLoading != null) {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initRcv() {
        mSearchData = new ArrayList<>();
        // Each call appends one row, so list position and title index differ: title 5 becomes row
        // 4, and title 13 becomes row 12. saveId relies on this order, so row 4 maps to
        // mShopTypesId.
        for (int i = 0; i < 15; i++) {
            if (i == 0) {
                setPriceData(mSearchData, mSortTitles[i]);
            } else if (i == 1) {
                setAllPriceData(mSearchData, mSortTitles[i]);
            } else if (i == 2) {
                setArea(mSearchData, mSortTitles[i]);
            } else if (i == 3) {
                setTese(mSearchData, mSortTitles[i]);
            } else if (i == 5) {
                setShopType(mSearchData, mSortTitles[i]);
            } else if (i == 6) {
                setZhuangXiu(mSearchData, mSortTitles[i]);
            } else if (i == 7) {
                setMatch(mSearchData, mSortTitles[i]);
            } else if (i == 8) {
                setLeaseType(mSearchData, mSortTitles[i]);
            } else if (i == 9) {
                setIsFenge(mSearchData, mSortTitles[i]);
            } else if (i == 10) {
                setShopLx(mSearchData, mSortTitles[i]);
            } else if (i == 11) {
                setLouCent(mSearchData, mSortTitles[i]);
            } else if (i == 12) {
                setDirection(mSearchData, mSortTitles[i]);
            } else if (i == 13) {
                setFscz(mSearchData, mSortTitles[i]);
            }
        }
        // The shared selection map is passed to the adapter; a new adapter and a new mSearchData
        // are made on every successful response.
        SearchAdapter adapter = new SearchAdapter(getContext(), R.layout.item_search_list, mSearchData, mSelecPositionMore);
        mRcvSearchList.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        // Nested scrolling is turned off so the list scrolls as part of its scrolling parent
        // rather than on its own.
        mRcvSearchList.setNestedScrollingEnabled(false); // 禁止嵌套滑动

        mRcvSearchList.setAdapter(adapter);

    }

    /**
     * Every setXxx builder follows this pattern: one unselected SearchBean per server entry, with
     * the entry's name as text and a numeric field turned into a string ID, grouped under the
     * title and appended as one row.
     */
    private void setTese(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.ShoptsBean> shopts = mDataBean.getShopts();
        for (int i = 0; i < shopts.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shopts.get(i).getName());
            searchBean.setId(shopts.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }


    private void setFscz(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.FsczBean> fscz = mDataBean.getFscz();
        for (int i = 0; i < fscz.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(fscz.get(i).getName());
            searchBean.setId(fscz.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    private void setDirection(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.DirectionBean> direction = mDataBean.getDirection();

        for (int i = 0; i < direction.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(direction.get(i).getName());
            searchBean.setId(direction.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    private void setLouCent(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.LoucengBean> louceng = mDataBean.getLouceng();
        for (int i = 0; i < louceng.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(louceng.get(i).getName());
            searchBean.setId(louceng.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    private void setShopLx(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.ShoplxBean> shoplx = mDataBean.getShoplx();
        for (int i = 0; i < shoplx.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoplx.get(i).getName());
            searchBean.setId(shoplx.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    private void setIsFenge(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.IsfengeBean> isfengeList = mDataBean.getIsfenge();
        for (int i = 0; i < isfengeList.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(isfengeList.get(i).getName());
            searchBean.setId(isfengeList.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    private void setLeaseType(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.LeaseTypeBean> lease_type = mDataBean.getLease_type();
        for (int i = 0; i < lease_type.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(lease_type.get(i).getName());
            searchBean.setId(lease_type.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    private void setMatch(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.MatchingBean> matching = mDataBean.getMatching();
        for (int i = 0; i < matching.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(matching.get(i).getName());
            searchBean.setId(matching.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    /**
     * The decoration list is typed as LoucengBean, so only its name and id are read here.
     */
    private void setZhuangXiu(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.LoucengBean> zhuangxiu = mDataBean.getZhuangxiu();
        for (int i = 0; i < zhuangxiu.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(zhuangxiu.get(i).getName());
            searchBean.setId(zhuangxiu.get(i).getId() + "");

            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    private void setShopType(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.ShoptypeBean> shoptype = mDataBean.getShoptype();
        for (int i = 0; i < shoptype.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptype.get(i).getName());
            searchBean.setId(shoptype.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    /**
     * For area options the ID comes from getMianji, not getId, so the value sent to PaveActivity
     * is that field as a string.
     */
    private void setArea(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.MianjiBean> mianji = mDataBean.getMianji();
        for (int i = 0; i < mianji.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(mianji.get(i).getName());
            searchBean.setId(mianji.get(i).getMianji() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    /**
     * Total-price options use getTotal_price as the ID string.
     */
    private void setAllPriceData(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.ZpriceBean> zprice = mDataBean.getZprice();
        for (int i = 0; i < zprice.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(zprice.get(i).getName());
            searchBean.setId(zprice.get(i).getTotal_price() + "");
            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    /**
     * Price options use getPrice as the ID string; for example, a price of 50 gives the ID "50".
     */
    private void setPriceData(List<SearchBeanInner> list, String title) {
        SearchBeanInner data = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList();
        List<SearchModel.DataBean.PriceBean> priceBeanList = mDataBean.getPrice();
        for (int i = 0; i < priceBeanList.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(priceBeanList.get(i).getName());
            searchBean.setId(priceBeanList.get(i).getPrice() + "");

            searchBeanList.add(searchBean);
        }

        data.setTitle(title);
        data.setSearchBeans(searchBeanList);
        list.add(data);
    }

    @OnClick({R.id.tv_input, R.id.btn_commit, R.id.iv_back})
    public void onClick(View view) {
        // Clicks on the three views are routed here by ButterKnife.
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                getActivity().finish();
                break;
            case R.id.tv_input: // 跳转到搜索页面
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.btn_commit: // 提交数据跳转到搜索列表
                // Gathers the current tag selections into the ID fields and the map, then opens
                // the results screen.
                doGetAllData();
                break;
        }

    }

    /**
     * 跳转到 PaveActivity
     */
    private void jumpPaveListAct(String title) {
        // PaveActivity receives the title, the selection map under "map" and the thirteen ID
        // strings as extras.
        Intent intent = new Intent(getContext(), PaveActivity.class);
        intent.putExtra("title", title);
        // 往Intent中添加数据
        SerializableHashMap serMap = new SerializableHashMap();
        // Bundles need a Serializable value, so the map is wrapped before being added.
        serMap.setMap(mSelecPositionMore);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", serMap);

        // setData must fill the bundle before putExtras copies it into the intent, or the IDs
        // would be missing.
        setData(bundle);  // 将选中的ID放入 bundle

        intent.putExtras(bundle);
        startActivity(intent);
        LogUtils.E("---", "搜索页面的 = " + mSelecPositionMore.size() + mSelecPositionMore.keySet() + mSelecPositionMore.values());
    }

    /**
     * One key per row in row order; unchosen rows send an empty string, so every key is always
     * present.
     */
    private void setData(Bundle bundle) {
        bundle.putString("price", mPriceId);
        bundle.putString("total_price", mAllPriceId);
        bundle.putString("areas", mAreasId);
        bundle.putString("shops", mShopsId);
        bundle.putString("shoptype", mShopTypesId);
        bundle.putString("zhuangxiu", mZhuangxiuId);
        bundle.putString("peitao", mMatchingId);
        bundle.putString("xzpayfs", mLeaseTypeId);
        bundle.putString("isfen", mIsFengId);
        bundle.putString("shoplx", mShopLxId);
        bundle.putString("louceng", mLoucengId);
        bundle.putString("chaoxiang", mDirectionId);
        bundle.putString("cztime", mFSCZId);
    }


    private void doGetAllData() {


        // Only rows currently attached to the RecyclerView are read, and the child index j is used
        // as the row position in mSearchData and in saveId.
        for (int j = 0; j < mRcvSearchList.getChildCount(); j++) {
            View view = mRcvSearchList.getChildAt(j);
            TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);

            Set<Integer> selectedList = mFlowLayout.getSelectedList();

            // An empty selection clears both the map entry and the stored ID, so a choice made on
            // an earlier commit does not carry over.
            if (selectedList.size() == 0) {
                mSelecPositionMore.remove(j);
                cleard(j, "");
            }

            // saveId and put overwrite on each pass, so if a row had several selected tags only
            // the one iterated last would remain.
            for (Integer selec : selectedList) {
                saveId(j, mSearchData.get(j).getSearchBeans().get(selec).getId());
                mSelecPositionMore.put(j, selec);
            }

        }

        // The results screen always opens, even when no tag is selected, in which case every ID is
        // empty.
        jumpPaveListAct("搜索结果");

    }

    /**
     * ID 记录方法
     */
    private void saveId(int position, String str) {
        // Positions 0 to 12 match the row order built by initRcv; any other position is ignored.
        // For example, saveId(4, "7") sets mShopTypesId to "7".
        if (position == 0) {
            mPriceId = str;
        } else if (position == 1) {
            mAllPriceId = str;
        } else if (position == 2) {
            mAreasId = str;
        } else if (position == 3) {
            mShopsId = str;
        } else if (position == 4) {
            mShopTypesId = str;
        } else if (position == 5) {
            mZhuangxiuId = str;
        } else if (position == 6) {
            mMatchingId = str;
        } else if (position == 7) {
            mLeaseTypeId = str;
        } else if (position == 8) {
            mIsFengId = str;
        } else if (position == 9) {
            mShopLxId = str;
        } else if (position == 10) {
            mLoucengId = str;
        } else if (position == 11) {
            mDirectionId = str;
        } else if (position == 12) {
            mFSCZId = str;
        }
    }

    /**
     * 清除ID
     */
    private void cleard(int position, String str) {
        // Same position mapping as saveId; doGetAllData calls it with an empty string to clear a
        // row's ID.
        if (position == 0) {
            mPriceId = str;
        } else if (position == 1) {
            mAllPriceId = str;
        } else if (position == 2) {
            mAreasId = str;
        } else if (position == 3) {
            mShopsId = str;
        } else if (position == 4) {
            mShopTypesId = str;
        } else if (position == 5) {
            mZhuangxiuId = str;
        } else if (position == 6) {
            mMatchingId = str;
        } else if (position == 7) {
            mLeaseTypeId = str;
        } else if (position == 8) {
            mIsFengId = str;
        } else if (position == 9) {
            mShopLxId = str;
        } else if (position == 10) {
            mLoucengId = str;
        } else if (position == 11) {
            mDirectionId = str;
        } else if (position == 12) {
            mFSCZId = str;
        }
    }

    /**
     * Resets all thirteen IDs to the empty string that setData sends for rows with no choice.
     */
    private void cleanIds() {
        mPriceId = "";// 价格
        mAllPriceId = "";// 总价
        mAreasId = "";// 面积
        mShopsId = "";// 特色
        mShopTypesId = "";// 商铺类型
        mZhuangxiuId = "";// 装修风格
        mMatchingId = "";// 配套设施
        mLeaseTypeId = "";// 出租方式
        mIsFengId = "";
        mShopLxId = "";// 商铺性质
        mLoucengId = "";// 楼层
        mDirectionId = "";// 朝向
        mFSCZId = "";// 分时出租
    }

}
