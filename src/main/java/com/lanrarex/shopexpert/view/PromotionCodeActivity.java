/*
 * Shows a swipeable gallery of promotion poster templates and turns a tapped template into a
 * personal poster. onCreate binds the views, puts mLoading into Loading, fires the template
 * request and attaches an Adapter whose size comes from imgPath. When the request succeeds with a
 * non-empty list, initSmallViewPager fills imgPath from mDataBeans and starts auto cycling.
 * Tapping a page stores that template's id in mTypes and calls doGetCodeData, which requests the
 * poster for the stored user id and opens CodeImageActivity with the returned URL. Both requests
 * run on an io thread and deliver results on the main thread, so the UI fields are only touched
 * there.
 */
package com.lanrarex.shopexpert.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.gallery.GalleryAdapter;
import com.lanrarex.shopexpert.gallery.GalleryViewPager;
import com.lanrarex.shopexpert.gallery.ScaleGalleryTransformer;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.PromotionCodeBean;
import com.lanrarex.shopexpert.utils.GlideLoader;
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

public class PromotionCodeActivity extends BaseActivity {

    /**
     * Holds this activity; it is used for Intents, inflating gallery items and image loading.
     */
    private Context mContext;
    // 一轮轮播轮播的数据
    private ArrayList<String> imgPath;

    GalleryViewPager galleryViewPager;
    LoadingLayout mLoading;

    private PromotionCodeBean mCodeBean;
    /**
     * Templates from the last successful response, in the same order as imgPath; the page click
     * handler relies on that shared indexing.
     */
    private List<PromotionCodeBean.DataBean> mDataBeans;
    /**
     * Id of the last tapped template, written by the page click listener just before doGetCodeData
     * reads it.
     */
    private String mTypes;
    /**
     * Only ever dismissed in this class, and only when it is non-null and showing.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_code);
        ButterKnife.bind(this);
        mContext = this;
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("推广海报");
        mTvDivider.setVisibility(View.VISIBLE);
        initLoading();
        // The request is asynchronous, so the adapter set below sees imgPath as null and reports a
        // size of 0 until the response arrives.
        getCodeImgData();
        Adapter adapter = new Adapter();
        galleryViewPager.setAdapter(adapter);
    }

    /**
     * The layout starts in Loading state and only leaves it when the adapter first reports a
     * non-empty gallery, or on a request error, a non-200 code or an empty template list.
     */
    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无此铺源信息");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resetting to Loading before re-requesting makes a retry after Error or Empty
                // show progress again.
                mLoading.setStatus(LoadingLayout.Loading);
                getCodeImgData();
            }
        });
    }

    /**
     * 获取海报图片数据
     */
    private void getCodeImgData() {
        HttpRequest.getHttpInstance()
                .doGetImageData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // mLoading becomes null once the view binding is unbound, so a failure
                        // arriving after that skips the status change.
                        if (mLoading != null)
                            mLoading.setStatus(LoadingLayout.Error);
                        LogUtils.E("doGetFansData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException; both kinds
                            // of parse failure are passed to this subscriber's own onError, so the
                            // layout shows Error just as for a network failure.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetFansData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            // Any other code switches the layout to Error, so reload is offered.
                            if (code == 200) {
                                // The serialized JSON is parsed again by Gson into
                                // PromotionCodeBean, whose getData supplies the template list.
                                mCodeBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), PromotionCodeBean.class);
                                mDataBeans = mCodeBean.getData();
                                // An empty list hides the gallery and switches mLoading to Empty.
                                if (mDataBeans.size() != 0) {
                                    initSmallViewPager();
                                } else {
                                    galleryViewPager.setVisibility(View.GONE);
                                    if (mLoading != null)
                                        mLoading.setStatus(LoadingLayout.Empty);
                                }

                            } else if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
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
     * Handles the two text views wired in the binding class: tv_fans opens MyFansActivity, and
     * tv_invite opens WebLinkActivity with a fixed link and title in the "link" and "title"
     * extras.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fans:
                startActivity(new Intent(mContext, MyFansActivity.class));
                break;
            case R.id.tv_invite:
                Intent intent = new Intent(PromotionCodeActivity.this, WebLinkActivity.class);
                intent.putExtra("link", "https://invite.example/guide");
                intent.putExtra("title", "邀请指南");
                startActivity(intent);
                break;
        }
    }

    private void initSmallViewPager() {
        // A new list each call keeps a reload from appending duplicates; for example, 3 templates
        // give 3 URLs and getGallerySize then returns 3.
        imgPath = new ArrayList<>();
        for (int i = 0; i < mDataBeans.size(); i++) {
            imgPath.add(mDataBeans.get(i).getImg());
        }
        galleryViewPager.setPageTransformer(true, new ScaleGalleryTransformer());
        //设置自动轮播间隔
        galleryViewPager.setDuration(4000);
        //设置自动播放
        galleryViewPager.startAutoCycle();
        //设置切换动画时长
        galleryViewPager.setSliderTransformDuration(1500, null);
    }

    /**
     * Reads imgPath and mDataBeans from the enclosing activity instead of keeping its own copy, so
     * it reflects whatever the last successful request stored.
     */
    class Adapter extends GalleryAdapter {

        @Override
        public int getGallerySize() {
            // Returns 0 while imgPath is null or empty; the size query is also where mLoading is
            // switched to Success, every time a non-empty size is asked for.
            if (imgPath == null || imgPath.size() == 0)
                return 0;
            if (mLoading != null) {
                mLoading.setStatus(LoadingLayout.Success);
            }
            return imgPath.size();
        }

        @Override
        public View getItemView(final int position) {
            // Each page inflates a fresh item_gallery view, so no view is reused.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gallery, null);
            ImageView imageView = convertView.findViewById(R.id.iv_gallery);
            // The position is shifted by one: position 1 loads imgPath.get(0), and the click below
            // uses the same shift on mDataBeans, so the shown image and the requested template
            // stay paired.
            if (imgPath != null && imgPath.size() != 0)
                GlideLoader.displayImage(mContext, imgPath.get(position - 1), imageView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTypes = mDataBeans.get(position - 1).getId();
                    doGetCodeData();
                }
            });
            return convertView;
        }


    }

    /**
     * Needs mTypes to be set first. The user id comes from SPUtils, falling back to the given
     * default when none is stored.
     */
    private void doGetCodeData() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        HttpRequest.getHttpInstance()
                .doGetCodeData(userId, mTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only logs and dismisses the dialog; no error state is shown
                        // and the gallery stays usable.
                        LogUtils.E("doGetCodeData", "onError = " + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetCodeData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            // Only code 200 opens CodeImageActivity, passing the "data" string
                            // under the "haibaourl" extra; any other code does nothing visible.
                            if (code == 200) {
                                String huabao_img_url = jsonObject.optString("data");
                                Intent intent = new Intent(mContext, CodeImageActivity.class);
                                intent.putExtra("haibaourl", huabao_img_url);
                                startActivity(intent);
                            }
                            // The dialog is dismissed after any parsed response, whether or not
                            // the code was 200.
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // Unlike the template request, parse failures here only print the
                            // stack trace and never reach onError, so the dialog is left as it is.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
