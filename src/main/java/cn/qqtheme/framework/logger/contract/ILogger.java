package cn.qqtheme.framework.logger.contract;

/**
 * Where CqrLog hands each line.
 */
public interface ILogger {

    /**
     * @param priority an android.util.Log level, such as Log.DEBUG
     */
    void printLog(int priority, Object msg);

}
