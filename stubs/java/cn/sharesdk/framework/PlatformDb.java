// Stand-in for ShareSDK (not served here): the signed-in user's id, nickname and avatar URL.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String userId;
    private final String userName;
    private final String userIcon;

    PlatformDb(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName == null ? "" : userName;
        this.userIcon = userIcon == null ? "" : userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

}
