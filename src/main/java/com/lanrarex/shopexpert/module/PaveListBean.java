/*
 * Holds one page of browsed shops: the outer object wraps a DataBean whose allpage gives the page
 * count and whose list reuses the shared MainbottomModel card. Both fields start as 0 or null
 * until set.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Shops the user has browsed (user.sc/index), one page: {data:{allpage, list:[MainbottomModel]}}.
 */
public class PaveListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int allpage;
        private List<MainbottomModel> list;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public List<MainbottomModel> getList() {
            return list;
        }

        public void setList(List<MainbottomModel> list) {
            this.list = list;
        }
    }
}
