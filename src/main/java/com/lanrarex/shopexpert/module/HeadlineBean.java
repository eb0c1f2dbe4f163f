/*
 * Holds one page of headline items and the total page count, nested as data, then data.list.
 * Nothing is computed: each getter hands back the stored field, so an unset list stays null and
 * allpage stays 0.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 资讯头条: one page of headlines and the page count.
 */
public class HeadlineBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Total number of pages; it stays 0 if never set, the same value an empty result could
         * carry.
         */
        private int allpage;
        private List<ListBean> list;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;
            /**
             * Creation time is kept as the text received and not parsed, so any formatting is left
             * to whoever displays it.
             */
            private String create_time;
            private String link;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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
