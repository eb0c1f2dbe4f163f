package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 意向列表 (user.login/intention): the intentions a user may pick in the second onboarding step.
 * isSelec is the screen's own mark, not sent by the server.
 */
public class SlecTwoModel {

    /**
     * Null when the response has no data list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * False after every load, so no intention starts picked, and the mark is lost when the
         * list is reloaded.
         */
        private boolean isSelec;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelec() {
            return isSelec;
        }

        public void setSelec(boolean selec) {
            isSelec = selec;
        }
    }
}
