/*
 * Plain holder with one getter and setter per field and no checks; every field starts null until
 * set.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * One customer evaluation (好评): who wrote it, the text, a tag, when, the picture URLs and the
 * phone number to call.
 */
public class EvaluateBean {

    private String name;
    private String title;
    private String tag;
    /**
     * Kept as the text received; nothing here parses it into a time.
     */
    private String create_time;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<String> img;
    /**
     * A string, so leading zeros and separators survive as given.
     */
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
