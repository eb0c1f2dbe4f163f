/*
 * Wraps one reply in a DataBean that pairs an InfoBean page, a page count plus EvaluateBean rows,
 * with a list of BackimgBean slides. Getters return what setters stored, unchanged; lists and
 * nested beans stay null and allpage stays 0 until set.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 好评圈子: one page of evaluations with the page count, and the banner slides above the list.
 */
public class PraiseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when no page was set, while backimg may still hold slides, so check each on its
         * own.
         */
        private InfoBean info;
        private List<BackimgBean> backimg;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<BackimgBean> getBackimg() {
            return backimg;
        }

        public void setBackimg(List<BackimgBean> backimg) {
            this.backimg = backimg;
        }

        public static class InfoBean {
            /**
             * An int, so it reads 0 when never set.
             */
            private int allpage;
            private List<EvaluateBean> list;

            public int getAllpage() {
                return allpage;
            }

            public void setAllpage(int allpage) {
                this.allpage = allpage;
            }

            public List<EvaluateBean> getList() {
                return list;
            }

            public void setList(List<EvaluateBean> list) {
                this.list = list;
            }
        }

        /**
         * Not the same type as MineModel's BackimgBean, which carries name instead of link, so
         * import the right one.
         */
        public static class BackimgBean {
            private String img;
            private String link;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
