/*
 * Static entry point that sends debug, warn and error messages, tagged with android.util.Log
 * priority constants, to one shared ILogger. A logger must be installed through useDefaultLogger
 * or setLogger before any print call.
 */
package cn.qqtheme.framework.logger;

import android.util.Log;

import cn.qqtheme.framework.logger.contract.ILogger;
import cn.qqtheme.framework.logger.impl.LoggerImpl;

/**
 * 打印日志
 */
public final class CqrLog {

    /**
     * Shared by every static method here, and null until one of the two setters runs.
     */
    private static ILogger logger;

    private CqrLog() {
    }

    /**
     * 是否启用日志
     *
     * @param enable true打印
     * @param tag    输出TAG
     */
    public static void useDefaultLogger(boolean enable, String tag) {
        LoggerImpl impl = new LoggerImpl();
        impl.setEnable(enable);
        impl.setTag(tag);
        // Published only after enable and tag are set, so later calls never see a half-configured
        // logger.
        logger = impl;
    }

    public static void setLogger(ILogger logger) {
        CqrLog.logger = logger;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, msg);
    }

    public static void w(Object msg) {
        print(Log.WARN, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, msg);
    }

    public static void print(int priority, Object msg) {
        // Not null-checked, so calling before a logger is installed throws NullPointerException.
        logger.printLog(priority, msg);
    }

}
