/*
 * Holds everything the home page call returns, in one object under data: seven integer counters,
 * two banner image lists, a notice list, shop and demand card lists, an article list and success
 * story cards. The card lists reuse the shared card models MainbottomModel, MainDemandModel and
 * MainInfomationModel, so a field added to one of those also appears wherever else that model is
 * used. Each member is a plain stored value. Lists come back as the same objects that were set and
 * are null until set.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Response of the home page call: counters, banners, notices and the home lists.
 */
public class HomeDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Counters are shown as text; ms and intelligent are shop cards, rental demand cards and
     * zixuns articles.
     */
    public static class DataBean {

        /**
         * Counters default to 0 when never set, so 0 cannot tell a missing value from a real zero.
         */
        private int second_house;

        private int rentals;

        private int activity;

        private int znnum;

        private int dealnums;

        private int shopsnums;

        private int znums;

        /**
         * backimg and zjkimg share BackimgBean, so both banner lists carry just an image and a
         * link.
         */
        private List<BackimgBean> backimg;

        private List<BackimgBean> zjkimg;

        private List<XwBean> xw;

        /**
         * ms and intelligent share the MainbottomModel card type; the two lists are kept separate
         * and never merged here.
         */
        private List<MainbottomModel> ms;

        /**
         * Demand cards, in the MainDemandModel shape.
         */
        private List<MainDemandModel> rental;

        private List<MainInfomationModel> zixuns;

        private List<MainbottomModel> intelligent;

        /**
         * Success story cards; each MesBean carries its own id, which is all that is needed to
         * open the story.
         */
        private List<MesBean> mes;

        public int getSecond_house() {
            return second_house;
        }

        public void setSecond_house(int second_house) {
            this.second_house = second_house;
        }

        public int getRentals() {
            return rentals;
        }

        public void setRentals(int rentals) {
            this.rentals = rentals;
        }

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public int getZnnum() {
            return znnum;
        }

        public void setZnnum(int znnum) {
            this.znnum = znnum;
        }

        public int getDealnums() {
            return dealnums;
        }

        public void setDealnums(int dealnums) {
            this.dealnums = dealnums;
        }

        public int getShopsnums() {
            return shopsnums;
        }

        public void setShopsnums(int shopsnums) {
            this.shopsnums = shopsnums;
        }

        public int getZnums() {
            return znums;
        }

        public void setZnums(int znums) {
            this.znums = znums;
        }

        public List<BackimgBean> getBackimg() {
            return backimg;
        }

        public void setBackimg(List<BackimgBean> backimg) {
            this.backimg = backimg;
        }

        public List<BackimgBean> getZjkimg() {
            return zjkimg;
        }

        public void setZjkimg(List<BackimgBean> zjkimg) {
            this.zjkimg = zjkimg;
        }

        public List<XwBean> getXw() {
            return xw;
        }

        public void setXw(List<XwBean> xw) {
            this.xw = xw;
        }

        public List<MainbottomModel> getMs() {
            return ms;
        }

        public void setMs(List<MainbottomModel> ms) {
            this.ms = ms;
        }

        public List<MainDemandModel> getRental() {
            return rental;
        }

        public void setRental(List<MainDemandModel> rental) {
            this.rental = rental;
        }

        public List<MainInfomationModel> getZixuns() {
            return zixuns;
        }

        public void setZixuns(List<MainInfomationModel> zixuns) {
            this.zixuns = zixuns;
        }

        public List<MainbottomModel> getIntelligent() {
            return intelligent;
        }

        public void setIntelligent(List<MainbottomModel> intelligent) {
            this.intelligent = intelligent;
        }

        public List<MesBean> getMes() {
            return mes;
        }

        public void setMes(List<MesBean> mes) {
            this.mes = mes;
        }

        /**
         * A banner slide; an empty link makes the slide open the shop list.
         */
        public static class BackimgBean {

            private String img;

            /**
             * Null when never set, which is distinct from the empty string the class note
             * describes; calling isEmpty() on it without a null check throws.
             */
            private String link;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * A scrolling notice that opens its link.
         */
        public static class XwBean {

            private String title;

            /**
             * Stored as received, with no check that it is a valid address.
             */
            private String link;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * A success story (video) card; the id opens the story.
         */
        public static class MesBean {

            private int id;

            private String img;

            private String title;

            /**
             * Creation time as text, not parsed.
             */
            private String create_time;

            /**
             * View count; 0 when absent.
             */
            private int hits;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }
        }
    }
}
