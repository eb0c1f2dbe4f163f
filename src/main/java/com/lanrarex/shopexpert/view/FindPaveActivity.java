/*
 * Runs the screen for publishing a request to rent a shop. On creation it loads selection data
 * from the server into mDataBean: cities with their districts, business types with subtypes, area
 * ranges and feature tags. The user picks a region and a business type in two-column bottom
 * dialogs, each built from mDataBean. Their left and right lists are shared fields that are
 * refilled in place so the adapters see the changes. On publish, identityinput checks the form,
 * doCommiInput joins the chosen ids into comma-separated strings and posts them, and the stored
 * user_vip_state decides whether a membership prompt or MyShopActivity follows.
 */
package com.lanrarex.shopexpert.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.PositionAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertLeftAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertRightAdapter;
import com.lanrarex.shopexpert.adapter.YearAdapter;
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
import com.lanrarex.shopexpert.utils.CashierInputFilter;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;
import com.lanrarex.shopexpert.utils.Utils;
import com.lanrarex.shopexpert.view.mine.MyShopActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPaveActivity extends BaseActivity {

    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    @BindView(R.id.tv_qidai_area)
    TextView mTvQidaiArea;
    @BindView(R.id.tv_plan_jingying)
    TextView mTvPlanJingying;
    @BindView(R.id.et_yaoqiu)
    EditText mEtYaoqiu;
    @BindView(R.id.et_yusuan)
    EditText mEtYusuan;
    @BindView(R.id.flowlayout_tese)
    TagFlowLayout mFlowlayoutTese;
    /**
     * Feature tags from the server; the positions the flow layout reports as selected are indexes
     * into this list, so it must keep the server order used by initTags.
     */
    private List<SearchModel.DataBean.TypesBean> mTese;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.tv_area_yaoqiu)
    EditText mTvAreaYaoqiu;


    /**
     * Shared by the region and type dialogs: each dialog's init method replaces it, and that
     * dialog's confirm handler reads the selection back from whichever adapter was built last.
     */
    private TimeAlertLeftAdapter mLeftAdapter;
    /**
     * Rebuilt from mDataBean each time a dialog opens; entry i mirrors entry i of getCity() or
     * getTypes(), which lets a left-column position index both lists.
     */
    private List<LeftPopModel> mLeftAreaList, mLeftTypeList;
    private SelecDataBean.DataBean mDataBean;
    /**
     * mRighListData is the single list handed to the right-column adapter, so it is cleared and
     * refilled rather than replaced; mRighListDataAdd only holds the server child list being
     * copied in.
     */
    private List<RightPopModel> mRighListDataAdd, mRighListData = new ArrayList<>();
    /**
     * Same pattern as the region lists: mRighTypeData is the adapter's list and is refilled in
     * place.
     */
    private List<RightPopNameModel> mRighTypeDataAdd, mRighTypeData = new ArrayList<>();
    private TimeAlertRightAdapter mRightAdapter;
    private RightNameAdapter mRightNameAdapter;
    /**
     * Saved positions survive between dialog openings, so reopening a picker highlights the
     * previous choice and shows that entry's right-column children.
     */
    private int mLeftArearSelecPosition = 0, mRightArearSlecPosition = 0;
    private int mLeftTypeSelecPosition, mRightTypeSelecPosition;
    /**
     * The region ids start empty, while mTypesId and mTypesDetailsId stay null until the type
     * dialog is confirmed; validation blocks publishing until both labels have been changed by a
     * picker.
     */
    private String mArearId = "", mArearDetalisId = "", mTypesId, mTypesDetailsId, mCityId = "",mTeseId="";
    /**
     * Holds the "id" intent extra when one is given and stays empty otherwise.
     */
    private String editId = "";
    private PositionAdapter positionAdapter;
    private List<SearchModel.DataBean.CityBean> mCityBeans;
    /**
     * Area ranges from the server, with a "不限" entry (id 0) inserted at index 0 after each
     * successful load.
     */
    private List<SearchModel.DataBean.MianjiBean> mMianji;
    private String mMianJiId="";
    /**
     * Index into mMianji; starting at 0, it points at the inserted "不限" entry.
     */
    private int mSelecPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pave);
        ButterKnife.bind(this);
        // Done before the request so the loading view is in its loading state and the reload hook
        // is set before any response arrives.
        initLoading();
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("发布找铺");
        // Every picker reads mDataBean, so the dialogs assume this request has already succeeded.
        dogetSelecData();
        // The extra is read only when present, so editId keeps its empty default otherwise.
        if (getIntent().getStringExtra("id") != null) {
            editId = getIntent().getStringExtra("id");
        }

        // The budget field accepts only input that passes CashierInputFilter.
        InputFilter[] fiteList = new InputFilter[]{new CashierInputFilter()};
        mEtYusuan.setFilters(fiteList);
    }

    private void dogetSelecData() {
        // Sends the stored user_id and location, defaulting to empty strings when they are absent.
        // The request runs on the io scheduler and delivers its result on the main thread, where
        // views are touched.
        HttpRequest.getHttpInstance()
                .doGetSelecData((String) SPUtils.get(FindPaveActivity.this, "user_id", ""), (String) SPUtils.get(FindPaveActivity.this, "location", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetSelecData", "onError = " + e.getMessage());
                        // The loading view is null-checked before use because the response arrives
                        // asynchronously.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body; a read failure lands in
                            // the IOException branch and a malformed body in the JSONException
                            // branch, and both show the error state.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetSelecData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            // Any code other than 200 leaves mDataBean unset and switches the
                            // loading view to its error state.
                            if (code == 200) {
                                // The response is parsed a second time as a typed bean, so the raw
                                // JSONObject is used only for the code and for logging.
                                SelecDataBean selecDataBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), SelecDataBean.class);
                                mDataBean = selecDataBean.getData();
                                SearchModel.DataBean.MianjiBean mianjiBean = new SearchModel.DataBean.MianjiBean();
                                mianjiBean.setName("不限");
                                mianjiBean.setId(0);
                                mMianji = mDataBean.getMianji();
                                // Each load parses a fresh SelecDataBean, so a reload adds the
                                // "不限" entry to a new list instead of stacking a second one.
                                mMianji.add(0, mianjiBean);
                                // The numeric city id becomes a string because doCommiInput joins
                                // it with the other ids; for example, city id 12 becomes "12".
                                mCityId = mDataBean.getCityid() + "";
                                mTese = mDataBean.getTese();
                                // Must run after mTese is assigned, because the tag views are
                                // built from it.
                                initTags();
                            }
                            if (mLoading != null) {
                                mLoading.setStatus(code == 200 ? LoadingLayout.Success : 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                });

    }

    /**
     * Builds a "不限" city with id 0 whose only child is a "不限" street, also with id 0, matching the
     * shape of a real city entry.
     */
    private SearchModel.DataBean.CityBean addBuxianArear() {
        SearchModel.DataBean.CityBean cityBean = new SearchModel.DataBean.CityBean();
        cityBean.setAreaName("不限");
        cityBean.setId(0);
        List<RightPopModel> child = new ArrayList<>();
        child.add(addBuxianArearInner());
        cityBean.setChild(child);
        return cityBean;
    }

    private RightPopModel addBuxianArearInner() {
        RightPopModel rightModel = new RightPopModel();
        rightModel.setStreetName("不限");
        rightModel.setId(0);
        return rightModel;
    }

    /**
     * Builds a "不限" business type with id 0 and a single "不限" subtype child, matching the shape of
     * a real type entry.
     */
    private SearchModel.DataBean.TypesBean addBuxianTypes() {
        SearchModel.DataBean.TypesBean typesBean = new SearchModel.DataBean.TypesBean();
        typesBean.setName("不限");
        typesBean.setId(0);
        List<RightPopNameModel> child = new ArrayList<>();
        child.add(addBuxianTypesInner());
        typesBean.setChild(child);
        return typesBean;
    }

    private RightPopNameModel addBuxianTypesInner() {
        RightPopNameModel rightModel = new RightPopNameModel();
        rightModel.setStreetName("不限");
        rightModel.setId(0);
        return rightModel;
    }

    /**
     * The reload listener puts the view back into its loading state and repeats the same request,
     * so an error or failed parse can be retried without leaving the screen.
     */
    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                dogetSelecData();
            }
        });
    }

    /**
     * Hides the soft keyboard using mLlView's window token; any view attached to this window's
     * token would work.
     */
    private void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLlView.getWindowToken(), 0);
    }

    @OnClick({R.id.iv_base_title_back, R.id.tv_publish, R.id.tv_qidai_area, R.id.tv_plan_jingying})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                // The back button only hides the keyboard here.
                closeInput();
                break;
            case R.id.tv_publish:
                // Nothing is sent unless every check in identityinput passes.
                boolean identity = identityinput();
                if (identity) {
                    doCommiInput();
                }
                break;
            case R.id.tv_qidai_area:
                // The keyboard is closed first so the bottom picker dialogs are not covered by it.
                closeInput();
                showPopArea();
                break;
            case R.id.tv_plan_jingying:
                closeInput();
                showPopType();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for
     * that field. It returns true only when all checks pass.
     */
    private boolean identityinput() {
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtil.showShort(FindPaveActivity.this, "请输入您的昵称");
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.showShort(FindPaveActivity.this, "请输入您的电话");
            return false;
        }
        // Empty input has already been rejected, so only a non-empty number reaches the format
        // check.
        if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
            ToastUtil.showShort(FindPaveActivity.this, "请输入正确的手机号码");
            return false;
        }
        // A picker label counts as unchosen while it still shows "请选择", the text the region and
        // type dialogs replace on confirm.
        if (mTvQidaiArea.getText().equals("请选择")) {
            ToastUtil.showShort(FindPaveActivity.this, "请选择期待区域");
            return false;
        }
        if (mTvPlanJingying.getText().equals("请选择")) {
            ToastUtil.showShort(FindPaveActivity.this, "请选择计划经营类型");
            return false;
        }
        if (TextUtils.isEmpty(mTvAreaYaoqiu.getText().toString())) {
            ToastUtil.showShort(FindPaveActivity.this, "请输入您的面积要求");
            return false;
        }
        if (TextUtils.isEmpty(mEtYusuan.getText().toString())) {
            ToastUtil.showShort(FindPaveActivity.this, "请输入您的租金预算");
            return false;
        }
        if (TextUtils.isEmpty(mEtYaoqiu.getText().toString())) {
            ToastUtil.showShort(FindPaveActivity.this, "请输入找铺信息标题");
            return false;
        }
        // At least one feature tag is required; initTags caps the selection at 5.
        if (mFlowlayoutTese.getSelectedList().size() == 0) {
            ToastUtil.showShort(FindPaveActivity.this, "请选择特色标签");
            return false;
        }
        return true;
    }

    private void doCommiInput() {
        // The non-cancelable progress dialog blocks further taps until onNext or onError dismisses
        // it.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(false);
        dialog.show();
        // Builds the region id string. A district id of "0" sends the city id alone; any other
        // district sends city, district and street. For example, city "12", district "5" and
        // street "33" give "12,5,33", while district "0" gives "12".
        String resultAreaIds = "";
        if (mArearId.equals("0")){
            resultAreaIds = mCityId;
        }
        if (!mArearId.equals("0")){
            resultAreaIds = mCityId+","+mArearId;
        }
        if (!mArearId.equals("0") && !mArearId.equals("0")) {
            resultAreaIds = mCityId + "," + mArearId + "," + mArearDetalisId;
        }

        // The type and subtype ids are joined as "type,subtype"; for example, type 3 with subtype
        // 17 gives "3,17".
        String resultTypesId = mTypesId + "," + mTypesDetailsId;
        String yusuan = mEtYusuan.getText().toString();
        String user_id = (String) SPUtils.get(this, "user_id", "");
        // The area requirement is sent as the text typed or shown in the area field.
        String mianji = mTvAreaYaoqiu.getText().toString();
        // The selected feature tags, as comma-joined ids.
        String tese = dogetTeseData();

        HttpRequest.getHttpInstance()
                .doFindPave(user_id, mEtYaoqiu.getText().toString(),
                        resultAreaIds, resultTypesId,
                        yusuan, mianji, tese, mEtName.getText().toString(), mEtPhone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This handler also receives parse failures rethrown from onNext, so the
                        // toast and dialog dismissal cover both network and parse errors.
                        LogUtils.E("doFindPave", e.getMessage());

                        ToastUtils.showShortTosat(FindPaveActivity.this, "网络连接失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doFindPave", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            // Only a 200 response moves on. Any other code shows the server
                            // message and leaves the user on the form to correct and resend.
                            if (code == 200) {
                                String user_vip_state = (String) SPUtils.get(FindPaveActivity.this, "user_vip_state", "");
                                // A missing membership state is handled the same as "普通用户": both
                                // show the membership prompt. Any other stored value goes straight
                                // to MyShopActivity and closes this screen.
                                if (TextUtils.isEmpty(user_vip_state)) {
                                    showAlerDialog();
                                } else {
                                    if (user_vip_state.equals("普通用户")) {
                                        showAlerDialog();
                                    }else {
                                        Intent regist = new Intent(FindPaveActivity.this, MyShopActivity.class);
                                        regist.putExtra("intentType","FindPaveActivity");
                                        startActivity(regist);
                                        finish();
                                    }
                                }
                            }
                            // The server's msg is shown whatever the code, so success and
                            // rejection both get feedback.
                            ToastUtils.showLongToast(FindPaveActivity.this, jsonObject.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reuses onError so the progress dialog is dismissed and the failure
                            // toast is shown.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Shows a centered, non-cancelable dialog after a successful publish, so the user must press
     * one of its two buttons. Both buttons close this activity: btn_cancel opens MyShopActivity
     * with the same intentType extra as the member path, and btn_sure opens VipActivity.
     */
    private void showAlerDialog() {
        //填充布局
        View contentView = LayoutInflater.from(FindPaveActivity.this).inflate(R.layout.alert_show_jump_vip, mLlView, false);
        TextView actionbar_text = (TextView) contentView.findViewById(R.id.tv_title);
        actionbar_text.setText("您的求租信息已发布等待审核\n立即购买会员查看相关转铺信息");
        final DialogPlus dialog = DialogPlus.newDialog(FindPaveActivity.this)
                .setContentHolder(new ViewHolder(contentView))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel:
                                Intent regist = new Intent(FindPaveActivity.this, MyShopActivity.class);
                                regist.putExtra("intentType","FindPaveActivity");
                                startActivity(regist);
                                finish();
                                dialog.dismiss();
                                break;
                            case R.id.btn_sure:
                                Intent jump = new Intent(FindPaveActivity.this, VipActivity.class);
                                startActivity(jump);
                                dialog.dismiss();
                                finish();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Builds fresh list content on every opening. The stored region ids and label change only when
     * tv_sure is pressed, so tv_clean or an outside tap leaves the previous choice unchanged.
     */
    private void showPopArea() {
        View contentArea = LayoutInflater.from(this).inflate(R.layout.dialog_area_selec, null);
        initViewsArea(contentArea);
        DialogPlus dialogAddPhoto = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(contentArea))
                .setCancelable(true)

                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                // mLeftAdapter was just rebuilt by initViewsArea for this dialog,
                                // so its selection belongs to the region lists.
                                mLeftArearSelecPosition = mLeftAdapter.getSelectItem();
                                mArearId = mLeftAreaList.get(mLeftArearSelecPosition).getId();
                                // Cleared first so an empty right column does not leave the
                                // previous street id behind.
                                mArearDetalisId = "";
                                if (mRighListData.size() != 0) {
                                    mRightArearSlecPosition = mRightAdapter.getSelectItem();
                                    mArearDetalisId = mRighListData.get(mRightArearSlecPosition).getId() + "";
                                }
                                if (!TextUtils.isEmpty(mArearDetalisId)) {
                                    // The label is the city name, a space, then the street name;
                                    // for example "CityA StreetB". When there is no street, only
                                    // the city name is shown.
                                    mTvQidaiArea.setText(mLeftAreaList.get(mLeftArearSelecPosition).getName() + " " + mRighListData.get(mRightArearSlecPosition).getStreetName());
                                } else {
                                    mTvQidaiArea.setText(mLeftAreaList.get(mLeftArearSelecPosition).getName());
                                }
                                dialog.dismiss();
                                break;
                            case R.id.tv_clean:
                                dialog.dismiss();
                                break;
                        }

                    }
                })
                .create();
        dialogAddPhoto.show();
    }

    /**
     * The left adapter starts on the saved city position. Tapping a city copies that city's
     * children from mDataBean into the shared right list and resets the right selection to 0, so a
     * stale street index from another city is never kept.
     */
    private void initViewsArea(View view) {
        initDataArea();
        RecyclerView rcvLeft = (RecyclerView) view.findViewById(R.id.rcv_left);
        RecyclerView rcvRight = (RecyclerView) view.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(this, R.layout.item_menu_time, mLeftAreaList, mLeftArearSelecPosition);
        rcvLeft.setLayoutManager(new LinearLayoutManager(this));
        rcvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setSelectItem(position);
                // position indexes getCity() directly; this holds because initDataArea builds
                // mLeftAreaList in the same order.
                mRighListDataAdd = mDataBean.getCity().get(position).getChild();
                if (mRighListData != null) {
                    mRighListData.clear();
                }
                mRighListData.addAll(mRighListDataAdd);
                mRightAdapter.setSelectItem(0);
                mRightAdapter.notifyDataSetChanged();
                mLeftAdapter.notifyDataSetChanged();
            }
        });
        mRightAdapter = new TimeAlertRightAdapter(this, R.layout.item_menu_time_right, mRighListData, mRightArearSlecPosition);
        rcvRight.setLayoutManager(new LinearLayoutManager(this));
        rcvRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightAdapter.setSelectItem(position);
                mRightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the left column from the server cities, one entry per city with its id turned into
     * a string. It then fills the right column with the children of the saved city position, so a
     * reopened dialog shows the same pair as last time.
     */
    private void initDataArea() {
        List<SearchModel.DataBean.CityBean> mCityBeans = mDataBean.getCity();

        mLeftAreaList = new ArrayList<>();
        for (int i = 0; i < mCityBeans.size(); i++) {
            LeftPopModel leftModel = new LeftPopModel();
            leftModel.setName(mCityBeans.get(i).getAreaName());
            leftModel.setId(mCityBeans.get(i).getId() + "");
            mLeftAreaList.add(leftModel);
        }
        mRighListDataAdd = mCityBeans.get(mLeftArearSelecPosition).getChild();
        if (mRighListData != null) {
            mRighListData.clear();
        }
        mRighListData.addAll(mRighListDataAdd);
    }

    /**
     * Area-range picker. Confirming copies the chosen entry's name into the area field and stores
     * its id as a string in mMianJiId; cancelling changes neither.
     */
    private void showDialogMianji() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_mianji_main, null);
        initViewsMianJi(contentView);
        DialogPlus dialogAddPhoto = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(contentView))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                mTvAreaYaoqiu.setText(mMianji.get(mSelecPosition).getName());
                                mMianJiId=mMianji.get(mSelecPosition).getId()+"";
                                dialog.dismiss();
                                break;
                            case R.id.tv_clean:
                                dialog.dismiss();
                                break;
                        }

                    }
                })
                .create();
        dialogAddPhoto.show();
    }

    /**
     * mSelecPosition changes on every tap, not only on confirm, so a tap followed by cancel still
     * moves the highlight for the next opening while leaving the field text unchanged.
     */
    private void initViewsMianJi(View contentView) {
        RecyclerView rcv = (RecyclerView) contentView.findViewById(R.id.rcv_mianji);
        final YearAdapter yearAdapter = new YearAdapter(this, R.layout.item_year, mMianji,mSelecPosition);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(yearAdapter);
        yearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                yearAdapter.setSelectItem(position);
                yearAdapter.notifyDataSetChanged();
                mSelecPosition = yearAdapter.getSelectItem();
            }
        });
    }

    /**
     * Mirrors showPopArea for business types: the lists are rebuilt on each opening, and the type
     * ids and label change only on tv_sure.
     */
    private void showPopType() {
        View contentType = LayoutInflater.from(this).inflate(R.layout.dialog_house_type_selec, null);
        initViewsType(contentType);
        DialogPlus dialogAddPhoto = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(contentType))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                // Reads from mLeftAdapter as rebuilt by initViewsType, so this
                                // position indexes mLeftTypeList.
                                mLeftTypeSelecPosition = mLeftAdapter.getSelectItem();
                                mTypesId = mLeftTypeList.get(mLeftTypeSelecPosition).getId();
                                mTypesDetailsId = "";
                                if (mRighTypeData.size() != 0) {
                                    mRightTypeSelecPosition = mRightNameAdapter.getSelectItem();
                                    mTypesDetailsId = mRighTypeData.get(mRightTypeSelecPosition).getId() + "";
                                }
                                if (!TextUtils.isEmpty(mTypesDetailsId)) {
                                    // Type and subtype names are joined with "-", unlike the space
                                    // used for regions.
                                    mTvPlanJingying.setText(mLeftTypeList.get(mLeftTypeSelecPosition).getName() + "-" + mRighTypeData.get(mRightTypeSelecPosition).getStreetName());
                                } else {
                                    mTvPlanJingying.setText(mLeftTypeList.get(mLeftTypeSelecPosition).getName());
                                }
                                dialog.dismiss();
                                break;
                            case R.id.tv_clean:
                                dialog.dismiss();
                                break;
                        }

                    }
                })
                .create();
        dialogAddPhoto.show();
    }

    /**
     * Same wiring as initViewsArea, over getTypes(). A tap on the left swaps the subtype list in
     * place and resets the right selection to 0, and mRightNameAdapter keeps the shared
     * mRighTypeData list.
     */
    private void initViewsType(View typeView) {
        initDataType();
        RecyclerView rcvLeftType = (RecyclerView) typeView.findViewById(R.id.rcv_left);
        RecyclerView rcvRightType = (RecyclerView) typeView.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(this, R.layout.item_menu_time, mLeftTypeList, mLeftTypeSelecPosition);
        rcvLeftType.setLayoutManager(new LinearLayoutManager(this));
        rcvLeftType.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setSelectItem(position);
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
        mRightNameAdapter = new RightNameAdapter(this, R.layout.item_menu_time_right, mRighTypeData, mRightTypeSelecPosition);
        rcvRightType.setLayoutManager(new LinearLayoutManager(this));
        rcvRightType.setAdapter(mRightNameAdapter);
        mRightNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightNameAdapter.setSelectItem(position);
                mRightNameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the left column from the server types in order, so position i matches
     * getTypes().get(i). It then fills the right column with the subtypes of the saved type
     * position.
     */
    private void initDataType() {
        List<SearchModel.DataBean.TypesBean> mTypeBeans = mDataBean.getTypes();

        mLeftTypeList = new ArrayList<>();
        for (int i = 0; i < mTypeBeans.size(); i++) {
            LeftPopModel leftTypeModel = new LeftPopModel();
            leftTypeModel.setName(mTypeBeans.get(i).getName());
            leftTypeModel.setId(mTypeBeans.get(i).getId() + "");
            mLeftTypeList.add(leftTypeModel);
        }

        mRighTypeDataAdd = mTypeBeans.get(mLeftTypeSelecPosition).getChild();
        if (mRighTypeData != null) {
            mRighTypeData.clear();
        }
        mRighTypeData.addAll(mRighTypeDataAdd);
    }
    /**
     * Maps each selected tag position to that tag's server id and joins the ids with commas; for
     * example, positions 0 and 2 with tag ids 4 and 9 give "4,9". With no selection it returns an
     * empty string, which identityinput prevents before a publish.
     */
    private String dogetTeseData(){
        String mTeseId = "";
        for (Integer selecId:mFlowlayoutTese.getSelectedList()){
            if (mTeseId == ""){
                mTeseId = mTese.get(selecId).getId()+"";
            }else {
                mTeseId = mTeseId+","+mTese.get(selecId).getId();
            }
        }
        return mTeseId;
    }
    /**
     * Wraps each server tag in an unselected SearchBean that carries its text and id as a string.
     * The list keeps mTese's order so selected positions map back to mTese in dogetTeseData.
     */
    private void initTags() {
        List<SearchBean> deletedTagsList = new ArrayList<>();
        for (int i = 0; i < mTese.size(); i++) {
            SearchBean tags = new SearchBean();
            tags.setSelec(false);
            tags.setText(mTese.get(i).getName());
            tags.setId(mTese.get(i).getId() + "");
            deletedTagsList.add(tags);
        }
        MyTagAdapter teseTagsAdapter = new MyTagAdapter(this, mFlowlayoutTese, deletedTagsList);
        // The flow layout allows at most 5 selected tags.
        mFlowlayoutTese.setMaxSelectCount(5);
        mFlowlayoutTese.setAdapter(teseTagsAdapter);
    }
}
