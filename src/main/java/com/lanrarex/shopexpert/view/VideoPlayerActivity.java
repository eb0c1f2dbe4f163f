/*
 * Shows one success story fetched by id, with a list of other stories beneath it. onCreate reads
 * the id, sets the LoadingLayout to loading, sets up the list, then calls doGetSucessDetailsData.
 * That request runs on an io thread and its reply comes back on the main thread. There, setView
 * fills the header and web view, and the shared mListBeans is refilled for the adapter. The
 * LoadingLayout's reload listener sends the same request again with the same id.
 */
package com.lanrarex.shopexpert.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.SucessStoryMoreAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.HomeDataBean;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 案例详情: one success story (title, time and views, cover, html body) with other stories below;
 * the story is the one whose id comes in the "id" extra.
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * Holds the other stories from data.list; tapping one opens this screen again for that story's
     * id.
     */
    @BindView(R.id.rcv_recommend)
    RecyclerView mRcvRecommend;
    /**
     * Switches between the loading, error, empty and success states; its reload listener re-runs
     * doGetSucessDetailsData.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Story id from the "id" extra, or null when the extra is missing; it is sent unchanged on the
     * first load and on every reload.
     */
    private String mId;
    /**
     * The list the adapter was built on; it is only cleared and refilled, never reassigned, so the
     * adapter always sees the current contents.
     */
    private List<HomeDataBean.DataBean.MesBean> mListBeans = new ArrayList<>();
    private SucessStoryMoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("案例详情");
        mId = getIntent().getStringExtra("id");
        initLoading();
        // initRcv must run before the request so that mAdapter already exists when onNext calls
        // notifyDataSetChanged.
        initRcv();
        doGetSucessDetailsData();
    }

    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Goes back to the loading state before resending, so the error or empty view is
                // replaced while the request is in flight.
                mLoading.setStatus(LoadingLayout.Loading);
                doGetSucessDetailsData();
            }
        });
    }

    private void initRcv() {
        mAdapter = new SucessStoryMoreAdapter(this, R.layout.item_sucess_story_more, mListBeans);
        mRcvRecommend.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so this list scrolls together with the rest of the page instead
        // of on its own.
        mRcvRecommend.setNestedScrollingEnabled(false);
        mRcvRecommend.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoPlayerActivity.this, VideoPlayerActivity.class);
                // Appending "" turns the id into a String because the extra is read back with
                // getStringExtra; for example, id 12 travels as "12".
                intent.putExtra("id", mListBeans.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * On 200, data.info holds the story {title, img, hits, create_time, content (html)} and
     * data.list the other stories, each as on the home screen.
     */
    private void doGetSucessDetailsData() {
        // Subscribed on io so the network call stays off the main thread, and observed on the main
        // thread because onNext and onError touch views.
        HttpRequest.getHttpInstance().doGetSucessDetailsData(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or stream error ends in the error view, from which the
                        // reload listener can retry.
                        LogUtils.E("doGetSucessDetailsData", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A response body can be read only once, so the parsed jsonObject is
                            // the one copy both logged and used.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetSucessDetailsData", jsonObject.toString());
                            // optInt gives 0 when "code" is missing or not a number, so such a
                            // reply goes to the empty view like any other code but 200.
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                setView(data.optJSONObject("info"));
                                JSONArray list = data.optJSONArray("list");
                                mListBeans.clear();
                                // optJSONArray returns null when "list" is absent or not an array;
                                // the list then stays cleared.
                                if (list != null) {
                                    mListBeans.addAll(GsonUtil.parseJsonArrayWithGson(list.toString(), HomeDataBean.DataBean.MesBean.class));
                                }
                                // Runs even when the list ended up empty, so stories from an
                                // earlier load vanish on reload.
                                mAdapter.notifyDataSetChanged();
                                if (mLoading != null) {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            } else {
                                if (mLoading != null) {
                                    mLoading.setStatus(LoadingLayout.Empty);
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

    /**
     * Missing fields fall back to optString's empty string and optInt's 0; for example,
     * create_time T with hits 35 gives the hint "T  浏览35次". The html is loaded straight into the
     * web view as utf-8 with no base URL.
     */
    private void setView(JSONObject info) {
        mTvTitle.setText(info.optString("title"));
        mTvHint.setText(info.optString("create_time") + "  浏览" + info.optInt("hits") + "次");
        GlideLoader.displayImage(this, info.optString("img"), mIvImage);
        mWebview.loadDataWithBaseURL(null, info.optString("content"), "text/html", "utf-8", null);
    }
}
