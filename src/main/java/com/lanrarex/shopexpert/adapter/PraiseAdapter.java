/*
 * Binds each review item to a row showing name, description, tag and publish time, plus a nested
 * four-column grid of its pictures. Taps on the good and bad buttons go to the adapter's
 * child-click listener. A tap on a picture opens the image viewer activity with the whole picture
 * list and the tapped index. Recycled rows reuse one nested RecyclerView, so its decoration and
 * adapter are reset on every bind.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.ImageDetilsActivity;
import com.lanrarex.shopexpert.module.EvaluateBean;

import java.io.Serializable;
import java.util.List;

public class PraiseAdapter extends BaseQuickAdapter<EvaluateBean,BaseViewHolder> {
    /**
     * Intent extra keys under which imageBrowser passes the URL list and the starting index to the
     * viewer activity.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    public PraiseAdapter(Context mContext, int layoutResId, @Nullable List<EvaluateBean> data) {
        super(layoutResId, data);
        // No field is declared here, so this assigns the context held by BaseQuickAdapter, which
        // convert and imageBrowser both use.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean item) {
        helper.setText(2131297168,item.getName());

        helper.setText(R.id.tv_desc,item.getTitle());

        helper.setText(R.id.tv_tag,item.getTag());

        helper.setText(2131297169,"发布时间："+item.getCreate_time());

        RecyclerView recyclerView=helper.getView(R.id.rv_pic);

        // Registered child views report through the adapter's item-child click listener set by the
        // owning screen, not through the item click listener.
        helper.addOnClickListener(R.id.tv_good);

        helper.addOnClickListener(R.id.tv_bad);

        if (item.getImg()!=null){
            PicAdapter adapter=new PicAdapter(mContext,R.layout.item_pic,item.getImg());

            GridLayoutManager mStaggeredGridLayoutManager=new GridLayoutManager(mContext,GRID_COUNT);

            mStaggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);

            // Rows are recycled, so the view tag marks a RecyclerView that already has its spacing
            // decoration; without it each rebind would stack another decoration and widen the
            // gaps.
            if (recyclerView.getTag(R.id.rv_pic)==null){
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(GRID_COUNT,10, false));
                recyclerView.setTag(R.id.rv_pic, Boolean.TRUE);
            }

            recyclerView.setLayoutManager(mStaggeredGridLayoutManager);

            // Leaves scrolling to the outer list so the picture grid does not scroll on its own.
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the index of the tapped picture within item.getImg(); tapping
                    // the third picture opens the viewer at index 2.
                    imageBrowser(position,item.getImg());
                }
            });
        } else {
            // A recycled row may still hold the previous item's pictures, and clearing the adapter
            // empties the grid.
            recyclerView.setAdapter(null);
        }
    }

    /**
     * Column count shared by the grid layout manager and the spacing decoration.
     */
    private static final int GRID_COUNT = 4;

    /**
     * 打开图片查看器
     */
    private void imageBrowser(int position, List<String> urls) {
        Intent intent = new Intent(mContext, ImageDetilsActivity.class);
        // The cast requires the runtime list to be Serializable, otherwise it throws
        // ClassCastException.
        intent.putExtra(EXTRA_IMAGE_URLS, (Serializable) urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        mContext.startActivity(intent);
    }
}
