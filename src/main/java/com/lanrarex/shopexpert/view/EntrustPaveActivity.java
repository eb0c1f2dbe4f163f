/*
 * Runs the form for publishing a shop listing. It loads area, trade category, decoration and tag
 * options from the server, collects text fields, shop photos, one cover photo and an optional
 * video, and submits them. Publishing is one chain of asynchronous calls: validation, the cover
 * upload, one upload per shop photo in list order, an optional video upload, then the listing
 * submission. Each step starts from the previous step's success callback. The chain keeps its
 * progress in shared fields (upload index, joined photo URLs, cover and video URLs, tag id
 * strings), which the error callbacks reset so the next attempt starts from the beginning. Photo
 * picks and previews come back through onActivityResult, and the video picker reports through a
 * callback object.
 */
package com.lanrarex.shopexpert.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.adapter.GridImageAdapter;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.luck.picture.lib.util.FullyGridLayoutManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.ImageThreePickerAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertLeftAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertRightAdapter;
import com.lanrarex.shopexpert.adapter.ZhuangxiuAdapter;
import com.lanrarex.shopexpert.adapter.search.MyTagAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.SearchBean;
import com.lanrarex.shopexpert.module.SelecDataBean;
import com.lanrarex.shopexpert.search.LeftPopModel;
import com.lanrarex.shopexpert.search.RightNameAdapter;
import com.lanrarex.shopexpert.search.RightPopModel;
import com.lanrarex.shopexpert.search.RightPopNameModel;
import com.lanrarex.shopexpert.search.SearchModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.SpaceItemDecoration;
import com.lanrarex.shopexpert.utils.ToastUtils;
import com.lanrarex.shopexpert.utils.Utils;
import com.lanrarex.shopexpert.view.mine.MyReleaseFindActivity;
import com.lanrarex.shopexpert.utils.GlideImageLoader;
import com.weavey.loading.lib.LoadingLayout;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the click listener for the shop photo grid through onItemClick. The cover grid has its
 * own anonymous listener, and the video grid uses the picker library's adapter callbacks.
 */
public class EntrustPaveActivity extends BaseActivity implements ImageThreePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.tv_chuzu)
    TextView mTvChuzu;
    @BindView(R.id.tv_divider_chuzu)
    TextView mTvDividerChuzu;
    @BindView(R.id.ll_chuzu)
    LinearLayout mLlChuzu;
    @BindView(R.id.tv_zhuanrang)
    TextView mTvZhuanrang;
    @BindView(R.id.tv_divider_zhuanrang)
    TextView mTvDividerZhuanrang;
    @BindView(R.id.ll_zhuanrang)
    LinearLayout mLlZhuanrang;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_adress_details)
    EditText mEtAdressDetails;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.et_mianji)
    EditText mEtMianji;
    @BindView(R.id.et_price_zujin)
    EditText mEtPriceZujin;
    @BindView(R.id.et_price_zhuanrang)
    EditText mEtPriceZhuanrang;
    @BindView(R.id.tv_zhuangxiu)
    TextView mTvZhuangxiu;
    @BindView(R.id.flowlayout_peitao)
    TagFlowLayout mFlowlayoutPeitao;
    @BindView(R.id.flowlayout_tese)
    TagFlowLayout mFlowlayoutTese;
    @BindView(R.id.rcv_image_list)
    RecyclerView mRcvImageList;
    /**
     * Its state is only mirrored into isSwitch. That flag decides where the screen goes after a
     * successful submission.
     */
    @BindView(R.id.switch1)
    Switch planSwitch;
    @BindView(R.id.btn_publish)
    Button mBtnPublish;
    @BindView(R.id.et_miao)
    EditText mEtMiao;
    /**
     * Root layout of the form. closeInput takes its window token, and showAlerDialog uses it as
     * the parent when inflating the promotion dialog.
     */
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    @BindView(R.id.rcv_image_zhengmian)
    RecyclerView mRcvImageZhengmian;
    @BindView(R.id.rcv_video)
    RecyclerView mRcvVideo;

    /**
     * Right-hand column of the trade category dialog. mRightNameAdapter holds this exact list, so
     * it is cleared and refilled in place rather than replaced.
     */
    private List<RightPopNameModel> mRighTypeData = new ArrayList<>();
    /**
     * Child list of the left category that was last chosen. It is copied into mRighTypeData, not
     * shown directly.
     */
    private List<RightPopNameModel> mRighTypeDataAdd;
    /**
     * Right-hand column of the area dialog. It is refilled in place for the same reason as
     * mRighTypeData, because mRightAdapter holds it.
     */
    private List<RightPopModel> mRighListData = new ArrayList<>();
    private List<RightPopModel> mRighListDataAdd;
    private List<LeftPopModel> mLeftAreaList;
    private List<LeftPopModel> mLeftTypeList;
    /**
     * Last confirmed row of the category dialog's left column. It also indexes
     * mDataBean.getTypes(), so a reopened dialog starts on that row and shows its children.
     */
    private int mLeftTypeSelecPosition;
    /**
     * Last confirmed row of the area dialog's left column. It starts at 0, which after loading is
     * the prepended 不限 area.
     */
    private int mLeftArearSelecPosition = 0;
    private int mRightTypeSelecPosition;
    private RightNameAdapter mRightNameAdapter;
    /**
     * Shared by the area and category dialogs. Each dialog creates a new adapter here, and each
     * confirm handler reads the selection from the adapter created for the dialog that is open.
     */
    private TimeAlertLeftAdapter mLeftAdapter;
    private TimeAlertRightAdapter mRightAdapter;
    private int mRightArearSlecPosition = 0;
    /**
     * Parsed selection data, with 不限 rows already inserted at the front of its lists. The area and
     * category dialogs read their rows from it, so they fail if opened before dogetSelecData has
     * succeeded.
     */
    private SelecDataBean.DataBean mDataBean;
    /**
     * First segment of the area string sent on submission. It is taken from the loaded data, not
     * from the user's choice.
     */
    private String mCityId;
    private JSONObject mJsonObject1;
    /**
     * Area id from the left column of the area dialog. It stays empty until that dialog is
     * confirmed.
     */
    private String mArearId = "";
    /**
     * Sub-area id from the right column. It is reset to empty on each confirm and filled only when
     * the right list has rows.
     */
    private String mArearDetalisId = "";
    /**
     * Category and sub-category ids. They stay null until the category dialog is confirmed;
     * validation will not pass before that, because it requires the category label to have
     * changed.
     */
    private String mTypesId;
    private String mTypesDetailsId;
    /**
     * Upper limit for shop photos. The picker is given the remaining allowance each time it opens,
     * rather than this total.
     */
    private int maxImgCount = 12;
    private ImageThreePickerAdapter mAdapter;
    /**
     * Backing list of the shop photo grid. It only grows through picks and is replaced wholesale
     * after a preview.
     */
    private ArrayList<ImageItem> selImageList;
    private List<SearchModel.DataBean.TypesBean> mTypesBeans;
    private Dialog mDialog;
    /**
     * Shop photo list that the uploads read. After every pick or preview it holds the same items
     * as selImageList.
     */
    private ArrayList<ImageItem> mImages;
    /**
     * Extra value sent with the listing. It is set to "0" just before each publish attempt starts.
     */
    private String mTag;
    /**
     * Adapter for the cover grid, capped at one item.
     */
    private ImageThreePickerAdapter mAdapterZhengmian;
    private ArrayList<ImageItem> selImageListZhengmian;
    private ArrayList<ImageItem> mImagesZhengmian;
    /**
     * Listing kind sent on submission. It is "1" by default or after tapping tv_chuzu, and "2"
     * after tapping tv_zhuanrang.
     */
    private String mLx = "1";
    private GridImageAdapter mVideoAdapter;
    /**
     * Passed as the type option to the video picker, together with selectMode. Both are only read,
     * never changed, in this class.
     */
    private int selectType = 2;
    private int themeStyle;
    private int previewColor;
    private int completeColor;
    private int selectMode = 1;
    // true 时直接打开相机，false 时打开相册
    private boolean mode = false;
    /**
     * Media chosen in the video grid. mVideoAdapter shows this same list, so additions and
     * removals here are what the grid displays. Only its first entry is uploaded when publishing.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();

    /**
     * Position the picker adapter reports for its add cell instead of a real photo index. Both
     * photo click handlers compare against it.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that let onActivityResult tell which grid a result belongs to, and whether it
     * came from picking or from the delete-capable preview.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PREVIEW_ZHENG = 102;
    public static final int REQUEST_CODE_PAY = 50;
    /**
     * Request code for picking the cover photo, separate from REQUEST_CODE_SELECT so the result
     * lands in the cover lists.
     */
    private static final int REQUEST_CODE_SELECT_ZHEMG = 20;
    /**
     * Comma-joined ids of the selected facility and feature tags. Validation rebuilds them from
     * the tag layouts right before each publish, and the error callbacks clear them.
     */
    private String mPeiTaoId = "";
    private String mTeseId = "";
    private List<SearchModel.DataBean.TypesBean> mPeitao;
    private List<SearchModel.DataBean.TypesBean> mTese;
    private List<SearchModel.DataBean.TypesBean> mZhuangXiu;
    /**
     * Comma-joined URLs returned for the shop photos, in upload order. It is overwritten by the
     * first reply of each chain.
     */
    private String mUrls = "";
    /**
     * Value returned by the cover upload, sent as its own field in the submission.
     */
    private String mUrlZhemgMian;
    private String mLocationCity;
    /**
     * Stays empty when no video is chosen and is submitted that way. It is only filled by a
     * successful video upload.
     */
    private String mVideoUrl = "";
    private String mMiao;
    /**
     * True while the promotion switch is on. It is read when the submission succeeds.
     */
    private boolean isSwitch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust_pave);
        // Views must be bound before any of the init steps below touch them.
        ButterKnife.bind(this);
        // Puts the loading overlay up first, so the form stays covered until dogetSelecData
        // reports success or error.
        initLoading();
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("发布转铺");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        // Starts the fetch that fills mDataBean and the tag layouts. The area, category and
        // decoration dialogs depend on its success.
        dogetSelecData();
        // Configures the shared ImagePicker before either photo grid can open it.
        setPicker();
        initViews();
        initViewsZhengmian();
        initRcvVideo();
    }

    /**
     * Sets up a three-column grid for the video slot. Tapping an existing item plays it through
     * the picker library, and adding or deleting goes through onAddPicClickListener.
     */
    private void initRcvVideo() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mRcvVideo.setLayoutManager(manager);
        mRcvVideo.addItemDecoration(new SpaceItemDecoration(20));
        mVideoAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mVideoAdapter.setList(selectMedia);
        // Caps the grid at one item, matching the single-item limit given to the picker below.
        mVideoAdapter.setSelectMax(1);
        mRcvVideo.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only plays when something is selected, because position indexes selectMedia.
                if (selectMedia.size() > 0) {
                    PictureConfig.getInstance().externalPictureVideo(EntrustPaveActivity.this, selectMedia.get(position).getPath());
                }
            }
        });
    }

    /**
     * Receives the video grid's add and delete events. Type 0 means the add cell was tapped, and
     * type 1 means an item's delete control was tapped at the given position.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // 进入相册或相机
                    themeStyle = ContextCompat.getColor(EntrustPaveActivity.this, R.color.colorPrimary);
                    previewColor = ContextCompat.getColor(EntrustPaveActivity.this, R.color.tab_color_true);
                    completeColor = ContextCompat.getColor(EntrustPaveActivity.this, R.color.tab_color_true);
                    // Builds picker options for a single video or photo with compression on. The
                    // colours are re-read from resources on every tap, and the recorded video
                    // length is capped at 20 seconds.
                    FunctionOptions options = new FunctionOptions.Builder()
                            .setType(selectType)
                            .setCompress(true)//是否压缩
                            .setPreviewVideo(true)//是否可预览视频
                            .setEnablePixelCompress(true) //是否压缩像素
                            .setEnableQualityCompress(true) //是否压缩质量
                            .setMaxSelectNum(1)// 可选择图片的数量
                            .setMinSelectNum(0)// 图片或视频最低选择数量
                            .setSelectMode(selectMode)
                            .setShowCamera(true)// 是否展示摄像头按钮
                            .setEnablePreview(true)//是否打开预览选项
                            .setRecordVideoDefinition(0) //视频清晰度
                            .setRecordVideoSecond(20)//视频秒数
                            .setCustomQQ_theme(0)
                            .setGif(false)//是否显示gif图片
                            .setCompleteColor(completeColor)   // 完成按钮背景色
                            .setGrade(3)   //压缩档次
                            .setCompressQuality(50)   //压缩质量
                            .setImageSpanCount(3)// 每行个数
                            .setCompressFlag(1)
                            .setThemeStyle(themeStyle)
                            .create();
                    // mode is only assigned at its declaration, so the gallery branch runs.
                    // resultCallback receives the picks either way.
                    if (mode) {
                        PictureConfig.getInstance().init(options).startOpenCamera(EntrustPaveActivity.this, resultCallback);
                    } else {
                        PictureConfig.getInstance().init(options).openPhoto(EntrustPaveActivity.this, resultCallback);
                    }
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    mVideoAdapter.notifyItemRemoved(position);

                    break;
            }
        }
    };
    /**
     * 选择结果回调
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Appends rather than replaces. With the picker limited to one item, each pick adds at
            // most one entry, and after a delete the next pick fills the slot again.
            selectMedia.addAll(resultList);
            Log.i("callBack_result", selectMedia.size() + "");
            for (LocalMedia media : resultList) {
                if (media.isCut() && !media.isCompressed()) {//裁剪过
                    String path = media.getCutPath();
                    try {
                        new File(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {//压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    String path = media.getCompressPath();
                    try {
                        new File(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {//原图
                    String path = media.getPath();
                    try {
                        new File(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (selectMedia != null) {
                // Hands the list to the adapter again and redraws the whole grid, since appended
                // items can land at any position.
                mVideoAdapter.setList(selectMedia);
                mVideoAdapter.notifyDataSetChanged();
            }
        }
    };

    /*
     * 音频服务改用 Application 的上下文获取
     * */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Only AUDIO_SERVICE requests are answered from the application context; every other
        // service name goes through the normal lookup of the wrapped context. The audio manager
        // returned is therefore bound to the application, not to this activity.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }


    private void setPicker() {
        // ImagePicker is a singleton, so these settings apply to both photo grids. The select
        // limit is set separately on each launch in takePhoto and pickPhoto.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        // Multi-select lets the shop grid take several photos in one pass. The cover grid stays at
        // one because its select limit is 1 minus what it already holds.
        imagePicker.setMultiMode(true); // 多选
        imagePicker.setCrop(false);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initViews() {
        selImageList = new ArrayList<>();
        // The shop grid allows up to maxImgCount images. Its clicks arrive in this activity's
        // onItemClick.
        mAdapter = new ImageThreePickerAdapter(this, selImageList, maxImgCount);
        mAdapter.setOnItemClickListener(this);
        mRcvImageList.setLayoutManager(new GridLayoutManager(this, 3));
        // With nested scrolling off, the three-column grid moves with the page that contains the
        // form.
        mRcvImageList.setNestedScrollingEnabled(false);
        mRcvImageList.setHasFixedSize(true);
        mRcvImageList.setAdapter(mAdapter);

        // Only mirrors the switch into isSwitch. Nothing else happens until a submission succeeds
        // and doCommitInput reads the flag.
        planSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSwitch = true;
                } else {
                    isSwitch = false;
                }
            }
        });


    }

    private void initViewsZhengmian() {
        selImageListZhengmian = new ArrayList<>();
        // The cover grid holds a single image. Its clicks are handled here instead of in
        // onItemClick so they use the cover request codes.
        mAdapterZhengmian = new ImageThreePickerAdapter(this, selImageListZhengmian, 1);
        mRcvImageZhengmian.setLayoutManager(new GridLayoutManager(this, 3));
        mRcvImageZhengmian.setNestedScrollingEnabled(false);
        mRcvImageZhengmian.setHasFixedSize(true);
        mRcvImageZhengmian.setAdapter(mAdapterZhengmian);
        mAdapterZhengmian.setOnItemClickListener(new ImageThreePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A real cover opens the delete-capable preview, which returns through
                // REQUEST_CODE_PREVIEW_ZHENG. The add cell opens the source dialog with type 2.
                if (position != IMAGE_ITEM_ADD) {//点击图片
                    //打开预览
                    Intent intentPreview = new Intent(EntrustPaveActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mAdapterZhengmian.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW_ZHENG);
                } else {
                    showImgDialog(2);
                }
            }
        });
    }

    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        // Retrying from the error view shows the loading state again and repeats the whole fetch.
        // That parses a fresh response, so the 不限 rows are inserted into new lists.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                dogetSelecData();
            }
        });
    }

    private void dogetSelecData() {
        // User id and location come from shared preferences, with an empty string when absent. The
        // same location key is read again at submission time.
        String id = (String) SPUtils.get(EntrustPaveActivity.this, "user_id", "");
        String location = (String) SPUtils.get(EntrustPaveActivity.this, "location", "");
        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // they update views.
        HttpRequest.getHttpInstance()
                .doGetSelecData(id,location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetSelecData", "onError = " + e.getMessage());
                        // Guards the view reference before switching the overlay to its error
                        // state.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() may throw IOException and malformed text
                            // JSONException. Both are routed to onError, which shows the
                            // reloadable error view.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetSelecData", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                // mJsonObject1 keeps the raw data object, while the same text is
                                // parsed again below into typed beans.
                                mJsonObject1 = jsonObject.optJSONObject("data");
                                SelecDataBean selecDataBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), SelecDataBean.class);
                                mDataBean = selecDataBean.getData();
                                /*添加不限字段*/
                                SearchModel.DataBean.TypesBean typesBean = new SearchModel.DataBean.TypesBean();
                                typesBean.setName("不限");
                                typesBean.setId(0);
                                mZhuangXiu = mDataBean.getZhuangxiu();
                                mZhuangXiu.add(0, typesBean);
                                mCityId = "" + mDataBean.getCityid();
                                // mTypesBeans and mZhuangXiu are both filled from getZhuangxiu()
                                // after the 不限 row was inserted.
                                mTypesBeans = mDataBean.getZhuangxiu();
                                mPeitao = mDataBean.getPeitao();
                                mTese = mDataBean.getTese();

                                // Each city's child list gets its own 不限 row first. This runs
                                // before the top-level 不限 city is inserted, so that entry keeps
                                // exactly the one child addBuxianArear gave it instead of
                                // receiving a second.
                                for (int i = 0; i < mDataBean.getCity().size(); i++) {
                                    mDataBean.getCity().get(i).getChild().add(0, addBuxianArearInner());
                                }
                                mDataBean.getCity().add(0, addBuxianArear());
                                // Same two-step insertion for trade categories: a 不限 child in
                                // every category, then a 不限 category at the front.
                                for (int i = 0; i < mDataBean.getTypes().size(); i++) {
                                    mDataBean.getTypes().get(i).getChild().add(0, addBuxianTypesInner());
                                }
                                mDataBean.getTypes().add(0, addBuxianTypes());
                                // Builds the tag layouts only after mPeitao and mTese are set. The
                                // surrounding code check keeps this from running on a failed
                                // response.
                                initTags();
                            }
                            // The loading layout shows success only when the code is 200;
                            // otherwise it shows the error state so the data can be reloaded.
                            if (mLoading != null) {
                                mLoading.setStatus(jsonObject.optInt("code") == 200 ? LoadingLayout.Success : LoadingLayout.Error);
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

    private SearchModel.DataBean.CityBean addBuxianArear() {
        // Builds the top-level 不限 area with id 0 and one 不限 child, so picking it still gives the
        // right column a row. With city id 5, confirming it yields the area string "5,0,0".
        SearchModel.DataBean.CityBean cityBean = new SearchModel.DataBean.CityBean();
        cityBean.setAreaName("不限");
        cityBean.setId(0);
        List<RightPopModel> childBeans = new ArrayList<>();
        childBeans.add(addBuxianArearInner());
        cityBean.setChild(childBeans);
        return cityBean;
    }

    /**
     * Right-column 不限 row for the area dialog, id 0. Its name goes into streetName because that is
     * what the right column displays.
     */
    private RightPopModel addBuxianArearInner() {
        RightPopModel cityBeanInner = new RightPopModel();
        cityBeanInner.setStreetName("不限");
        cityBeanInner.setId(0);
        return cityBeanInner;
    }

    /**
     * Top-level 不限 trade category with id 0 and a single 不限 child, mirroring addBuxianArear so the
     * right column is never empty for it.
     */
    private SearchModel.DataBean.TypesBean addBuxianTypes() {
        SearchModel.DataBean.TypesBean typesBean = new SearchModel.DataBean.TypesBean();
        typesBean.setName("不限");
        typesBean.setId(0);
        List<RightPopNameModel> childBeans = new ArrayList<>();
        childBeans.add(addBuxianTypesInner());
        typesBean.setChild(childBeans);
        return typesBean;
    }

    /**
     * Right-column 不限 row for the category dialog, id 0.
     */
    private RightPopNameModel addBuxianTypesInner() {
        RightPopNameModel typesBeanInner = new RightPopNameModel();
        typesBeanInner.setStreetName("不限");
        typesBeanInner.setId(0);
        return typesBeanInner;
    }

    /**
     * Turns the facility and feature lists into unselected tag items, in the same order as mPeitao
     * and mTese. The layouts later report selected positions, which dogetPeiTaoData and
     * dogetTeseData map back through those same lists.
     */
    private void initTags() {
        List<SearchBean> strList = new ArrayList<>();
        for (int i = 0; i < mPeitao.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            // The id is stored as a string on the tag item. Submission does not read it; the id
            // strings are rebuilt from mPeitao instead.
            searchBean.setId(mPeitao.get(i).getId() + "");
            searchBean.setText(mPeitao.get(i).getName());
            strList.add(searchBean);
        }
        MyTagAdapter<SearchBean> tagAdapter = new MyTagAdapter<SearchBean>(this, mFlowlayoutPeitao, strList);
        mFlowlayoutPeitao.setAdapter(tagAdapter);

        /*特色*/
        List<SearchBean> tagsTese = new ArrayList<>();
        for (int i = 0; i < mTese.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(mTese.get(i).getName());
            searchBean.setId(mTese.get(i).getId() + "");
            tagsTese.add(searchBean);
        }
        MyTagAdapter<SearchBean> tagAdapterTese = new MyTagAdapter<SearchBean>(this, mFlowlayoutTese, tagsTese);
        mFlowlayoutTese.setAdapter(tagAdapterTese);
    }

    /**
     * Highlighted row in the decoration list. It starts at 0, the 不限 row, and survives between
     * dialog openings because each opening passes it to the new adapter.
     */
    private int mSelecPosition = 0;

    /**
     * Dispatches the bound clicks. The two tabs set the listing kind, the three labels open their
     * pickers, and the button starts publishing.
     */
    @OnClick({R.id.tv_chuzu, R.id.tv_zhuanrang, R.id.tv_area, R.id.tv_house_type,
            R.id.btn_publish, R.id.tv_zhuangxiu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chuzu:
                mLx = "1";
                changUI(mTvChuzu, mLlChuzu, mTvDividerChuzu);
                break;
            case R.id.tv_zhuanrang:
                mLx = "2";
                changUI(mTvZhuanrang, mLlZhuanrang, mTvDividerZhuanrang);
                break;
            case R.id.tv_area:
                // Hides the keyboard before a bottom dialog opens over the form, so the dialog is
                // not half covered.
                closeInput();
                showPopArea();
                break;
            case R.id.tv_house_type:
                closeInput();
                showPopType();
                break;
            case R.id.tv_zhuangxiu:
                closeInput();
                showDialogZhuangxiu();
                break;
            case R.id.btn_publish:
                // Validation runs first and also fills mPeiTaoId and mTeseId. The upload chain
                // starts only when Utils.isFastClick returns false for this tap.
                if (identityinput()) {
                    if (!Utils.isFastClick()) {
                        mTag = "0";
                        upLoadImage();
                    }
                }
                break;
        }
    }

    private void upLoadImage() {
        // Opens the publish chain with a progress dialog that cannot be cancelled. Every later
        // step in the chain dismisses it when it ends, whether in success or failure.
        mDialog = ProgressDialogUtils.createLoadingDialog(this, "上传中...");
        mDialog.setCancelable(false);
        mDialog.show();
        Map<String, RequestBody> paramsImg = new HashMap<>();
        // Validation has already required mImagesZhengmian to be non-null and non-empty, so the
        // loop runs at least once.
        for (int i = 0; i < mImagesZhengmian.size(); i++) {
            LogUtils.e("xwz", "img" + mImagesZhengmian.get(i).path.toString());
            Bitmap bitmap = ImageUtils.getBitmap(mImagesZhengmian.get(i).path);
            // Each photo is downsampled by 4 on both sides, so a 4000x3000 image becomes about
            // 1000x750. It is then re-encoded at quality 100 and sent as JPEG bytes.
            Bitmap bitmapCompressBySampleSize = ImageUtils.compressBySampleSize(bitmap, 4, true);
            Bitmap bitmapCompressByQuality = ImageUtils.compressByQuality(bitmapCompressBySampleSize, 100, true);
            byte[] bytes = ImageUtils.bitmap2Bytes(bitmapCompressByQuality, Bitmap.CompressFormat.JPEG);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
            // The key closes the field name "file" and appends a filename attribute built from the
            // current millisecond. At millisecond 1234 the part is named file with filename
            // 1234.jpg.
            paramsImg.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", fileBody);
        }
        HttpRequest.getHttpInstance()
                .UploadImage(paramsImg)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("UploadImage", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure closes the dialog, shows a toast and clears the chain's progress
                        // and tag ids, so the next tap begins again with validation and the cover.
                        LogUtils.E("UploadImage", "onError" + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtil.showShort(EntrustPaveActivity.this, "上传失败");
                        mCurrentUpPosition = 0;
                        mTeseId = "";
                        mPeiTaoId = "";
                        mUrls = "";
                        mUrlZhemgMian = "";

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("UploadImage", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                // The data field of the reply is kept as the cover value for
                                // submission.
                                mUrlZhemgMian = jsonObject.optString("data");
                                LogUtils.e("xwz", "Url" + mUrlZhemgMian);
                                // Starts the shop photo uploads at index mCurrentUpPosition.
                                // mImages is non-empty here because validation refused to start
                                // otherwise.
                                upLoadImageS(mImages.get(mCurrentUpPosition).path);
                            } else {
                                // A non-200 reply only closes the dialog. No toast is shown, and
                                // the stored ids and URLs stay as they are.
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Index of the next shop photo to upload. It advances only after a 200 reply and is reset to 0
     * by the error callbacks.
     */
    private int mCurrentUpPosition = 0;
    /**
     * Id of the confirmed decoration row, or empty until that dialog has been confirmed once.
     */
    private String mZhuangXiuId = "";

    /**
     * Uploads one shop photo, compressed the same way as the cover. Its success callback calls
     * this method again for the next index, so the photos go one at a time in list order.
     */
    private void upLoadImageS(String path) {
        Map<String, RequestBody> paramsImg = new HashMap<>();
        Bitmap bitmap = ImageUtils.getBitmap(path);
        Bitmap bitmapCompressBySampleSize = ImageUtils.compressBySampleSize(bitmap, 4, true);
        Bitmap bitmapCompressByQuality = ImageUtils.compressByQuality(bitmapCompressBySampleSize, 100, true);
        byte[] bytes = ImageUtils.bitmap2Bytes(bitmapCompressByQuality, Bitmap.CompressFormat.JPEG);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
        paramsImg.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", fileBody);
        LogUtils.E("upload", paramsImg.keySet() + "");
        HttpRequest.getHttpInstance()
                .UploadImage(paramsImg)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("UploadImages", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("UploadImages", "onError" + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtil.showShort(EntrustPaveActivity.this, "上传失败");
                        mCurrentUpPosition = 0;
                        mTeseId = "";
                        mPeiTaoId = "";
                        mUrls = "";
                        mUrlZhemgMian = "";
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("UploadImages", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                String temp = jsonObject.optString("data");
                                // Example with three photos returning a, b and c: mUrls becomes
                                // "a", then "a,b", then "a,b,c", while the index moves 1, 2, 3. At
                                // 3 it equals the list size, so the chain moves on.
                                if (mCurrentUpPosition == 0) {//第一次
                                    mUrls = temp;
                                } else {
                                    mUrls = mUrls + "," + temp;
                                }
                                mCurrentUpPosition++;
                                if (mCurrentUpPosition < mImages.size()) {
                                    upLoadImageS(mImages.get(mCurrentUpPosition).path);
                                } else {
                                    // Without a video the chain goes straight to submission.
                                    // Otherwise the first selected media's original path is
                                    // uploaded; the compressed path is only logged.
                                    if (selectMedia == null || selectMedia.size() <= 0) {//没有视频
                                        LogUtils.e("xwz", "未选择商铺视频");
                                        doCommitInput();
                                    } else {//有视频
                                        LogUtils.e("xwz", "选择了商铺视频");
                                        LogUtils.e("xwz", "compressPath" + selectMedia.get(0).getCompressPath());
                                        upLoadVideo(selectMedia.get(0).getPath());
                                    }
                                }
                            } else {
                                // Like the cover step, a non-200 reply here only closes the dialog
                                // and leaves the partial mUrls and the index in place.
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Sends the file at path as one multipart part named image, carrying the file's own name. The
     * request body reads the file from disk when the request is written.
     */
    private void upLoadVideo(String path) {
        Map<String, RequestBody> paramsVideo = new HashMap<>();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        HttpRequest.getHttpInstance()
                .UploadVideo(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("UploadVideo", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Besides the usual reset, this also clears mVideoUrl, and the toast asks
                        // for a new recording.
                        LogUtils.E("UploadVideo", "onError" + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        mCurrentUpPosition = 0;
                        mTeseId = "";
                        mPeiTaoId = "";
                        mUrls = "";
                        mUrlZhemgMian = "";
                        mVideoUrl = "";
                        ToastUtil.showShort(EntrustPaveActivity.this, "视频过大，请重新拍摄上传");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("UploadVideo", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                String temp = jsonObject.optString("data");
                                // Stores the returned video value and continues to submission.
                                mVideoUrl = temp;
                                LogUtils.e("xwz", "mVideoUrl:" + mVideoUrl);
                                doCommitInput();
                            } else {
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                // A non-200 reply closes the dialog with the same message as a
                                // failure, but leaves the chain's fields untouched.
                                ToastUtil.showShort(EntrustPaveActivity.this, "视频过大，请重新拍摄上传");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });

    }

    /**
     * Rent and transfer fee, captured from the form when the listing is submitted.
     */
    private String mPriceZujin;
    private String mTotalPrice;

    /**
     * Last step of the chain. It reads every form field at this moment and sends them together
     * with the ids and URLs gathered by the earlier steps.
     */
    private void doCommitInput() {
        String id = (String) SPUtils.get(EntrustPaveActivity.this, "user_id", "");
        String title = mEtTitle.getText().toString();
        String is = "";
        String is1 = "";
        // Joins three id levels with commas. City id 5, area 12 and sub-area 34 give "5,12,34",
        // and picking the 不限 rows gives "5,0,0".
        String area = mCityId + "," + mArearId + "," + mArearDetalisId;
        // Category and sub-category joined by a comma, such as "4,9". If the right column had no
        // rows, the sub-category is empty and the value ends with a comma, as in "4,".
        String industry = mTypesId + "," + mTypesDetailsId;
        String square_meters = mEtMianji.getText().toString();
        mPriceZujin = mEtPriceZujin.getText().toString();
        mTotalPrice = mEtPriceZhuanrang.getText().toString();

        String address = mEtAdressDetails.getText().toString();
        String linkman = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        // Location is read from preferences again here, so it reflects any change made since the
        // selection data was loaded.
        mLocationCity = (String) SPUtils.get(this, "location", "");
        mMiao = mEtMiao.getText().toString();
        LogUtils.e("xwz", "city:" + mLocationCity);
        // The argument order is fixed by the doEntrustPave signature. The two empty strings and
        // mTag are sent as they are.
        HttpRequest.getHttpInstance()
                .doEntrustPave(id, title, is, is1, mLx, area, industry, square_meters,
                        mPriceZujin, mTotalPrice, mTeseId, mZhuangXiuId, mPeiTaoId, address, linkman, phone, mLocationCity,
                        mUrlZhemgMian, mUrls, mVideoUrl, mTag, mMiao)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doEntrustPave", e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtil.showShort(EntrustPaveActivity.this, "提交失败");
                        mCurrentUpPosition = 0;
                        mTeseId = "";
                        mPeiTaoId = "";
                        mUrls = "";
                        mUrlZhemgMian = "";

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doEntrustPave", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                // With promotion on, the user chooses between payment and the
                                // release list in a dialog. Otherwise the screen goes straight to
                                // the release list and finishes.
                                if (isSwitch) {//推广
                                    showAlerDialog();
                                } else {
                                    Intent intent = new Intent(EntrustPaveActivity.this, MyReleaseFindActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                // A rejected submission clears the chain's progress, so the next
                                // tap uploads every photo again.
                                mCurrentUpPosition = 0;
                                mTeseId = "";
                                mPeiTaoId = "";
                                mUrls = "";
                                mUrlZhemgMian = "";
                            }
                            // On both branches the dialog closes and the server's msg is shown,
                            // after any navigation above has already started.
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            ToastUtils.showLongToast(EntrustPaveActivity.this, jsonObject.optString("msg"));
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
     * Shown after a successful submission when promotion is on. The dialog cannot be cancelled, so
     * one of its two buttons must be chosen, and both of them finish this activity.
     */
    private void showAlerDialog() {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.alert_show_jump_an, mLlView, false);
        TextView tvTtile = (TextView) viewDialog.findViewById(R.id.tv_title);
        tvTtile.setText("您的转铺信息已发布成功\n开通安选后首页排名曝光更大，增加点击率");
        DialogPlus.newDialog(EntrustPaveActivity.this)
                .setContentHolder(new ViewHolder(viewDialog))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_sure:
                                Intent intent = new Intent(EntrustPaveActivity.this, PavePayActivity.class);
                                // The payment screen receives the listing title read from the form
                                // at the moment the button is tapped.
                                intent.putExtra("title", mEtTitle.getText().toString());
                                startActivity(intent);
                                finish();
                                dialog.dismiss();
                                break;
                            case R.id.btn_cancel:
                                Intent intent2 = new Intent(EntrustPaveActivity.this, MyReleaseFindActivity.class);
                                startActivity(intent2);
                                finish();
                                dialog.dismiss();
                                break;
                        }

                    }
                })
                .create()
                .show();
    }

    /**
     * Checks fields in form order and stops at the first problem with a toast naming it, so one
     * tap shows one message. Passing means every field, both tag groups, the shop photos and the
     * cover are present.
     */
    private boolean identityinput() {
        if (TextUtils.isEmpty(mEtName.getText().toString())) {//姓名
            ToastUtil.showShort(this, "请输入您的昵称");
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {//电话
            ToastUtil.showShort(this, "请输入您的电话");
            return false;
        }
        // Runs only after the emptiness check above, so the message separates a blank phone from a
        // malformed one.
        if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
            ToastUtil.showShort(this, "请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {//标题
            ToastUtil.showShort(this, "请输入转铺信息标题");
            return false;
        }
        // The area, category and decoration checks compare each label with its initial prompt
        // text. Only the matching dialog's confirm replaces that text.
        if (mTvArea.getText().equals("请选择商铺所在区域")) {//区域
            ToastUtil.showShort(this, "请选择商铺所在区域");
            return false;
        }

        if (TextUtils.isEmpty(mEtAdressDetails.getText().toString())) {//详细地址
            ToastUtil.showShort(this, "请选择商铺具体地址");
            return false;
        }

        if (mTvHouseType.getText().equals("请选择行业类别")) {//类别
            ToastUtil.showShort(this, "请选择行业类别");
            return false;
        }
        if (TextUtils.isEmpty(mEtMianji.getText().toString())) {//面积
            ToastUtil.showShort(this, "请输入您的商铺使用面积");
            return false;
        }

        if (TextUtils.isEmpty(mEtPriceZujin.getText().toString())) {//月租金
            ToastUtil.showShort(this, "请输入您商铺的月租金");
            return false;
        }
        if (TextUtils.isEmpty(mEtPriceZhuanrang.getText().toString())) {//转让费
            ToastUtil.showShort(this, "请输入您的转让费");
            return false;
        }

        if (mTvZhuangxiu.getText().equals("请选择装修情况")) {//装修情况
            ToastUtil.showShort(this, "请选择装修情况");
            return false;
        }
        // Side effect: recomputes mPeiTaoId before checking, so a successful validation leaves the
        // id string ready for submission.
        dogetPeiTaoData();
        if (mFlowlayoutPeitao.getSelectedList().size() == 0) {//配套设施
            ToastUtil.showShort(this, "请选择配套设施");
            return false;
        }
        // Same side effect for mTeseId, which is rebuilt even when this check then fails.
        dogetTeseData();
        if (mFlowlayoutTese.getSelectedList().size() == 0) {//特色标签
            ToastUtil.showShort(this, "请选择特色标签");
            return false;
        }
        // A null mImages means nothing was ever picked. An empty one can follow a preview in which
        // every photo was deleted.
        if (mImages == null) {//照片不为空
            ToastUtil.showShort(this, "请上传商铺照片");
            return false;
        }
        if (mImages.size() == 0) {//照片不为空
            ToastUtil.showShort(this, "请上传商铺照片");
            return false;
        }
        if (mImagesZhengmian == null) {//照片不为空
            ToastUtil.showShort(this, "请上传封面展示图");
            return false;
        }
        if (mImagesZhengmian.size() == 0) {//照片不为空
            ToastUtil.showShort(this, "请上传封面展示图");
            return false;
        }


        return true;
    }

    /**
     * Maps the selected tag positions back through mPeitao, which initTags used to build the tags
     * in the same order. If positions 0 and 2 are selected with ids 3 and 7, the result is "3,7".
     */
    private void dogetPeiTaoData() {
        mPeiTaoId = "";
        for (Integer integer : mFlowlayoutPeitao.getSelectedList()) {//选择的下标
            if (mPeiTaoId.equals("")) {
                mPeiTaoId = mPeitao.get(integer).getId() + "";
            } else {
                mPeiTaoId = mPeiTaoId + "," + mPeitao.get(integer).getId();
            }
        }
    }

    /**
     * Same mapping for feature tags through mTese. It starts from an empty string so the first id
     * is written without a leading comma.
     */
    private void dogetTeseData() {
        mTeseId = "";
        for (Integer integer : mFlowlayoutTese.getSelectedList()) {//选择的下标
            if (mTeseId == "") {
                mTeseId = mTese.get(integer).getId() + "";
            } else {
                mTeseId = mTeseId + "," + mTese.get(integer).getId();
            }
        }
    }


    /**
     * Bottom sheet listing mZhuangXiu. Confirm copies the highlighted row's name to the label and
     * its id to mZhuangXiuId; cancel closes it without changing either.
     */
    private void showDialogZhuangxiu() {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_zhuangxiu_main, null);
        initViewsZhuangxiu(viewDialog);
        DialogPlus.newDialog(EntrustPaveActivity.this)
                .setContentHolder(new ViewHolder(viewDialog))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                // mSelecPosition already follows taps, even taps made before a
                                // cancel. Confirming without tapping takes the last highlighted
                                // row, which at first is the 不限 row with id 0.
                                mTvZhuangxiu.setText(mZhuangXiu.get(mSelecPosition).getName());
                                mZhuangXiuId = "" + mZhuangXiu.get(mSelecPosition).getId();
                                dialog.dismiss();
                                break;
                            case R.id.tv_clean:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    private void initViewsZhuangxiu(View vew) {
        RecyclerView recyclerViewQuyu = (RecyclerView) vew.findViewById(R.id.rcv_mianji);
        // The adapter starts on mSelecPosition, so reopening the sheet highlights the row that was
        // highlighted last.
        final ZhuangxiuAdapter yearAdapter = new ZhuangxiuAdapter(this, R.layout.item_year, mZhuangXiu, mSelecPosition);
        recyclerViewQuyu.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewQuyu.setAdapter(yearAdapter);
        yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updates the adapter's highlight first, then reads the position back from it into
                // the shared field.
                yearAdapter.setSelectItem(position);
                yearAdapter.notifyDataSetChanged();
                mSelecPosition = yearAdapter.getSelectItem();
            }
        });
    }

    private void changUI(TextView tvChuzu, LinearLayout llChuzu, TextView tvDividerChuzu) {
        // Resets both tab labels to the normal colour and border, then applies the selected style
        // to the label passed in.
        mTvChuzu.setTextColor(getResources().getColor(R.color.color_606060));
        mTvChuzu.setBackground(getResources().getDrawable(R.drawable.border_publish_normal));
        mTvZhuanrang.setTextColor(getResources().getColor(R.color.color_606060));
        mTvZhuanrang.setBackground(getResources().getDrawable(R.drawable.border_publish_normal));

        tvChuzu.setTextColor(getResources().getColor(R.color.white));
        tvChuzu.setBackground(getResources().getDrawable(R.drawable.border_publish_selecel));
    }

    private void closeInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the form root's window token, so any field in the form that holds the keyboard is
        // covered.
        imm.hideSoftInputFromWindow(mLlView.getWindowToken(), 0);
    }

    /**
     * Opens the two-column area sheet. Confirm stores the chosen ids and positions and writes the
     * label; cancel keeps the previous choice.
     */
    private void showPopArea() {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_area_selec, null);
        initViewsArea(viewDialog);
        DialogPlus.newDialog(EntrustPaveActivity.this)
                .setContentHolder(new ViewHolder(viewDialog))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_clean:
                                dialog.dismiss();
                                break;
                            case R.id.tv_sure:
                                mLeftArearSelecPosition = mLeftAdapter.getSelectItem();
                                // The left list was built from mDataBean.getCity() in the same
                                // order, so this position also indexes the city data.
                                mArearId = mLeftAreaList.get(mLeftArearSelecPosition).getId();
                                mArearDetalisId = "";
                                // The right column may be empty, and in that case the sub-area id
                                // stays empty and the label shows only the area name.
                                if (mRighListData.size() != 0) {
                                    mRightArearSlecPosition = mRightAdapter.getSelectItem();
                                    mArearDetalisId = "" + mRighListData.get(mRightArearSlecPosition).getId();
                                }
                                if (!TextUtils.isEmpty(mArearDetalisId)) {
                                    // The label joins the area and sub-area names with a space,
                                    // for example "A B".
                                    mTvArea.setText(mLeftAreaList.get(mLeftArearSelecPosition).getName() + " " + mRighListData.get(mRightArearSlecPosition).getStreetName());
                                } else {
                                    mTvArea.setText(mLeftAreaList.get(mLeftArearSelecPosition).getName());
                                }
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }


    private void initViewsArea(View vew) {
        // Must run before the adapters are created, because they take mLeftAreaList and
        // mRighListData as their data.
        initDataArea();
        RecyclerView recyclerViewQuyu = (RecyclerView) vew.findViewById(R.id.rcv_left);
        RecyclerView recyclerViewTime = (RecyclerView) vew.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(this, R.layout.item_menu_time, mLeftAreaList, mLeftArearSelecPosition);
        recyclerViewQuyu.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewQuyu.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setSelectItem(position);
                // The clicked position indexes mDataBean.getCity() directly. That matches the left
                // list, because initDataArea built it in the same order.
                mRighListDataAdd = mDataBean.getCity().get(position).getChild();
                if (mRighListData != null) {
                    mRighListData.clear();
                }
                // Refilled in place because mRightAdapter holds this exact list. The right
                // selection then jumps to its first row, which is the 不限 entry.
                mRighListData.addAll(mRighListDataAdd);
                mRightAdapter.setSelectItem(0);
                mRightAdapter.notifyDataSetChanged();
                mLeftAdapter.notifyDataSetChanged();
            }
        });
        // Created after the left listener is registered but before any click can reach it, so the
        // listener finds it set.
        mRightAdapter = new TimeAlertRightAdapter(this, R.layout.item_menu_time_right, mRighListData, mRightArearSlecPosition);
        recyclerViewTime.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTime.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightAdapter.setSelectItem(position);
                mRightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the left list each time the sheet opens, and fills the right list with the children
     * of the last confirmed area, so the sheet reopens where the user left it.
     */
    private void initDataArea() {
        List<SearchModel.DataBean.CityBean> city = mDataBean.getCity();
        mLeftAreaList = new ArrayList<>();
        for (int i = 0; i < city.size(); i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(city.get(i).getAreaName());
            leftPopModel.setId(city.get(i).getId() + "");
            mLeftAreaList.add(leftPopModel);
        }
        mRighListDataAdd = city.get(mLeftArearSelecPosition).getChild();
        if (mRighListData != null) {
            mRighListData.clear();
        }
        mRighListData.addAll(mRighListDataAdd);
    }

    /**
     * Opens the two-column category sheet. It works like the area sheet but stores mTypesId and
     * mTypesDetailsId.
     */
    private void showPopType() {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_house_type_selec, null);
        initViewsType(viewDialog);
        DialogPlus.newDialog(EntrustPaveActivity.this)
                .setContentHolder(new ViewHolder(viewDialog))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_clean:
                                dialog.dismiss();
                                break;
                            case R.id.tv_sure:
                                // mLeftAdapter was replaced by initViewsType for this sheet, so
                                // the selection read here is the category column's.
                                mLeftTypeSelecPosition = mLeftAdapter.getSelectItem();
                                mTypesId = mLeftTypeList.get(mLeftTypeSelecPosition).getId();
                                mTypesDetailsId = "";
                                if (mRighTypeData.size() != 0) {
                                    mRightTypeSelecPosition = mRightNameAdapter.getSelectItem();
                                    mTypesDetailsId = "" + mRighTypeData.get(mRightTypeSelecPosition).getId();
                                }
                                if (!TextUtils.isEmpty(mTypesDetailsId)) {
                                    // Category names are joined with a hyphen, while the area
                                    // label uses a space.
                                    mTvHouseType.setText(mLeftTypeList.get(mLeftTypeSelecPosition).getName()
                                            + "-" + mRighTypeData.get(mRightTypeSelecPosition).getStreetName());
                                } else {
                                    mTvHouseType.setText(mLeftTypeList.get(mLeftTypeSelecPosition).getName());
                                }
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Same layout as the area sheet. Here the right column is filled from mDataBean.getTypes() and
     * shown through RightNameAdapter.
     */
    private void initViewsType(View vew) {
        initDataType();
        RecyclerView recyclerViewQuyu = (RecyclerView) vew.findViewById(R.id.rcv_left);
        RecyclerView recyclerViewTime = (RecyclerView) vew.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(this, R.layout.item_menu_time, mLeftTypeList, mLeftTypeSelecPosition);
        recyclerViewQuyu.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewQuyu.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setSelectItem(position);
                // Indexes mDataBean.getTypes() directly, which matches mLeftTypeList because
                // initDataType built it in the same order.
                mRighTypeDataAdd = mDataBean.getTypes().get(position).getChild();
                if (mRighTypeData != null) {
                    mRighTypeData.clear();
                }
                mRighTypeData.addAll(mRighTypeDataAdd);
                mRightNameAdapter.setSelectItem(0);
                mRightNameAdapter.notifyDataSetChanged();
                mLeftAdapter.notifyDataSetChanged();
            }
        });
        // Starts on the last confirmed sub-category position, which indexes the children of the
        // last confirmed category loaded by initDataType.
        mRightNameAdapter = new RightNameAdapter(this, R.layout.item_menu_time_right, mRighTypeData, mRightTypeSelecPosition);
        recyclerViewTime.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTime.setAdapter(mRightNameAdapter);
        mRightNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightNameAdapter.setSelectItem(position);
                mRightNameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the category left list and preloads the children of the last confirmed category, in
     * the same way as initDataArea.
     */
    private void initDataType() {
        List<SearchModel.DataBean.TypesBean> types = mDataBean.getTypes();
        mLeftTypeList = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(types.get(i).getName());
            leftPopModel.setId(types.get(i).getId() + "");
            mLeftTypeList.add(leftPopModel);
        }
        mRighTypeDataAdd = types.get(mLeftTypeSelecPosition).getChild();
        if (mRighTypeData != null) {
            mRighTypeData.clear();
        }
        mRighTypeData.addAll(mRighTypeDataAdd);
    }

    /**
     * Handles the shop photo grid. A real photo opens the delete-capable preview with the full
     * list and the tapped index; the add cell opens the source dialog with type 1.
     */
    @Override
    public void onItemClick(View view, int position) {//图片的点击事件
        LogUtils.E("---", "" + view.getId());

        if (position != IMAGE_ITEM_ADD) {//点击图片
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mAdapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            showImgDialog(1);
        }
    }

    /**
     * type 1 targets the shop photos and 2 the cover. The value is passed unchanged to takePhoto
     * or pickPhoto, which choose the limit and request code from it.
     */
    private void showImgDialog(final int type) {
        DialogPlus.newDialog(EntrustPaveActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_take_photo_head))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_dialog_take://拍照
                                // The camera needs both camera and storage permission. When either
                                // is missing, both are requested and the picker is not opened, so
                                // the user taps again after granting.
                                if (!AndPermission.hasPermission(EntrustPaveActivity.this, Manifest.permission.CAMERA) || !AndPermission.hasPermission(EntrustPaveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    AndPermission.with(EntrustPaveActivity.this)
                                            .permission(Manifest.permission.CAMERA)
                                            .send();
                                    AndPermission.with(EntrustPaveActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send();
                                } else {
                                    takePhoto(type);
                                }
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_alburm://相册
                                // The gallery needs only storage permission, and behaves the same
                                // way: request it, or open the picker if it is already granted.
                                if (!AndPermission.hasPermission(EntrustPaveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    AndPermission.with(EntrustPaveActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send();

                                } else {
                                    pickPhoto(type);
                                }
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_exit_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The newly picked items are added to selImageList, and mImages is then set to a
                // copy of the whole selection; uploads read mImages.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                //显示图片
                if (mImages != null) {
                    selImageList.addAll(mImages);
                    mAdapter.setImages(selImageList);
                    mImages = new ArrayList<>(selImageList);
                }
                LogUtils.E("---", "" + mImages.size());
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_ZHEMG) {
                // The returned cover items are appended to selImageListZhengmian, and
                // mImagesZhengmian keeps the returned items themselves.
                mImagesZhengmian = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                //显示图片
                if (mImagesZhengmian != null) {
                    selImageListZhengmian.addAll(mImagesZhengmian);
                    mAdapterZhengmian.setImages(selImageListZhengmian);
                }
            } else {
                // Reached for a picker result with no data or with a request code that neither
                // branch handles.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {

            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the list left after any deletions, so the grid and mImages
                // are replaced rather than appended to.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);

                if (mImages != null) {
                    selImageList.clear();
                    selImageList.addAll(mImages);
                    mAdapter.setImages(selImageList);
                }
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_ZHENG) {//封面图片预览
                // Same replacement for the cover, so deleting it in the preview empties both cover
                // lists.
                mImagesZhengmian = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (mImagesZhengmian != null) {
                    selImageListZhengmian.clear();
                    selImageListZhengmian.addAll(mImagesZhengmian);
                    mAdapterZhengmian.setImages(selImageListZhengmian);
                }
            }

        }
    }

    /**
     * Limits the picker to the space that is left. With 5 shop photos the limit is 12 - 5 = 7; for
     * the cover it is 1 minus the covers held, so 1 when none is set.
     */
    private void takePhoto(int type) {
        if (type == 1) {//图片展示
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent1 = new Intent(this, ImageGridActivity.class);
            // The camera flag opens the picker directly in capture mode. Its result still returns
            // through the same request code as a gallery pick.
            intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
            startActivityForResult(intent1, REQUEST_CODE_SELECT);
        } else {//封面图
            ImagePicker.getInstance().setSelectLimit(1 - selImageListZhengmian.size());

            Intent intent1 = new Intent(this, ImageGridActivity.class);
            intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
            startActivityForResult(intent1, REQUEST_CODE_SELECT_ZHEMG);
        }
    }

    /**
     * Same limits and request codes as takePhoto, but it opens the picker's gallery grid instead
     * of the camera.
     */
    private void pickPhoto(int type) {
        if (type == 1) {//图片展示
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            ImagePicker.getInstance().setSelectLimit(1 - selImageListZhengmian.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT_ZHEMG);
        }
    }


}
