package com.lanrarex.shopexpert.module;

/**
 * A demand for a shop (找铺) as a list card, on the home page and in the demand lists. Price and
 * square arrive as text (a price starting with "0.00" is shown as 面议); the badges are 1 when on.
 */
public class MainDemandModel {

    /**
     * An int here, while the ids in MatchFindBean are strings.
     */
    private int id;

    private String title;

    /** Industry name. */
    private String cateone;

    private String city_name;

    private String create_time;

    /**
     * The 面议 test is a prefix test. "0.00" and "0.00元" both count, while "0" and "0.0" do not, and
     * a null price needs its own check.
     */
    private String price;

    private String square;

    /**
     * jing, tag, zhi and rec_position are ints, so a missing badge reads 0, which means off.
     */
    private int jing;

    private int tag;

    private int zhi;

    private int rec_position;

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

    public String getCateone() {
        return cateone;
    }

    public void setCateone(String cateone) {
        this.cateone = cateone;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public int getJing() {
        return jing;
    }

    public void setJing(int jing) {
        this.jing = jing;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getZhi() {
        return zhi;
    }

    public void setZhi(int zhi) {
        this.zhi = zhi;
    }

    public int getRec_position() {
        return rec_position;
    }

    public void setRec_position(int rec_position) {
        this.rec_position = rec_position;
    }
}
