/*
 * Holds the three tag lists used to match demands: industry types, rent ranges and area ranges,
 * each a list of id and name pairs under data. The three item classes have the same two string
 * fields but are separate types, so code written for one list does not accept another list's
 * items. Ids stay strings here, unlike the int ids of the shop tag bean, so compare them with
 * equals rather than ==.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * Match tags for demands (user.types/index, types 1): industry types, rent ranges and area ranges,
 * each [{id, name}]. Ids are kept as strings; price id "8" is the custom range.
 */
public class MatchFindBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<TypesBean> types;
        /**
         * Rent ranges; testing "8".equals(id) rather than id.equals("8") still works when an
         * item's id is null.
         */
        private List<PriceBean> price;
        /**
         * Area ranges, with the same id and name shape as the other two lists.
         */
        private List<MianjiBean> mianji;

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        public List<MianjiBean> getMianji() {
            return mianji;
        }

        public void setMianji(List<MianjiBean> mianji) {
            this.mianji = mianji;
        }

        public static class TypesBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class PriceBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class MianjiBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
