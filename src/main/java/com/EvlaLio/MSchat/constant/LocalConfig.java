/*
 * Holds app-wide constants: file names and relative cache paths, request and result codes, custom
 * event ids, mic state codes, room command texts, role levels, fixed ids and level strings. The
 * path constants are built once, during class initialization, by the two helpers at the end, which
 * join FILE_DIR, an optional subdirectory and a file name. All values are static, and only
 * RONGCLOUD_KEY can be reassigned.
 */
package com.EvlaLio.MSchat.constant;

public class LocalConfig {

    private final static String SET_COOKIE_KEY = "set-cookie";
    private final static String COOKIE_KEY = "Cookie";
    /** 保存本地文件的目录 */
    public static final String FILE_SAVE_DIR = "/MSchat/";
    /** 缓存文件的子目录名 */
    public static final String FILE_DIR = "MSchatTemp/";
    public static final String AVATAR_NAME = "avatar.jpg";
    public static final String SELFIE_NAME = "selfie.jpg";
    public static final String DRIVER_NAME = "driver.jpg";
    public static final String ALBUM_NAME = "album.jpg";
    /**
     * Subdirectory names end in a slash because the helpers below concatenate parts without adding
     * a separator.
     */
    public  static final String FILE_COMPRESSED_VIDEOS_DIR = "CompressedVideos/";
    public  static final String FILE_COMPRESSOR_TEMP_DIR = "Temp/";
    public  static final String VIDEO_NAME = "compressed.mp4";
    public  static final String VIDEO_TEMP_NAME = "temp.mp4";
    public static final String SAVE_SPLASH_IMG_NAME = "Splash.png";
    // camarea、gallery 和 gallery video录制的request code
    public static final int REQUEST_CODE_CAMARA = 0;
    public static final int REQUEST_CODE_GALLERY = 1;
    public static final int REQUEST_CODE_GALLERY_VIDEO = 2;
    public static final int CHARGE_VIP_REQUEST_CODE = 3;
    public static final int CHARGE_VIP_RESULT_SUCCESS = 4;
    /**
     * Evaluated during class initialization; FILE_DIR is a compile-time constant, so it is already
     * set here and AVATAR_PATH becomes "MSchatTemp/avatar.jpg".
     */
    public static final String AVATAR_PATH = getPath(AVATAR_NAME);
    public static final String SELFIE_PATH = getPath(SELFIE_NAME);
    public static final String DRIVER_PATH = getPath(DRIVER_NAME);
    public static final String SHARE_PREVIEW_PATH = getPath("share_preview.jpg");
    public static final String ALBUM_PATH = getPath(ALBUM_NAME);
    /**
     * Built with the video helper, so it resolves to "MSchatTemp/CompressedVideos/compressed.mp4";
     * VIDEO_TEMP_NAME and FILE_COMPRESSOR_TEMP_DIR get no prebuilt path.
     */
    public static final String VIDEO_PATH = getVideoPath(VIDEO_NAME);
    /**
     * Two adjacent int codes; they must stay different from each other so they can be told apart.
     */
    public static final int UPDATE_UI_WHAT = 698881;
    public static final int UPDATE_FRAGEMNT_UI_WHAT = 698882;

    /**
     * Not final, unlike its neighbours, so code can overwrite it at runtime and every later reader
     * sees the new value.
     */
    public static  String RONGCLOUD_KEY = "YOUR_RONGCLOUD_APP_KEY";
    public static final String GOOGLE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";




    /**
    *以下我们定义自定义的事件类型，并且为每种事件指定唯一一个int值
     */
    public static final int UP_MIC = 2020;   //上麦
    public static final int HELP_UP_MIC = 2021;  //帮访客上麦
    public static final int DOWN_MIC = 2022;   //下麦
    public static final int CLOSE_MIC = 2023;   //封麦
    public static final int RELIVE_CLOSE_MIC = 2024;   //解除封麦
    public static final int BAN_MIC = 2025;   //禁麦
    public static final int RELIVE_BAN_MIC = 2026;   //解除禁麦
    public static final int MUTE_MIC = 2027;   //某个麦位静音
    public static final int RELIVE_MUTE_MIC = 2028;   //解除静麦
    public static final int EXIT_CHAT_ROOM = 2029;   //踢人或自己退出
    public static final int CHANGE_MIC_INDEX = 2030;   //更新麦位流消息
    public static final int RESUME_CHAT_ROOM = 2031;   //告诉关闭了麦流的用户,可以继续参与语聊
    public static final int START_MIC_ANIM = 2032;   //开启流动动画
    public static final int STOP_MIC_ANIM = 2033;   //停止麦上动画
    public static final int REQUEST_ROOM_MEMBERS = 2034;   //由新进入房间的人去请求房间人员
    public static final int REMOVE_STOP_SEND_NORMAL_MSG = 2035;   //取消用户设置的发与普通消息


    /**
     * These three ids, 2017 to 2019, sit just below the 2020 to 2035 block above, so no two event
     * ids collide.
     */
    public static final int VOICE_LOST_CONNECTION = 2017;  //voice服务器断开链接
    public static final int INTO_ZEGO_ROOM_SUCCESS = 2018;  //成功进入zego房间
    public static final int RECIVE_ZEGO_MESSAGE = 2019;  //收到即构语聊消息

    //各种麦的状态
    public static final String NULL_MIC_CODE = "0";  //麦上无人，此麦为空麦
    /**
     * Mic states are strings, so compare them with equals rather than ==; the five codes run from
     * "0" to "4".
     */
    public static final String UP_MIC_CODE = "1";  //麦上有人，此状态可以接受其他命令
    public static final String MUTE_MIC_CODE = "2";   //禁麦，在房间中不可以操作此位置麦，但是可以查看
    public static final String BAN_MIC_CODE = "3";    //禁言，在房间中，此麦不可以买，也不可以查看究竟是谁
    public static final String CLOSE_MIC_CODE = "4";   //封麦，在房间中不可以显示真实位置，显示为封麦

    /**
     * 即构zego房间控制命令
     */
    public static final String ZEGO_DOWN_MIC = "下麦";
    public static final String ZEGO_HELP_USER_UP_MIC = "帮访客上麦";
    public static final String ZEGO_UP_MIC = "上麦";
    public static final String ZEGO_CLOSE_MIC_POSITION = "封麦";
    public static final String ZEGO_RELIEVE_MIC_POSITION = "解除封麦";
    public static final String ZEGO_BAN_SPEAK = "禁言";
    public static final String ZEGO_RELIEVE_SPEAK = "解除禁言";
    public static final String ZEGO_BAN_MIC = "禁麦";
    public static final String ZEGO_RELIEVE_MIC = "解除禁麦";
    public static final String ZEGO_MUTE_MIC = "静音";
    public static final String ZEGO_RELIVE_MUTE_MIC = "解除静音";
    public static final String ZEGO_OUT_ROOM = "踢人";
    public static final String ZEGO_UPDATE_CHAT_ROOM_USER = "更新";
    public static final String ZEGO_SEND_GIFT = "送礼物";

    public static final int BALNACE_INSUFFICIENT = 202;   //余额不足

    /**
     *  角色
     */
    public static final int SUPER_ADMIN = 1020;   //超管角色等级
    /**
     * Levels are ordered: tourist 10, member 11, deputy chief 116, chief 117, with the super admin
     * at 1020 above all of them.
     */
    public static final int TOURIST = 10;   //普通用户角色等级
    public static final int CLAN_MEMBER = 11;   //剑会成员角色等级
    public static final int CLAN_DEPUTY_CHIEF = 116;   //剑会副会长角色等级
    public static final int CLAN_CHIEF = 117;   //剑会会长角色等级

    //话题id 和剑会id
    public static final String TOPIC_ID = "598ac10020a12c475e8ca2e0";
    public static final String ServiceClanId = "5934c52e440dfa3e0abd8633";  //剑会id


    public static final int GROUP_CALL_PRIZE = 500;
    /**
     * Level strings pair rich and charm per tier and fall from tier one to four: rich 121, 119,
     * 115, 106 and charm 120, 118, 110, 102.
     */
    public static final String RICH_FIRST_LEVEL = "121";
    public static final String CHARM_FIRST_LEVEL = "120";

    public static final String RICH_SECOND_LEVEL = "119";
    public static final String CHARM_SECOND_LEVEL = "118";

    public static final String RICH_THIRD_LEVEL = "115";
    public static final String CHARM_THIRD_LEVEL = "110";

    public static final String RICH_FOURTH_LEVEL = "106";
    public static final String CHARM_FOURTH_LEVEL = "102";



    /**
     * Each tier here is one base number with ".2" for rich and ".1" for charm; the second tier
     * uses base 119 for both, not 118 as the charm value above does.
     */
    public static final String RICH_UTO_FIRST_LEVEL = "121.2";
    public static final String CHARM_UTO_FIRST_LEVEL = "121.1";

    public static final String RICH_UTO_SECOND_LEVEL = "119.2";
    public static final String CHARM_UTO_SECOND_LEVEL = "119.1";

    public static final String RICH_UTO_THIRD_LEVEL = "115.2";
    public static final String CHARM_UTO_THIRD_LEVEL = "115.1";

    public static final String RICH_UTO_FOURTH_LEVEL = "106.2";
    public static final String CHARM_UTO_FOURTH_LEVEL = "106.1";

    //国家代码区号选择页面
    public static final int CHOOSE_COUNTRY_AREA_FINISH_CODE = 1129;
    public static final int CHOOSE_COUNTRY_AREA_CODE = 1130;


    /** 返回FILE_DIR下压缩视频目录中的相对路径 */
    public static String getVideoPath(String filename) {
        // No separator is added between parts, so a filename starting with a slash yields a double
        // slash, and a null filename appends the text "null".
        StringBuffer buf = new StringBuffer().append(FILE_DIR).append(FILE_COMPRESSED_VIDEOS_DIR).append(filename);
        return buf.toString();
    }

    /** 返回FILE_DIR下的相对路径 */
    public static String getPath(String filename) {
        // The result is relative, with no leading slash; for example "selfie.jpg" gives
        // "MSchatTemp/selfie.jpg".
        return new StringBuffer().append(FILE_DIR).append(filename).toString();
    }

}
