// Stand-in for Umeng share's SHARE_MEDIA (not served here): a few share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    FACEBOOK, TWITTER, WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
