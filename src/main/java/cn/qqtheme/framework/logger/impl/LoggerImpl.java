/*
 * Implements ILogger by writing each message through Log.println at the caller's priority. Nothing
 * prints until setEnable(true), since enable starts false.
 */
package cn.qqtheme.framework.logger.impl;

import android.util.Log;

import cn.qqtheme.framework.logger.contract.ILogger;

/**
 * Prints through android.util.Log under one tag, and only while enabled.
 */
public class LoggerImpl implements ILogger {

    private boolean enable;
    private String tag;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void printLog(int priority, Object msg) {
        if (enable) {
            // String.valueOf turns a null msg into the text "null" instead of failing.
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

}
