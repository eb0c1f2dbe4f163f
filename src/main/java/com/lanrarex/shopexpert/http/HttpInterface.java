/*
 * Declares the app's HTTP API as a Retrofit service, with each method mapped to one server
 * endpoint that Retrofit turns into an OkHttp request against its base URL. Most methods post an
 * application/x-www-form-urlencoded body whose keys are the @Field names, written in parameter
 * order. A few issue bare GETs, and a few send multipart uploads. Every method returns an RxJava 1
 * Observable of the raw ResponseBody, so nothing is sent until something subscribes, and parsing
 * the reply is left to the caller. The interface holds no state, and several methods share one
 * endpoint while differing only in the fields they post.
 */
package com.lanrarex.shopexpert.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Because every return type is rx.Observable, Retrofit can serve these methods only when an RxJava
 * 1 call adapter is registered; without one, the calls fail with an IllegalArgumentException about
 * the return type. Each Observable is cold, so subscribing twice sends the request twice. A
 * non-2xx status reaches the subscriber as an HttpException through onError instead of as a body.
 * The ResponseBody delivered on success must be read fully or closed by the caller so OkHttp can
 * release the connection.
 */
public interface HttpInterface {

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing that path. The same holds for every path here that does not start with a slash.
     */
    @GET("remen")
    Observable<ResponseBody> doGetLocationCity();

    @FormUrlEncoded
    @POST("hot")
    Observable<ResponseBody> doGetData(@Field("userId") String userId, @Field("city") String city);

    /**
     * This method takes city before userId, the reverse of doGetData. Both are Strings, so swapped
     * arguments still compile, and each value is sent under the key annotated on its position,
     * whatever the caller meant.
     */
    @FormUrlEncoded
    @POST("home")
    Observable<ResponseBody> doGetMainHomeData(@Field("city") String city, @Field("userId") String userId);

    /**
     * The seconds/ and rentals/ paths mirror each other: this method and doGetDemandDetails post
     * the same id and userId pair to their own details endpoints.
     */
    @FormUrlEncoded
    @POST("seconds/details")
    Observable<ResponseBody> doGetPaveDetails(@Field("id") String id, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("rentals/details")
    Observable<ResponseBody> doGetDemandDetails(@Field("id") String id, @Field("userId") String userId);

    /**
     * This method posts the same three keys, in the same order, as doGetSearchData at
     * seconds/searchs; only the path prefix differs.
     */
    @FormUrlEncoded
    @POST("rentals/searchs")
    Observable<ResponseBody> doGetDemandSearchData(@Field("search") String search, @Field("userId") String userId, @Field("city") String city);

    @FormUrlEncoded
    @POST("rentals/ckan")
    Observable<ResponseBody> doAdressGetCkan(@Field("id") String id, @Field("userId") String userId);

    /**
     * The path user.foundshop/frequencys differs from doGetCkanNum's user.foundshop/frequency only
     * by the trailing s. Both send shopid and uid, so picking the wrong method still compiles and
     * sends a well-formed request.
     */
    @FormUrlEncoded
    @POST("user.foundshop/frequencys")
    Observable<ResponseBody> doAdressGetCkanNum(@Field("shopid") String shopid, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("seconds/searchs")
    Observable<ResponseBody> doGetSearchData(@Field("search") String search, @Field("userId") String userId, @Field("city") String city);

    @FormUrlEncoded
    @POST("seconds/ckan")
    Observable<ResponseBody> doGetCkan(@Field("id") String id, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("user.foundshop/frequency")
    Observable<ResponseBody> doGetCkanNum(@Field("shopid") String shopid, @Field("uid") String uid);

    /**
     * This method shares its name with the next one but calls a separate endpoint, lshi, and takes
     * only uid. Java picks between the two overloads by argument count, so a one-argument call
     * always comes here.
     */
    @FormUrlEncoded
    @POST("lshi")
    Observable<ResponseBody> doGetHisData(@Field("uid") String uid);

    /**
     * In this paged overload, pages is a primitive int and is therefore always posted, whereas
     * userid and type drop out of the body when null.
     */
    @FormUrlEncoded
    @POST("user.historys/index")
    Observable<ResponseBody> doGetHisData(@Field("userid") String userId, @Field("type") String type, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("censoring")
    Observable<ResponseBody> doDeleteHisData(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("liulist")
    Observable<ResponseBody> doGetHistoryList(@Field("userid") String userId);

    @FormUrlEncoded
    @POST("sclist")
    Observable<ResponseBody> doGetCollctionList(@Field("userid") String userId);

    /**
     * Thirteen of the fourteen parameters are Strings, so the compiler cannot catch two filters
     * passed in swapped order; each value lands under the key annotated beside it. Filters passed
     * as null are omitted from the form, while pages is always present, here as the last
     * parameter.
     */
    @FormUrlEncoded
    @POST("Rentalsz")
    Observable<ResponseBody> doGetDemandList(@Field("userId") String userId, @Field("city") String city, @Field("area") String area,
                                             @Field("street") String street, @Field("cateone") String cateone, @Field("catetwo") String catetwo,
                                             @Field("price") String price, @Field("yi") String yi, @Field("er") String er, @Field("mianji") String mianji,
                                             @Field("mjyi") String mjyi, @Field("mjer") String mjer, @Field("keyword") String keyword, @Field("pages") int pages);

    /**
     * This method posts to Secondsz with twenty-four fields, and here pages comes first. The Java
     * names oneCate, twoCate and totalPrice go out under the keys onecate, twocate and
     * total_price, because the server sees the annotation string, not the parameter name.
     */
    @FormUrlEncoded
    @POST("Secondsz")
    Observable<ResponseBody> doGetPaveList(@Field("pages") int pages, @Field("userId") String userId, @Field("city") String city, @Field("area") String area,
                                           @Field("street") String street, @Field("onecate") String oneCate, @Field("twocate") String twoCate, @Field("price") String price,
                                           @Field("yi") String yi, @Field("er") String er, @Field("total_price") String totalPrice, @Field("mianji") String mianji,
                                           @Field("shopts") String shopts, @Field("shoptype") String shoptype, @Field("zhuangxiu") String zhuangxiu, @Field("peitao") String peitao,
                                           @Field("xzpayfs") String xzpayfs, @Field("isfen") String isfen, @Field("shoplx") String shoplx, @Field("louceng") String louceng,
                                           @Field("chaoxiang") String chaoxiang, @Field("cztime") String cztime, @Field("lx") String lx, @Field("keyword") String keyword);

    /**
     * The parameters, their order and their keys are identical to doGetPaveList; only the path
     * differs, Secondszs instead of Secondsz. A caller can therefore switch between the two
     * endpoints without reordering arguments.
     */
    @FormUrlEncoded
    @POST("Secondszs")
    Observable<ResponseBody> doGetPaveLists(@Field("pages") int pages, @Field("userId") String userId, @Field("city") String city, @Field("area") String area,
                                            @Field("street") String street, @Field("onecate") String oneCate, @Field("twocate") String twoCate, @Field("price") String price,
                                            @Field("yi") String yi, @Field("er") String er, @Field("total_price") String totalPrice, @Field("mianji") String mianji,
                                            @Field("shopts") String shopts, @Field("shoptype") String shoptype, @Field("zhuangxiu") String zhuangxiu, @Field("peitao") String peitao,
                                            @Field("xzpayfs") String xzpayfs, @Field("isfen") String isfen, @Field("shoplx") String shoplx, @Field("louceng") String louceng,
                                            @Field("chaoxiang") String chaoxiang, @Field("cztime") String cztime, @Field("lx") String lx, @Field("keyword") String keyword);

    /**
     * This method adds franchiseename to the doGetPaveList field set, just before keyword. An
     * argument list written for doGetPaveList therefore needs the extra value in the
     * second-to-last position, not at the end.
     */
    @FormUrlEncoded
    @POST("Secondsza")
    Observable<ResponseBody> doGetSecondsza(@Field("pages") int pages, @Field("userId") String userId, @Field("city") String city, @Field("area") String area, @Field("street") String street, @Field("onecate") String oneCate, @Field("twocate") String twoCate, @Field("price") String price,
                                            @Field("yi") String yi, @Field("er") String er, @Field("total_price") String totalPrice, @Field("mianji") String mianji,
                                            @Field("shopts") String shopts, @Field("shoptype") String shoptype, @Field("zhuangxiu") String zhuangxiu, @Field("peitao") String peitao,
                                            @Field("xzpayfs") String xzpayfs, @Field("isfen") String isfen, @Field("shoplx") String shoplx, @Field("louceng") String louceng,
                                            @Field("chaoxiang") String chaoxiang, @Field("cztime") String cztime, @Field("lx") String lx, @Field("franchiseename") String franchiseename, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("mo")
    Observable<ResponseBody> doSearchLin(@Field("title") String title);

    @FormUrlEncoded
    @POST("random")
    Observable<ResponseBody> doGetAnotherData(@Field("city") String city);

    @FormUrlEncoded
    @POST("haves")
    Observable<ResponseBody> doGetSelecData(@Field("userId") String userId, @Field("city") String city);

    @FormUrlEncoded
    @POST("user.login/types")
    Observable<ResponseBody> doSelecType(@Field("id") String id, @Field("types") int types);

    /**
     * Here types is an int and is always posted, while a null username is omitted. Both values
     * travel in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("user.login/ajaxCode")
    Observable<ResponseBody> doGetVerCode(@Field("username") String username, @Field("types") int types);

    @FormUrlEncoded
    @POST("user.login/reg")
    Observable<ResponseBody> doRegister(@Field("username") String username, @Field("code") String code, @Field("password") String password);

    /**
     * The code and the password go in the same form. Whichever of them the caller leaves null is
     * dropped from the body, while types is always sent.
     */
    @FormUrlEncoded
    @POST("user.login/login")
    Observable<ResponseBody> doLogin(@Field("username") String username, @Field("code") String code, @Field("password") String password, @Field("types") int types);

    @FormUrlEncoded
    @POST("user.login/logout")
    Observable<ResponseBody> doExitLogin(@Field("id") String id);

    @FormUrlEncoded
    @POST("user.login/intention")
    Observable<ResponseBody> doGetIntention(@Field("demand") String demand);

    @FormUrlEncoded
    @POST("user.login/userIntention")
    Observable<ResponseBody> doCommitIntention(@Field("id") String id, @Field("intention") String intention);

    /**
     * This method uses the key user_id, whereas doEditFindPave sends userid. The create and edit
     * calls are therefore not interchangeable on the wire, even though they share the listing
     * fields.
     */
    @FormUrlEncoded
    @POST("user.rental/addDo")
    Observable<ResponseBody> doFindPave(@Field("user_id") String userId, @Field("title") String title, @Field("area") String area,
                                        @Field("house_type") String houseType, @Field("price") String price, @Field("mianji") String mianji,
                                        @Field("shopts") String shopts, @Field("contact") String contact, @Field("contact_phone") String contactPhone);

    /**
     * The path is written as user.Rental, with a capital R, while doFindPave uses user.rental.
     * Retrofit sends paths exactly as written. The userid and the record id come last in this
     * signature.
     */
    @FormUrlEncoded
    @POST("user.Rental/editDo")
    Observable<ResponseBody> doEditFindPave(@Field("title") String title, @Field("area") String area,
                                        @Field("house_type") String houseType, @Field("price") String price, @Field("mianji") String mianji,
                                        @Field("shopts") String shopts, @Field("contact") String contact, @Field("contact_phone") String contactPhone,
                                        @Field("userid") String userId, @Field("id") String id);

    /**
     * For this multipart upload, each map key becomes a part name and each RequestBody becomes
     * that part's content, so the caller decides the part names. Retrofit rejects a null map, a
     * null key or a null value with an IllegalArgumentException.
     */
    @Multipart
    @POST("ser.vip/ajaxUploadImgu")
    Observable<ResponseBody> UploadHeadImage(@PartMap Map<String, RequestBody> map);

    /**
     * The head image is sent here as a string under headimgurl, not as file content. Only the
     * multipart methods in this interface carry raw bytes.
     */
    @FormUrlEncoded
    @POST("user.vip/headimg")
    Observable<ResponseBody> PerfectHeadImage(@Field("userid") String userId, @Field("headimgurl") String headimgurl);

    @FormUrlEncoded
    @POST("user.vip/donickname")
    Observable<ResponseBody> doChangeNickName(@Field("userid") String userId, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user.Story/details")
    Observable<ResponseBody> dogetCollctionData(@Field("uid") String uid, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.Story/story")
    Observable<ResponseBody> dogetSucessData(@Field("pages") int pages, @Field("keyword") String keyword, @Field("city") String city);

    @FormUrlEncoded
    @POST("user.Story/index")
    Observable<ResponseBody> doGetSucessDetailsData(@Field("id") String id);

    /**
     * Because of the leading slash, Retrofit resolves this path against the host root and discards
     * any path segment in the base URL. getCollection, the other user.Collection call, has no
     * slash and keeps that segment.
     */
    @FormUrlEncoded
    @POST("/user.Collection/index")
    Observable<ResponseBody> doCollctionIndex(@Field("shopid") String shopid, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("user.Story/follow")
    Observable<ResponseBody> doCollction(@Field("shopid") String shopid, @Field("uid") String uid);

    @GET("user.tui/index")
    Observable<ResponseBody> doGetImageData();

    @FormUrlEncoded
    @POST("user.xw/xw")
    Observable<ResponseBody> doGetHeadlineData(@Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.index/index")
    Observable<ResponseBody> doGetMineData(@Field("id") String id);

    @FormUrlEncoded
    @POST("user.login/pass")
    Observable<ResponseBody> doChagePass(@Field("username") String username, @Field("code") String code, @Field("password") String password, @Field("passwords") String passwords);

    /**
     * This method creates a listing with twenty-two fields keyed by user_id. Images, video and
     * tags travel as plain strings, so any files must already be expressed as strings by the time
     * this is called. getEditEditDo posts the same keys in the same order, plus a trailing id.
     */
    @FormUrlEncoded
    @POST("user.foundshop/addDo")
    Observable<ResponseBody> doEntrustPave(@Field("user_id") String userId, @Field("title") String title, @Field("yyzcimg") String yyzcimg, @Field("zlhtimg") String zlhtimg,
                                           @Field("lx") String lx, @Field("area") String area,
                                           @Field("house_type") String houseType, @Field("mianji") String mianji, @Field("price") String price, @Field("total_price") String total_price, @Field("shopts") String shopts,
                                           @Field("zhuangxiu") String zhuangxiu, @Field("peitao") String peitao, @Field("address") String address, @Field("contact") String contact,
                                           @Field("contact_phone") String contactPhone, @Field("city") String city, @Field("img") String img,
                                           @Field("imgs") String imgs, @Field("video") String video, @Field("tag") String tag, @Field("miao") String miao);

    /**
     * This method shares user.foundshop/index with doEntrustPaveMain. It sends region and state,
     * which that method lacks, and like it always posts the int types.
     */
    @FormUrlEncoded
    @POST("user.foundshop/index")
    Observable<ResponseBody> doFindPaveMain(@Field("types") int types, @Field("xm") String xm, @Field("phone") String phone,
                                            @Field("region") String region, @Field("mianji") String mianji, @Field("monthprice") String monthprice,
                                            @Field("state") String state, @Field("city") String city);


    /**
     * This method calls the same endpoint as doFindPaveMain but drops region and state and adds
     * info. The only differences on the wire are the keys present and the types value the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("user.foundshop/index")
    Observable<ResponseBody> doEntrustPaveMain(@Field("types") int types, @Field("xm") String xm, @Field("phone") String phone,
                                            @Field("mianji") String mianji, @Field("monthprice") String monthprice, @Field("info") String info, @Field("city") String city);

    /**
     * This method and doGetPavePiPeiData post the same userId, city and pages fields to two
     * different user.foundshop paths.
     */
    @FormUrlEncoded
    @POST("user.foundshop/rentals")
    Observable<ResponseBody> doGetFindPavePiPeiData(@Field("userId") String userId, @Field("city") String city, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.foundshop/exclusive")
    Observable<ResponseBody> doGetPavePiPeiData(@Field("userId") String userId, @Field("city") String city, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.types/index")
    Observable<ResponseBody> doGetMatchTag(@Field("types") int types);

    /**
     * The same PartMap rules as UploadHeadImage apply here: map keys become part names, and null
     * entries are rejected before any request is sent.
     */
    @Multipart
    @POST("user.foundshop/img")
    Observable<ResponseBody> UploadImage(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("user.shangs/uploads")
    Observable<ResponseBody> UploadVideo(@Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("evaluate/evaluate")
    Observable<ResponseBody> doGetPraiseData(@Field("pages") int pages);

    /**
     * Here type is an int and always sent, while name drops out when null. pages is always sent as
     * well.
     */
    @FormUrlEncoded
    @POST("evaluate/search")
    Observable<ResponseBody> searchPraiseData(@Field("type") int type, @Field("name") String name, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.msg/index")
    Observable<ResponseBody> doGetPaveAdressMineList(@Field("userid") String userId, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.shop/index")
    Observable<ResponseBody> doGetPaveMineList(@Field("userid") String userId, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.sc/index")
    Observable<ResponseBody> doGetBrowseRecord(@Field("uid") String uid, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.rems/xiaji")
    Observable<ResponseBody> doGetFansData(@Field("uid") String uid, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.teamz/index")
    Observable<ResponseBody> getTeamzindexList(@Field("userid") String userid, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.team/index")
    Observable<ResponseBody> getTeamindexList(@Field("userid") String userid, @Field("pages") int pages);

    /**
     * This method and getMyShopListBean post identical userid, type and pages keys, differing only
     * in path.
     */
    @FormUrlEncoded
    @POST("user.shop/seconds")
    Observable<ResponseBody> getSecondsList(@Field("userid") String userId, @Field("type") String type, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.msg/rental")
    Observable<ResponseBody> getMyShopListBean(@Field("userid") String userid, @Field("type") String type, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.frozen/index")
    Observable<ResponseBody> getFrozenindex(@Field("userid") String userid, @Field("pages") int pages);

    @GET("user.apk/index")
    Observable<ResponseBody> doGetVersion();

    @FormUrlEncoded
    @POST("user.login/wechatLogin")
    Observable<ResponseBody> doLoginByWx(@Field("openid") String openid);

    @FormUrlEncoded
    @POST("user.login/wechatBang")
    Observable<ResponseBody> doPerfectNum(@Field("openid") String openid, @Field("username") String username, @Field("nickname") String nickname,
                                          @Field("headimgurl") String headimgurl, @Field("code") String code);

    @FormUrlEncoded
    @POST("user.message/message")
    Observable<ResponseBody> dogetMessageData(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("newss")
    Observable<ResponseBody> dogetGongLueData(@Field("type") String type, @Field("pages") int pages);

    @POST("homes")
    Observable<ResponseBody> dogetGongLuemainData();

    @FormUrlEncoded
    @POST("user.message/index")
    Observable<ResponseBody> dogetVipMessageData(@Field("userid") String uid, @Field("type") String type, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.pay/pay")
    Observable<ResponseBody> doCommitOrder(@Field("userid") String userId, @Field("vipid") String vipId);

    /**
     * Here type is an int and always posted, while yu and ordernum drop out of the body when null.
     */
    @FormUrlEncoded
    @POST("user.pay/payments")
    Observable<ResponseBody> doGotoPay(@Field("userid") String userId, @Field("yu") String yu, @Field("ordernum") String ordernum, @Field("type") int type);

    /**
     * The argument named moneytype is posted under the key viplx.
     */
    @FormUrlEncoded
    @POST("user.pay/index")
    Observable<ResponseBody> doGetPaveVipData(@Field("userid") String userId, @Field("viplx") String moneytype);

    @FormUrlEncoded
    @POST("user.pay/paylist")
    Observable<ResponseBody> doGetPaveVipHisData(@Field("userid") String userId, @Field("pages") int pages);

    /**
     * The argument named money is posted under the key title, so the server receives it as title;
     * doPavePay does the same at user.pay/apayment.
     */
    @FormUrlEncoded
    @POST("Wxpay/wpays")
    Observable<ResponseBody> doGetOrderInfo(@Field("uid") String uid, @Field("title") String money);

    @FormUrlEncoded
    @POST("user.pay/apayment")
    Observable<ResponseBody> doPavePay(@Field("uid") String uid, @Field("title") String money, @Field("ordernum") String ordernum, @Field("type") int type);

    /**
     * This method sends uid, ordernum and an int type, the same shape as getSpayindex.
     * getCoursepay sends the same shape with userid in place of uid.
     */
    @FormUrlEncoded
    @POST("user.payment/index")
    Observable<ResponseBody> doVipShopPay(@Field("uid") String uid, @Field("ordernum") String ordernum, @Field("type") int type);

    @FormUrlEncoded
    @POST("user.certificate/certificate")
    Observable<ResponseBody> getCertificate(@Field("userid") String userid, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("user.refund/index")
    Observable<ResponseBody> doApplyRefund(@Field("uid") String uid, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("user.refund/refunds")
    Observable<ResponseBody> doApplyRefundS(@Field("uid") String uid, @Field("pid") String pid);

    /**
     * This method and doDeletePave post identical uid and pid keys to two paths under user.shan.
     */
    @FormUrlEncoded
    @POST("user.shan/delete")
    Observable<ResponseBody> doDeleteAddressPave(@Field("uid") String uid, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("user.shan/index")
    Observable<ResponseBody> doDeletePave(@Field("uid") String uid, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("user.certificate/beizhu")
    Observable<ResponseBody> getCertificateBeizhu(@Field("userid") String userid, @Field("pid") String pid,@Field("info") String info);

    @FormUrlEncoded
    @POST("user.certificate/index")
    Observable<ResponseBody> getCertificateAdd(@Field("userid") String userid, @Field("img") String img,@Field("pid") String pid,@Field("price") String price);

    /**
     * Both identity images go out as strings under identity_img and identity_imgs, not as
     * multipart content.
     */
    @FormUrlEncoded
    @POST("user.Identity/index")
    Observable<ResponseBody> getIdentity(@Field("userid") String userid, @Field("identity_name") String identity_name,@Field("identity_number") String identity_number,@Field("identity_img") String identity_img,@Field("identity_imgs") String identity_imgs);
    @FormUrlEncoded
    @POST("user.Identity/replace")
    Observable<ResponseBody> getIdentityReplace(@Field("userid") String userid, @Field("username") String username,@Field("code") String code);
    @FormUrlEncoded
    @POST("user.Identity/binding")
    Observable<ResponseBody> getIdentityBinding(@Field("userid") String userid, @Field("username") String username,@Field("code") String code);
    @FormUrlEncoded
    @POST("user.Identity/oneself")
    Observable<ResponseBody> getOneself(@Field("userid") String userid, @Field("identity_name") String identity_name,@Field("identity_number") String identity_number);
    @FormUrlEncoded
    @POST("user.Identity/payments")
    Observable<ResponseBody> getPayments(@Field("userid") String userid, @Field("pwd") String pwd,@Field("pwds") String pwds);
    @FormUrlEncoded
    @POST("user.Identity/paymentss")
    Observable<ResponseBody> getPaymentsS(@Field("userid") String userid, @Field("payments") String payments);
    @FormUrlEncoded
    @POST("user.Password/index")
    Observable<ResponseBody> getPassword(@Field("userid") String userid, @Field("ypwd") String ypwd,@Field("pwd") String pwd,@Field("pwds") String pwds);
    @FormUrlEncoded
    @POST("user.Balance/index")
    Observable<ResponseBody> getTiXian(@Field("userid") String userid, @Field("bank_id") String bank_id,@Field("price") String price,@Field("payments") String payments,@Field("servicecharge") String servicecharge);
    /**
     * This is the first of five methods posting to user.Identity/personal. Each sends userid and
     * type, plus a different field set: address parts here, and sex, nickname, autograph or rigid
     * in the others. The request path alone does not distinguish these calls.
     */
    @FormUrlEncoded
    @POST("user.Identity/personal")
    Observable<ResponseBody>  getPersonalAddress(@Field("userid") String userid, @Field("type") String type,@Field("province") String province,@Field("citys") String citys,@Field("areas") String areas);

    @FormUrlEncoded
    @POST("user.Franchisee/index")
    Observable<ResponseBody>  getFranchiseeIndex (@Field("userid") String userid, @Field("cat_name") String cat_name);
    @FormUrlEncoded
    @POST("user.bank/xgbank")
    Observable<ResponseBody>  getEditBank (@Field("userid") String userid,@Field("id") String id, @Field("bank_name") String bank_name, @Field("bank_num") String bank_num);
    @FormUrlEncoded
    @POST("user.bank/index")
    Observable<ResponseBody>  getAddBank (@Field("userid") String userid,@Field("bank_name") String bank_name, @Field("bank_num") String bank_num);
    @FormUrlEncoded
    @POST("user.bank/scbank")
    Observable<ResponseBody>  getDelBank (@Field("userid") String userid,@Field("id") String id);
    @GET("user.Franchisee/details")
    Observable<ResponseBody> getFranchiseeDetails();
    @FormUrlEncoded
    @POST("user.Franchisee/Franchisee")
    Observable<ResponseBody>  getFranchiseeBean (@Field("userid") String userid, @Field("city") String city,@Field("time") String time);
    @FormUrlEncoded
    @POST("user.Identity/personal")
    Observable<ResponseBody>  getPersonalSex (@Field("userid") String userid,@Field("type") String type,@Field("sex") String sex);
    @FormUrlEncoded
    @POST("user.Identity/personal")
    Observable<ResponseBody> getPersonalNiCheng (@Field("userid") String userid,@Field("type") String type,@Field("nickname") String nickname);
    @FormUrlEncoded
    @POST("user.Identity/personal")
    Observable<ResponseBody>  getPersonalqianMing (@Field("userid") String userid,@Field("type") String type,@Field("autograph") String autograph);
    /**
     * The value is sent under the key rigid, which matches the parameter name rather than the
     * method name.
     */
    @FormUrlEncoded
    @POST("user.Identity/personal")
    Observable<ResponseBody> getPersonalRiqi (@Field("userid") String userid,@Field("type") String type,@Field("rigid") String rigid);
    @FormUrlEncoded
    @POST("user.Identity/identity")
    Observable<ResponseBody> getPersonalData(@Field("userid") String userid);
    /**
     * This signature puts pages before type, while getBillListBean puts type after pages and adds
     * time. The argument order has to follow each method's own signature.
     */
    @FormUrlEncoded
    @POST("user.Identity/consumption")
    Observable<ResponseBody>  getExpensesRecordBean (@Field("userid") String userid,@Field("pages") int pages,@Field("type") String type);

    @FormUrlEncoded
    @POST("user.rebate/index")
    Observable<ResponseBody>  doGetRebateData (@Field("uid") String uid);
    @FormUrlEncoded
    @POST("user.rebate/rebate")
    Observable<ResponseBody> getRebateListBean(@Field("userid") String userid,@Field("time") String time,@Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.Balance/details")
    Observable<ResponseBody> getBillDetailsBean(@Field("id") String id,@Field("bank_order") String bank_order);

    /**
     * pages is always present, while type and time drop out of the body when null.
     */
    @FormUrlEncoded
    @POST("user.Balance/balance")
    Observable<ResponseBody> getBillListBean(@Field("userid") String userid, @Field("pages") int pages,@Field("type") String type, @Field("time") String time);

    @FormUrlEncoded
    @POST("user.bank/bank")
    Observable<ResponseBody> getBankList(@Field("userid") String userid, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.myteam/index")
    Observable<ResponseBody>  getMyteamBean (@Field("userid") String userid,  @Field("type") String type, @Field("time") String time, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.Collection/details")
    Observable<ResponseBody> getCollection(@Field("uid") String uid, @Field("pages") int pages);
    @FormUrlEncoded
    @POST("user.Deletes/index")
    Observable<ResponseBody> getDeletesIndex(@Field("userid") String userid, @Field("id") String id);

    @FormUrlEncoded
    @POST("user.shoplist/index")
    Observable<ResponseBody> getShoplistindex(@Field("id") String id);

    /**
     * The leading slash resolves this path against the host root. getShoplistindex has no slash
     * and therefore stays under the base URL's path.
     */
    @FormUrlEncoded
    @POST("/user.shoplist/rental")
    Observable<ResponseBody> getShoplistrental(@Field("id") String id);

    @FormUrlEncoded
    @POST("user.course/course")
    Observable<ResponseBody> getCourseAdd(@Field("userid") String userid, @Field("id") String id);

    @FormUrlEncoded
    @POST("user.homepage/index")
    Observable<ResponseBody> getHomepageData(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("user.course/coursemx")
    Observable<ResponseBody> getCoursecoursemx(@Field("userid") String userid, @Field("pages") int pages);
    @FormUrlEncoded
    @POST("user.certificate/xiangqin")
    Observable<ResponseBody> getCertificatexiangqin(@Field("userid") String userid, @Field("pid") String pid);


    @FormUrlEncoded
    @POST("user.jz/pays")
    Observable<ResponseBody> getVipShopOrder(@Field("id") String id, @Field("uid") String uid, @Field("type") String type,@Field("shopid") String shopid);

    @FormUrlEncoded
    @POST("user.jz/index")
    Observable<ResponseBody> getApplyVipShopData(@Field("type") String type);

    @GET("user.Conversion/conversion")
    Observable<ResponseBody> getConversionConversionList();

    @GET("user.Conversion/index")
    Observable<ResponseBody> getConversionIndexList();

    /**
     * zzhuan here and zhuanz in the next method post the same id, userid and pid keys; only the
     * path tells the two calls apart.
     */
    @FormUrlEncoded
    @POST("user.Conversion/zzhuan")
    Observable<ResponseBody> getConversionZZhuanBean(@Field("id") String id, @Field("userid") String userid, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("user.Conversion/zhuanz")
    Observable<ResponseBody> getConversionZhuanZBean(@Field("id") String id, @Field("userid") String userid, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("user.Deletes/deletes")
    Observable<ResponseBody>  getDeletesDeletes (@Field("userid") String userid, @Field("id") String id);

    @FormUrlEncoded
    @POST("user.functional/functional")
    Observable<ResponseBody> getFunctional(@Field("userid") String userid, @Field("cat_name") String cat_name, @Field("info") String info,
                                           @Field("img") String img, @Field("name") String name, @Field("tel") String tel);

    @GET("user.functional/index")
    Observable<ResponseBody> getFunctionalList();

    @FormUrlEncoded
    @POST("user.Rentalsc/index")
    Observable<ResponseBody>  getRentalsc (@Field("uid") String uid, @Field("pages") int pages);

    @FormUrlEncoded
    @POST("user.Franchisee/certificate")
    Observable<ResponseBody>  getFranchiseecertificate (@Field("userid") String userid, @Field("type") String type, @Field("pages") int pages);
    /**
     * Here types is declared as a String, whereas most types fields in this interface are ints.
     * Either way the value is form-encoded as text.
     */
    @FormUrlEncoded
    @POST("user.rem/index")
    Observable<ResponseBody> doGetCodeData(@Field("uid") String uid, @Field("types") String types);
    @FormUrlEncoded
    @POST("user.frozen/frozen")
    Observable<ResponseBody>  getFrozenfrozen (@Field("userid") String userid, @Field("title") String title,@Field("pages") int pages);
    @GET("user.Setup/index")
    Observable<ResponseBody>  getSetupList ();
    @FormUrlEncoded
    @POST("user.Coursepay/index")
    Observable<ResponseBody>  getCoursepay (@Field("userid") String userid, @Field("ordernum") String ordernum, @Field("type") int type);
    @FormUrlEncoded
    @POST("user.Spay/index")
    Observable<ResponseBody>  getSpayindex (@Field("uid") String uid, @Field("ordernum") String ordernum, @Field("type") int type);

    @FormUrlEncoded
    @POST("user.Course/details")
    Observable<ResponseBody> getCourseDetails(@Field("userid") String userid, @Field("id") String id);

    @GET("user.fwsc/index")
    Observable<ResponseBody> getFwscindex();
    @GET("user.jz/recommend")
    Observable<ResponseBody> getTuiJianList();

    /**
     * The pairs indexs and index, onekey and onekeys, speeds and speed, and zshang and zshangs
     * below are separate endpoints whose paths differ by one letter. Within each pair, both
     * methods post the same keys.
     */
    @FormUrlEncoded
    @POST("user.refresh/indexs")
    Observable<ResponseBody> getRefreshIndexs(@Field("userid") String userid, @Field("id") String id);
    @FormUrlEncoded
    @POST("user.refresh/index")
    Observable<ResponseBody> getRefreshIndex(@Field("userid") String userid, @Field("id") String id);
    @FormUrlEncoded
    @POST("user.refresh/onekey")
    Observable<ResponseBody> getRefreshOnekey(@Field("userid") String userid);
    @FormUrlEncoded
    @POST("user.refresh/onekeys")
    Observable<ResponseBody> getRefreshOnekeys(@Field("userid") String userid);
    /**
     * This method and getRefreshSpeedBean both put pages between userid and id. pages is always
     * sent, while a null id is omitted.
     */
    @FormUrlEncoded
    @POST("user.refresh/speeds")
    Observable<ResponseBody> getRefreshSpeedsBean(@Field("userid") String userid, @Field("pages") int pages, @Field("id") String id);
    @FormUrlEncoded
    @POST("user.refresh/speed")
    Observable<ResponseBody> getRefreshSpeedBean(@Field("userid") String userid, @Field("pages") int pages, @Field("id") String id);
    @FormUrlEncoded
    @POST("user.refresh/zshang")
    Observable<ResponseBody> getRefreshZshang(@Field("userid") String userid, @Field("id") String id);
    /**
     * This method posts to zshangs, and its name does not follow that path. The annotation, not
     * the method name, identifies the endpoint.
     */
    @FormUrlEncoded
    @POST("user.refresh/zshangs")
    Observable<ResponseBody> getRefreshXiajia(@Field("userid") String userid, @Field("id") String id);

    /**
     * Unlike UploadVideo, which posts to the same path, this method builds its parts from a map,
     * so the part names come from the keys the caller supplies.
     */
    @Multipart
    @POST("user.shangs/uploads")
    Observable<ResponseBody> getUploads(@PartMap Map<String, RequestBody> map);
    @FormUrlEncoded
    @POST("user.Course/index")
    Observable<ResponseBody> getCourseBean(@Field("pages") int pages);
    @FormUrlEncoded
    @POST("user.jz/zp")
    Observable<ResponseBody> getJzZpBean(@Field("type") String type);

    @FormUrlEncoded
    @POST("user.record/index")
    Observable<ResponseBody> dogetHisShenheData(@Field("shopid") String shopid);
    /**
     * The leading slash resolves this path against the host root rather than under the base URL's
     * path. type is a String here, so a null value leaves it out of the body.
     */
    @FormUrlEncoded
    @POST("/user.jz/zppays")
    Observable<ResponseBody> getJzZppays(@Field("uid") String uid,@Field("id") String id, @Field("shopid") String shopid, @Field("type") String  type);

    @FormUrlEncoded
    @POST("user.Edit/index")
    Observable<ResponseBody>  getEditIndex (@Field("userid") String userid,@Field("id") String id);

    @FormUrlEncoded
    @POST("user.Edit/edit")
    Observable<ResponseBody>  getEditEdit (@Field("userid") String userid,@Field("id") String id);

    /**
     * This endpoint and yuyin in the next method each post only username.
     */
    @FormUrlEncoded
    @POST("tel")
    Observable<ResponseBody>  dogetIdentity (@Field("username") String username);

    @FormUrlEncoded
    @POST("yuyin")
    Observable<ResponseBody> dogetIdentityYuyin(@Field("username") String username);

    /**
     * This method edits an existing listing using the same twenty-two keys, in the same order, as
     * doEntrustPave, with the record id appended last. An argument list built for doEntrustPave
     * therefore needs only id added at the end.
     */
    @FormUrlEncoded
    @POST("user.Edit/editDo")
    Observable<ResponseBody> getEditEditDo(@Field("user_id") String userid, @Field("title") String title, @Field("yyzcimg") String yyzcimg, @Field("zlhtimg") String zlhtimg,
                                           @Field("lx") String lx, @Field("area") String area,
                                           @Field("house_type") String houseType, @Field("mianji") String mianji, @Field("price") String price, @Field("total_price") String total_price, @Field("shopts") String shopts,
                                           @Field("zhuangxiu") String zhuangxiu, @Field("peitao") String peitao, @Field("address") String address, @Field("contact") String contact,
                                           @Field("contact_phone") String contactPhone, @Field("city") String city, @Field("img") String img,@Field("imgs") String imgs, @Field("video") String video,
                                           @Field("tag") String tag, @Field("miao") String miao,@Field("id") String id);

}
