/*
 * Holds the payment parameters returned when a WeChat Pay order is created. The app copies them,
 * one field at a time, into the SDK's payment request. All six values are strings, and none is
 * computed or checked here. The server signs the set, so each value must be passed on exactly as
 * received.
 */
package com.lanrarex.shopexpert.module;

/**
 * WeChat Pay order: the values copied into the SDK's PayReq. timestamp may come as a number; Gson
 * reads it into the string as well.
 */
public class WXPayBean {

    /**
     * Null when the order request failed to return data; check it before building the payment
     * request.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Application id and merchant id as issued, copied unchanged.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The random string the signature was computed over; do not regenerate it on the client.
         */
        private String noncestr;
        /**
         * Kept as text. Converting it to a number and back could change its form and break the
         * signature check.
         */
        private String timestamp;
        /**
         * Signature over the other fields. Editing any of them after receipt makes the payment
         * request fail verification.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
