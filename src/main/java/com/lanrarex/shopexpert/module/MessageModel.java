/*
 * Holds one page of messages as plain mutable fields: the outer object wraps a DataBean, which
 * carries the page count and a list of ListBean entries with three strings each. No method checks
 * or converts anything, and every getter returns what its setter last stored.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * A page of messages: {data:{list:[{square, title, content}], allpage}}.
 */
public class MessageModel {

    /**
     * Null until setData runs, so callers must check it before reading the page or its list.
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
         * An int, so it reads 0 when never set; a page count of 0 and a missing one look the same
         * here.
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

        /**
         * One message; square is the time it was sent.
         */
        public static class ListBean {

            private String square;
            private String title;
            private String content;

            public String getSquare() {
                return square;
            }

            public void setSquare(String square) {
                this.square = square;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
