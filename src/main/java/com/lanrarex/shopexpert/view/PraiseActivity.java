/*
 * Shows a paged list of praise entries under an image carousel, and lets the user filter the list
 * by typed name or by a picked date. Each request runs through HttpRequest on an IO thread and is
 * handled on the main thread. onNext parses the JSON, stores the received page in mBean and the
 * page count in mTotalPages, then notifyDataChanges merges that page into mListBeans, which the
 * adapter displays. A type argument goes with every request and tells the handlers which indicator
 * to finish: 0 for first load or reload, 1 for pull-to-refresh, 2 for load-more. mCurrentPages,
 * mType and mName are read when a request is sent, so callers set them first.
 */
package com.lanrarex.shopexpert.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.wheelpicker.DatePicker;
import cn.qqtheme.framework.wheelview.contract.OnDateSelectedListener;
import cn.qqtheme.framework.wheelview.entity.DateEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.PraiseAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.EvaluateBean;
import com.lanrarex.shopexpert.module.PraiseBean;
import com.lanrarex.shopexpert.module.PraiseData;
import com.lanrarex.shopexpert.utils.GlideImageLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.PermissionUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.StatusBarUtil;
import com.lanrarex.shopexpert.utils.Utils;
import com.weavey.loading.lib.LoadingLayout;
import com.zk.banner.Banner;
import com.zk.banner.listener.OnBannerListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PraiseActivity extends BaseActivity {
    @BindView(R.id.main_top_banner)
    Banner mMainTopBanner;
    @BindView(R.id.et_search)
    TextView searchData;
    @BindView(R.id.search_input)
    EditText searchName;
    @BindView(R.id.tv_search)
    TextView mSearch;
    @BindView(R.id.rcv_praise)
    RecyclerView mRcvPraise;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.classicsfooter)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.img_head_left)
    ImageView img_head_left;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;

    /**
     * Image URLs for the carousel, in the same order as mSlideModels, so a banner click position
     * also indexes mSlideModels. It is filled only while it is null or empty.
     */
    private ArrayList<String> imgPath;
    private List<PraiseBean.DataBean.BackimgBean> mSlideModels;
    private PraiseAdapter praiseAdapter;
    /**
     * 1-based page number sent with the next request. Load-more increments it before the call, and
     * a failed load-more steps it back so the next attempt asks for the same page.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the last successful response. Load-more fetches only while mCurrentPages <
     * mTotalPages; with 3 pages, pages 2 and 3 load, then the footer is marked finished.
     */
    private int mTotalPages;
    /**
     * mType and mName together form the search query; mName holds the typed text for type 2 or a
     * "year-month-day" string for type 3. 0 while the unfiltered list is shown, so load-more pages
     * the list that is shown.
     */
    private int mType;  //2为名称搜索，3为日期搜索
    private String mName;
    /**
     * Layout passed to the last refresh or load-more callback; the handlers use it to stop the
     * indicator. It stays null until the user first pulls, so first-load paths skip it.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Page from the latest successful response, replaced on each one. mListBeans below is the
     * accumulated list; the adapter is given this same instance, so it is changed in place and
     * never reassigned.
     */
    private List<EvaluateBean> mBean;
    private List<EvaluateBean> mListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.green29);

        img_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_head_title.setText("好评圈子");

        // The adapter and the loading views are set up before the first request, because the
        // response handler calls praiseAdapter and mLoading.
        initLoading();
        initRecycleView();
        // Type 0: success sets the loading view to Success or Empty, and failure sets it to Error.
        doGetPraiseData(0);
    }

    @OnClick({R.id.et_search, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                final DateEntity defaultDateEntity = DateEntity.today();
                // The picker only offers dates from 2019-01-01 to today; today is the default
                // and must fall inside that range.
                DatePicker picker = new DatePicker(this, 0);
                picker.setDateLabel("年", "月", "日");
                picker.setRange(new DateEntity(2019, 1, 1), defaultDateEntity);
                picker.setDefaultValue(defaultDateEntity);
                picker.showAtBottom();
                picker.setOnDateSelectedListener(new OnDateSelectedListener() {

                    @Override
                    public void onItemSelected(int year, int month, int day) {
                        mType = 3;
                        // Year, month and day are joined as plain ints with no zero padding, e.g.
                        // 2019, 3, 5 gives "2019-3-5".
                        mName = year + "-" + month + "-" + day;
                        searchData.setText(mName);
                        LogUtils.e("xwz", "name" + mName);
                        // Type 0 replaces the shown list and restarts paging at page 1.
                        searchPraiseData(0);
                    }
                });
                break;
            case R.id.tv_search:
                // Empty input is ignored, and mType and mName keep their previous values.
                if (!TextUtils.isEmpty(searchName.getText())) {
                    mType = 2;
                    mName = searchName.getText().toString();
                    searchPraiseData(0);
                }
                break;

        }
    }

    /**
     * Parses text in the form "yyyy-MM-dd HH:mm:ss" in the default time zone and returns the epoch
     * milliseconds as a decimal string. Text that does not match throws ParseException.
     */
    public String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }


    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // While a search is active (mType not 0), load-more continues that search with the
                // same mType and mName instead of paging the unfiltered list.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    if (mType == 0) {
                        doGetPraiseData(2);
                    } else {
                        searchPraiseData(2);
                    }
                } else {
                    // Once marked finished, load-more stays off until a refresh or a new search
                    // clears the flag.
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Load-more is enabled again on a refresh. The page count resets to 1 so the
                // refresh fetches the first page of the unfiltered list again.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                mType = 0;
                doGetPraiseData(1);
            }
        });
        // The loading view stays in Loading until the first response sets Success, Empty or Error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error page repeats the first-load request with the current page
                // number.
                mLoading.setStatus(LoadingLayout.Loading);
                doGetPraiseData(0);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Carousel autoplay follows visibility: it starts in onStart and stops in onStop.
        mMainTopBanner.startAutoPlay();
    }


    @Override
    public void onStop() {
        super.onStop();
        mMainTopBanner.stopAutoPlay();
    }

    /**
     * Runs after the first successful unfiltered load has filled imgPath and mSlideModels. A click
     * with an empty link does nothing; otherwise WebLinkActivity opens with the link in the "link"
     * extra.
     */
    private void initTopBanner() {
        mMainTopBanner.setImages(imgPath)
                .setBannerStyle(1)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (!TextUtils.isEmpty(mSlideModels.get(position).getLink())) {
                            Intent intent = new Intent(PraiseActivity.this, WebLinkActivity.class);
                            intent.putExtra("link", mSlideModels.get(position).getLink());
                            startActivity(intent);
                        }
                    }
                })
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    //搜索数据
    private void searchPraiseData(final int type) {
        // The dialog cannot be cancelled, so every path through onNext or onError dismisses it.
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        // A new search starts again at its first page.
        if (type == 0) {
            mCurrentPages = 1;
            mRefresh.setLoadmoreFinished(false);
        }
        // mType, mName and mCurrentPages are read here, when the request is built.
        HttpRequest.getHttpInstance().searchPraiseData(mType, mName, mCurrentPages).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("searchPraiseData", "onError = " + e.getMessage());
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                if (type == 0) {   //刷新数据发生错误，提示页面加载失败
                    if (mLoading != null) {
                        mLoading.setStatus(LoadingLayout.Error);
                    }
                } else {
                    if (mRefreshlayout != null) {
                        if (type == 1) {
                            mRefreshlayout.finishRefresh(false);
                        }
                        if (type == 2) {
                            mRefreshlayout.finishLoadmore(false);
                            mCurrentPages -= 1;
                        }
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    LogUtils.E("searchPraiseData", json.toString());
                    // On any code other than 200, the server message is shown and the view is set
                    // to Empty. For types 1 and 2 the request is also routed to onError, so the
                    // pull indicator stops.
                    if (json.optInt("code") == 200) {
                        PraiseData model = GsonUtil.parseJsonWithGson(json.toString(), PraiseData.class);
                        mBean = model.getData().getList();
                        mTotalPages = model.getData().getAllpage();
                        // mBean and mTotalPages must be set before notifyDataChanges reads mBean.
                        notifyDataChanges(type);
                    } else {
                        ToastUtil.showShort(PraiseActivity.this, json.optString("msg"));
                        mLoading.setStatus(LoadingLayout.Empty);
                        if (type != 0) {
                            onError(new Exception(json.optString("msg")));
                        }
                    }
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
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

    //请求好评数据
    private void doGetPraiseData(final int type) {
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        // Always requests the unfiltered list at mCurrentPages. Any search text is not sent.
        HttpRequest.getHttpInstance().doGetPraiseData(mCurrentPages).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("doGetPraiseData", "onError = " + e.getMessage());
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                if (type == 0) {   //刷新数据发生错误，提示页面加载失败
                    if (mLoading != null) {
                        mLoading.setStatus(LoadingLayout.Error);
                    }
                } else {
                    if (mRefreshlayout != null) {
                        if (type == 1) {
                            mRefreshlayout.finishRefresh(false);
                        }
                        if (type == 2) {
                            mRefreshlayout.finishLoadmore(false);
                            mCurrentPages -= 1;
                        }
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    LogUtils.E("doGetPraiseData", json.toString());
                    if (json.optInt("code") == 200) {
                        PraiseBean model = GsonUtil.parseJsonWithGson(json.toString(), PraiseBean.class);
                        // This response nests the list and page count under data.info and the
                        // carousel entries under data.backimg.
                        mBean = model.getData().getInfo().getList();
                        mTotalPages = model.getData().getInfo().getAllpage();
                        notifyDataChanges(type);
                        // mSlideModels is replaced on every success, but the carousel images are
                        // built only once. Later clicks index the newest mSlideModels by the
                        // original positions.
                        mSlideModels = model.getData().getBackimg();
                        if (imgPath == null || imgPath.size() == 0) { //初次进入页面时添加头部轮播
                            imgPath = new ArrayList<>();
                            for (int i = 0; i < mSlideModels.size(); i++) {
                                imgPath.add(mSlideModels.get(i).getImg());
                            }
                            initTopBanner();
                        }
                    } else {
                        ToastUtil.showShort(PraiseActivity.this, json.optString("msg"));
                        mLoading.setStatus(LoadingLayout.Empty);
                        if (type != 0) {
                            onError(new Exception(json.optString("msg")));
                        }
                    }
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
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

    /**
     * Type 0 replaces the list and sets the loading view to Empty or Success. Type 1 replaces the
     * list, clears both search inputs and ends the refresh. Type 2 appends the page and ends
     * load-more. Any other value changes nothing.
     */
    private void notifyDataChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mBean);
            praiseAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            searchName.setText("");//清空搜索框内容
            searchData.setText("选择搜索日期");
            mListBeans.clear();
            mListBeans.addAll(mBean);
            praiseAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null)
                mRefreshlayout.finishRefresh();
        } else if (type == 2) {
            mListBeans.addAll(mBean);
            // The inserted range starts at the old size, e.g. 10 shown plus 10 received gives
            // insertion at position 10 with a count of 10.
            praiseAdapter.notifyItemRangeInserted(mListBeans.size() - mBean.size(), mBean.size());//局部刷新数据
            if (mRefreshlayout != null)
                mRefreshlayout.finishLoadmore();
        }
    }

    private void initRecycleView() {
        // The adapter holds mListBeans by reference, which is why notifyDataChanges edits that
        // list instead of replacing it.
        praiseAdapter = new PraiseAdapter(this, R.layout.item_praise, mListBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRcvPraise.setLayoutManager(manager);
        mRcvPraise.setNestedScrollingEnabled(false);
        mRcvPraise.setAdapter(praiseAdapter);
        praiseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mListBeans. The call view dials that entry's tel value, and the
                // consult view opens the chat.
                switch (view.getId()) {
                    case R.id.tv_call:
                        Utils.diallPhone(mListBeans.get(position).getTel(), PraiseActivity.this);
                        break;
                    case R.id.tv_consult:
                        doJumpKefu();
                        break;
                }
            }
        });
    }

    //跳转客服
    private void doJumpKefu() {
        // Asks for storage permission with request code 17 only when it was always denied. The
        // chat helper starts right after, without waiting for the result.
        if (PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {

                }
                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(PraiseActivity.this, "权限不足，无法开启客服功能", Toast.LENGTH_SHORT).show();

                }
            });
        }
        KfStartHelper helper = new KfStartHelper(PraiseActivity.this);
        // The user id is read from SPUtils under "user_id", with an empty string when none is
        // stored.
        helper.initSdkChat("com.m7.imkf.KEFU_NEW_MSG", "YOUR_KEFU_ACCESS_ID", "Android", (String) SPUtils.get(PraiseActivity.this, "user_id", ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //采用统一的方式进行权限结果的返回
        PermissionUtils.onRequestPermissionsResult(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
    }
}
