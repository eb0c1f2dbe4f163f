/*
 * Shows each search filter group as a title over a flow layout of tags, each built with a new
 * MyTagAdapter over that group's SearchBean list. A caller-supplied map from adapter position to
 * selected tag index restores each group's selection when its row is rebound. Every tag tap is
 * consumed, and only the eighth tag of a group whose first entry contains "2000元" is forwarded to
 * the listener set through setsubClickListener.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.search.MyTagAdapter;
import com.lanrarex.shopexpert.adapter.search.SearchBeanInner;
import com.lanrarex.shopexpert.module.SearchBean;
import com.lanrarex.shopexpert.utils.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseQuickAdapter<SearchBeanInner, BaseViewHolder> {
    private Context mContext;
    private LayoutInflater inflate;
    /**
     * Keyed by adapter position with the selected tag index as value; the constructor replaces
     * this initial map with the caller's, which must not be null since convert calls get on it.
     */
    private Map<Integer, Integer> mMap = new HashMap<>();
    private TagFlowLayout tagFlowLayout;
    /**
     * Receives the forwarded tag taps; while null, taps are only consumed.
     */
    private TagFlowLayout.OnTagClickListener subClickListener;

    public SearchAdapter(Context context, int layoutResId, @Nullable List<SearchBeanInner> data, Map<Integer, Integer> map) {
        super(layoutResId, data);
        this.mContext = context;
        inflate = LayoutInflater.from(context);
        mMap = map;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchBeanInner item) {
        final List<SearchBean> searchBeans = item.getSearchBeans();
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flowlayout);

        MyTagAdapter myTagAdapter = new MyTagAdapter(mContext, tagFlowLayout, searchBeans);

        // Looks up this row's stored selection; when there is none the new tag adapter starts with
        // nothing selected.
        if (mMap.get(helper.getAdapterPosition()) != null) {
            myTagAdapter.setSelectedList(mMap.get(helper.getAdapterPosition()));
        }

        // The selection is applied to the tag adapter before it is attached to the layout.
        tagFlowLayout.setAdapter(myTagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Forwards only when a listener is set, the group's first SearchBean text contains
                // "2000元" and position is 7, which is the eighth tag of that group; searchBeans
                // must be non-empty for get(0).
                if (subClickListener != null&&searchBeans.get(0).getText().contains("2000元")&&position==7) {
                    LogUtil.d("==isSelecAdapter==" + searchBeans.get(position).isSelec());
                    subClickListener.onTagClick(view,position,parent);
                }
                // Returning true marks the tap as handled for every tag, forwarded or not.
                return true;
            }
        });

        helper.setText(com.yalantis.ucrop.R.id.tv_title, item.getTitle());

    }

    public interface SubClickListener {
        void OntopicClickListener(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setsubClickListener(TagFlowLayout.OnTagClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }


}
