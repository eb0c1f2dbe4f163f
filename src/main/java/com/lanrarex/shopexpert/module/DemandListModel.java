package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Response of the demand (找铺) lists: a page of demands, the hot strip and the list's banners.
 */
public class DemandListModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The page (info), the hot strip (list) and the banners (zjkimg).
     */
    public static class DataBean {

        private InfoBean info;

        /**
         * This is the hot strip, separate from info.list, which holds the page itself, though both
         * carry MainDemandModel.
         */
        private List<MainDemandModel> list;

        /**
         * Null until set, as are info and list, so a page without banners needs a null check.
         */
        private List<ZjkimgBean> zjkimg;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<MainDemandModel> getList() {
            return list;
        }

        public void setList(List<MainDemandModel> list) {
            this.list = list;
        }

        public List<ZjkimgBean> getZjkimg() {
            return zjkimg;
        }

        public void setZjkimg(List<ZjkimgBean> zjkimg) {
            this.zjkimg = zjkimg;
        }

        /**
         * One page of the list.
         */
        public static class InfoBean {

            private List<MainDemandModel> list;

            /** Number of pages. */
            private int allpage;

            /** Number of rows. */
            private int num;

            public List<MainDemandModel> getList() {
                return list;
            }

            public void setList(List<MainDemandModel> list) {
                this.list = list;
            }

            public int getAllpage() {
                return allpage;
            }

            public void setAllpage(int allpage) {
                this.allpage = allpage;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }

    /**
     * A banner slide; a non-empty link opens in the web page.
     */
    public static class ZjkimgBean {

        private String img;

        /**
         * A null link also counts as no link, since only a non-empty one opens the web page.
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
}
