/*
 * Carries one fans response as plain fields: data holds one page of rows plus allpage, and each
 * row holds an avatar URL, a nickname and a registration time, all as strings. The getters and
 * setters only read and write these fields, with no parsing or checks.
 */
package com.lanrarex.shopexpert.module;

import java.util.List;

/**
 * 我的粉丝: one page of the users who registered through the current user's invitation.
 */
public class MyFansBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null until setList is called. The getter hands back that same list object, not a
         * copy.
         */
        private List<ListBean> list;
        /**
         * A plain int, so it reads 0 when it was never set.
         */
        private int allpage;

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String headimgurl;
            private String nickname;
            private String reg_time;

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

            public String getReg_time() {
                return reg_time;
            }

            public void setReg_time(String reg_time) {
                this.reg_time = reg_time;
            }
        }
    }
}
