package com.lanrarex.shopexpert.module;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * Response of the city list call: the hot cities and every open city.
 */
public class CityModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two city lists.
     */
    public static class DataBean {

        private List<RemenBean> remen;

        private List<CitysBean> citys;

        public List<RemenBean> getRemen() {
            return remen;
        }

        public void setRemen(List<RemenBean> remen) {
            this.remen = remen;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public void setCitys(List<CitysBean> citys) {
            this.citys = citys;
        }

        /**
         * A hot city.
         */
        public static class RemenBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A city of the full list; its name is what the app stores as the chosen location. The
         * list is indexed by the first letter of its pinyin.
         */
        public static class CitysBean implements ISuspensionInterface {

            private String name;
            /**
             * pinyin has no getter. Only the index tag reads it.
             */
            private String pinyin;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public boolean isShowSuspension() {
                return true;
            }

            @Override
            public String getSuspensionTag() {
                // A missing or empty pinyin goes under "#". Only the first character counts, so
                // "beijing" gives "B".
                return pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            }
        }
    }
}
