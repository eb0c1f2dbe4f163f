package com.lanrarex.shopexpert.module;

/**
 * Order created for a payment (安选, 精选/置顶): the amount to pay and the order number that the
 * pay call sends back.
 */
public class PayOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The amount comes as text, so parse it before arithmetic or formatting.
         */
        private String price;
        /**
         * Pass it on unchanged, because the pay call is tied to this order by it.
         */
        private String ordernum;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }
    }
}
