/*
 * Shares a web-page link to WeChat through its open SDK, either to a chat or to Moments.
 * shareWebpage builds a WXWebpageObject message and attaches a 200×200 thumbnail, taken from a
 * bundled drawable or from an image URL loaded by Glide. It then sends the request and stores the
 * SDK's return value in MyApplication.wxShareSent. The instance is created through a holder class,
 * and the static shareType is set to "wx_share" on each call.
 */
package com.elberio.iblock.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享工具类 微信
 */
public class WxShareHelper {

    public static String shareType = "";
    private String shareCode;

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public static WxShareHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * builds INSTANCE once without explicit locking.
     */
    private static class SingletonHolder {
        private static WxShareHelper INSTANCE = new WxShareHelper();
    }

    /**
     * 分享链接
     *
     * @param webpageUrl 链接地址
     * @param title      标题
     * @param desc       描述
     * @param img        图片地址
     * @param kind       0微信好友 1微信朋友圈
     */
    public void shareWebpage(final String webpageUrl, final String title, final String desc, String img, int kind) {
        // Set before any check, so it changes even when nothing is sent.
        shareType = "wx_share";

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WX_APP_ID");
        // 将应用的appId注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Only a toast: the method goes on to build and send the request.
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.showToast("未检测到微信");
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        if (TextUtils.isEmpty(img)) {
            Bitmap localBitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.icon_share_wx);
            // Scaled to 200 by 200 whatever the source aspect ratio, with filtering on.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(localBitmap, 200, 200, true);
            msg.thumbData = BitmapUtils.compressBitmap(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Gives "webpage" followed by the current time in milliseconds.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // kind 1 posts to the timeline; any other value, including 0, sends to a chat session.
            req.scene = kind == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            // a request WeChat took makes the sharing screen send the signed share event when it resumes
            MyApplication.wxShareSent = msgApi.sendReq(req);
        } else {
            //此处先加载网络图片再获取byte[]
            Glide.with(MyApplication.getInstance().getApplicationContext())
                    .load(img)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        // The send in this branch happens only here, once Glide delivers the
                        // bitmap, so a load that never succeeds sends nothing.
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            LogUtil.logDebug("加载了外部图片");
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 200, 200, true);
                            // This branch sets the thumbnail through setThumbImage, not through
                            // BitmapUtils.compressBitmap as the local-icon branch does.
                            msg.setThumbImage(thumbBmp);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = kind == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            // Set asynchronously, after shareWebpage has already returned.
                            MyApplication.wxShareSent = msgApi.sendReq(req);
                        }
                    });
        }
    }

    /**
     * 生成唯一的transaction标识
     */
    private String buildTransaction(final String type) {
        // A null type yields only the millis; two calls in the same millisecond with the same type
        // yield the same value.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

}
