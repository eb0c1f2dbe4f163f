/*
 * Pairs one text label with a selected flag, so a tag list can keep each tag's on/off state next
 * to its text.
 */
package com.lanrarex.shopexpert.module;

public class TagZhuanShuBean {

    private boolean isSelec;
    private String mText;

    public boolean isSelec() {
        return isSelec;
    }

    public void setSelec(boolean selec) {
        isSelec = selec;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
