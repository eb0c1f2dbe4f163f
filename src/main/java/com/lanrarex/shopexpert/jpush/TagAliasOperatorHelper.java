/*
 * A lazily created singleton takes a TagAliasBean and passes only alias requests to the JPush
 * client: set with the given alias, or delete. The caller's sequence number goes along with each
 * call, and handleAction itself reports no outcome. A null bean, a tag request or any other action
 * value is only logged.
 */
package com.lanrarex.shopexpert.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lanrarex.shopexpert.utils.LogUtils;

/**
 * 极光推送别名: sets or deletes this device's push alias (the user id) through the JPush client.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    /**
     * The values accepted in TagAliasBean.action.
     */
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        // Double-checked so that only the first calls take the lock.
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            LogUtils.E(TAG, "only alias actions are handled");
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // Uses the application context, so the JPush call does not hold on to the caller's
                // Activity.
                JPushInterface.setAlias(context.getApplicationContext(), sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
                break;
            default:
                LogUtils.E(TAG, "unsupported action " + tagAliasBean.action);
                break;
        }
    }

    /**
     * Plain request holder; isAliasAction must be true, or handleAction drops the request.
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
