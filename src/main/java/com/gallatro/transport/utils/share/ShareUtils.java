/*
 * Shares a web link card, with title, thumbnail and description, through the Umeng share SDK. Each
 * public share method fixes one target (QQ, Qzone, WeChat chat, moments or favourites) and
 * delegates to shareWeb. shareWeb builds a UMWeb and fires a ShareAction whose outcome goes to the
 * caller's UMShareListener. isInstall lets callers check the target app first, and all calls go
 * through one shared instance.
 */
package com.gallatro.transport.utils.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * Created when the class loads, so getInstance needs no null check and always returns this
     * object.
     */
    private static ShareUtils instance = new ShareUtils();

    private ShareUtils() {

    }

    public static synchronized ShareUtils getInstance() {
        return instance;
    }


    public void shareQq(Activity activity, String url, String title, String thumb, String description,UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.QQ, url, title, thumb, description,listener);
    }

    public void shareQzone(Activity activity, String url, String title, String thumb, String description,UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.QZONE, url, title, thumb, description,listener);
    }

    public void shareWechat(Activity activity, String url, String title, String thumb, String description,UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN, url, title, thumb, description,listener);
    }

    public void shareWechatCircle(Activity activity, String url, String title, String thumb, String description,UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, thumb, description,listener);
    }

    public void shareWechatFavorite(Activity activity, String url, String title, String thumb, String description,UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN_FAVORITE, url, title, thumb, description,listener);
    }

    /**
     * Builds the card from url, title, thumbnail and description; the thumbnail is wrapped as a
     * UMImage bound to activity.
     */
    private void shareWeb(Activity activity, SHARE_MEDIA shareMedia, String url, String title, String thumb, String description,UMShareListener listener) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(new UMImage(activity, thumb));
        umWeb.setDescription(description);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umWeb)
                .setPlatform(shareMedia)
                .setCallback(listener)
                .share();
    }

    /**
     * Asks the Umeng API whether the client app for shareMedia is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA shareMedia){
        return UMShareAPI.get(activity).isInstall(activity, shareMedia);
    }


}
