/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, real-name status, sex,
 * region, birthday and signature. On create it shows cached values from SPUtils straight away,
 * starts a server fetch whose result fills the remaining fields through setView, and builds the
 * province, city and area lists for the region picker from a bundled asset. Most edits open a
 * dialog or picker whose confirm step calls one doUpload method; on a 200 code that method sets
 * the visible text at once and then refetches the whole profile. Edits that need a user id send
 * the user to LoginActivity first, and a successful login reloads the cached values.
 */
package com.lanrarex.shopexpert.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.wheelpicker.DatePicker;
import cn.qqtheme.framework.wheelview.contract.OnDateSelectedListener;
import cn.qqtheme.framework.wheelview.entity.DateEntity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.event.EventMineInfomation;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.PersonalBean;
import com.lanrarex.shopexpert.module.PersonalBeanData;
import com.lanrarex.shopexpert.province_picker.GetJsonDataUtil;
import com.lanrarex.shopexpert.province_picker.JsonBean;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.StatusBarUtil;
import com.lanrarex.shopexpert.utils.ToastUtils;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.lanrarex.shopexpert.view.mine.AuthenticationActivity;
import com.lanrarex.shopexpert.view.mine.PhotoheadActivity;
import com.lanrarex.shopexpert.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineInfomationActivity extends BaseActivity {

    /**
     * Set to this in onCreate before any request or dialog starts; the toasts, SPUtils calls and
     * loading dialogs inside the asynchronous callbacks all use it.
     */
    private Context mContext;
    @BindView(R.id.rl_head_image)
    RelativeLayout mRlHeadImage;
    private String mUserId;
    private String mImageUrl;
    private String mNickName;
    private String mPhone;

    /**
     * Request codes that onActivityResult matches to tell which started screen has returned.
     */
    private static final int REQUEST_HEAD_IMAGE = 1;
    private static final int REQUEST_NICK_NAME = 2;
    private static final int REQUEST_LOGIN = 3;
    @BindView(R.id.rl_nickname)
    LinearLayout mRlNickname;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.iv_image)
    CircleImageView mIvImage;

    @BindView(R.id.img_head_left)
    ImageView img_head_left;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_qianming)
    TextView tv_qianming;

    /**
     * User id read from the "user_id" key, or an empty string when none is stored; every request
     * in this class sends it as the user's id.
     */
    private String USER_ID;
    /**
     * Holds the choice made inside the sex dialog between clicks; showSexDialog resets it on each
     * opening and the confirm button reads it.
     */
    String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_infomation);
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColor(this, R.color.green29);

        mContext = this;
        // Must be read before doGetMineData, because the request takes its user id from this
        // field.
        USER_ID= (String) SPUtils.get(mContext, "user_id", "");

        // The result arrives on the main thread, so setView can only run after onCreate has
        // returned and the views are bound.
        doGetMineData();
        // Fills the three picker lists once; showPickerView relies on them being filled before any
        // click on the region row.
        initJsonData();
        // Sets mUserId, which every login-gated branch of onClick checks, and shows the cached
        // avatar, nickname and phone.
        initViews();

        img_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_head_title.setText("个人资料");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        USER_ID = (String) SPUtils.get(mContext, "user_id", "");
        doGetMineData();
    }

    private void initViews() {
        // mUserId decides in onClick whether an edit opens or the login screen is shown instead.
        // It is reloaded after a successful login, and USER_ID, which the network calls use, is
        // kept in step with it.
        mUserId = (String) SPUtils.get(this,"user_id","");
        USER_ID = mUserId;
        mImageUrl = (String)SPUtils.get(this, "user_photo","");
        mNickName = (String)SPUtils.get(this, "uesr_nick_name","");
        mPhone = (String)SPUtils.get(this,"user_phone","");

        // Each cached value is applied only when non-empty, so the layout's own text stays
        // otherwise; a later server fetch can replace the phone text through setView.
        if (!TextUtils.isEmpty(mImageUrl)) {
            GlideLoader.displayImage(this,mImageUrl,mIvImage);
        }
        if (!TextUtils.isEmpty(mNickName)) {
            mTvNickname.setText(mNickName);
        }

        if (!TextUtils.isEmpty(mPhone)) {
            mTvPhone.setText(mPhone);
        }
    }

    /**
     * Writes the fetched profile into the views; called only from doGetMineData after
     * personalBeanData has been assigned. Each field gets fallback text when its value is empty:
     * sex falls back to "男", region to a fixed text, and name, birthday and signature to
     * placeholder text.
     */
    private void setView() {

        GlideLoader.displayImage(this,personalBeanData.getHeadimgurl(),mIvImage);

        if(!TextUtils.isEmpty(personalBeanData.getSex())){
            tv_sex.setText(personalBeanData.getSex());
        }else {
            tv_sex.setText("男");
        }

        if(!personalBeanData.getProvince().isEmpty()){
            // Province, city and area are joined with no separator, the same format
            // doUploadAddress shows after a successful change.
            tv_address.setText(personalBeanData.getProvince()+personalBeanData.getCitys()+personalBeanData.getAreas());
        }else {
            tv_address.setText("陕西西安");
        }

        if(!personalBeanData.getIdentity_name().isEmpty()){
            tv_name.setText(personalBeanData.getIdentity_name());
        }else {
            tv_name.setText("未实名认证");
            // The listener that opens AuthenticationActivity is attached only on the empty-name
            // branch.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,AuthenticationActivity.class);
                    startActivity(intent);

                }
            });
        }

        if(!personalBeanData.getRigid().isEmpty()){
            tv_birthday.setText(personalBeanData.getRigid());
        }else {
            tv_birthday.setText("未选择日期");
        }

        // A non-empty server username replaces the cached phone text that initViews put there.
        if (!TextUtils.isEmpty(personalBeanData.getUsername())) {
            mTvPhone.setText(personalBeanData.getUsername());
        }

        if(!personalBeanData.getAutograph().isEmpty()){
            tv_qianming.setText(personalBeanData.getAutograph());
        }else {
            tv_qianming.setText("未填写");
        }

    }

    /**
     * ButterKnife routes every listed view here. Each case that edits or shows user data checks
     * mUserId and, when it is empty, opens login for a result instead; the phone and region cases
     * start their screens without that check.
     */
    @OnClick({R.id.rl_head_image, R.id.rl_nickname, R.id.tv_qianming , R.id.tv_phone,R.id.rl_sex, R.id.tv_birthday, R.id.tv_address, R.id.lin_zhuye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head_image:
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent headImageIntent = new Intent(this, PhotoheadActivity.class);
                    // Passes the current URL on; the chosen image comes back under
                    // REQUEST_HEAD_IMAGE.
                    headImageIntent.putExtra("head_image", mImageUrl);
                    startActivityForResult(headImageIntent, REQUEST_HEAD_IMAGE);
                } else {
                    JumpLoginForResut();
                }
                break;
            case R.id.rl_nickname:
                if (!TextUtils.isEmpty(mUserId)) {
                    showNiChengDialog();
                } else {
                    JumpLoginForResut();
                }
                break;
            case R.id.rl_sex:
                if (!TextUtils.isEmpty(mUserId)) {
                    showSexDialog();
                } else {
                    JumpLoginForResut();
                }
                break;
            case R.id.tv_phone:
                    startActivity(new Intent(this, ChangePhoneActivity.class));
                break;

            case R.id.tv_address://地址
                    showPickerView();
                break;
            case R.id.tv_birthday://生日
               if (!TextUtils.isEmpty(mUserId)) {
                   setDateEntity();
               } else {
                   JumpLoginForResut();
               }
                break;
            case R.id.tv_qianming:
                if (!TextUtils.isEmpty(mUserId)) {
                    showQianMingDialog();
                } else {
                    JumpLoginForResut();
                }
                
                break;
            case R.id.lin_zhuye://点击转到个人主页
                if(!TextUtils.isEmpty(mUserId)){
                    Intent intent = new Intent(this, PersonalActivity.class);
                    // The extras give PersonalActivity the caller's name and the uid whose page to
                    // show.
                    intent.putExtra("type","MineInfomationActivity");
                    intent.putExtra("uid",mUserId);
                    startActivity(intent);
                }else{
                    JumpLoginForResut();
                }
                break;
        }
    }

    /**
     * Opens a date picker limited to years 1900 through 2100 with today preselected; a selection
     * is sent to the server at once.
     */
    private void setDateEntity() {
        DateEntity target = DateEntity.today();

        DatePicker picker = new DatePicker(this, 0);
        picker.setDateLabel("年", "月", "日");
        picker.setRange(new DateEntity(1900, 1, 1), new DateEntity(2100, 12, 31));
        picker.setDefaultValue(target);
        picker.showAtBottom();
        picker.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onItemSelected(int year, int month, int day) {
                // Parts are not zero-padded, so month 3 and day 5 give the segments "-3-5"; the
                // string is sent as-is and shown in tv_birthday on success.
                String riqi = year + "-" + month + "-" + day;
                doUploadRiqi(riqi);
            }
        });
    }

    /**
     * Uses REQUEST_LOGIN so onActivityResult can reload the cached user fields once login reports
     * RESULT_OK.
     */
    private void JumpLoginForResut() {
        Intent loginForResultIntent = new Intent(this,  LoginActivity.class);
        startActivityForResult(loginForResultIntent, REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case acts only on RESULT_OK, so a cancelled child screen changes nothing here.
        switch (requestCode) {
            case REQUEST_HEAD_IMAGE:
                if (resultCode == RESULT_OK) {
                    String image_url = data.getStringExtra("head_image");
                    LogUtils.E("--", "设置页面收到了返回的url = " + image_url);
                    // An empty or missing URL is ignored and the current avatar stays.
                    if (!TextUtils.isEmpty(image_url)){
                        GlideLoader.displayImage(this,image_url,mIvImage);
                        // Keeping the new URL means the next opening of PhotoheadActivity shows
                        // it.
                        mImageUrl = image_url;
                        // Hands the new URL back to whichever screen started this one; if both the
                        // avatar and the nickname change, only the last setResult call is
                        // delivered when this screen finishes.
                        setResult(RESULT_OK, new Intent().putExtra("head_image",image_url));
                    }
                }
                break;
            case REQUEST_NICK_NAME:
                if (resultCode == RESULT_OK) {
                    String nickName = data.getStringExtra("nickName");
                    mTvNickname.setText(nickName);
                    setResult(RESULT_OK, new Intent().putExtra("nickName",nickName));
                }
                break;
            case REQUEST_LOGIN:
                if (resultCode == RESULT_OK) {
                    // Rereads user_id and the other cached values, so mUserId is no longer empty
                    // and later edits open directly.
                    initViews();
                }
                break;
        }
    }

    /**
     * Opens a centred nickname dialog prefilled with the nickname cached at initViews; because it
     * is not cancelable, tapping outside does not close it, only its cancel and confirm buttons
     * do.
     */
    private void showNiChengDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_mine_infomation_nicheng, null);
        final EditText nicheng = (EditText) view.findViewById(R.id.edt_dialog_mine_infomation_nicheng_nicheng);
        nicheng.setText(mNickName);
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150,0,150,0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_mine_infomation_nicheng_qx://取消
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_mine_infomation_nicheng_qd://确定
                                // Empty input keeps the dialog open and shows a toast; any
                                // non-empty text, even blank spaces, is sent unchanged.
                                if(nicheng.getText().toString().length() > 0){
                                    doUploadNickName(nicheng.getText().toString());
                                    dialog.dismiss();
                                }else{
                                    ToastUtils.showShortTosat(mContext,"请输入昵称");
                                }
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Opens a bottom sheet where the chosen option is drawn in gray33 and the other in gray99. The
     * starting choice comes from tv_sex: only the exact text "女" selects the second option, and
     * any other text counts as "男".
     */
    private void showSexDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_mine_infomation_sex, null);
        final TextView nan = (TextView) view.findViewById(R.id.tv_dialog_mine_infomation_sex_nan);
        final TextView nv = (TextView) view.findViewById(R.id.tv_dialog_mine_infomation_sex_nv);
        sex = "";
        if(tv_sex.getText().equals("女")){
            nan.setTextColor(mContext.getResources().getColor(R.color.gray99));
            nv.setTextColor(mContext.getResources().getColor(R.color.gray33));
            sex = "女";
        }else {
            nan.setTextColor(mContext.getResources().getColor(R.color.gray33));
            nv.setTextColor(mContext.getResources().getColor(R.color.gray99));
            sex = "男";
        }
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_mine_infomation_sex_nan://男
                                sex = "男";
                                nan.setTextColor(mContext.getResources().getColor(R.color.gray33));
                                nv.setTextColor(mContext.getResources().getColor(R.color.gray99));
                                break;
                            case R.id.tv_dialog_mine_infomation_sex_nv://女
                                sex = "女";
                                nan.setTextColor(mContext.getResources().getColor(R.color.gray99));
                                nv.setTextColor(mContext.getResources().getColor(R.color.gray33));
                                break;
                            case R.id.tv_dialog_mine_infomation_sex_qx://取消
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_mine_infomation_sex_qd://确定
                                // Confirm sends the pending choice even when it equals the current
                                // value.
                                doUploadSex(sex);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Null until the first fetch that returns code 200; each later successful fetch replaces it.
     */
    private PersonalBeanData personalBeanData;
    /**
     * Requests the profile on an IO thread and handles the reply on the main thread. Only a reply
     * with code 200 is parsed and shown; other codes, parse failures and network errors are logged
     * and leave the views as they are.
     */
    private void doGetMineData(){
        HttpRequest.getHttpInstance()
                .getPersonalData(USER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetMineData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read in full once into a string; OkHttp does not allow a
                            // body to be read twice.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetMineData",jsonObject.toString());
                            if(jsonObject.optInt("code") == 200){
                                // The JSON object is turned back into text and parsed with
                                // GsonUtil into PersonalBean, whose data part feeds setView.
                                PersonalBean modle = GsonUtil.parseJsonWithGson(jsonObject.toString(),
                                        PersonalBean.class);
                                personalBeanData = modle.getData();
                                setView();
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
     * Sends the new nickname with its own fixed literal as the second argument. On code 200 it
     * caches the name under the same key initViews reads, posts EventMineInfomation to subscribers
     * elsewhere, shows the name and refetches.
     */
    private void doUploadNickName(final String mEtPickname){
        // Each upload shows a blocking loading dialog that is closed in both onError and onNext. A
        // JSON or IO failure in onNext is passed to onError, which closes it.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(mContext,"");
        dialog.show();
        HttpRequest.getHttpInstance()
                .getPersonalNiCheng(USER_ID,"0",mEtPickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortTosat(mContext,"网络异常");
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("ChangeNickNameActivity",jsonObject.toString());
                            if(jsonObject.optInt("code") == 200){
                                SPUtils.put(mContext, "uesr_nick_name", mEtPickname);
                                EventBus.getDefault().post(new EventMineInfomation());
                                mTvNickname.setText(mEtPickname);
                                doGetMineData();
                            }
                            // The server's msg is shown for success and failure codes alike, and
                            // the loading dialog then closes.
                            ToastUtils.showShortTosat(mContext,jsonObject.optString("msg"));
                            if(dialog.isShowing()){
                                dialog.dismiss();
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
     * The parameter hides the sex field, so the value sent is the one captured when confirm was
     * pressed. On code 200 the choice is shown at once and the refetch that follows then writes
     * the server's value over it.
     */
    private void doUploadSex(final String sex){
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(mContext,"");
        dialog.show();
        HttpRequest.getHttpInstance()
                .getPersonalSex(USER_ID,"2",sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortTosat(mContext,"网络异常");
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("ChangeNickNameActivity",jsonObject.toString());
                            if(jsonObject.optInt("code") == 200){
                                tv_sex.setText(sex);
                                doGetMineData();
                            }
                            ToastUtils.showShortTosat(mContext,jsonObject.optString("msg"));
                            if(dialog.isShowing()){
                                dialog.dismiss();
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
     * Names picked in the region picker. The picker listener sets them and then calls
     * doUploadAddress, which reads them for the request and again for the success text; both run
     * on the main thread in that order.
     */
    private String opt1tx;
    private String opt2tx;
    private String opt3tx;

    /**
     * Builds a new picker on each call over the three lists, which line up by index:
     * options2Items.get(i) holds the city names of province i, and options3Items.get(i).get(c)
     * holds the area names of city c.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";
                 opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                 opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                // The upload starts as soon as the picker's submit is pressed, with no further
                // confirmation.
                doUploadAddress();
            }
        })

                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.gray66))
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    /**
     * Three lists in step by index, filled once by initJsonData; options1Items is replaced there
     * by the parsed province list.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Reads province.json from assets, parses it into JsonBean objects and builds the nested name
     * lists. A province with two cities, the first with three areas and the second with one, adds
     * a two-name list to options2Items and a list holding a three-name and a one-name list to
     * options3Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市


                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Copies the area names into a fresh list so each city has its own list.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Parses a JSON array and turns each element into a JsonBean with Gson. Any exception ends
     * parsing and returns what was parsed so far, so empty or bad input gives an empty or shorter
     * list instead of a crash; a non-object element also ends it there.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<JsonBean>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }



    /**
     * Sends the three picked names with their own fixed literal; on code 200 they are shown joined
     * with no separator, the same format setView uses, before the refetch.
     */
    private void doUploadAddress(){
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(mContext,"");
        dialog.show();
        HttpRequest.getHttpInstance()
                .getPersonalAddress(USER_ID,"3",opt1tx,opt2tx,opt3tx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortTosat(mContext,"网络异常");
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("ChangeNickNameActivity",jsonObject.toString());
                            if(jsonObject.optInt("code") == 200){
                                tv_address.setText(opt1tx+opt2tx+opt3tx);
                                doGetMineData();
                            }
                            ToastUtils.showShortTosat(mContext,jsonObject.optString("msg"));
                            if(dialog.isShowing()){
                                dialog.dismiss();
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
     * Sends the picked date string with its own fixed literal; on code 200 tv_birthday shows that
     * string until the refetch replaces it.
     */
    private void doUploadRiqi(final String riqi){
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(mContext,"");
        dialog.show();
        HttpRequest.getHttpInstance()
                .getPersonalRiqi(USER_ID,"1",riqi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortTosat(mContext,"网络异常");
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("ChangeNickNameActivity",jsonObject.toString());
                            if(jsonObject.optInt("code") == 200){
                                tv_birthday.setText(riqi);
                                doGetMineData();
                            }
                            ToastUtils.showShortTosat(mContext,jsonObject.optString("msg"));
                            if(dialog.isShowing()){
                                dialog.dismiss();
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
     * Works like the nickname dialog but opens with an empty input; confirm needs non-empty text,
     * and otherwise the dialog stays open with a toast.
     */
    private void showQianMingDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_mine_infomation_qianming, null);
        final EditText qianming = (EditText) view.findViewById(R.id.edt_dialog_mine_infomation_qianming_nicheng);
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150,0,150,0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_mine_infomation_qianming_qx://取消
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_mine_infomation_qianming_qd://确定
                                if(qianming.getText().toString().length() > 0){
                                    doUploadQianMing(qianming.getText().toString());
                                    dialog.dismiss();
                                }else{
                                    ToastUtils.showShortTosat(mContext,"请输入昵称");
                                }
                                break;
                        }
                    }
                })
                .create().show();
    }


    /**
     * Sends the signature with its own fixed literal; on code 200 tv_qianming shows it until the
     * refetch replaces it with the server's value.
     */
    private void doUploadQianMing(final String qianming){
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(mContext,"");
        dialog.show();
        HttpRequest.getHttpInstance()
                .getPersonalqianMing(USER_ID,"4",qianming)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortTosat(mContext,"网络异常");
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("ChangeNickNameActivity",jsonObject.toString());
                            if(jsonObject.optInt("code") == 200){
                                tv_qianming.setText(qianming);
                                doGetMineData();
                            }
                            ToastUtils.showShortTosat(mContext,jsonObject.optString("msg"));
                            if(dialog.isShowing()){
                                dialog.dismiss();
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

}
