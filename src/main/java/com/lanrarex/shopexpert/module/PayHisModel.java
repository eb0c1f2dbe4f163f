/*
 * Holds one payment-history response: a status code, a message, a time value and a list of
 * DataBean records. When parsed through GsonUtil, Gson fills fields by their exact names, so
 * renaming a field changes which JSON key it reads. Getters and setters only pass values through,
 * with no checks or copying.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

public class PayHisModel {

    private int code;
    private String msg;
    /**
     * Declared as int, so Gson rejects a JSON time value that does not fit in 32 bits instead of
     * truncating it.
     */
    private int time;
    /**
     * Stays null when the response has no data key, so callers must check before iterating.
     * getData hands back this same list instance.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One payment record. Every payload field is a String, so amounts and times reach callers as
     * text and must be parsed before any arithmetic or comparison.
     */
    public static class DataBean {

        private String payid;
        private String ordernum;
        private String paytitle;
        private String payprice;
        private String longtime;
        private String deal_time;
        private String trade_type;
        private String flownumber;
        private String deal_times;
        /**
         * Selection state for a list row, false by default. Gson would also overwrite it if the
         * JSON carried a key spelled isSelect.
         */
        private boolean isSelect;

        public String getDeal_times() {
            return deal_times;
        }


        public void setDeal_times(String deal_times) {
            this.deal_times = deal_times;
        }

        public String getPayid() {
            return payid;
        }

        public void setPayid(String payid) {
            this.payid = payid;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Named setSelect/isSelect so the boolean follows the bean convention rather than
         * getIsSelect.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getPaytitle() {
            return paytitle;
        }

        public void setPaytitle(String paytitle) {
            this.paytitle = paytitle;
        }

        public String getPayprice() {
            return payprice;
        }

        public void setPayprice(String payprice) {
            this.payprice = payprice;
        }

        public String getLongtime() {
            return longtime;
        }

        public void setLongtime(String longtime) {
            this.longtime = longtime;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public String getFlownumber() {
            return flownumber;
        }

        public void setFlownumber(String flownumber) {
            this.flownumber = flownumber;
        }

        public String getDeal_time() {
            return deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }
    }
}
