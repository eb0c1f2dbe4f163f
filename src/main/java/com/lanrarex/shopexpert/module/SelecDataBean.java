/*
 * Holds the option lists that the publish and demand forms build their pickers from. It is filled
 * from a response whose payload sits under data. Apart from the int cityid, every list reuses a
 * nested type of SearchModel.DataBean, so changing those types also changes what this bean reads.
 */
package com.lanrarex.shopexpert.module;

import com.lanrarex.shopexpert.search.SearchModel;
import java.util.List;

/**
 * Choices offered by the publish and demand forms (haves), in the shapes of SearchModel's lists.
 */
public class SelecDataBean {

    /**
     * Null until set; callers must check it before reading any list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * cityid is the id of the current city; city holds its districts with their streets, types the
     * industries with their sub-types; zhuangxiu, peitao and tese are [{id, name}] option lists.
     */
    public static class DataBean {

        /**
         * An int, so it reads 0 when the response leaves it out, and 0 cannot be told apart from a
         * real id of 0.
         */
        private int cityid;
        /**
         * Each CityBean carries its own child list of streets, which gives a two-level area choice
         * (district, then street).
         */
        private List<SearchModel.DataBean.CityBean> city;
        /**
         * Same TypesBean as zhuangxiu, peitao and tese, but here the child list of sub-types is
         * expected to be filled.
         */
        private List<SearchModel.DataBean.TypesBean> types;
        /**
         * MianjiBean carries a separate mianji string beside id and name; that string is the value
         * SearchModel treats as the filter.
         */
        private List<SearchModel.DataBean.MianjiBean> mianji;
        /**
         * Typed as TypesBean only for its id and name; its child list stays null unless an entry
         * carries one, so do not iterate child on these entries without a null check.
         */
        private List<SearchModel.DataBean.TypesBean> zhuangxiu;
        private List<SearchModel.DataBean.TypesBean> peitao;
        private List<SearchModel.DataBean.TypesBean> tese;

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public List<SearchModel.DataBean.CityBean> getCity() {
            return city;
        }

        public void setCity(List<SearchModel.DataBean.CityBean> city) {
            this.city = city;
        }

        public List<SearchModel.DataBean.TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<SearchModel.DataBean.TypesBean> types) {
            this.types = types;
        }

        public List<SearchModel.DataBean.MianjiBean> getMianji() {
            return mianji;
        }

        public void setMianji(List<SearchModel.DataBean.MianjiBean> mianji) {
            this.mianji = mianji;
        }

        public List<SearchModel.DataBean.TypesBean> getZhuangxiu() {
            return zhuangxiu;
        }

        public void setZhuangxiu(List<SearchModel.DataBean.TypesBean> zhuangxiu) {
            this.zhuangxiu = zhuangxiu;
        }

        public List<SearchModel.DataBean.TypesBean> getPeitao() {
            return peitao;
        }

        public void setPeitao(List<SearchModel.DataBean.TypesBean> peitao) {
            this.peitao = peitao;
        }

        public List<SearchModel.DataBean.TypesBean> getTese() {
            return tese;
        }

        public void setTese(List<SearchModel.DataBean.TypesBean> tese) {
            this.tese = tese;
        }
    }
}
