/*
 * Shared constants: key strings under which values are stored or passed, page and API addresses,
 * and share titles. GlideLoader.displayImage prefixes relative image paths with BASE_URL, and
 * mProxyUrl and yinSiZhengCe are built from BASE_URL. SP_NAME is the only non-final field, so any
 * code can reassign it at run time.
 */
package com.lanrarex.shopexpert.utils;

public class Global {

    /**
     * Each MATCH_ key is its unprefixed key below with "match_" in front, for example
     * "match_price" against "price", so the two groups never share a value.
     */
    public static final String MATCH_SHOP_TYPE = "match_shoptype";
    public static final String MATCH_PRICE = "match_price";
    public static final String MATCH_PRICE_YI = "match_price_yi";
    public static final String MATCH_PRICE_ER = "match_price_er";
    public static final String MATCH_AREAS = "match_areas";
    public static final String MATCH_AREAS_YI = "match_areas_yi";
    public static final String MATCH_AREAS_ER = "match_areas_er";
    public static final String MATCH_LOU_CENG = "match_louceng";
    public static final String MATCH_ZHUANG_XIU = "match_zhuangxiu";
    /**
     * The constant's name and its string differ, and lookups go by the string value.
     */
    public static final String MATCH_FENSHI = "match_cztime";
    public static final String MATCH_PEI_TAO = "match_peitao";
    public static final String MATCH_TYPES = "match_types";

    public static final String MATCH_SHOPS = "match_shops";

    public static final String SHOP_LX = "shoplx";

    public static final String mInviteUrl = "https://wechat.shop-app.example/yqzn";

    /*第三方接口*/
    public static final String APP_ID_WX = "YOUR_WECHAT_APP_ID";
    public static final String APP_ACCESSID = "YOUR_ACCESS_ID";

    /**
     * 用户信息
     */
    public static final String USER_PHONE = "user_phone";
    public static final String USER_VIP_STATE = "user_vip_state";
    public static final String USER_FPRICE = "user_fprice";
    public static final String USER_TYPE = "user_type";
    public static final String USER_TYPES = "user_types";

    /*图片加载地址*/
    public static final String BASE_URL = "http://api.shop-app.example/";

    public static final String ORDER_NUM = "order_num";

    /**
     * Not final, unlike every other constant here, so a reassignment affects all later reads.
     */
    public static String SP_NAME = "shop_expert";

    /**
     * Both strings are compile-time constants and are inlined into the classes that use them, so a
     * change to BASE_URL needs those classes recompiled.
     */
    public static final String mProxyUrl = BASE_URL + "agreement.html";
    public static final String yinSiZhengCe = BASE_URL + "yszc.html";
    public static final String mZhaoShangUrl = "http://m.shop-app.example/zsjm.html";

    public static final String URL_JOIN_US = "http://m.shop-app.example/pages/jrwm.html"; //加入我们
    public static final String URL_LINK_US = "http://m.shop-app.example/pages/contactus.html"; //联系我们
    public static final String URL_ABOUT_US = "http://m.shop-app.example/pages/aboutus.html"; //关于我们
    public static final String URL_FAZHAN_US = "http://m.shop-app.example/pages/fzlc.html"; //发展历程
    public static final String URL_ZHANLUE_US = "http://m.shop-app.example/pages/zlhb.html"; //战略合作

    /**
     * Callers append an id after the trailing "id=". URL_GOODS_INFO ends in a slash so that a path
     * segment can be appended.
     */
    public static final String URL_GONGLUE_DETAILS = "http://m.shop-app.example/Story/index?id=";  //攻略详情
    public static final String URL_GOODS_INFO = "http://m.shop-app.example/second/";   //产品信息的详情


    public static final String USER_NICK_NAME = "uesr_nick_name";
    public static final String USER_POTO = "user_photo";
    public static final String JUMP_PAVE_DETAILS_ID = "paveId";
    public static final String TOTAL_PRICE = "total_price";
    public static final String IF_SHOW_GUIDE = "if_show_guide";
    public static final String IS_FEN = "isfen";
    public static final String IS_MATCH = "is_match";
    public static final String IS_LOGIN = "is_login";
    public static final String IF_ALL_PERFECT = "if_all_perfect";
    public static final String USER_ID = "user_id";
    public static final String CITY_ID = "city_id";

    public static final String SHOP_TYPE = "shoptype";
    public static final String PRICE = "price";
    public static final String AREAS = "areas";
    public static final String SHOPS = "shops";
    public static final String LOUCENG = "louceng";
    public static final String ZHUANG_XIU = "zhuangxiu";
    public static final String FENSHI = "cztime";
    public static final String PRICE_ORDER = "price_order";
    public static final String LOCATION = "location";
    public static final String PEI_TAO = "peitao";
    public static final String PROPER_DEGREE = "proper_degree";
    public static final String XUZU = "xzpayfs";

    /**
     * Both titles hold identical text.
     */
    public static final String SHARED_TITLE = "铺专家【找与转就应这么简单】";
    public static final String SHARED_TITLE_QUAN = "铺专家【找与转就应这么简单】";

    public static final String SEARCH_HISTORY = "search_history";
    public static final String URL = "http://api.shop-app.example/";

    public static final String CHAOXIANG = "chaoxiang";



}
