// Stand-in for ShareSDK (not served here): a sign-in platform. showUser reports, on the main
// thread, the user set with ShareSDK.setSignedInUser through onComplete, or onCancel when none is
// set (WeChat cannot be reached here).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener platformActionListener;
    private PlatformDb db = new PlatformDb(null, "", "");

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Asks for the signed-in user's profile; account null means the current user. */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener listener = platformActionListener;
                PlatformDb user = ShareSDK.getSignedInUser();
                if (user == null) {
                    if (listener != null) {
                        listener.onCancel(Platform.this, ACTION_USER_INFOR);
                    }
                    return;
                }
                db = user;
                HashMap<String, Object> result = new HashMap<>();
                result.put("openid", user.getUserId());
                result.put("nickname", user.getUserName());
                result.put("headimgurl", user.getUserIcon());
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, result);
                }
            }
        });
    }

}
