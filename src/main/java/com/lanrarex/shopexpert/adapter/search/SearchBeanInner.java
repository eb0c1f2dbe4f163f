/*
 * Plain holder pairing a row title with its list of SearchBean tags; the list is stored as given,
 * without a copy.
 */
package com.lanrarex.shopexpert.adapter.search;

import com.lanrarex.shopexpert.module.SearchBean;

import java.util.List;

/**
 * One titled row of filter tags.
 */
public class SearchBeanInner {

    private String title;

    /**
     * Null until set.
     */
    private List<SearchBean> searchBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SearchBean> getSearchBeans() {
        return searchBeans;
    }

    public void setSearchBeans(List<SearchBean> searchBeans) {
        this.searchBeans = searchBeans;
    }
}
