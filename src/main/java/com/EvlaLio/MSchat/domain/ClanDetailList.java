/*
 * Maps a clan-detail reply: data holds the caller's position string and the clan, whose nested
 * beans describe each role. Chief, deputies and members share one shape through ChiefBean,
 * applicants carry a shorter profile, and super admins carry only an id and a sign. No field
 * starts with a value and none has a setter, so each stays null when the reply omits it, and
 * callers must check the lists before iterating.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * A clan's detail: the caller's position in it ("chief", "tourist", ...) and the clan with its
 * chief, deputies, members, applicants and super admins.
 */
public class ClanDetailList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the raw string the reply sends; nothing here checks it against a fixed set of
         * positions.
         */
        private String position;
        private ClanBean clan;

        public String getPosition() {
            return position;
        }

        public ClanBean getClan() {
            return clan;
        }

        public static class ClanBean {
            /**
             * The clan's own id, distinct from the user_id carried by the chief, deputies,
             * members, applicants and super admins.
             */
            private String _id;
            private String name;
            private String avatar;
            private String desc;
            private ChiefBean chief;
            private List<DeputyChiefsBean> deputy_chiefs;
            private List<MembersBean> members;
            private List<ApplyBean> apply;
            private List<SuperAdminBean> super_admin;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getDesc() {
                return desc;
            }

            public ChiefBean getChief() {
                return chief;
            }

            public List<DeputyChiefsBean> getDeputy_chiefs() {
                return deputy_chiefs;
            }

            public List<MembersBean> getMembers() {
                return members;
            }

            public List<ApplyBean> getApply() {
                return apply;
            }

            public List<SuperAdminBean> getSuper_admin() {
                return super_admin;
            }

            public static class ChiefBean {
                private String user_id;
                private String nick_name;
                private String avatar;
                /**
                 * Age, bill and last login time are strings, so sorting members by last login or
                 * adding up bills needs parsing first; no format is fixed here.
                 */
                private String age;
                private String gender;
                private String bill;
                private String last_login_time;

                public String getUser_id() {
                    return user_id;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getAge() {
                    return age;
                }

                public String getGender() {
                    return gender;
                }

                public String getBill() {
                    return bill;
                }

                public String getLast_login_time() {
                    return last_login_time;
                }
            }

            /**
             * Adds nothing to ChiefBean, so deputies and members expose exactly the chief's seven
             * fields and getters, and any code written for a ChiefBean accepts a DeputyChiefsBean
             * or a MembersBean.
             */
            public static class DeputyChiefsBean extends ChiefBean {
            }

            public static class MembersBean extends ChiefBean {
            }

            /**
             * Not a ChiefBean subclass: an applicant has the first five chief fields but no bill
             * or last_login_time, so it cannot be passed where a ChiefBean is expected.
             */
            public static class ApplyBean {
                private String user_id;
                private String nick_name;
                private String avatar;
                private String age;
                private String gender;

                public String getUser_id() {
                    return user_id;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getAge() {
                    return age;
                }

                public String getGender() {
                    return gender;
                }
            }

            /**
             * sign is checked by SignUtils against user_id.
             */
            public static class SuperAdminBean {
                private String user_id;
                private String sign;

                public String getUser_id() {
                    return user_id;
                }

                public String getSign() {
                    return sign;
                }
            }
        }
    }
}
