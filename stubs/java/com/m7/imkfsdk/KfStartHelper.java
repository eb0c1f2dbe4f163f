// Stand-in for the 7moor customer-service SDK (not served here): the chat is a remote service, so
// initSdkChat shows a Toast that online customer service is not available here.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {

    public static final String UNAVAILABLE_TEXT = "在线客服在此不可用";

    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String receiverAction, String accessId, String userName, String userId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, UNAVAILABLE_TEXT, Toast.LENGTH_SHORT).show();
    }

}
