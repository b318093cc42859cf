/*
 * Fixed event id strings for login and sign-up click counts, one for each entry path.
 */
package com.EvlaLio.MSchat.utils;

public class UmengClickCount {
    // 游客登录
    public static final String GUEST_SIGN_IN = "clicklogin_guest";
    // 手机号码注册
    public static final String PHONE_SIGN_UP = "clicklogin_phone_number";
    // 手机号码登录
    public static final String PHONE_SIGN_IN = "clicklogin_phone";
    // facebook登录
    public static final String FACEBOOK_SIGN_IN = "clicklogin_FB";
}
