// Stand-in for ShareSDK (not served here): the name of the WeChat chat platform.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }

}
