/*
 * Turns a JSON response string into lists of clans, users, scenes and two avatar lists, all held
 * as fields of this same object. Each parse method first replaces some of those lists with new
 * empty ones, reads msg and the data object, then appends one bean per array element and returns
 * this. parseHotNew splits data.list by _id length and also reads charm, riche and scene;
 * parseHotNew4 reads only data.list with other clan and user fields; parseHotNew2 reads separate
 * users and clans arrays. Lists a method does not reset keep what an earlier call on this object
 * left in them.
 */
package com.EvlaLio.MSchat.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotNewList {

    /**
     * Set from the top-level msg key once the text parses, and optString falls back to an empty
     * string when the key is absent. It is not cleared first, so if the text is not valid JSON it
     * keeps the value from the previous call.
     */
    public String msg;
    /**
     * Replaced by a new list at the start of every parse method, so a caller still holding the old
     * reference keeps the previous results.
     */
    public List<HotUserInfo> hotUserList;
    /**
     * parseHotNew and parseHotNew4 route data.list elements here by _id length; parseHotNew2 takes
     * every element of the clans array.
     */
    public List<ClanListData.DataBean.ClansBean> hotClanList;
    /**
     * None of the parse methods read or write this list; it changes only through its setter.
     */
    private List<HotBean> hotBeanList;
    /**
     * Filled only by parseHotNew; parseHotNew2 resets it to an empty list and parseHotNew4 leaves
     * it untouched.
     */
    private List<SceneBean> sceneBeanList;

    /**
     * Built by parseHotNew from the charm array; parseHotNew2 empties it and parseHotNew4 leaves
     * it as it was.
     */
    private List<CharmBean> charmsBeanList;
    /**
     * Built by parseHotNew from the riche array; parseHotNew2 empties it and parseHotNew4 leaves
     * it as it was.
     */
    private List<RicheBean> richesBeanList;

    public List<HotBean> getHotBeanList() {
        return hotBeanList;
    }

    public void setHotBeanList(List<HotBean> hotBeanList) {
        this.hotBeanList = hotBeanList;
    }

    public List<SceneBean> getSceneBeanList() {
        return sceneBeanList;
    }

    public void setSceneBeanList(List<SceneBean> sceneBeanList) {
        this.sceneBeanList = sceneBeanList;
    }

    public List<CharmBean> getCharmsBeanList() {
        return charmsBeanList;
    }

    public void setCharmsBeanList(List<CharmBean> charmsBeanList) {
        this.charmsBeanList = charmsBeanList;
    }

    public List<RicheBean> getRichesBeanList() {
        return richesBeanList;
    }

    public void setRichesBeanList(List<RicheBean> richesBeanList) {
        this.richesBeanList = richesBeanList;
    }

    /**
     * Parses the full response. It resets every list except hotBeanList, then fills hotUserList
     * and hotClanList from data.list, charmsBeanList from charm, richesBeanList from riche and
     * sceneBeanList from scene. Elements keep their array order within each list. The same object
     * is returned in every case, including a missing data object or malformed text, so callers
     * check the lists rather than expecting a null result.
     */
    public HotNewList parseHotNew(String result) {
        hotUserList = new ArrayList<>();
        hotClanList = new ArrayList<>();
        sceneBeanList = new ArrayList<>();
        charmsBeanList = new ArrayList<>();
        richesBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            msg = jsonObject.optString("msg");
            JSONObject data = jsonObject.optJSONObject("data");
            // A missing data key, or one holding a non-object, stops here: msg is already set and
            // all five reset lists are empty.
            if (data == null) {
                return this;
            }
            // optJSONArray gives null for an absent or non-array key, and the null checks below
            // treat that like an empty array.
            JSONArray users = data.optJSONArray("list");
            JSONArray charm = data.optJSONArray("charm");
            JSONArray riche = data.optJSONArray("riche");
            JSONArray arrScene = data.optJSONArray("scene");

            if (null != users && users.length() > 0) {
                for (int i = 0; i < users.length(); i++) {
                    JSONObject oneUser = users.optJSONObject(i);
                    // ids of 24 or more characters belong to clans, shorter ones to users
                    if (oneUser.optString("_id").length() >= 24) {
                        // Clan entries take name, avatar, members_num and limit; optInt turns a
                        // missing number into 0, and is_review falls back to true when the key is
                        // absent.
                        ClanListData.DataBean.ClansBean clansBean = new ClanListData.DataBean.ClansBean();
                        clansBean.set_id(oneUser.optString("_id"));
                        clansBean.setName(oneUser.optString("name"));
                        clansBean.setAvatar(oneUser.optString("avatar"));
                        clansBean.setMembers_num(oneUser.optInt("members_num"));
                        clansBean.setLimit(oneUser.optInt("limit"));
                        clansBean.setIs_review(oneUser.optBoolean("is_review", true));
                        hotClanList.add(clansBean);
                    } else {
                        // User entries copy sixteen string fields and is_anchor; a missing string
                        // key becomes an empty string and a missing is_anchor becomes false.
                        // user_tag, list and the two local int fields are not set here.
                        HotUserInfo hotUserInfo = new HotUserInfo();
                        hotUserInfo.set_id(oneUser.optString("_id"));
                        hotUserInfo.setNick_name(oneUser.optString("nick_name"));
                        hotUserInfo.setCover_img(oneUser.optString("cover_img"));
                        hotUserInfo.setGender(oneUser.optString("gender"));
                        hotUserInfo.setAvatar(oneUser.optString("avatar"));
                        hotUserInfo.setPersonal_desc(oneUser.optString("personal_desc"));
                        hotUserInfo.setIs_favorite(oneUser.optString("is_favorite"));
                        hotUserInfo.setAge(oneUser.optString("age"));
                        hotUserInfo.setLast_login_time(oneUser.optString("last_login_time"));
                        hotUserInfo.setIs_verified_video(oneUser.optString("is_verified_video"));
                        hotUserInfo.setIs_verified_zhima(oneUser.optString("is_verified_zhima"));
                        hotUserInfo.setCity(oneUser.optString("city"));
                        hotUserInfo.setDistance(oneUser.optString("distance"));
                        hotUserInfo.setVideo_pay(oneUser.optString("video_pay"));
                        hotUserInfo.setAudio_pay(oneUser.optString("audio_pay"));
                        hotUserInfo.setConnect_rate(oneUser.optString("connect_rate"));
                        hotUserInfo.setIs_anchor(oneUser.optBoolean("is_anchor"));
                        hotUserList.add(hotUserInfo);
                    }
                }
            }

            // Charm entries keep only _id and avatar, one bean per element in array order; riche
            // entries below are read the same way.
            if (null != charm && charm.length() > 0) {
                for (int i = 0; i < charm.length(); i++) {
                    JSONObject oneCharm = charm.optJSONObject(i);
                    CharmBean charmBean = new CharmBean();
                    charmBean._id = oneCharm.optString("_id");
                    charmBean.avatar = oneCharm.optString("avatar");
                    charmsBeanList.add(charmBean);

                }
            }
            if (null != riche && riche.length() > 0) {
                for (int i = 0; i < riche.length(); i++) {
                    JSONObject oneRiche = riche.optJSONObject(i);
                    RicheBean richeBean = new RicheBean();
                    richeBean._id = oneRiche.optString("_id");
                    richeBean.avatar = oneRiche.optString("avatar");
                    richesBeanList.add(richeBean);
                }
            }
            // Scene entries keep _id, name and cover.
            if (null != arrScene && arrScene.length() > 0) {
                for (int i = 0; i < arrScene.length(); i++) {
                    JSONObject oneScene = arrScene.optJSONObject(i);
                    SceneBean sceneBean = new SceneBean();
                    sceneBean._id = oneScene.optString("_id");
                    sceneBean.name = oneScene.optString("name");
                    sceneBean.cover = oneScene.optString("cover");
                    sceneBeanList.add(sceneBean);

                }
            }


        } catch (JSONException e) {
            // With the opt getters only the JSONObject constructor can throw here, so this branch
            // means the text was not valid JSON: all reset lists stay empty and msg keeps its
            // previous value. The method still returns this.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Lighter parse of data.list only. It resets hotUserList and hotClanList but leaves the scene,
     * charm, riche and hotBean lists as an earlier call left them. The _id length split is the
     * same as in parseHotNew, but clans take nick_name, liveness_num, clan_info and liveness_color
     * instead of name, members_num and limit. Users get nine string fields plus is_anchor, so
     * last_login_time, the two verification fields, distance, the pay fields and connect_rate stay
     * null on each new HotUserInfo.
     */
    public HotNewList parseHotNew4(String result) {
        hotUserList = new ArrayList<>();
        hotClanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            msg = jsonObject.optString("msg");
            JSONObject data = jsonObject.optJSONObject("data");
            // Same early exit as parseHotNew; at this point only the user and clan lists are known
            // to be empty.
            if (data == null) {
                return this;
            }
            JSONArray users = data.optJSONArray("list");

            if (null != users) {
                if (users.length() > 0) {
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject oneUser = users.optJSONObject(i);
                        // ids of 24 or more characters belong to clans, shorter ones to users
                        if (oneUser.optString("_id").length() >= 24) {
                            ClanListData.DataBean.ClansBean clansBean = new ClanListData.DataBean.ClansBean();
                            clansBean.set_id(oneUser.optString("_id"));
                            clansBean.setNick_name(oneUser.optString("nick_name"));
                            clansBean.setAvatar(oneUser.optString("avatar"));
                            clansBean.setLiveness_num(oneUser.optString("liveness_num"));
                            clansBean.setClan_info(oneUser.optString("clan_info"));
                            clansBean.setLiveness_color(oneUser.optString("liveness_color"));
                            // As in the other parsers, is_review falls back to true when the key
                            // is absent.
                            clansBean.setIs_review(oneUser.optBoolean("is_review", true));
                            hotClanList.add(clansBean);
                        } else {
                            HotUserInfo hotUserInfo = new HotUserInfo();
                            hotUserInfo.set_id(oneUser.optString("_id"));
                            hotUserInfo.setNick_name(oneUser.optString("nick_name"));
                            hotUserInfo.setCover_img(oneUser.optString("cover_img"));
                            hotUserInfo.setGender(oneUser.optString("gender"));
                            hotUserInfo.setAvatar(oneUser.optString("avatar"));
                            hotUserInfo.setPersonal_desc(oneUser.optString("personal_desc"));
                            hotUserInfo.setIs_favorite(oneUser.optString("is_favorite"));
                            hotUserInfo.setAge(oneUser.optString("age"));
                            hotUserInfo.setCity(oneUser.optString("city"));
                            hotUserInfo.setIs_anchor(oneUser.optBoolean("is_anchor"));
                            hotUserList.add(hotUserInfo);
                        }
                    }
                }
            }


        } catch (JSONException e) {
            // Only the JSONObject constructor throws here, so both reset lists are left empty and
            // msg keeps its previous value.
            e.printStackTrace();
        }
        return this;
    }


    /**
     * Parses a response whose data holds separate users and clans arrays. All five lists are
     * reset, but scene, charm and riche are never filled, so they are empty after this call. No
     * _id length test is applied: every clans element becomes a clan bean and every users element
     * becomes a HotUserInfo, whatever the id length.
     */
    public HotNewList parseHotNew2(String result) {
        sceneBeanList = new ArrayList<>();
        charmsBeanList = new ArrayList<>();
        richesBeanList = new ArrayList<>();
        hotUserList = new ArrayList<>();
        hotClanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            msg = jsonObject.optString("msg");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                return this;
            }
            JSONArray users = data.optJSONArray("users");
            JSONArray clans = data.optJSONArray("clans");


            // Clans are read before users, but the two go to separate lists, so the order does not
            // change the result. Clan fields match the clan branch of parseHotNew.
            if (null != clans) {
                if (clans.length() > 0) {
                    for (int i = 0; i < clans.length(); i++) {
                        JSONObject oneClan = clans.optJSONObject(i);
                        ClanListData.DataBean.ClansBean clansBean = new ClanListData.DataBean.ClansBean();
                        clansBean.set_id(oneClan.optString("_id"));
                        clansBean.setName(oneClan.optString("name"));
                        clansBean.setAvatar(oneClan.optString("avatar"));
                        clansBean.setMembers_num(oneClan.optInt("members_num"));
                        clansBean.setLimit(oneClan.optInt("limit"));
                        clansBean.setIs_review(oneClan.optBoolean("is_review", true));
                        hotClanList.add(clansBean);

                    }
                }
            }
            if (null != users) {
                if (users.length() > 0) {
                    for (int i = 0; i < users.length(); i++) {
                        // User beans take the same sixteen string fields and is_anchor as in
                        // parseHotNew.
                        HotUserInfo hotUserInfo = new HotUserInfo();
                        JSONObject oneUser = users.optJSONObject(i);
                        hotUserInfo.set_id(oneUser.optString("_id"));
                        hotUserInfo.setNick_name(oneUser.optString("nick_name"));
                        hotUserInfo.setCover_img(oneUser.optString("cover_img"));
                        hotUserInfo.setGender(oneUser.optString("gender"));
                        hotUserInfo.setAvatar(oneUser.optString("avatar"));
                        hotUserInfo.setPersonal_desc(oneUser.optString("personal_desc"));
                        hotUserInfo.setIs_favorite(oneUser.optString("is_favorite"));
                        hotUserInfo.setAge(oneUser.optString("age"));
                        hotUserInfo.setLast_login_time(oneUser.optString("last_login_time"));
                        hotUserInfo.setIs_verified_video(oneUser.optString("is_verified_video"));
                        hotUserInfo.setIs_verified_zhima(oneUser.optString("is_verified_zhima"));
                        hotUserInfo.setCity(oneUser.optString("city"));
                        hotUserInfo.setDistance(oneUser.optString("distance"));
                        hotUserInfo.setVideo_pay(oneUser.optString("video_pay"));
                        hotUserInfo.setAudio_pay(oneUser.optString("audio_pay"));
                        hotUserInfo.setConnect_rate(oneUser.optString("connect_rate"));
                        hotUserInfo.setIs_anchor(oneUser.optBoolean("is_anchor"));
                        hotUserList.add(hotUserInfo);
                    }
                }
            }

        } catch (JSONException e) {
            // As in parseHotNew, this branch is reached only for text that is not valid JSON; all
            // five lists are then empty.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Flat bean that combines clan-style fields such as limit, member_num and name with user
     * fields. The parse methods never build it; it reaches this object only through
     * setHotBeanList.
     */
    public static class HotBean {

        public String limit;
        public String member_num;
        public String _id;
        public String avatar;
        public String name;
        public String age;
        public String nick_name;
        public String personal_desc;
        public String cover_img;
        public String is_favorite;
        public String last_login_time;
        public String gender;
        public String is_verified_video;
        public String is_verified_zhima;
        public String city;
        public String distance;
        public String video_pay;
        public String audio_pay;
        public String connect_rate;
        public boolean is_anchor;

        /**
         * Starts true, the same fallback the parsers give ClansBean.is_review when the key is
         * absent.
         */
        public boolean is_review = true;


    }

    /**
     * One bean per element of the scene array, built only by parseHotNew.
     */
    public static class SceneBean {
        public String _id;
        public String name;
        public String cover;
    }

    /**
     * One bean per charm element; RicheBean has the same two fields and is filled the same way
     * from riche.
     */
    public static class CharmBean {
        public String _id;
        public String avatar;
    }

    public static class RicheBean {
        public String _id;
        public String avatar;
    }
}
