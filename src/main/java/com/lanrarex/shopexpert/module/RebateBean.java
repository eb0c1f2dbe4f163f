/*
 * Holds a list of rebate entries, each a title and a time string; data is a list rather than a
 * wrapper object, and it stays null until setData runs.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 我的返利: one title and time per rebate entry.
 */
public class RebateBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
