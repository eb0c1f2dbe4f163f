package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 推广海报模板: data lists the poster templates; selected is local state of the poster list, not
 * sent by the server.
 */
public class PromotionCodeBean {

    /**
     * A bare list directly under data, not an object; null unless set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String img;
        /**
         * Starts false for every template as received, and only local code changes it.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
