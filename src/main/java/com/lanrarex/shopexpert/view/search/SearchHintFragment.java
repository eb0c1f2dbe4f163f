/*
 * Suggestion list shown while the search box has text. On view creation it reads the "data"
 * argument and requests suggestions for it over the network. A successful response fills a
 * RecyclerView of product titles. Tapping a title reports it through OnSearHintClickListener,
 * which SearchActivity implements. The pending request is cancelled when the view is destroyed.
 */
package com.lanrarex.shopexpert.view.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchHintFragment extends Fragment {
    private List<String> mDatas = new ArrayList<>();
    private String mData;
    RecyclerView mRcvSearch;
    private OnSearHintClickListener mListener;
    private SearchHintAdapter mAdapter;
    private List<SearchLinkBean.DataBean.ProductlistBean> mProductlistBeans;
    private SearchLinkBean mSearchLinkBean;
    private View mView;
    Unbinder unbinder;
    private Subscription mSubscription;

    public interface OnSearHintClickListener {
        void onSearHintClick(String str);
    }

    public void setOnSearHintClickListener(OnSearHintClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused across view re-creations.
        if (this.mView == null) {
            this.mView = inflater.inflate(R.layout.search_hint_fragment, container, false);
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before it is returned again.
        ViewGroup parent = (ViewGroup) this.mView.getParent();
        if (parent != null) {
            parent.removeView(this.mView);
        }
        this.unbinder = ButterKnife.bind(this, this.mView);
        // getArguments() must have been set with a "data" entry before the fragment is attached,
        // as SearchActivity does.
        this.mData = getArguments().getString("data");
        doSearchLint();
        return this.mView;
    }

    private void doSearchLint() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // setRcv can touch views. The Subscription is kept so onDestroyView can cancel it.
        this.mSubscription = HttpRequest.getHttpInstance().doSearchLin(this.mData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("doSearchLin", "onError = " + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    LogUtils.E("doSearchLin", json.toString());
                    // Only a status of 1 updates the list. Other statuses, parse failures and read
                    // failures leave it unchanged, apart from logging.
                    if (json.optInt("status") == 1) {
                        SearchHintFragment.this.mSearchLinkBean = GsonUtil.parseJsonWithGson(json.toString(), SearchLinkBean.class);
                        SearchHintFragment.this.mProductlistBeans = SearchHintFragment.this.mSearchLinkBean.getData().getProductlist();
                        SearchHintFragment.this.setRcv();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setRcv() {
        // Each successful response builds a new adapter over the parsed product list rather than
        // updating an existing one.
        this.mAdapter = new SearchHintAdapter(R.layout.item_search_hint, this.mProductlistBeans);
        this.mRcvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mRcvSearch.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position indexes mProductlistBeans, the same list the adapter was built
                // with. A listener must have been set before any tap.
                SearchHintFragment.this.mListener.onSearHintClick(SearchHintFragment.this.mProductlistBeans.get(i).getTitle());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind stops a late response from reaching setRcv after mRcvSearch
        // has been cleared.
        if (this.mSubscription != null) {
            this.mSubscription.unsubscribe();
            this.mSubscription = null;
        }
        this.unbinder.unbind();
    }
}
