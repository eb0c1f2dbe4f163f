/*
 * Two levels of plain holders carry one page of the user's own demands. DataBean holds the paging
 * numbers and the rows, and ListBean holds one row. Setters store values as given with no checks,
 * so object fields start null and the ints start at 0.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * The user's own demand posts (user.msg/index), one page: {data:{allpage, num, list:[...]}}.
 */
public class FindPaveMineModel {

    /**
     * Null until set, which leaves no page to read.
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
         * allpage and num share their names with the paging fields of DemandListModel.InfoBean;
         * both start at 0.
         */
        private int allpage;
        private int num;
        private List<ListBean> list;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Returns the stored list itself, not a copy, so changes by the caller alter this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One of the user's own demands. status is display text; "审核通过" means approved.
         */
        public static class ListBean {

            /**
             * The only numeric field of a row; square, price and the other fields stay strings
             * exactly as received.
             */
            private int id;
            private String title;
            private String square;
            private String price;
            private String area_name;
            private String street_name;
            private String create_time;
            /**
             * Compared as text, so any other wording, or null, does not count as approved.
             */
            private String status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSquare() {
                return square;
            }

            public void setSquare(String square) {
                this.square = square;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getStreet_name() {
                return street_name;
            }

            public void setStreet_name(String street_name) {
                this.street_name = street_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
