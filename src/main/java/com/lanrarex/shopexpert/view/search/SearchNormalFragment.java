/*
 * Shows two bubble-style lists for the search screen: hot keywords fetched from the server, and
 * past searches read from shared preferences. onCreateView reuses one inflated view and binds its
 * widgets. It then starts the hot-keyword request and builds the history list at once; the hot
 * list is filled later on the main thread when the response arrives. Taps on either list reach the
 * two host-set listeners as plain strings. The delete icon opens a confirm dialog that clears the
 * stored history, and the history adapter shares its mutable list, so clearing that list and
 * notifying the adapter keeps both in step.
 */
package com.lanrarex.shopexpert.view.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 搜索历史的气泡
 * </pre>
 */
public class SearchNormalFragment extends Fragment {


    /**
     * These widget fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * the unbinder in onDestroyView, so they are usable only between those two calls.
     */
    RecyclerView mRcvHotListSearch;
    ImageView mIvDeleteSearch;
    RecyclerView mRcvHistoryListSearch;
    LinearLayout mLlHistrory;
    /**
     * Replaced on every onCreateView; onDestroyView releases the one from the latest bind.
     */
    Unbinder unbinder;
    /**
     * Inflated once and kept across view recreation, so the same widget tree is rebound each time
     * the fragment's view is created again.
     */
    private View mView;

    /**
     * Hot-keyword items from the last successful response; click positions from the hot adapter
     * index into this list.
     */
    private List<HotDataBean.DataBean> mProductlistBeans;
    /**
     * Called with the keyword text of a tapped hot item; the host must set it before any hot item
     * can be tapped.
     */
    private onItemSearchClickListener mListener;
    /**
     * Called with the stored text of a tapped history entry; the host must set it before history
     * bubbles are tapped.
     */
    private onItemSearchHistoryClickListener mListenerHis;
    private SearchHotAdapter mSearchHotAdapter;
    /**
     * Backing list shared with mHistrotyAdapter, so clearing it and then calling
     * notifyDataSetChanged updates the shown bubbles.
     */
    private List<String> mdataHistorys;
    private SearchHistrotyAdapter mHistrotyAdapter;

    public void setOnItemSearListener(onItemSearchClickListener listenr) {
        this.mListener = listenr;
    }

    public void setOnItemSearchHistoryListener(onItemSearchHistoryClickListener listenrHis) {
        this.mListenerHis = listenrHis;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The first call inflates; later calls, made after the view was destroyed while the
        // fragment was kept, reuse mView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.search_normal_fragment, container, false);
        } else {
            //缓存的view需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个mView已经有parent的错误。
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding must come before the three calls below, since they all touch the bound
        // RecyclerViews or the history layout.
        unbinder = ButterKnife.bind(this, mView);
        // Returns at once and fills the hot list later, while initHisData builds the history list
        // before onCreateView returns.
        doGetData();
        initHisData();
        // Relies on initHisData having created mdataHistorys and removed the lone empty
        // placeholder, so an empty stored history hides the section.
        isShowHistroyList();
        return mView;
    }

    private void doGetData() {
        // Sends the stored user id and location, or empty strings when they are absent. The call
        // runs on the IO scheduler and results arrive on the main thread, where the adapter may
        // touch views.
        HttpRequest.getHttpInstance().doGetData((String) SPUtils.get(getContext(), "user_id", ""),
                (String) SPUtils.get(getContext(), "location", ""))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged; the hot list keeps whatever it showed
                        // before.
                        LogUtils.E("doGetData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {

                            // responseBody.string() reads the whole body once; a read failure
                            // lands in the IOException branch below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetData", jsonObject.toString());
                            // Only code 200 replaces the hot-keyword data; other codes are ignored
                            // with no feedback.
                            if (jsonObject.optInt("code") == 200) {
                                HotDataBean rankListDataBeans = GsonUtil.parseJsonWithGson(jsonObject.toString(), HotDataBean.class);
                                mProductlistBeans = rankListDataBeans.getData();
                                initDataRcv();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Hides the history section when the list has no entries and shows it otherwise; it runs after
     * the list is built and again after it is cleared.
     */
    private void isShowHistroyList() {
        if (mdataHistorys.size() == 0) {
            mLlHistrory.setVisibility(View.GONE);
        } else {
            mLlHistrory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a centered, cancelable confirmation dialog; only the confirm button clears history,
     * while cancel just dismisses.
     */
    private void showDelteDialog() {
        DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(R.layout.alert_delete_search))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel_exit:
                                dialog.dismiss();
                                break;
                            case R.id.btn_sure_exit:
                                try {
                                    // Clears the in-memory list, the stored preference and the
                                    // adapter in that order, then lets isShowHistroyList hide the
                                    // now empty section.
                                    mdataHistorys.clear();
                                    SPUtils.remove(getContext(), "search_history");
                                    mHistrotyAdapter.notifyDataSetChanged();
                                    isShowHistroyList();
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.E("---", e.getMessage());
                                }
                                break;
                        }
                    }
                })

                .create()
                .show();

    }

    private void initDataRcv() {
        // Returns early when the view has been unbound, since a response may arrive after
        // onDestroyView set the RecyclerView to null.
        if (mRcvHotListSearch == null) {
            return;
        }
        // A new adapter is created on each successful response while the view is bound,
        // replacing any earlier one.
        mSearchHotAdapter = new SearchHotAdapter(getContext(), R.layout.item_tag_hot, mProductlistBeans);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRcvHotListSearch.setLayoutManager(layoutManager);
        mRcvHotListSearch.setAdapter(mSearchHotAdapter);
        mSearchHotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mProductlistBeans, the same list the adapter was built
                // with, so the keyword passed on matches the tapped bubble.
                mListener.onClick(mProductlistBeans.get(position).getKeyword().toString());
            }
        });

    }

    private void initHisData() {
        // History is stored as one comma-separated string; for example, "shoes,bag" splits into
        // the two entries "shoes" and "bag".
        String historys = (String) SPUtils.get(getContext(), "search_history", "");
        String[] strarray = historys.split(",");
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size, and the clear() calls
        // here and in the dialog would fail on it.
        mdataHistorys = new ArrayList<String>(Arrays.asList(strarray));


        mHistrotyAdapter = new SearchHistrotyAdapter(R.layout.item_tag_search, mdataHistorys);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRcvHistoryListSearch.setLayoutManager(layoutManager);
        mRcvHistoryListSearch.setAdapter(mHistrotyAdapter);

        mHistrotyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mListenerHis.onClick(mdataHistorys.get(position).toString());
            }
        });

        // When nothing is stored, the default value splits into one empty element. That
        // placeholder is removed and the preference dropped, so isShowHistroyList sees zero
        // entries.
        if (mdataHistorys.size() == 1) {
            if (mdataHistorys.get(0).equals("")) {
                mdataHistorys.clear();
                SPUtils.remove(getContext(), "search_history");
                mHistrotyAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Callback for a tapped hot keyword, receiving its keyword text.
     */
    public interface onItemSearchClickListener {
        void onClick(String name);
    }

    /**
     * Callback for a tapped history entry, receiving the stored search string.
     */
    public interface onItemSearchHistoryClickListener {
        void onClick(String name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references while mView itself is kept for reuse by the next
        // onCreateView.
        unbinder.unbind();
    }


    /**
     * Reached from the delete icon's click through the binding class; opens the clear-history
     * confirmation.
     */
    public void onClick() {
        showDelteDialog();
    }
}
