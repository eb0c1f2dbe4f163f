/*
 * Same list-and-page-count shape as PraiseBean's InfoBean, with the shared EvaluateBean rows but
 * no slides; getters return stored values unchanged, and list stays null and allpage 0 until set.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * A page of evaluations found by name or date: data.list and data.allpage.
 */
public class PraiseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<EvaluateBean> list;
        private int allpage;

        public List<EvaluateBean> getList() {
            return list;
        }

        public void setList(List<EvaluateBean> list) {
            this.list = list;
        }

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }
    }
}
