package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * A shop offered for rent or transfer (转铺) as a list card: the item of the home, list, search,
 * recommendation and history lists. Square and price arrive as text; the badges jing (精选), tag
 * (安选), zhi (置顶) and rec_position (推荐) are 1 when on.
 */
public class MainbottomModel {

    private int id;

    private String title;

    /** Cover image; a relative path is shown under the API host. */
    private String img;

    /** Area in ㎡, as text. */
    private String square;

    /** Monthly rent, as text. */
    private String price;

    /** Shop type name (街铺, 商场, ...). */
    private String shoptype;

    /** State text, e.g. 营业中 or 空置中. */
    private String isdo;

    /**
     * city_name, area_name and street_name are separate texts, with no combined address kept.
     */
    private String city_name;

    private String area_name;

    private String street_name;

    /**
     * Like the other badges, it reads 0 (off) when the key is missing.
     */
    private int jing;

    private int tag;

    private int zhi;

    private int rec_position;

    /** Signing state: 2 under review, 3 rejected, 4 signed; other values show no badge. */
    private int certificate;

    /** Absent unless the shop was transferred through the platform; any value shows the badge. */
    private String cgzp;

    /** Publisher role; empty means an individual. */
    private String franchiseename;

    /** Tag names shown under the card (the industry and sub-industry). */
    private List<String> house_type;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getIsdo() {
        return isdo;
    }

    public void setIsdo(String isdo) {
        this.isdo = isdo;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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

    public int getCertificate() {
        return certificate;
    }

    public void setCertificate(int certificate) {
        this.certificate = certificate;
    }

    public String getCgzp() {
        return cgzp;
    }

    public void setCgzp(String cgzp) {
        this.cgzp = cgzp;
    }

    public String getFranchiseename() {
        return franchiseename;
    }

    public void setFranchiseename(String franchiseename) {
        this.franchiseename = franchiseename;
    }

    public List<String> getHouse_type() {
        return house_type;
    }

    public void setHouse_type(List<String> house_type) {
        this.house_type = house_type;
    }
}
