/*
 * Wraps a list of entries, each carrying one keyword String; the list and each keyword stay null
 * until their setters run.
 */
package com.lanrarex.shopexpert.view.search;

import java.util.List;

/**
 * Hot search keywords: data is a list of {keyword}.
 */
public class HotDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
