/*
 * Shows the user's current avatar from the "head_image" extra, lets them choose one new image from
 * the album or camera through the shared ImagePicker, and uploads it in two chained requests. The
 * picker result arrives in onActivityResult, which stores it in mImages, previews the first item
 * and swaps the filter icon for the save button. Tapping save calls upLoadImage, whose reply
 * passes the returned path to doPerfectHead. A single loading dialog in mDialog spans both
 * requests and is dismissed by whichever callback ends the chain. On success the path is saved to
 * preferences, returned as the activity result and announced with an EventMineInfomation event
 * before the screen closes.
 */
package com.lanrarex.shopexpert.view.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ImageUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.ScaleView.ScaleView;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.event.EventMineInfomation;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.utils.GlideImageLoader;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoheadActivity extends BaseActivity {
    /**
     * Both pickPhoto and takePhoto launch with this code, and onActivityResult accepts picker
     * results only when it matches.
     */
    private static final int REQUEST_CODE_SELECT = 20;
    @BindView(R.id.photo_head_view)
    ScaleView mPhotoHeadView;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.tv_save_photo)
    TextView mTvSavePhoto;

    /**
     * Filled only by onActivityResult. onClick and upLoadImage read element 0 directly, so they
     * rely on the picker having returned a non-empty list first.
     */
    private ArrayList<ImageItem> mImages;
    /**
     * Current avatar address from the launching intent; used only for the first display.
     */
    private String mImageUrl;
    /**
     * Created in upLoadImage and shared by both request chains, so a callback in either chain can
     * dismiss it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photohead);
        // Binding has to come before initViews, which draws into mPhotoHeadView. setPicker
        // configures the picker before any album or camera launch can happen.
        ButterKnife.bind(this);
        setPicker();
        initViews();
    }

    private void initViews() {
        mImageUrl = getIntent().getStringExtra("head_image");
        // A missing or empty extra skips loading and leaves the view as the layout defines it.
        if(!TextUtils.isEmpty(mImageUrl)){
            GlideLoader.displayImage(this,mImageUrl,mPhotoHeadView);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_filter,R.id.tv_save_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_filter:
                showDialog();
                break;
            case R.id.tv_save_photo:
                // Upload starts only when the chosen item has a file path; otherwise the tap does
                // nothing.
                if(mImages.get(0).path!=null){
                    upLoadImage();
                }
                break;
        }
    }

    /**
     * Bottom sheet with album and camera entries. Each entry checks its permissions first. When a
     * permission is missing, the branch only sends a request and opens nothing, so the user has to
     * tap the entry again once the permission is held.
     */
    private void showDialog() {
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_take_photo_head))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog,  View view) {
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_dialog_alburm:
                                if (AndPermission.hasPermission(PhotoheadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    pickPhoto();
                                } else {
                                    AndPermission.with(PhotoheadActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send();
                                }
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_take:
                                // The camera path runs only when both CAMERA and
                                // WRITE_EXTERNAL_STORAGE are held.
                                if (AndPermission.hasPermission(PhotoheadActivity.this, Manifest.permission.CAMERA)
                                        && AndPermission.hasPermission(PhotoheadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    takePhoto();
                                } else {
                                    // The two permissions are requested in separate calls, even
                                    // when only one of them is missing.
                                    AndPermission.with(PhotoheadActivity.this)
                                            .permission(Manifest.permission.CAMERA)
                                            .send();
                                    AndPermission.with(PhotoheadActivity.this)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send();
                                }
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored without feedback.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // setPicker limits the selection to 1, so the list holds at most one item and only
                // index 0 is shown.
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(mImages.get(0).path!=null){
                    GlideLoader.displayImage(this,mImages.get(0).path,mPhotoHeadView);
                    // After a choice, save is shown and the filter icon is hidden, so this screen
                    // offers no second pick.
                    mTvSavePhoto.setVisibility(View.VISIBLE);
                    mIvFilter.setVisibility(View.GONE);
                }
            } else {
                // Reached when the picker reported items but data is null or the request code is
                // not REQUEST_CODE_SELECT.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void pickPhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }
    private void takePhoto() {
        // Same launch as pickPhoto, with the same request code, so onActivityResult handles camera
        // and album results alike.
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Decodes the chosen file, shrinks it, encodes it as JPEG bytes and posts them as one
     * multipart part. The reply's "data" field is then passed on to doPerfectHead. The dialog is
     * made non-cancelable so it stays up until a callback dismisses it.
     */
    private void upLoadImage() {
        mDialog = ProgressDialogUtils.createLoadingDialog(this, "上传中");
        mDialog.setCancelable(false);
        mDialog.show();
        Bitmap bitmap = ImageUtils.getBitmap(mImages.get(0).path);
        // A sample size of 2 halves each dimension; for example, a 1000×1000 picker output becomes
        // about 500×500. Quality 100 then re-encodes without further quality loss. The true
        // arguments let each step release the previous bitmap.
        Bitmap bitmap1 = ImageUtils.compressBySampleSize(bitmap,2,true);
        Bitmap bitmap2 = ImageUtils.compressByQuality(bitmap1,100,true);
        byte[] bytes = ImageUtils.bitmap2Bytes(bitmap2,Bitmap.CompressFormat.JPEG);
        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), bytes);
        // 表单字段名中带上文件名及后缀名 .jpg
        requestBodyMap.put("image\"; filename=\"" + System.currentTimeMillis() + ".jpg", requestBody);


        HttpRequest.getHttpInstance().getUploads(requestBodyMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("upLoadImage--", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("upLoadImage--", "onError" + e.getMessage());
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.showShortTosat(PhotoheadActivity.this,"上传失败");
                    }

                    @Override
                    public void onNext( ResponseBody responseBody) {
                        try {
                            JSONObject jb = new JSONObject(responseBody.string());
                            LogUtils.E("upLoadImage--", jb.toString());
                            // On code 200 the dialog stays open while the second request runs. Any
                            // other code only dismisses it, with no toast.
                            if(jb.optInt("code")==200){
                                String url = jb.optString("data");
                                LogUtils.E("xwz","url"+url);
                                doPerfectHead(url);
                            } else if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // An unreadable body or malformed JSON ends the chain through the
                            // shared failure path.
                            e.printStackTrace();
                            onResponseFailed();
                        } catch (IOException e) {
                            e.printStackTrace();
                            onResponseFailed();
                        }
                    }
                });

    }
    /**
     * Shared failure ending for both chains: hides the dialog if present and shows the
     * upload-failed toast.
     */
    private void onResponseFailed() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        ToastUtils.showShortTosat(this, "上传失败");
    }
    private void doPerfectHead( final String url){
        // Sends the stored user id, or an empty string if none is saved, together with the path
        // returned by the upload.
        HttpRequest.getHttpInstance().PerfectHeadImage((String)SPUtils.get(this,"user_id",""),url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("PerfectHeadImage",e.getMessage());
                        ToastUtils.showShortTosat(PhotoheadActivity.this,"上传失败");
                        if (mDialog != null) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNext( ResponseBody responseBody) {
                        try {
                            JSONObject jb = new JSONObject(responseBody.string());
                            LogUtils.E("PerfectHeadImage",jb.toString());
                            if(jb.optInt("code") == 200){
                                // The preference stores the path with a fixed host prefix added,
                                // while the result extra below carries the bare path.
                                SPUtils.put(PhotoheadActivity.this,"user_photo","http://api.upload-host.example/"+url);
                                // -1 equals RESULT_OK.
                                setResult(-1,new Intent().putExtra("head_image",url));
                                EventBus.getDefault().post(new EventMineInfomation());
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                finish();
                            }
                            // Runs for every parsed reply, including after finish() on success, so
                            // the server's "msg" is always shown. The isShowing check turns the
                            // second dismiss into a no-op.
                            ToastUtils.showShortTosat(PhotoheadActivity.this,jb.optString("msg"));
                            if (mDialog != null) {
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onResponseFailed();
                        } catch (IOException e) {
                            e.printStackTrace();
                            onResponseFailed();
                        }
                    }
                });
    }
    /**
     * Configures the process-wide ImagePicker instance, so these settings also apply to any other
     * screen that uses it later. Multi mode with a limit of 1 returns the choice as a one-item
     * list, which onActivityResult expects.
     */
    private void setPicker(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(true);   //设置是单选还是多选
        imagePicker.setCrop(false);        //是否裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
