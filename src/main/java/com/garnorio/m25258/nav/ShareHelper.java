/*
 * Shares a link to QQ or WeChat through the SDK objects held by QqLoginManager and
 * WeChatLoginManager. The QQ path sends a Bundle with title, summary, target URL, a fixed logo
 * image and the app name, and reports results to shareUiListener. The WeChat path wraps the URL in
 * a webpage message with the launcher icon as a JPEG thumbnail and sends it to either a chat or
 * the timeline.
 */
package com.garnorio.m25258.nav;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.garnorio.app.R;
import com.garnorio.m25258.login.ImageCompressor;
import com.garnorio.m25258.login.QqLoginManager;
import com.garnorio.m25258.login.WeChatLoginManager;
import com.garnorio.m25258.share.ShareUiListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareHelper {
    public static void shareToQq(Activity activity, String title, String summary, String targetUrl, ShareUiListener shareUiListener) {
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // The same remote logo image is used as the QQ thumbnail whatever content is shared.
        params.putString("imageUrl", "http://resource.example/media/images/common/2016/07/15/1707-46-241/logo.png");
        params.putString("appName", activity.getString(R.string.app_name));

        QqLoginManager.getInstance(activity).getTencent().shareToQQ(activity, params, shareUiListener);
    }

    public static void shareToWechat(Context context, String title, String description, String webpageUrl, boolean showInTimeline) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = webpageUrl;

        WXMediaMessage weixinMessage = new WXMediaMessage(wxWebpageObject);
        weixinMessage.title = title;
        weixinMessage.description = description;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        // The thumbnail is built from the bundled launcher icon on every share, not from the
        // shared page.
        weixinMessage.thumbData = ImageCompressor.compressToJpeg(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WeChat returns the transaction string in its response, so the current time in
        // milliseconds gives each request a tag to match its reply.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = weixinMessage;
        // true posts to the WeChat timeline, and false sends to a chat session.
        req.scene = showInTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        WeChatLoginManager manager = WeChatLoginManager.getInstance(context);
        manager.getApi().sendReq(req);
    }
}
