/*
 * Plain holder of one page of guide articles: data.list carries MainInfomationModel items and
 * data.allpage the page count. Fields start null or 0 until set.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 攻略列表: one page of the guide articles of a category and the page count.
 */
public class GongLueInnerModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 0 until set, which looks the same as an answer with no pages.
         */
        private int allpage;
        private List<MainInfomationModel> list;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public List<MainInfomationModel> getList() {
            return list;
        }

        public void setList(List<MainInfomationModel> list) {
            this.list = list;
        }
    }
}
