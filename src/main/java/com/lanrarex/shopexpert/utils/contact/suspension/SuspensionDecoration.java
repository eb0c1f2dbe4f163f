/*
 * An item decoration that draws group headers for a list of ISuspensionInterface items; adapter
 * positions index this list directly. startsGroup decides which positions open a group.
 * getItemOffsets reserves a header-height gap above those items, and onDraw paints a header into
 * each gap. onDrawOver then paints the first visible item's header at the top, over everything
 * else. setmDatas swaps the list and returns the decoration for chaining.
 */
package com.lanrarex.shopexpert.utils.contact.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * Group headers over an indexed list: a header with the index letter above the first item of
 * each group, and the current group's header held at the top while the list scrolls.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * The list is read at every layout and draw pass, so changes to it show on the next pass.
     */
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mBackground = new Paint();
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Header height is 28dp and text inset is 12dp, converted to pixels with the system density.
     */
    private final int mHeight = DisplayUtil.dip2px(28);
    private final int mPadding = DisplayUtil.dip2px(12);

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mBackground.setColor(Color.parseColor("#F2F2F2"));
        mText.setColor(Color.parseColor("#666666"));
        mText.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private boolean startsGroup(int position) {
        if (position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) {
            return false;
        }
        // A group starts at position 0 or where the tag differs from the previous item's; items
        // with isShowSuspension false never start one. For example, tags A, A, B give headers at
        // positions 0 and 2.
        return position == 0 || !mDatas.get(position).getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Other items keep their outRect untouched and get no extra offset.
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            outRect.set(0, mHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // The child's top minus the header height is the top of the gap that
                // getItemOffsets reserved.
                drawHeader(c, parent, child.getTop() - mHeight, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The pinned header uses the tag of the first attached child, even when that item is
        // mid-group.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        // Drawn at y = 0 after onDraw, so it covers any scrolled header beneath it.
        drawHeader(c, parent, 0, mDatas.get(position).getSuspensionTag());
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mBackground);
        // The baseline sits a third of the text size below the header's middle, which roughly
        // centres capital letters.
        c.drawText(tag, parent.getPaddingLeft() + mPadding, top + mHeight / 2f + mText.getTextSize() / 3, mText);
    }
}
