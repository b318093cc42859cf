/*
 * Holds the backend's relative route paths and builds full URLs for media and web pages. Each
 * route constant is a path that a request joins to the base URL. Each builder method puts together
 * getBaseUrl, a fixed path segment and, where it takes arguments, query values. BASE_URL comes
 * from the mschat.base system property when the class loads and can be reassigned. getBaseUrl
 * reads the field on every call, so the builders follow any later change.
 */
package com.EvlaLio.MSchat.constant;

/**
 * Routes of the app's backend (relative to the base URL) and the builders of its media and web-page URLs.
 * The backend is the stand-in on this machine: BASE_URL is the one setting (System property "mschat.base").
 */
public class LocalUrl {

    /** Set before the first request: RetrofitClient reads it once. */
    public static String BASE_URL = System.getProperty("mschat.base", "http://127.0.0.1:8080/");

    public static String getBaseUrl() {
        // For example, a base of "b" becomes "b/", so POST_LOGIN joins as "b/api/user.login". A
        // base already ending in "/" is returned unchanged.
        return BASE_URL.endsWith("/") ? BASE_URL : BASE_URL + "/";
    }

    /**
     * Account routes: sign-up, login, SMS code check and password changes. No path starts with
     * "/", so standard relative resolution keeps any path the base carries.
     */
    public static final String POST_SIGN_UP_INFO = "api/user.signup";
    public static final String POST_PLATFORM_SIGN_UP = "api/user.signup.platform";
    public static final String SIGNUP_ONETAP = "api/user.signup.onetap";
    public static final String GET_SIGNUP_ONETAP_PRE = "api/user.signup.onetap.pre";
    public static final String POST_LOGIN = "api/user.login";
    public static final String POST_PLATFORM_LOGIN = "api/user.login.platform";
    public static final String POST_SEND_CODE = "api/sms.code";
    public static final String POST_CHECK_CODE = "api/sms.verify";
    public static final String POST_SIGN_PASSWORD = "api/user.password";
    public static final String POST_RESET_PASSWORD = "api/user.password.reset";
    public static final String POST_CHANGE_PASSWORD = "api/my.password";
    public static final String POST_BIND_PHONE = "api/my.bind.phone";
    public static final String POST_PROFILE_UPDATE = "api/my.profile.update";
    /**
     * These paths are plain strings; the HTTP method is chosen by the request that uses each one,
     * not here.
     */
    public static final String GET_RYTOKEN = "api/user.rytoken";
    public static final String GET_INFO_DETAIL = "api/my.info";
    public static final String POST_STATUS = "api/user.status";
    public static final String POST_AVATAR_UPDATE = "api/my.avatar.update";
    public static final String POST_VISIBLE = "api/my.visible";
    public static final String POST_ANSWER_STATUS = "api/my.answer.status";
    public static final String GET_VERIFY_ZHIMA = "api/verify.zhima";
    public static final String POST_VERIFY_ZHIMA_CHECK = "api/verify.zhima.check";
    public static final String GET_USER_LEVEL_INFO = "api/user.level";
    public static final String POST_USER_SIGN_IN = "api/user.signin";
    public static final String GET_SYS_CONFIG = "api/sys.config";
    public static final String GET_UPDATE = "api/app.update";
    public static final String GET_ACCOUNT_SECURITY = "api/my.security";
    public static final String POST_BIND_PLATFORM = "api/my.bind";
    public static final String POST_UNBIND_PLATFORM = "api/my.unbind";
    /**
     * User lookup, lists, likes, blacklist, reporting and the album.
     */
    public static final String GET_DETAIL = "api/user.detail";
    public static final String GET_BATCH = "api/user.batch";
    public static final String GET_LIST = "api/user.nearby";
    public static final String GET_FREE_USER = "api/user.free";
    public static final String GET_HOT = "api/user.hot";
    public static final String GET_NEWEST = "api/user.newest";
    /**
     * The current hot list and the older one are separate paths.
     */
    public static final String GET_HOT_NEW = "api/home.hot";
    public static final String OLD_GET_HOT_NEW = "api/home.hot.old";
    public static final String GET_MY_LIKE_LIST = "api/my.like.list";
    public static final String POST_MY_LIKE_ADD = "api/my.like.add";
    public static final String POST_MY_LIKE_REMOVE = "api/my.like.remove";
    public static final String GET_MY_BLACKLIST = "api/my.blacklist";
    public static final String POST_ADD_BLACKLIST = "api/my.blacklist.add";
    public static final String POST_REMOVE_BLACKLIST = "api/my.blacklist.remove";
    public static final String POST_REMOVE_BLACKLIST_BATCH = "api/my.blacklist.remove.batch";
    public static final String POST_REPORT = "api/report";
    public static final String POST_UNLOCK_USER = "api/user.unlock";
    public static final String GET_FEED_LIST = "api/user.album";
    public static final String POST_FEED_DETELE = "api/user.album.delete";
    /**
     * Routes for dates, calls and call billing.
     */
    public static final String POST_INVITE = "api/date.invite";
    public static final String POST_INVITE_OPERATE = "api/date.operate";
    public static final String GET_INVITE_DETAIL = "api/date.detail";
    public static final String GET_INVITE_TO_ME = "api/date.to.me";
    public static final String GET_INVITE_FROM_ME = "api/date.from.me";
    public static final String GET_CALL_LIST = "api/call.list";
    public static final String POST_CALL_BLANCE = "api/call.balance";
    public static final String POST_PAYMENT = "api/call.pay";
    public static final String POST_CALL_COUNT = "api/call.count";
    public static final String POST_CALL_OFF = "api/call.off";
    public static final String POST_ACCEPT_LIVE_CALL = "api/call.accept";
    public static final String POST_GROUP_CALL = "api/call.group";
    public static final String GET_GROUP_CALL_TEXT = "api/call.group.text";
    /**
     * Routes for clans.
     */
    public static final String GET_CLAN_LIST = "api/clan.list";
    public static final String GET_SPECAIL_CLAN = "api/clan.special";
    public static final String GET_BATCH_CLAN = "api/clan.batch";
    public static final String GET_CLAN_DEATEIL_BY_ID = "api/clan.detail";
    public static final String GET_INVITECOUNT = "api/clan.create.check";
    public static final String POST_CLAN_CREATE = "api/clan.create";
    public static final String POST_CLAN_Apply = "api/clan.apply";
    public static final String POST_CLAN_AGREE = "api/clan.agree";
    public static final String POST_CLAN_REFUSE = "api/clan.refuse";
    public static final String POST_CLAN_KICT = "api/clan.kick";
    public static final String POST_CLAN_PROMOTION = "api/clan.promote";
    public static final String POST_CLAN_DEMOTE = "api/clan.demote";
    public static final String POST_CLAN_EXIT = "api/clan.exit";
    public static final String POST_CLAN_CLANCALL = "api/clan.call";
    /**
     * Chat-room microphone, membership, bans, kicks and the world message.
     */
    public static final String GET_CHAT_ROOM_STATUS = "api/room.mic.status";
    public static final String CHANGE_CHAT_ROOM_CHANGE = "api/room.mic.change";
    public static final String QUERY_CHAT_ROOM_IS_JOIN = "api/room.joined";
    public static final String POST_CHATROOM_BANNED = "api/room.ban";
    public static final String POST_CHATROOM_BANNED_REMOVE = "api/room.unban";
    public static final String POST_CHATROOM_BANNED_QUERY = "api/room.ban.query";
    public static final String POST_CHATROOM_KICKOUT = "api/room.kick";
    public static final String POST_CHATROOM_GLOBAL_MESSAGE = "api/room.world.msg";
    /**
     * Routes for effects, gifts and vehicles.
     */
    public static final String GET_EFFECT_IMAGES = "api/res.effect";
    public static final String GET_GIFT_LIST = "api/gift.list";
    public static final String POST_GIFT_SEND_TO = "api/gift.send";
    public static final String GET_GIFT_LIST_SEND = "api/gift.sent";
    public static final String GET_LIST_RECEIVE = "api/gift.received";
    public static final String GET_STORE_DRIVIER = "api/vehicle.store";
    public static final String GET_MY_DRIVIER = "api/vehicle.mine";
    public static final String POST_BUY_DRIVIER = "api/vehicle.buy";
    public static final String POST_OUTFIT_DRIVIER = "api/vehicle.drive";
    /**
     * Routes for the balance, VIP purchase, bills, recharge and withdrawal.
     */
    public static final String GET_BALANCE = "api/bill.balance";
    public static final String GET_PAY_VIP_INFO = "api/vip.price";
    public static final String POST_TO_VIP = "api/vip.buy";
    public static final String POST_DIANXIN_VIP = "api/vip.dianxin";
    public static final String GET_BILL_LIST = "api/bill.list";
    public static final String GET_BILL_RECHARGE = "api/bill.recharge";
    public static final String GET_BILL_RECHARGE_CHECK = "api/bill.recharge.check";
    public static final String POST_BILL_WITHDRAW = "api/bill.withdraw";
    public static final String GET_AGENCY_RECHARGE = "api/bill.agency";
    /**
     * Routes for rankings, topics and videos, followed by banner, share reward and notices.
     */
    public static final String GET_RANKING = "api/rank.list";
    public static final String GET_UTO_RANKING = "api/rank.uto.list";
    public static final String GET_RANKING_POPULARITY = "api/rank.popularity";
    public static final String POST_TOPIC_VIDEO = "api/topic.video.upload";
    public static final String GET_USER_TOPIC_VIDEO = "api/topic.video.user";
    public static final String GET_USER_TOPIC = "api/topic.user";
    public static final String GET_TOPIC_LIST = "api/topic.list";
    public static final String GET_HOT_TOPIC_LIST = "api/topic.hot";
    public static final String POST_TOPIC_NEW = "api/topic.new";
    public static final String GET_TOPIC_VIDEO_LIST = "api/topic.video.list";
    public static final String GET_VIDEO_HOT_LIST = "api/topic.video.hot";
    public static final String GET_VIDEO_NEW_LIST = "api/topic.video.new";
    public static final String GET_FOLLOW_VIDEO_LIST = "api/topic.video.follow";
    public static final String POST_VIDEO_FAVOR = "api/topic.video.favor";
    public static final String POST_TOPIC_VIDEO_DELETE = "api/topic.video.delete";
    public static final String GET_BANNER = "api/banner";
    public static final String GET_SHARE = "api/share.reward";
    public static final String GET_NOTICE = "api/notice.list";

    public static String getPicUrl(String key) {
        // The key is appended as is, with no URL encoding. For example, "a.jpg" gives the base +
        // "res/a.jpg".
        return getBaseUrl() + "res/" + key;
    }

    /** Full URL handed to other clients inside chat messages. */
    public static String getSpecalPicUrl(String key) {
        // Returns the same res/ URL as getPicUrl, so other clients can fetch it directly.
        return getPicUrl(key);
    }

    /** The key may carry an image query (?imageMogr2/...), which the server ignores. */
    public static String getSplashImgUrl(String key) {
        // Resolves under res/ like any other key, query part included.
        return getPicUrl(key);
    }

    public static String getVideoUrl(String key) {
        // Videos are served from the same res/ path as pictures.
        return getPicUrl(key);
    }

    /** Cover image of a video key (or the image itself for an image key). */
    public static String getVideoPicUrl(String key) {
        // Uses the cover/ path, not res/, for the same key.
        return getBaseUrl() + "cover/" + key;
    }

    /** The caller appends "?language=". */
    public static String getHelpUrl() {
        return getBaseUrl() + "web/help.html";
    }

    public static String getDownloadUrl() {
        return getBaseUrl() + "web/download.html";
    }

    public static String getRechargeHelpUrl() {
        return getBaseUrl() + "web/recharge_help.html";
    }

    public static String getHelpClanUrl() {
        return getBaseUrl() + "web/clan_help.html";
    }

    /** The caller appends the user id. */
    public static String getUserLevelUrl() {
        // Ends in "user_id=", so the id is simply concatenated.
        return getBaseUrl() + "web/level.html?user_id=";
    }

    /** The caller appends the user id. */
    public static String getInviteNum() {
        return getBaseUrl() + "web/invite.html?user_id=";
    }

    public static String getCreateClanUrl(String userId) {
        // Unlike the other pages, this path has no ".html" suffix.
        return getBaseUrl() + "web/clan.create?user_id=" + userId;
    }

    public static String getRedEnvelopeUrl(String userId, int isBind) {
        // For example, userId "42" and isBind 1 give the base +
        // "web/red_envelope.html?user_id=42&is_bind=1".
        return getBaseUrl() + "web/red_envelope.html?user_id=" + userId + "&is_bind=" + isBind;
    }

    public static String getPaySsionlUrl(String userId, String item) {
        // Both values go into the query without encoding. For example, "42" and "vip" give the
        // base + "web/pay?user_id=42&item=vip".
        return getBaseUrl() + "web/pay?user_id=" + userId + "&item=" + item;
    }

    public static String appSeverTeamr() {
        // Terms-of-service page.
        return getBaseUrl() + "web/terms.html";
    }

    /**
     * Privacy page.
     */
    public static String appServiceOfTeamr() {
        return getBaseUrl() + "web/privacy.html";
    }
}
