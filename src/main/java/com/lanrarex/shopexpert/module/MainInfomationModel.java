/*
 * Stores one article card (id, image, title, description, column name and creation time), each
 * field with a plain getter and setter. The home page's zixuns list holds cards of this type.
 */
package com.lanrarex.shopexpert.module;

/**
 * A news or guide article in a list; the id opens the article page.
 */
public class MainInfomationModel {

    /**
     * Article id; 0 when unset.
     */
    private int id;

    private String img;

    private String title;

    /**
     * Summary text is kept as received; nothing here trims or shortens it.
     */
    private String description;

    /** Column or source name. */
    private String name;

    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
