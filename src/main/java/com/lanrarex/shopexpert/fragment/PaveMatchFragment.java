/*
 * Shows eight groups of matching tags fetched once from the server, and saves the user's choices
 * to shared preferences before opening ProperActivity. onCreateView inflates the layout and calls
 * getMatchTag; on code 200 the parsed data goes into mDataBean, and initRcv builds one
 * SearchBeanInner per title in mSortTitles for a SearchAdapter. A click on the match button runs
 * doGetAllData, which reads each group's TagFlowLayout selection into the eight id fields through
 * saveId or cleard. jumpProperActivity then stores those ids with setData and starts the activity.
 * One group index from 0 to 7 is shared by the title array, the list, the child views and the id
 * fields.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.SearchAdapter;
import com.lanrarex.shopexpert.adapter.search.SearchBeanInner;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.MatchTagBean;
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

/**
 * <p>
 * 匹配标签
 */

public class PaveMatchFragment extends Fragment {
    @BindView(R.id.rcv_match)
    RecyclerView mRcvMatch;
    Unbinder unbinder;
    private View mView;
    private Context mContext;
    //所有标签分组的集合
    private List<SearchBeanInner> mSearchData;
    /**
     * Maps a group index to the position of its selected tag. The same map is handed to
     * SearchAdapter, and doGetAllData fills and clears it.
     */
    private Map<Integer, Integer> mSelecPositionMore = new HashMap();

    /**
     * Group titles in display order. initMoreData picks the setter by index i and passes it
     * mSortTitles[i], so reordering this array alone would put titles on the wrong tag groups.
     */
    private String[] mSortTitles = {"价格", "面积", "商铺特色", "商铺类型", "装修风格", "配套设施", "楼层", "支付方式"};

    /**
     * Parsed data from the last response with code 200; it stays null until then. Every setX
     * method reads its tag list from it.
     */
    private MatchTagBean.DataBean mDataBean;
     	/**
     	 * Selected tag id of each group, kept as a String. An empty string means nothing is
     	 * selected in that group, and setData saves these values as they stand.
     	 */
     	private String mPriceId = ""; // 价格
    	private String mAreasId ="";  // 面积
    	private String mShopsId =""; // 商铺特色
    	private String mShopTypesId =""; // 商铺类型
    	private String mZhuangxiuId ="" ; //装修风格
    	private String mMatchingId ="" ;//配套设施
    	private String mLoucengId ="";//楼层
      private String mFSCZId ="";//支付方式



    public PaveMatchFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so inflation, setting mContext and
        // the tag request happen only on the first call for this fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_match_tag, container, false);
            unbinder = ButterKnife.bind(this, mView);
            mContext = getActivity();
            getMatchTag();
        } else {
            // A kept view may still be attached to the previous container. It is detached first
            // because a View that has a parent cannot be added to another ViewGroup.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * 获取匹配标签
     */
    private void getMatchTag() {
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can build the RecyclerView and onError can show a Toast directly.
        HttpRequest.getHttpInstance()
                .doGetMatchTag(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request a short notice is shown; the list stays empty and
                        // mSearchData stays null.
                        LogUtils.E("doGetDemandSearchData", "onError =" + e.getMessage());
                        Toast.makeText(mContext, "标签加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // string() reads the whole body and can throw IOException, and a body
                            // that is not JSON throws JSONException. Both end in onError.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetDemandSearchData", jsonObject.toString());
                            // optInt returns 0 when the field is missing or not numeric, so such a
                            // response takes the else branch.
                            int code = jsonObject.optInt("code");
                            // Any code other than 200 is handled like a failed request, leaving
                            // the list unbuilt.
                            if (code == 200) {
                                // The JSON is serialized again and parsed into MatchTagBean.
                                // initRcv has to run after mDataBean is set, because every group
                                // setter reads from it.
                                MatchTagBean matchTagBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), MatchTagBean.class);
                                mDataBean = matchTagBean.getData();

                                initRcv();
                            } else {
                                onError(new Exception("code = " + code));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }


    @OnClick(R.id.btn_match)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_match:
                // doGetAllData must run before jumpProperActivity, so the id fields hold the
                // current selection when setData saves them.
                doGetAllData();
                jumpProperActivity();

                break;
        }
    }

    /**
     * 跳转ProperActivity
     */
    private void jumpProperActivity() {
        Intent intent = new Intent(mContext, ProperActivity.class);
        intent.putExtra("state", 1);
        // setData runs before startActivity, so the selection is written before the new activity
        // is launched.
        setData();
        startActivity(intent);
    }

    private void setData() {

        // is_match is set to true on every save. Each group's id goes under its own key, and a
        // group with no selection gets an empty string.
        SPUtils.put(mContext, "is_match",  true);

        SPUtils.put(mContext,"match_price",mPriceId);
        SPUtils.put(mContext,"match_areas",mAreasId);
        SPUtils.put(mContext,"match_shops", mShopsId);
        SPUtils.put(mContext,"match_shoptype",mShopTypesId);
        SPUtils.put(mContext,"match_zhuangxiu",mZhuangxiuId);
        SPUtils.put(mContext,"match_peitao",mMatchingId);
        SPUtils.put(mContext,"match_louceng",mLoucengId);
        SPUtils.put(mContext,"match_cztime",mFSCZId);
    }

    /**
     * 检索所有的选中的条目
     */
    private void doGetAllData() {
        // Walks the attached child views of the RecyclerView; the layout keeps every group
        // attached (the list scrolls inside a NestedScrollView), so the child index is the group index.
        for (int outter = 0; outter < mRcvMatch.getChildCount(); outter++) {//加入所有的单级标签的数据
            // Each child is one group row with a TagFlowLayout whose id is flowlayout. If the tags
            // never loaded, no adapter is set and there are no children, so the fields keep their
            // earlier values.
            View childAt = mRcvMatch.getChildAt(outter);
            TagFlowLayout lerecyclerView = (TagFlowLayout) childAt.findViewById(R.id.flowlayout);
            Set<Integer> selectedList = lerecyclerView.getSelectedList();
            // An empty selection removes the group from mSelecPositionMore and resets its field to
            // an empty string, so a tag deselected since the last click is no longer saved.
            if (selectedList.size() == 0) {
                mSelecPositionMore.remove(outter);
                cleard(outter,"");
            }
            // The id is looked up by group index and tag position. With several positions
            // selected, each one overwrites the field and the map entry, so the one iterated last
            // is kept. For example, tag 3 in group 2 puts the id of the fourth SearchBean of
            // mSearchData.get(2) into mShopsId.
            for (Integer integer : selectedList) {
                saveId(outter,mSearchData.get(outter).getSearchBeans().get(integer).getId());
                mSelecPositionMore.put(outter, integer);
            }
        }
    }

    /**
     * 保存标签id
     * @param outter
     * @param s
     */
    private void saveId(int outter, String s) {
        // Maps group indexes 0 to 7 to their id fields in mSortTitles order. Any other index is
        // ignored.
        if (outter == 0) {
            mPriceId = s;
        } else if (outter == 1) {
            mAreasId = s;
        } else if (outter == 2) {
            mShopsId =s;
        } else if (outter == 3) {
            mShopTypesId =s;
        } else if (outter == 4) {
            mZhuangxiuId =s;
        } else if (outter == 5) {
            mMatchingId =s;
        }else if(outter == 6){
            mLoucengId =s;
        }else if(outter == 7){
            mFSCZId =s;
        }
    }
    /**
     * Uses the same index-to-field mapping as saveId. doGetAllData calls it with an empty string
     * to clear a group.
     */
    private void cleard(int outter, String s) {
        if (outter == 0) {
            mPriceId = s;
        } else if (outter == 1) {
            mAreasId = s;
        } else if (outter == 2) {
            mShopsId =s;
        } else if (outter == 3) {
            mShopTypesId =s;
        } else if (outter == 4) {
            mZhuangxiuId =s;
        } else if (outter == 5) {
            mMatchingId =s;
        }else if(outter == 6){
            mLoucengId =s;
        } else if (outter == 7) {
            mFSCZId =s;
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRcv() {
        // A fresh list replaces any earlier one, so groups are never appended twice. It is filled
        // before the adapter receives it.
        mSearchData = new ArrayList<>();
        initMoreData(this.mSearchData);
        // The adapter gets the same mSelecPositionMore map that doGetAllData updates. It is built
        // with the application context, not the fragment's.
        SearchAdapter adapter = new SearchAdapter(MyApplication.mContext, R.layout.item_search_list, mSearchData, mSelecPositionMore);
        mRcvMatch.setAdapter(adapter);
        mRcvMatch.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        // With nested scrolling turned off, the list takes no part in nested scrolling with its
        // parent.
        mRcvMatch.setNestedScrollingEnabled(false);
    }

    /**
     * 按分组标题加载所有标签数据
     *
     * @param searchDatas
     */
    private void initMoreData(List<SearchBeanInner> searchDatas) {
        // Each index calls one setter, and each setter appends exactly one group. After the loop,
        // searchDatas holds eight groups in title order, which is the index saveId relies on.
        for (int i = 0; i < mSortTitles.length; i++) {
            if (i == 0) {
                setPriceData(searchDatas, mSortTitles[i]);
            } else if (i == 1) {
                setArea(searchDatas, mSortTitles[i]);
            } else if (i == 2) {
                setTese(searchDatas, mSortTitles[i]);

            } else if (i == 3) {
                setShopType(searchDatas, mSortTitles[i]);

            } else if (i == 4) {
                setZhuangXiu(searchDatas, mSortTitles[i]);

            } else if (i == 5) {
                setMatch(searchDatas, mSortTitles[i]);

            }else if (i == 6) {
                setLouCent(searchDatas, mSortTitles[i]);

            }else if (i == 7) {
                setFscz(searchDatas, mSortTitles[i]);
            }
        }
    }

    /**
     * 商铺特色
     *
     * @param searchDatas
     * @param sortTitle
     */
    private void setTese(List<SearchBeanInner> searchDatas, String sortTitle) {
        // Builds the shop feature group at index 2. Each entry becomes an unselected SearchBean
        // with its name as text; its id becomes a String by concatenation with an empty string.
        SearchBeanInner searchData = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList<>();
        List<MatchTagBean.DataBean.ShoptsBean> moreDataBeans = mDataBean.getShopts();
        for (int i = 0; i < moreDataBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(moreDataBeans.get(i).getName());
            searchBean.setId(moreDataBeans.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }
        searchData.setTitle(sortTitle);
        searchData.setSearchBeans(searchBeanList);
        searchDatas.add(searchData);
    }
    //支付方式
    private void setFscz(List<SearchBeanInner> searchDatas, String sortTitle) {
        // Same construction as setTese, from getFscz, for the payment group at index 7.
        SearchBeanInner searchData = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList<>();
        List<MatchTagBean.DataBean.FsczBean> moreDataBeans = mDataBean.getFscz();
        for (int i = 0; i < moreDataBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(moreDataBeans.get(i).getName());
            searchBean.setId(moreDataBeans.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }
        searchData.setTitle(sortTitle);
        searchData.setSearchBeans(searchBeanList);
        searchDatas.add(searchData);
    }
    //楼层
    private void setLouCent(List<SearchBeanInner> searchDatas, String sortTitle) {
        // Same construction, from getLouceng, for the floor group at index 6.
        SearchBeanInner searchData = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList<>();
        List<MatchTagBean.DataBean.LoucengBean> moreDataBeans = mDataBean.getLouceng();
        for (int i = 0; i < moreDataBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(moreDataBeans.get(i).getName());
            searchBean.setId(moreDataBeans.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }
        searchData.setTitle(sortTitle);
        searchData.setSearchBeans(searchBeanList);
        searchDatas.add(searchData);
    }

    /**
     * 配套设施
     *
     * @param searchDatas
     * @param sortTitle
     */
    private void setMatch(List<SearchBeanInner> searchDatas, String sortTitle) {
        // Same construction, from getMatching, for the facilities group at index 5.
        SearchBeanInner searchData = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList<>();
        List<MatchTagBean.DataBean.MatchingBean> moreDataBeans = mDataBean.getMatching();
        for (int i = 0; i < moreDataBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(moreDataBeans.get(i).getName());
            searchBean.setId(moreDataBeans.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }
        searchData.setTitle(sortTitle);
        searchData.setSearchBeans(searchBeanList);
        searchDatas.add(searchData);
    }

    /**
     * 装修风格
     *
     * @param searchDatas
     * @param sortTitle
     */
    private void setZhuangXiu(List<SearchBeanInner> searchDatas, String sortTitle) {
        // Same construction, from getZhuangxiu, for the decoration style group at index 4.
        SearchBeanInner searchData = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList<>();
        List<MatchTagBean.DataBean.LoucengBean> moreDataBeans = mDataBean.getZhuangxiu();
        for (int i = 0; i < moreDataBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(moreDataBeans.get(i).getName());
            searchBean.setId(moreDataBeans.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }
        searchData.setTitle(sortTitle);
        searchData.setSearchBeans(searchBeanList);
        searchDatas.add(searchData);
    }

    /**
     * 商铺类型
     *
     * @param searchDatas
     * @param sortTitle
     */
    private void setShopType(List<SearchBeanInner> searchDatas, String sortTitle) {
        // Same construction, from getShoptype, for the shop type group at index 3.
        SearchBeanInner searchData = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList<>();
        List<MatchTagBean.DataBean.ShoptypeBean> moreDataBeans = mDataBean.getShoptype();
        for (int i = 0; i < moreDataBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(moreDataBeans.get(i).getName());
            searchBean.setId(moreDataBeans.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }
        searchData.setTitle(sortTitle);
        searchData.setSearchBeans(searchBeanList);
        searchDatas.add(searchData);
    }

    /**
     * 设置面积
     *
     * @param searchDatas
     * @param sortTitle
     */
    private void setArea(List<SearchBeanInner> searchDatas, String sortTitle) {
        // Same construction, from getMianji, for the area group at index 1.
        SearchBeanInner searchData = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList<>();
        List<MatchTagBean.DataBean.MianjiBean> moreDataBeans = mDataBean.getMianji();
        for (int i = 0; i < moreDataBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(moreDataBeans.get(i).getName());
            searchBean.setId(moreDataBeans.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }
        searchData.setTitle(sortTitle);
        searchData.setSearchBeans(searchBeanList);
        searchDatas.add(searchData);
    }


    /**
     * 价格标签
     *
     * @param searchData
     * @param sortTitle
     */
    private void setPriceData(List<SearchBeanInner> searchData, String sortTitle) {
        // Same construction, from getPrice, for the price group at index 0, which is the first
        // group added to the list.
        SearchBeanInner searchData1 = new SearchBeanInner();
        List<SearchBean> searchBeanList = new ArrayList<>();
        List<MatchTagBean.DataBean.PriceBean> moreDataBeans = mDataBean.getPrice();
        for (int i = 0; i < moreDataBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(moreDataBeans.get(i).getName());
            searchBean.setId(moreDataBeans.get(i).getId() + "");
            searchBeanList.add(searchBean);
        }
        searchData1.setTitle(sortTitle);
        searchData1.setSearchBeans(searchBeanList);
        searchData.add(searchData1);
    }

}
