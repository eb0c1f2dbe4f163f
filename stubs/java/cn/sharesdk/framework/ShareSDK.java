// Stand-in for ShareSDK (not served here): hands out Platforms by name, and holds the one WeChat
// user a test may sign in with setSignedInUser (WeChat sign-in cannot run here).
package cn.sharesdk.framework;

public class ShareSDK {

    private static PlatformDb signedInUser;

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /**
     * Test switch: the user that Platform.showUser reports as signed in. With a null userId (the
     * default) no one can sign in and showUser answers onCancel, as WeChat is not reachable here.
     */
    public static void setSignedInUser(String userId, String userName, String userIcon) {
        signedInUser = userId == null ? null : new PlatformDb(userId, userName, userIcon);
    }

    static PlatformDb getSignedInUser() {
        return signedInUser;
    }

}
