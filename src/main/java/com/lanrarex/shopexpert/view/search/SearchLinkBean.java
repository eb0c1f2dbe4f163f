/*
 * Holds suggestion titles two levels deep: the outer DataBean owns productlist, and each entry in
 * it carries one title. Every field stays null until its setter runs, so a reader walking
 * getData().getProductlist() must check each step for null.
 */
package com.lanrarex.shopexpert.view.search;

import java.util.List;

/**
 * Type-ahead suggestions: data.productlist is a list of {title}.
 */
public class SearchLinkBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ProductlistBean> productlist;

        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        public static class ProductlistBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
