package com.lanrarex.shopexpert.module;

/**
 * 登录结果 (login, WeChat login): the user's id and how far the profile is filled in.
 * wsmsg.status: 1 user type not chosen, 2 intention not chosen, 3 complete.
 */
public class LoginModel {

    /**
     * Null until set, so check it before reading the id or the status.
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
         * The id is text here, unlike the int ids of the list models, so keep it as a string when
         * passing it on.
         */
        private String id;
        private WsmsgBean wsmsg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public WsmsgBean getWsmsg() {
            return wsmsg;
        }

        public void setWsmsg(WsmsgBean wsmsg) {
            this.wsmsg = wsmsg;
        }

        public static class WsmsgBean {
            /**
             * Reads 0 if the key is missing, which matches none of the three states listed above.
             */
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
