/*
 * Describes one shop's detail reply as nested plain holders: PaveDetailsModel wraps a DataBean
 * that groups the shop (InfoBean), its attributes (ArrtBean), its publisher (IdentityBean) and a
 * list of recommended shop cards reusing MainbottomModel. Each getter returns what its setter
 * stored, with no checks, parsing or defaults beyond Java's own, so prices, hits and coordinates
 * stay text and object or list fields stay null until set. Readers combine fields themselves, for
 * example video with videos and placeholder to decide what to show.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Response of a shop's details.
 */
public class PaveDetailsModel {

    /**
     * Null until setData runs; every other part of the details is reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The shop (info), its attributes (arrt), its publisher (identity) and recommended shops.
     */
    public static class DataBean {

        /**
         * Null when no shop was set, so check it before reading any InfoBean field.
         */
        private InfoBean info;

        /**
         * Held apart from info, so either one may be present without the other.
         */
        private ArrtBean arrt;

        /**
         * Callers must null-check this before reading uid or any publisher name.
         */
        private IdentityBean identity;

        /** shops recommended below the details */
        private List<MainbottomModel> recommends;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public ArrtBean getArrt() {
            return arrt;
        }

        public void setArrt(ArrtBean arrt) {
            this.arrt = arrt;
        }

        public IdentityBean getIdentity() {
            return identity;
        }

        public void setIdentity(IdentityBean identity) {
            this.identity = identity;
        }

        /**
         * Returns the stored list reference, not a copy, and the setter stores the given list the
         * same way, so changes through either show up here.
         */
        public List<MainbottomModel> getRecommends() {
            return recommends;
        }

        public void setRecommends(List<MainbottomModel> recommends) {
            this.recommends = recommends;
        }

        /**
         * The shop itself.
         */
        public static class InfoBean {

            /** not 0 when the user has collected this shop */
            private int sc;

            private String title;

            /**
             * Kept as raw text; no date format is enforced here.
             */
            private String create_time;

            /**
             * A count held as a String, so sorting or arithmetic needs parsing, which throws on
             * empty or non-numeric text.
             */
            private String hits;

            /** listing number */
            private String shopnum;

            private String mianji;

            /** monthly rent */
            private String price;

            /** transfer fee */
            private String total_price;

            private String area_name;

            private String address;

            private String louceng;

            private String isdo;

            /**
             * Plain text, not an enum; nothing here limits its values.
             */
            private String shoptype;

            /** business licence picture */
            private String license_img;

            private String paylx;

            private String xzpayfs;

            /** facility names */
            private List<String> peitao;

            /** map picture (absolute URL) */
            private String dtimg;

            /** feature tags */
            private List<String> shopts;

            private String yyzcimg;

            private String zlhtimg;

            /** picture URLs */
            private List<String> imgs;

            /** "" when there is none */
            private String video;

            /** 0 when the video is locked and placeholder stands in for it */
            private int videos;

            private String placeholder;

            /**
             * Both coordinates are strings; parsing either throws on empty or non-numeric text, so
             * check both before building a position.
             */
            private String lat;

            private String lng;

            /**
             * Test with != 0 rather than == 1, since only zero means not collected; an unset field
             * reads 0 and so counts as not collected.
             */
            public int getSc() {
                return sc;
            }

            public void setSc(int sc) {
                this.sc = sc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getShopnum() {
                return shopnum;
            }

            public void setShopnum(String shopnum) {
                this.shopnum = shopnum;
            }

            public String getMianji() {
                return mianji;
            }

            public void setMianji(String mianji) {
                this.mianji = mianji;
            }

            /**
             * Rent and fee are both strings; an empty or non-numeric value makes parsing throw, so
             * guard before any sum or comparison.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLouceng() {
                return louceng;
            }

            public void setLouceng(String louceng) {
                this.louceng = louceng;
            }

            public String getIsdo() {
                return isdo;
            }

            public void setIsdo(String isdo) {
                this.isdo = isdo;
            }

            public String getShoptype() {
                return shoptype;
            }

            public void setShoptype(String shoptype) {
                this.shoptype = shoptype;
            }

            public String getLicense_img() {
                return license_img;
            }

            public void setLicense_img(String license_img) {
                this.license_img = license_img;
            }

            public String getPaylx() {
                return paylx;
            }

            public void setPaylx(String paylx) {
                this.paylx = paylx;
            }

            public String getXzpayfs() {
                return xzpayfs;
            }

            public void setXzpayfs(String xzpayfs) {
                this.xzpayfs = xzpayfs;
            }

            /**
             * Returns the stored list reference; null means the setter never ran, which differs
             * from an empty list of facilities.
             */
            public List<String> getPeitao() {
                return peitao;
            }

            public void setPeitao(List<String> peitao) {
                this.peitao = peitao;
            }

            public String getDtimg() {
                return dtimg;
            }

            public void setDtimg(String dtimg) {
                this.dtimg = dtimg;
            }

            public List<String> getShopts() {
                return shopts;
            }

            public void setShopts(List<String> shopts) {
                this.shopts = shopts;
            }

            public String getYyzcimg() {
                return yyzcimg;
            }

            public void setYyzcimg(String yyzcimg) {
                this.yyzcimg = yyzcimg;
            }

            public String getZlhtimg() {
                return zlhtimg;
            }

            public void setZlhtimg(String zlhtimg) {
                this.zlhtimg = zlhtimg;
            }

            /**
             * Callers should handle null as well as an empty list before showing pictures.
             */
            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            /**
             * Check for "" before playing, since that value marks no video; null is also possible
             * when the setter never ran.
             */
            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            /**
             * An unset field reads 0, which the field comment treats as locked, so a reply without
             * this value shows placeholder instead of video.
             */
            public int getVideos() {
                return videos;
            }

            public void setVideos(int videos) {
                this.videos = videos;
            }

            /**
             * Only used when videos is 0; in other cases it may be null.
             */
            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }

        /**
         * Dimensions, business and lease facts, and the description.
         */
        public static class ArrtBean {

            /** 面宽 */
            private String mk;

            /** 进深 */
            private String js;

            /** 层高 */
            private String cg;

            private String jy;

            private String dqzy;

            private String syzy;

            /** description text */
            private String tese;

            public String getMk() {
                return mk;
            }

            public void setMk(String mk) {
                this.mk = mk;
            }

            public String getJs() {
                return js;
            }

            public void setJs(String js) {
                this.js = js;
            }

            public String getCg() {
                return cg;
            }

            public void setCg(String cg) {
                this.cg = cg;
            }

            public String getJy() {
                return jy;
            }

            public void setJy(String jy) {
                this.jy = jy;
            }

            public String getDqzy() {
                return dqzy;
            }

            public void setDqzy(String dqzy) {
                this.dqzy = dqzy;
            }

            public String getSyzy() {
                return syzy;
            }

            public void setSyzy(String syzy) {
                this.syzy = syzy;
            }

            public String getTese() {
                return tese;
            }

            public void setTese(String tese) {
                this.tese = tese;
            }
        }

        /**
         * Who published the shop; null when unknown.
         */
        public static class IdentityBean {

            /**
             * Held as a String, while PublisPaveModel's shop ids are ints, so compare this one as
             * text.
             */
            private String uid;

            private String headimgurl;

            private String nickname;

            /**
             * Raw text compared by callers; nothing here maps it to membership states.
             */
            private String level;

            /** "" for a private person */
            private String franchiseename;

            private String username;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            /**
             * Check for "" to show a private person and for null when the setter never ran; both
             * differ from a named franchisee.
             */
            public String getFranchiseename() {
                return franchiseename;
            }

            public void setFranchiseename(String franchiseename) {
                this.franchiseename = franchiseename;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
