package com.lanrarex.shopexpert.module;

/**
 * One selectable tag of a filter row: the text shown and the id sent back as the filter value.
 */
public class SearchBean {

    private String id;

    private String text;

    /**
     * Starts false on every new instance, so a freshly read tag is unselected until set.
     */
    private boolean selec;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelec() {
        return selec;
    }

    public void setSelec(boolean selec) {
        this.selec = selec;
    }
}
