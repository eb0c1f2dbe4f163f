/*
 * Lets the user pick a price, area and industry-type tag, then opens ProperActivity in match mode.
 * On the first view creation it requests the tag options on an IO thread. When the reply has code
 * 200, it turns the price, mianji and types lists into three titled rows shown through
 * SearchAdapter. Pressing the match button reads each row's selected tag into mPriceId, mAreasId
 * and mTypesId, stores them with an is_match flag through SPUtils, and starts ProperActivity with
 * state 2. Row order 0, 1, 2 for price, area and type is shared by mSortTitles, initMoreData and
 * saveId.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.SearchAdapter;
import com.lanrarex.shopexpert.adapter.search.SearchBeanInner;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.MatchFindBean;
import com.lanrarex.shopexpert.module.SearchBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.ProperActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaveMatchFindFragment extends Fragment {

    @BindView(R.id.rcv_match)
    RecyclerView mRcvMatch;
    Unbinder unbinder;
    private View mView;
    private Context mContext;
    /**
     * Maps a row position to its selected tag index; SearchAdapter receives this same map, which
     * doGetAllData later updates.
     */
    private Map<Integer, Integer> mSelecPositionMore = new HashMap<>();
    private List<SearchBeanInner> mSearchData;
    private String[] mSortTitles = {"价格", "面积", "行业类型"};
    private MatchFindBean.DataBean mDataBean;
    /**
     * An empty string means nothing is chosen in that row.
     */
    private String mPriceId = "";
    private String mAreasId = "";
    private String mTypesId = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first creation inflates the layout and starts the request; later calls reuse
        // the view that is already filled.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_match_tag, container, false);
            unbinder = ButterKnife.bind(this, mView);
            mContext = getActivity();
            getMatchTag();
        } else {
            // The cached view must leave its old parent before it is returned, or adding it to the
            // new container throws.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    private void getMatchTag() {
        // The request runs on an IO thread and results arrive on the main thread, because initRcv
        // changes the RecyclerView.
        HttpRequest.getHttpInstance().doGetMatchTag(1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the list is then left without an adapter.
                        LogUtils.E("doGetDemandSearchData", "onError =" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The response body can be read only once, so it is parsed into one
                            // JSONObject that is reused for the log and the Gson parse.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("doGetDemandSearchData", object.toString());
                            // Any other code leaves mDataBean null and the list empty, with
                            // nothing shown to the user.
                            if (object.optInt("code") == 200) {
                                MatchFindBean matchFindBean = GsonUtil.parseJsonWithGson(object.toString(), MatchFindBean.class);
                                mDataBean = matchFindBean.getData();
                                initRcv();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_match})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_match:
                // The selection must be collected first, because setData inside jumpProperActivity
                // stores these ids.
                doGetAllData();
                jumpProperActivity();
                break;
            default:
                break;
        }
    }

    private void jumpProperActivity() {
        Intent intent = new Intent(mContext,ProperActivity.class);
        // Only the state value travels in the intent; the match filters are passed through
        // SPUtils.
        intent.putExtra("state",2);
        setData();
        startActivity(intent);
    }

    private void setData() {
        SPUtils.put(mContext,"is_match",true);
        SPUtils.put(mContext,"match_price",mPriceId);
        SPUtils.put(mContext,"match_areas",mAreasId);
        SPUtils.put(mContext,"match_types",mTypesId);
    }

    private void doGetAllData() {
        // Only row views currently attached to the RecyclerView are read, and child i is treated
        // as row i of mSearchData and as the position passed to saveId.
        for (int i = 0; i < mRcvMatch.getChildCount(); i++) {
            View view = mRcvMatch.getChildAt(i);
            TagFlowLayout flowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
            Set<Integer> selectedList = flowLayout.getSelectedList();

            // With no tag chosen in a row, that row's map entry is removed and its id is reset to
            // "", so an earlier choice is dropped.
            if (selectedList.size() == 0) {
                mSelecPositionMore.remove(i);
                String id = "";
                cleard(i,id);
            }

            // Each selected tag is saved in turn and the last one iterated wins; e.g. row 1 with
            // tag 2 selected sets mAreasId to the id of the third bean of mSearchData.get(1) and
            // maps 1 to 2.
            for (Integer integer : selectedList) {
                String id = mSearchData.get(i).getSearchBeans().get(integer).getId();
                saveId(i,id);
                mSelecPositionMore.put(i, integer);
            }
        }
    }

    private void saveId(int position, String id) {
        // Positions other than 0, 1 or 2 are ignored.
        if (position == 0) {
            mPriceId = id;
        }else if (position == 1){
            mAreasId = id;
        }else if (position == 2){
            mTypesId = id;
        }
    }

    /**
     * Uses the same position mapping as saveId; doGetAllData calls it with an empty id to reset a
     * row.
     */
    private void cleard(int position, String id) {
        if (position == 0) {
            mPriceId = id;
        }else if (position == 1){
            mAreasId = id;
        }else if (position == 2){
            mTypesId = id;
        }
    }

    private void initRcv() {
        // A new list is built on each call and must be filled before the adapter is created with
        // it.
        mSearchData = new ArrayList<>();
        initMoreData(mSearchData);
        SearchAdapter searchAdapter = new SearchAdapter(MyApplication.mContext, R.layout.item_search_list, mSearchData,mSelecPositionMore);
        mRcvMatch.setAdapter(searchAdapter);
        mRcvMatch.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        mRcvMatch.setNestedScrollingEnabled(false);
    }

    private void initMoreData(List<SearchBeanInner> searchData) {
        // Rows are built in the fixed order price, area, type, which matches the positions saveId
        // and cleard expect.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                setPriceData(searchData,mSortTitles[i]);
            }  else if (i == 1) {
                setArea(searchData,mSortTitles[i]);
            } else if (i == 2){
                setType(searchData,mSortTitles[i]);
            }
        }

    }

    /**
     * 行业类型
     * @param searchData
     * @param typeTitle
     */
    private void setType(List<SearchBeanInner> searchData, String typeTitle) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        // Requires mDataBean, which is set only after a code 200 reply.
        List<MatchFindBean.DataBean.TypesBean> mianji = mDataBean.getTypes();
        for (int i = 0; i < mianji.size(); i++) {
            // Each option becomes an unselected tag whose text is its name and whose id is the
            // numeric id converted to a string.
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(mianji.get(i).getName());
            bean.setId("" + mianji.get(i).getId());
            searchBeans.add(bean);
        }
        searchBeanInner.setTitle(typeTitle);
        searchBeanInner.setSearchBeans(searchBeans);
        // Appending makes this row the next index in searchData.
        searchData.add(searchBeanInner);
    }

    /**
     * 数据处理
     *
     * @param searchData
     * @param areaTitle
     */
    private void setArea(List<SearchBeanInner> searchData, String areaTitle) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        // Area options come from the mianji list and go through the same conversion as in setType.
        List<MatchFindBean.DataBean.MianjiBean> mianji = mDataBean.getMianji();
        for (int i = 0; i < mianji.size(); i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(mianji.get(i).getName());
            bean.setId("" + mianji.get(i).getId());
            searchBeans.add(bean);
        }
        searchBeanInner.setTitle(areaTitle);
        searchBeanInner.setSearchBeans(searchBeans);
        searchData.add(searchBeanInner);
    }

    /**
     * 数据处理
     *
     * @param searchData
     * @param priceTitle
     */
    private void setPriceData(List<SearchBeanInner> searchData, String priceTitle) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        // Price rows are built first, so they sit at index 0.
        List<MatchFindBean.DataBean.PriceBean> price = mDataBean.getPrice();
        for (int i = 0; i < price.size(); i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(price.get(i).getName());
            bean.setId("" + price.get(i).getId());
            searchBeans.add(bean);
        }
        searchBeanInner.setTitle(priceTitle);
        searchBeanInner.setSearchBeans(searchBeans);
        searchData.add(searchBeanInner);
    }

}
