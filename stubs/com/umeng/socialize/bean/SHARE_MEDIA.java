/*
 * Stand-in for Umeng share's platform list: the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these five constants, unlike Umeng's enum, which lists many more platforms.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
