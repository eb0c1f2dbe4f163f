// Stand-in for LoadingLayout (not served here): a FrameLayout around its content that shows the
// content (Success) or covers it with a plain text for Empty, Error (tap to reload) and Loading.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 3;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private int status = Success;
    private String emptyText = "暂无数据";
    private OnReloadListener onReloadListener;
    /**
     * The opaque text over the content, which also takes the touches meant for the content; added on
     * the first status other than Success.
     */
    private TextView stateView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStatus() {
        return status;
    }

    /** Success shows the content; Empty, Error and Loading cover it with their text. */
    public void setStatus(int status) {
        if (status != Success && status != Empty && status != Error && status != Loading) {
            throw new IllegalArgumentException("unknown LoadingLayout status " + status);
        }
        this.status = status;
        if (status == Success) {
            if (stateView != null) {
                stateView.setVisibility(GONE);
            }
            return;
        }
        TextView view = stateView();
        if (status == Empty) {
            view.setText(emptyText);
        } else if (status == Error) {
            view.setText("加载失败，点击重试");
        } else {
            view.setText("加载中...");
        }
        view.setVisibility(VISIBLE);
        view.bringToFront();
    }

    public void setEmptyText(String text) {
        emptyText = text;
        if (status == Empty) {
            stateView().setText(text);
        }
    }

    /** Called with the error text's view when the user taps it in the Error status. */
    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    private TextView stateView() {
        if (stateView == null) {
            stateView = new TextView(getContext());
            stateView.setGravity(Gravity.CENTER);
            stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            stateView.setTextColor(0xff999999);
            stateView.setBackgroundColor(0xffffffff);
            stateView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status == Error && onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return stateView;
    }
}
