/*
 * Shows a poster image whose URL arrives in the "haibaourl" extra and lets the user save or share
 * it. The save button shows a loading dialog, then snapshots the image view into a PNG on external
 * storage and into the media store. The dialog is closed on success, and by onSaveFailed on each
 * failure path. The title bar's right icon opens a bottom sheet whose two options share the poster
 * through OnekeyShare to one of two ShareSDK platforms, with a link that carries the stored user
 * id.
 */
package com.lanrarex.shopexpert.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CodeImageActivity extends BaseActivity {


    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    /**
     * Poster URL, used both to load the image view and as the shared image.
     */
    private String imgUrl;
    /**
     * Loading dialog for a save. It is kept in a field so that screenshot and onSaveFailed can
     * dismiss it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_image);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("推广二维码");
        mIvBaseTitleRight.setVisibility(View.VISIBLE);

        mIvBaseTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharedDialog();
            }
        });
        imgUrl = getIntent().getStringExtra("haibaourl");
        GlideLoader.displayPosterImage(this, imgUrl, mIvCode);
    }

    @OnClick({R.id.tv_save, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save://保存图片
                // The dialog is dismissed when the save succeeds or fails.
                mDialog = ProgressDialogUtils.createLoadingDialog(this, "");
                mDialog.show();
                // The view's drawing is saved, so the file holds what the view shows at its
                // on-screen size.
                screenshot(mIvCode);
                break;
            case R.id.tv_back://返回
                finish();
                break;
        }
    }

    private void showSharedDialog() {
        DialogPlus.newDialog(this).setCancelable(true)
                .setContentHolder(new ViewHolder(R.layout.code_shared_dialog))
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Ids come from code_shared_dialog. The two share options map to
                        // showShare(1) and showShare(2); cancel only dismisses the sheet.
                        switch (view.getId()) {
                            case R.id.ll_friend://微信
                                dialog.dismiss();
                                showShare(1);
                                break;
                            case R.id.ll_quan://朋友圈
                                dialog.dismiss();
                                showShare(2);
                                break;
                            case R.id.iv_cancle://取消
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * 分享
     */
    private void showShare(int shareWhat) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(imgUrl);
        oks.setUrl("http://m.shop.example/user.login/reg.html?sid=" + SPUtils.get(CodeImageActivity.this, "user_id", ""));
        oks.setText("铺专家分享海报");
        if (shareWhat == 1) {
            oks.setTitle("铺专家【找与转就应这么简单】");
            oks.setPlatform(Wechat.NAME);
        } else {
            oks.setTitle("铺专家【找与转就应这么简单】");
            oks.setPlatform(WechatMoments.NAME);
        }
        // 启动分享GUI
        oks.show(CodeImageActivity.this);
    }

    /**
     * 将指定布局内容截图保存为图片
     *
     * @param view 指定布局
     */
    private void screenshot(View view) {
        // The drawing cache must be enabled and built before getDrawingCache returns a bitmap. A
        // null bitmap, for example from a view that cannot be drawn, is treated as a failed save.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (null != bitmap) {
            FileOutputStream fos = null;
            try {
                // 获取内置SD卡路径
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                String filePath = sdCardPath + File.separator + "screenshot.png";
                // The file name is fixed, so each save overwrites the previous file.
                File file = new File(filePath);
                fos = new FileOutputStream(file);
                //保存图片
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                //存到系统相册
                MediaStore.Images.Media.insertImage(MyApplication.mContext.getContentResolver(), bitmap, "", "商品详情");
                ToastUtils.showShortTosat(MyApplication.mContext, "保存成功");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                onSaveFailed();
            } catch (IOException e) {
                e.printStackTrace();
                onSaveFailed();
            }
        } else {
            onSaveFailed();
        }
    }

    /**
     * Shared by every failure path: a null bitmap, a file that cannot be opened, or a write error.
     * It dismisses the dialog only if one was created.
     */
    private void onSaveFailed() {
        ToastUtils.showShortTosat(MyApplication.mContext, "保存失败");
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
