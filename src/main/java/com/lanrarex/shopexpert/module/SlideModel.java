/*
 * Plain data holder for one slide entry: a picture, a name, a target address, an id and two
 * further text values (codes and cannum). All six fields are Strings passed through unchanged.
 * When parsed with Gson, each field is filled from the JSON key of the same name.
 */
package com.lanrarex.shopexpert.module;

public class SlideModel {

    private String slide_pic;
    private String slide_name;
    private String slide_url;
    private String slide_id;
    private String codes;
    private String cannum;

    public String getSlide_pic() {
        return slide_pic;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }

    public String getSlide_name() {
        return slide_name;
    }

    public void setSlide_name(String slide_name) {
        this.slide_name = slide_name;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public void setSlide_url(String slide_url) {
        this.slide_url = slide_url;
    }

    public String getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getCannum() {
        return cannum;
    }

    public void setCannum(String cannum) {
        this.cannum = cannum;
    }
}
