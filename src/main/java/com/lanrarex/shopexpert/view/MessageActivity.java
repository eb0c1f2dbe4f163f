/*
 * Loads the stored user's messages page by page into a pull-to-refresh list. mCurrentPages is the
 * page to ask for: refresh and reload reset it to 1, load-more raises it before the call, and a
 * failure or empty page lowers it again. Each successful answer lands in mListBeansAdd and is
 * merged by notifyDataChanges, which appends for load-more and replaces the list otherwise.
 * onFailed ends whichever indicator the request kind started.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.MessageAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.MessageModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息: paged list of the stored user's messages of one kind, the "type" extra: "0" system
 * messages (the default, as from the Mine tab), "1" service notices. The type argument of
 * getMessageData means 0 for the first load or reload, 1 for refresh and 2 for load-more; an
 * empty page ends load-more.
 */
public class MessageActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.rcv_message)
    RecyclerView mRcvMessage;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    /**
     * Empty string when no user is stored; sent to the server as is.
     */
    private String mUserId;
    private String mType;
    /**
     * 1-based number of the page last requested.
     */
    private int mCurrentPages = 1;
    private List<MessageModel.DataBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Only the most recent page; replaced by each successful answer and read by notifyDataChanges
     * right after.
     */
    private List<MessageModel.DataBean.ListBean> mListBeansAdd;
    private MessageAdapter mMessageAdapter;
    /**
     * Set by the refresh and load-more callbacks; null during the first load, which only uses
     * mLoading.
     */
    private RefreshLayout mRefreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("type");
        // A missing extra falls back to "0", so both the title and the request treat it as system
        // messages.
        if (mType == null) {
            mType = "0";
        }
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("1".equals(mType) ? "服务通知" : "系统消息");
        mUserId = (String) SPUtils.get(this, "user_id", "");
        initLoading();
        initRcv();
        getMessageData(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Raised before the call: e.g. with page 2 shown, load-more asks for page 3, and a
                // failure or empty answer sets it back to 2.
                mCurrentPages++;
                getMessageData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // A refresh reopens load-more that an empty page had closed.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getMessageData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // Reload starts again from page 1 as a first load, so its answer replaces the
                // list.
                mCurrentPages = 1;
                getMessageData(0);
            }
        });
    }

    private void initRcv() {
        mMessageAdapter = new MessageAdapter(this, R.layout.item_message, mListBeans);
        mRcvMessage.setLayoutManager(new LinearLayoutManager(this));
        mRcvMessage.setAdapter(mMessageAdapter);
    }

    private void getMessageData(final int type) {
        // Runs on an IO thread with callbacks on the main thread, so the handlers may touch views.
        HttpRequest.getHttpInstance().dogetVipMessageData(mUserId, mType, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.E("dogetVipMessageData", "onError = " + throwable.getMessage());
                        onFailed(type);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetVipMessageData", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                MessageModel model = GsonUtil.parseJsonWithGson(jsonObject.toString(), MessageModel.class);
                                // A missing data object or list counts as an empty page, not as a
                                // failure.
                                mListBeansAdd = model.getData() == null || model.getData().getList() == null
                                        ? new ArrayList<MessageModel.DataBean.ListBean>() : model.getData().getList();
                                notifyDataChanges(type);
                            } else {
                                // A non-200 code fails the same way as a network error.
                                onFailed(type);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailed(type);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailed(type);
                        }
                    }
                });
    }

    private void onFailed(int type) {
        // A first load or reload failure shows the Error view, whose reload button retries from
        // page 1.
        if (type == 0) {
            mLoading.setStatus(LoadingLayout.Error);
        } else if (mRefreshlayout != null) {
            if (type == 1) {
                mRefreshlayout.finishRefresh(false);
            } else {
                mRefreshlayout.finishLoadmore(false);
                // The next load-more asks for the same page again.
                mCurrentPages--;
            }
        }
    }

    private void notifyDataChanges(int type) {
        if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // Inserts only the new rows: e.g. 20 shown and 10 added gives
            // notifyItemRangeInserted(20, 10).
            mMessageAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                if (mListBeansAdd.isEmpty()) {
                    // An empty page added nothing, so the counter steps back and load-more stays
                    // closed until the next refresh.
                    mCurrentPages--;
                    mRefreshlayout.setLoadmoreFinished(true);
                }
                mRefreshlayout.finishLoadmore();
            }
            return;
        }
        // Refresh and first load replace the contents in place; the adapter keeps the same list
        // object.
        mListBeans.clear();
        mListBeans.addAll(mListBeansAdd);
        mMessageAdapter.notifyDataSetChanged();
        if (type == 0) {
            // Only the first load or reload uses the full-screen states; after a refresh an empty
            // answer just leaves the list empty.
            mLoading.setStatus(mListBeans.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        } else if (mRefreshlayout != null) {
            mRefreshlayout.finishRefresh();
        }
    }
}
