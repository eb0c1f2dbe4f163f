package com.lanrarex.shopexpert.module;

/**
 * One choosable filter tag: the id sent to the server, the text shown and whether it is chosen.
 */
public class SearchBean {

    private String id;
    private String text;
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
