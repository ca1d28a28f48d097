// Stand-in for the WeChat app-extend payload (extra info an app sends through WeChat).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
