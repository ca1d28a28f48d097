/*
 * Keeps a per-app, per-action time mark in SharedPreferences and as an empty marker file on
 * external storage, and reports whether a new day or hour has begun since the last check. It also
 * maps numeric platform types to adapter class names and provides stateless helpers for hashing,
 * starting downloads, reading assets, probing JSON, emulator detection and WebView zoom controls.
 * checkAndUpdateMark reads the stored mark first and hands off to syncMarkWithFiles only when no
 * mark is stored. Both paths rebuild the marker through writeMarkFile, which uses
 * deleteRecursively to clear the key's directory so it holds a single file. A mark is the key, the
 * literal text Delimiter, then a yyMMddHH stamp from getTimeStamp.
 */
package com.quasano.peonylespark.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.quasano.peonylespark.adapter2.DownloadHelper;
import com.quasano.peonylespark.controller.service.UpdateService;
import com.quasano.peonylespark.data2.AdPlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * All members are static and the class holds no mutable fields, so the marker directory and the
 * preference files are the only state carried between calls.
 */
public class PeonylesparkUtilTool {

    /**
     * Directory appended to the storage root in writeMarkFile. syncMarkWithFiles spells the same
     * path as a literal, so a rename has to change both places or the two mark paths will look in
     * different directories.
     */
    private static final String AUDIANCE = "/MOGO_AUDIANCE";
    /**
     * Must stay equal to the literal "Delimiter" used with split and string building elsewhere in
     * this class, because marks are built with this constant in some places and parsed with the
     * literal in others.
     */
    private static final String DELIMITER1 = "Delimiter";
    static {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(Environment.getExternalStorageDirectory()).append("/").append(".Syztem").append("/");
    }

    /**
     * Returns 1 when no earlier mark is stored or when the clock reads an earlier day than the
     * mark, 2 when the day number has advanced, 3 when the hour has advanced within the same day,
     * and 0 when the stamp is in the same hour or an earlier hour of the same day. The method is
     * synchronized on the class, so concurrent callers in one process cannot interleave their
     * read-compare-write of the same mark.
     */
    public static synchronized int checkAndUpdateMark(Context context, String actionId) {
        int flag = 1;
        // The key names the preference file, the per-key subdirectory and the prefix of every
        // mark. If the package name, the actionId or the ID ever contained the text Delimiter, the
        // later split would cut the key apart and the stamp would be parsed from the wrong piece.
        String mogoPath = GetUserInfo.getPackageName(context) + actionId + GetUserInfo.getIDByMAC(context).replaceAll(":", "");

        // Mode 0 is Context.MODE_PRIVATE, so each key gets its own private preference file.
        SharedPreferences marksp = context.getSharedPreferences(mogoPath, 0);
        SharedPreferences.Editor edit = marksp.edit();
        //sp 存储的是sd卡中的mark文件名
        String temp = marksp.getString("mark", "");
        // An empty or missing mark means this key has never been recorded in preferences, so the
        // marker files on external storage decide the result.
        if (TextUtils.isEmpty(temp)) {//sp没找到记录
            //查看SD卡，判断有没有MOGO_AUDIANCE
            flag = syncMarkWithFiles(mogoPath, edit);
        } else {//sp找到了文件名记录
            // marks[0] is the key and marks[1] the eight-digit stamp. A mark written without a
            // stamp would leave marks[1] missing and throw here.
            String[] marks = temp.split("Delimiter");
            /*******比较yyMMddHH 中的yyMMdd部分******/
            int md1 = Integer.parseInt(marks[1].substring(0, marks[1].length() - 2));

            /*******比较yyMMddHH 中的小时部分******/
            int h1 = Integer.parseInt(marks[1].substring(marks[1].length() - 2, marks[1].length()));

            // The current stamp is read once and reused, so all comparisons and the rewritten mark
            // use the same hour.
            String currentTime = getTimeStamp();

            /*******比较yyMMddHH 中的yyMMdd部分******/
            int md = Integer.parseInt(currentTime.substring(0, currentTime.length() - 2));

            /*******比较yyMMddHH 中的小时部分******/
            int h = Integer.parseInt(currentTime.substring(currentTime.length() - 2, currentTime.length()));

            // A smaller current day means the device clock went backwards. The mark is reset to
            // now and the result stays 1, as on first use.
            if (md < md1) {//如果需要修改的日期 比当前更新的日期小则修改文件名删除原先存在的文件
                temp = marks[0] + "Delimiter" + currentTime;
                edit.putString("mark", temp);
                edit.commit();
                //在sd卡中更改文件名，写mark文件
                writeMarkFile(mogoPath, temp);
            } else if (md > md1) {//日期更新
                // A new day rewrites both copies of the mark with the current stamp, keeping
                // marks[0] as the key.
                temp = marks[0] + "Delimiter" + currentTime;
                edit.putString("mark", temp);
                edit.commit();
                writeMarkFile(mogoPath, temp);
                // Day rollover takes priority over the hour test, so moving from hour 23 to hour
                // 00 of the next day reports 2, not 3.
                flag = 2;
            } else if (h > h1) {//小时更新了
                // Reached only when the day numbers are equal, so h > h1 means at least one full
                // hour boundary was crossed today. For example, stored hour 09 and current hour 11
                // give 3.
                temp = marks[0] + "Delimiter" + currentTime;
                edit.putString("mark", temp);
                edit.commit();
                //在sd卡中更改文件名，写mark文件
                writeMarkFile(mogoPath, temp);
                flag = 3;
            } else {
                // Same day with the same or an earlier hour gives 0. Only an exact stamp match
                // rewrites the marker file from the stored mark; an earlier hour on the same day
                // leaves both copies untouched.
                if (Integer.parseInt(marks[1]) == Integer.parseInt(currentTime)) {
                    writeMarkFile(mogoPath, temp);
                    flag = 0;
                } else {
                    flag = 0;
                }
            }
        }

        return flag;
    }

    /**
     * Called only when preferences hold no mark. It rebuilds the preference from the marker
     * directory when exactly one marker file exists there, and otherwise starts a fresh mark. It
     * returns the same codes as checkAndUpdateMark, defaulting to 1.
     */
    private static int syncMarkWithFiles(String mogoPath, SharedPreferences.Editor edit) {
    	int flag = 1;
        String temp;
        // An empty result means there is no usable external storage, so only the preference is
        // written and no file is created.
        String sdcardPath = GetUserInfo.getSDcardPath();
        if (TextUtils.isEmpty(sdcardPath)) {//没有sd卡
            //存入SP
            edit.putString("mark", mogoPath + "Delimiter" + getTimeStamp());
            edit.commit();

        } else {
            // Same location that writeMarkFile builds from the AUDIANCE constant.
            String audiancePath = sdcardPath + "/MOGO_AUDIANCE";
            File file = new File(audiancePath);
            // When the base directory is missing, the key subdirectory cannot exist either, so
            // both are created and seeded with one marker, and the result stays 1.
            if (!file.exists()) {
                file.mkdir();
                audiancePath = audiancePath + "/" + mogoPath;
                file = new File(audiancePath);
                file.mkdir();

                // The marker file's name is the whole mark, so the stamp can be recovered later
                // from listFiles without reading any file contents.
                audiancePath = audiancePath + "/" + mogoPath + DELIMITER1 + getTimeStamp();
                file = new File(audiancePath);
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // getTimeStamp is called again here, separately from the file name above.
                edit.putString("mark", mogoPath + "Delimiter" + getTimeStamp());
                edit.commit();
            } else {//sd卡存在MOGO_AUDIANCE的话
                // The base directory exists, so the outcome depends on whether this key already
                // has a subdirectory.
                audiancePath = audiancePath + "/" + mogoPath;
                file = new File(audiancePath);
                // A missing key subdirectory is treated like first use: create it with one marker,
                // store the same mark, and return 1.
                if (!file.exists()) {
                    file.mkdir();
                    audiancePath = audiancePath + "/" + mogoPath + DELIMITER1 + getTimeStamp();
                    file = new File(audiancePath);
                    try {
                        file.createNewFile();//创建文件到"sdcard/MOGO_AUDIANCE/mogopath/mogopath" + mark
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    //存入SP
                    edit.putString("mark", mogoPath + "Delimiter" + getTimeStamp());
                    edit.commit();
                } else {
                    // The subdirectory should hold exactly one marker. Both zero and several files
                    // are treated as unknown state and replaced.
                    File[] allMarkFiles = file.listFiles();
                    // An empty directory gets a fresh mark. writeMarkFile then clears the
                    // directory and leaves one file named by that mark.
                    if (allMarkFiles.length == 0) {
                        temp = mogoPath + "Delimiter" + getTimeStamp();
                        edit.putString("mark", temp);
                        edit.commit();
                        writeMarkFile(mogoPath, temp);
                    } else if (allMarkFiles.length > 1) {//sd卡上面有多个mark文件
                        // With several markers there is no single stamp to trust, so a fresh mark
                        // replaces them and the result stays 1.
                        temp = mogoPath + "Delimiter" + getTimeStamp();
                        edit.putString("mark", temp);
                        edit.commit();
                        writeMarkFile(mogoPath, temp);
                    } else {
                        // With exactly one marker, its file name becomes the mark and is parsed
                        // exactly as checkAndUpdateMark parses the preference value.
                        temp = allMarkFiles[0].getName();
                        String[] marks = temp.split("Delimiter");

                        // Same split as the preference path: the first six digits give the day
                        // number and the last two give the hour.
                        int md1 = Integer.parseInt(marks[1].substring(0, marks[1].length() - 2));
                        int h1 = Integer.parseInt(marks[1].substring(marks[1].length() - 2, marks[1].length()));
                        String currentTime = getTimeStamp();
                        int md = Integer.parseInt(currentTime.substring(0, currentTime.length() - 2));
                        int h = Integer.parseInt(currentTime.substring(currentTime.length() - 2, currentTime.length()));
                        // The clock is behind the stored day, so the mark is reset to now and the
                        // result stays 1.
                        if (md < md1) {
                            temp = marks[0] + "Delimiter" + currentTime;
                            edit.putString("mark", temp);
                            edit.commit();
                            writeMarkFile(mogoPath, temp);
                        } else if (md > md1) {//日期更新
                            // A new day gives 2, and the rewritten file and preference carry the
                            // current stamp.
                            temp = marks[0] + "Delimiter" + currentTime;
                            edit.putString("mark", temp);
                            edit.commit();
                            writeMarkFile(mogoPath, temp);
                            flag = 2;
                        } else if (h > h1) {//小时更新了
                            // A later hour on the same day gives 3.
                            temp = marks[0] + "Delimiter" + currentTime;
                            edit.putString("mark", temp);
                            edit.commit();
                            writeMarkFile(mogoPath, temp);
                            flag = 3;
                        } else {
                            // Same day, with the same or an earlier hour, gives 0. Only an exact
                            // match copies the file name into preferences, so the next call takes
                            // the preference path; otherwise preferences stay empty.
                            if (Integer.parseInt(marks[1]) == Integer.parseInt(currentTime)) {
                                edit.putString("mark", temp);
                                edit.commit();
                                flag = 0;
                            } else {
                                flag = 0;
                            }
                        }
                    }
                }
            }

        }

        // Callers use this value unchanged as the result of checkAndUpdateMark.
        return flag;
    }

    /**
     * {@hide}
     * 获取第三方SDK的信息
     */
    public static AdPlatformInfo getPlatformInfo(int type) {
        L.i("AdsMOGO SDK", "getPlatformInfo type:" + type);
        // Fields not set by a case keep whatever defaults AdPlatformInfo gives them. For example,
        // type 92 fills only the video fields, and any unlisted type returns an object with
        // nothing assigned here.
        AdPlatformInfo info = new AdPlatformInfo();

        //先判断类型为2000的
        if (type == 2000) {
            // Type 2000 is tested before the switch and fills banner, interstitial and splash from
            // API-style class names with empty SDK names. No video fields are set for it.
            info.bannerType = 1;
            info.bannerApiClass = "com.quasano.peonylespark.adp.a2.PeonylesparkS2sAdapter";
            info.bannerSdkClass = "";

            info.interstitialType = 1;
            info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.PeonylesparkItlAdapter";
            info.interstitialSdkClass = "";
            info.interstitialFlag = 1;

            info.splashType = 1;
            info.splashApiClass = "com.quasano.peonylespark.adp.a2.PeonylesparkS2sAdapter";
            info.splashSdkClass = "";
            return info;

        } else {
            // In most cases, a type of 0 comes with only the Sdk class name filled, 1 with only
            // the Api class name, and 2 with an Api name, an Sdk name or both. Empty strings mark
            // a format the platform does not fill.
            switch (type) {
                case 1:
                    // Each case returns straight away, so there is no fall-through between
                    // platforms except the grouped labels below.
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.GoogleServiceAdMobAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 6:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.MillennialAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.MillennialInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 7:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.GreystripeAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.GreystripeInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                // These five types share one set of API adapters and are the only switch cases
                // that fill banner, interstitial, video and splash together from API names alone.
                case 9:
                case 27:
                case 45:
                case 48:
                case 54:
                    info.bannerType = 1;//Api Adapter
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.PublicCustomAdapter";
                    info.bannerSdkClass = "";//没有就留空

                    info.interstitialType = 1;
                    info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.PublicCustomInterstitialAdapter";
                    info.interstitialSdkClass = "";
                    info.interstitialFlag = 1;

                    info.videoType = 1;
                    info.videoApiClass = "com.quasano.peonylespark.adp.a2.PublicCustomInterstitialAdapter";
                    info.videoSdkClass = "";
                    info.videoFlag = 1;

                    info.splashType = 1;
                    info.splashApiClass = "com.quasano.peonylespark.adp.a2.PublicCustomAdapter";
                    info.splashSdkClass = "";
                    return info;
                case 12:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.MdotMAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 18:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.InmobiSdkAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.InmobiInterstitialSdkAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 20:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.ZestAdzAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 21:
                    // Type 21 fills all four formats with type 2 and both an Api and an Sdk class
                    // name for each.
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.AXdXCXhXiXnXaApiAdapter";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AdChinaAdapter";

                    info.interstitialType = 2;
                    info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.AdChinaInterstitalAdapter";
                    info.interstitialFlag = 1;

                    info.videoType = 2;
                    info.videoApiClass = "com.quasano.peonylespark.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
                    info.videoSdkClass = "com.quasano.peonylespark.adp.sdk.AdChinaInterstitalAdapter";
                    info.videoFlag = 1;

                    info.splashType = 2;
                    info.splashApiClass = "com.quasano.peonylespark.adp.a2.AXdXCXhXiXnXaSplashApiAdapter";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.AdChinaSplashAdapter";
                    return info;
                case 22:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.WiyunAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 23:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.WoobooAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.WoobooInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 24:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.YoumiAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.YoumiInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 26:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.SmartMADAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.SmartMADInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 28:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AdTouchAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 29:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.DomobAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.DomobInterstitialAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.DomobSplashAdapter";
                    return info;
                case 30:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.VponCNAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.VponCNInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 31:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.MobiSageAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.MobiSageInterstitialAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.MobiSageSplashAdapter";
                    return info;
                case 32:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AirAdAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 33:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.AXdXwXoApiAdapter";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AdwoAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.AdwoInterstitialAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.AdwoSplashAdapter";
                    return info;
                case 34:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.LSenseAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.LSenseInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 35:
                    info.bannerType = 1;//Api Adapter
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.SXmXaXaXtXoAdapter";
                    info.bannerSdkClass = "";//没有就留空

                    info.interstitialType = 1;
                    info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.SXmXaXaXtXoInterstitialAdapter";
                    info.interstitialSdkClass = "";
                    info.interstitialFlag = 1;
                    return info;
                case 36:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AppMediaAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 39:
                    info.bannerType = 1;//Api Adapter
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.AnMobAPIAdapter";
                    info.bannerSdkClass = "";//没有就留空

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    info.interstitialFlag = 0;
                    return info;
                case 40:
                    info.bannerType = 2;
                    // Here bannerType is 2 with only the Sdk name, and interstitialType is 1 with
                    // both names empty, so the type value alone does not show which names are
                    // present.
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.IZPAdAdapter";

                    info.interstitialType = 1;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    info.interstitialFlag = 1;
                    return info;
                case 44:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.BaiduJsonAdapter";

                    info.interstitialType = 2;
                    info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.BaiDuInterstitialApiAdapter";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.BaiduInterstitialAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.BaiduSplashAdapter";
                    return info;
                case 46:
                    info.bannerType = 1;//Api Adapter
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.LXmXMXoXbAPIAdapter";
                    info.bannerSdkClass = "";//没有就留空

                    info.interstitialType = 1;
                    info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
                    info.interstitialSdkClass = "";
                    info.interstitialFlag = 1;
                    return info;
                case 47:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.ZhidianAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 50:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.FXrXaXcXtXaXlAdapter";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.FractalSDKAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.FractalInterstitialSDKAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 53:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.MobWINAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 55:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AlimamaAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.AlimamaInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 56:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.WeiQianAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.WeiQianInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 57:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.AdAderInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 59:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AllYesAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 60:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.AXdXuXuAdapter";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AdAduuAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.AdAduuInterstitialAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.AdAduuSplashAdapter";
                    return info;
                case 62:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.UmengWWWAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 63:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.MidiAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.MidiInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 66:
                    info.bannerType = 1;//Api Adapter
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.APIAdapter";
                    info.bannerSdkClass = "";//没有就留空

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 67:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.JuDianAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 69:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.MomarkAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 70:
                    info.bannerType = 1;//Api Adapter
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.AXdXfXoXnXiXcAdapter";
                    info.bannerSdkClass = "";//没有就留空

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 74:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.ChartboostInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 75:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.GuoMengAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.GuoMengInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 77:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.YJFAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.YJFInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 79:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.PunchBoxAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.PunchBoxInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 80:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.PingCooAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.PingCooInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 81:
                case 82:
                case 83:
                    // Types 81 to 83 use type 3 with both class names empty for banner and
                    // interstitial.
                    info.bannerType = 3;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "";

                    info.interstitialType = 3;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    info.interstitialFlag = 1;
                    return info;
                case 85:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.LomarkAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.LomarkInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 88:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.MixInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                case 89:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.LeadboltAdapter";
                    info.bannerSdkClass = "";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 90:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.MobFoxBannerApiAdapter";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.MobFoxBannerAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.MobFoxInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 91:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.MojivaAdapter";
                    info.bannerSdkClass = "";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    return info;
                case 92:
                    // Type 92 sets only video fields. Banner, interstitial and splash keep the
                    // defaults of a new AdPlatformInfo.
                    info.videoType = 0;
                    info.videoApiClass = "";
                    info.videoSdkClass = "com.quasano.peonylespark.adp.sdk.VungleVideoAdapter";
                    info.videoFlag = 0;
                    return info;
                case 95:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.HaoBaiAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "";
                    info.interstitialFlag = 0;
                    return info;
                case 99:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AdarriveAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.AdarriveInterstitialAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.AdarriveSplashAdapter";
                    return info;
                case 104:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.OtomodAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.OtomodInterstitialAdapter";
                    info.interstitialFlag = 0;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.OtomodSplashAdapter";
                    return info;
                case 106:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.IiSenseAdapter";
                    // Type 106 fills banner only, leaving interstitial fields at their defaults.
                    return info;
                case 107:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.GuangDianTongAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.GuangDianTongInterstitialAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.GuangDianTongSplashAdapter";
                    return info;
                case 108:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.AdsameApiAdapter";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.AdsameAdapter";

                    info.interstitialType = 1;
                    info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.AdsameInterstitialApiAdapter";
                    info.interstitialSdkClass = "";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiClass = "";
                    info.splashSdkClass = "com.quasano.peonylespark.adp.sdk.AdsameSplashAdapter";
                    return info;
                case 110:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.RenrenApiAdapter";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.RenRenAdapter";

                    info.interstitialType = 2;
                    info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.RenrenInterstitialApiAdapter";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.RenRenInterstitalAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 114:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.AdWalkerInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 115:
                    info.bannerType = 2;
                    info.bannerApiClass = "com.quasano.peonylespark.adp.a2.BeiJingMobileApiAdapter";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.BeiJingMoblieAdAdapter";

                    info.interstitialType = 2;
                    info.interstitialApiClass = "com.quasano.peonylespark.adp.a2.BeiJingMobileInterstitialApiAdapter";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 135:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.YuanChuangAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.YuanChuangInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 145:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.ZMediaAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.ZMediaInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 166:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.DydInterstitialAdapter";
                    info.interstitialFlag = 1;
                    return info;
                case 168:
                    info.bannerType = 0;
                    info.bannerApiClass = "";
                    info.bannerSdkClass = "com.quasano.peonylespark.adp.sdk.MobgiAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiClass = "";
                    info.interstitialSdkClass = "com.quasano.peonylespark.adp.sdk.MobgiInterstitialAdapter";
                    info.interstitialFlag = 0;
                    return info;
                // Unknown types fall out of the switch and share the final return with an
                // untouched info object.
                default:
                    break;
            }
        }
        // Reached only for types no case handles, so callers get an object rather than null.
        return info;
    }

    /**
     * {@hide} 获取当前时间(精确到小时)
     */
    private static String getTimeStamp() {
        // Uses the device's default time zone and locale. HH is the 24-hour field, so the result
        // is always eight digits, and the last two range from 00 to 23.
        SimpleDateFormat formater = new SimpleDateFormat("yyMMddHH");
        String date = formater.format(new Date());
        return date;
    }

    /**
     * MD5加密
     */
    public static String md5(final String in) {
        // res stays null unless hashing completes, so callers must handle a null result. A null
        // input throws NullPointerException rather than returning null.
        MessageDigest digest = null;
        String res = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // The input is encoded as UTF-8 explicitly, so the same text hashes the same on every
            // device, unlike convertToHex and encrypt, which use the default charset.
            digest.update(in.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return res;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return res;
        }
        // MD5 always yields 16 bytes, so the result is 32 lowercase hex characters.
        byte[] d = digest.digest();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < d.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"). Single-digit
            // values such as 10 become "a" and are padded to "0a", so every byte takes two
            // characters.
            if (Integer.toHexString(0xFF & d[i]).length() == 1) {
                buf.append("0").append(Integer.toHexString(0xFF & d[i]));
            } else {
                buf.append(Integer.toHexString(0xFF & d[i]));
            }
        }
        res = buf.toString();
        return res;
    }

    /**
     * @param url      下载地址
     * @param title    apk标题
     * @param pkg      包名
     */
    public static void startDownloadService(int type, String url, String title, Context context, String pkg, String iurl, String rurl, String durl, List typeList) {
        // A null context does nothing. No download starts and no message is shown.
        if (null != context) {
            Intent intent = new Intent(context, UpdateService.class);
            PackageManager pm = context.getPackageManager();
            // If UpdateService is not declared for this app, the download goes to DownloadHelper
            // with only the URL and typeList. The title, package and extra URLs are not used on
            // that path, and the URL is not checked for emptiness there.
            if (pm.resolveService(intent, 0) == null) {
                DownloadHelper.download(context, typeList, url);
            } else {
                // An empty or null URL is rejected before the service starts, and the user sees a
                // toast instead.
                if (url != null && !url.equals("")) {
                    Intent it = new Intent(context, UpdateService.class);
                    it.putExtra("promptInstall", type);
                    it.putExtra("mogo_title", title);
                    it.putExtra("mogo_link", url);
                    // The four optional extras are added only as a group. If any one is non-empty,
                    // all four are put, including the empty or null ones, so the service must
                    // tolerate missing values.
                    if (TextUtils.isEmpty(durl) && TextUtils.isEmpty(iurl) && TextUtils.isEmpty(rurl) && TextUtils.isEmpty(pkg)) {

                    } else {
                        it.putExtra("durl", durl);
                        it.putExtra("iurl", iurl);
                        it.putExtra("rurl", rurl);
                        it.putExtra("pkg", pkg);
                    }
                    // The service receives the type as promptInstall together with the title and
                    // link extras.
                    context.startService(it);
                } else {
                    // The toast quotes the title so the user can see which item had the bad
                    // download address.
                    Toast.makeText(context, "\"" + title + "\"下载地址存在异常", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * 从asset目录中打开文件流
     *
     * @param ctx       上下文
     * @param imageName asset中的文件名
     * @return 文件对应的stream
     */
    public static InputStream openAssetStream(Context ctx, String imageName) {
        // Returns null when the asset cannot be opened, so callers must null-check. On success the
        // caller owns the stream and must close it.
        InputStream currStream = null;
        AssetManager am = ctx.getResources().getAssets();
        try {
            // The name is resolved relative to the assets root.
            currStream = am.open(imageName);
        } catch (IOException e) {
            e.printStackTrace();
            L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
        }
        return currStream;
    }

    /**
     * True only when the text parses as a JSON object that has a top-level key rts, whatever its
     * value. Any parse failure, including null or non-object text, gives false.
     */
    public static boolean hasRtsField(String responseContent) {
        boolean rtsFalg = false;
        try {
            // The constructor throws for text that is not a JSON object. The broad catch below
            // turns every such case into false.
            JSONObject reponseObject = new JSONObject(responseContent);
            if (reponseObject.has("rts")) {
                rtsFalg = true;
            }
        } catch (Exception e) {
            rtsFalg = false;
        }
        return rtsFalg;
    }

    /**
     * Null or empty input returns an empty string. Any other input yields a 32-character lowercase
     * string, or the empty string if MD5 is unavailable.
     */
    public static String convertToHex(String str) {
        String res = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                // The all-zero fifteen-character input is not hashed. It is doubled and padded
                // with two zeros, so the result still has the same 32-character length as a hash.
                if (str.equals("000000000000000")) {
                    res = str + str + "00";
                    return res;
                }
                // do md5 process
                byte[] bytesIMEI = str.getBytes();
                MessageDigest messagedigest = MessageDigest
                        .getInstance("MD5");
                byte[] resultIMEI = messagedigest.digest(bytesIMEI);

                StringBuffer sbIMEI = new StringBuffer();
                for (int i = 0; i < resultIMEI.length; i++) {
                    int value = (int) resultIMEI[i];
                    // Adding 256 maps a negative byte to 0 to 255; for example, -16 becomes 240
                    // and prints as "f0". Values below 16, such as 5, get a leading zero and print
                    // as "05".
                    value = value < 0 ? value + 256 : value;
                    if (value < 16) {
                        sbIMEI.append("0");
                    }
                    sbIMEI.append(Integer.toHexString(value));
                }
                res = sbIMEI.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Hashes the input with MD5 and writes each 4-bit half of each byte through the local
     * hexDigits table instead of standard hex, giving 32 characters. It returns null if MD5 is
     * unavailable and throws on null input.
     */
    public static String encrypt(String s) {

        // Encoded with the platform default charset, so non-ASCII input can give different results
        // on devices with different defaults.
        byte[] strTemp = s.getBytes();
        // Each index from 0 to 15 picks the output character for that nibble value. Reordering
        // this table changes every result, so stored values would no longer match.
        char hexDigits[] = {'9', '0', '6', 'e', 'd', 'c', '1',
                'b', '3', '8', '7', '2', 'a', '5', 'f', '4'};

        String result = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");

            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];

            int k = 0;

            // The fixed count of 16 matches the MD5 digest length that sizes str as 32 characters.
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, but the & 0xf keeps only the
                // high nibble. For example, byte -1 gives index 15 for both halves.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            result = new String(str);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return result;
    }

    /**
     * Reads the package name from an APK file at path without installing it. Returns null when the
     * file cannot be parsed as a package.
     */
    public static String getApkPackageName(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // GET_ACTIVITIES is passed as the flag, and only applicationInfo.packageName is read from
        // the result.
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);

        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            String appName = appInfo.packageName;
            return appName;
        }
        return null;
    }

    /**
     * For a directory, empties it and removes its subdirectories but leaves the directory itself
     * in place. A plain file is deleted. writeMarkFile depends on the top directory surviving.
     */
    private static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (File kid : f.listFiles()) {
                deleteRecursively(kid);
                // The recursive call empties a subdirectory first, so this delete on a directory
                // succeeds only after its contents are gone.
                kid.delete();
            }
        } else {
            f.delete();
        }
    }

    /**
     * {@hide}
     * 在sd卡创建文件
     */
    private static void writeMarkFile(String mogoPath, String mark) {
        // Leaves the key's subdirectory holding exactly one empty file whose name is the mark.
        // This is the shape syncMarkWithFiles expects when it reads the stamp back with listFiles.
        String sdcardPath = GetUserInfo.getSDcardPath();
        String audiancePath = sdcardPath + AUDIANCE;
        File file = new File(audiancePath);
        if (!file.exists()) {
            file.mkdir();
        }

        audiancePath = audiancePath + "/" + mogoPath;
        file = new File(audiancePath);
        // A new subdirectory is empty, so the marker can be created straight away.
        if (!file.exists()) {
            file.mkdir();

            file = new File(audiancePath + "/" + mark);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // An existing subdirectory may hold an older marker or several files. Clearing it
            // first prevents syncMarkWithFiles from later seeing more than one. The mkdir after it
            // does nothing while the emptied directory still exists.
            deleteRecursively(file);
            file.mkdir();
            file = new File(audiancePath + "/" + mark);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true for the all-zero fifteen-character device ID, or for a model string of exactly
     * "sdk" or "google_sdk". Any exception, such as a missing telephony service or a denied
     * permission, leaves the result false.
     */
    public static boolean isEmulator(Context context) {
        boolean result = false;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null device ID falls through to the model check rather than counting as an
            // emulator.
            String deviceID = tm.getDeviceId();
            if (deviceID != null && deviceID.equals("000000000000000")) {
                result = true;
            } else {
                // Only exact model names match, so other emulator images report false.
                result = android.os.Build.MODEL.equals("sdk") || android.os.Build.MODEL.equals("google_sdk");
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static void checkBaiduSdkVersion(final Activity activity) {
        // Class.forName never returns null, so the check below passes whenever the first class
        // loads. If it is absent, the ClassNotFoundException is swallowed and nothing is logged or
        // shown.
        try {
            //检查所使用的百度SDK版本
            if (Class.forName("com.baidu.mobads.AdView") != null) {
                try {
                    // The first class present while this second class is missing is what triggers
                    // the warning below. Only the warning path catches Exception; a missing class
                    // throws ClassNotFoundException, which that catch covers.
                    Class.forName("com.baidu.mobads.AdService");
                    L.d("AdsMOGO SDK", "com.baidu.mobads.AdService is exist");
                } catch (Exception ex) {
                    // The Chinese and English lines carry the same warning that the library
                    // version in use is not the recommended one.
                    Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
                    Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
                    Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
                    Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");

                    Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
                    Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
                    if (activity != null) {
                        try {
                            // The dialog is shown only on an emulator and only while the activity
                            // is not finishing, so devices in the field get the log lines alone.
                            if (!activity.isFinishing() && isEmulator(activity)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
                                        .setTitle("提示")
                                        .setPositiveButton("确认", new ConfirmCloseListener())
                                        .setNegativeButton("取消", new DialogCancelListener());
                                AlertDialog ad = builder.create();
                                // The window is typed as a system alert before show(). Any
                                // exception while building or showing the dialog is swallowed, so
                                // on failure the dialog simply does not appear.
                                ad.getWindow().setType(
                                        android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                ad.show();
                            }
                        } catch (Exception e) {

                        }

                    }
                }
            }
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Hides the on-screen zoom buttons. API 11 and up use the public setting; older versions
     * replace the WebView's private controller by reflection.
     */
    public static void disableZoomControls(WebSettings setting, WebView webview) {
        boolean task = false;
        // setDisplayZoomControls exists only from API 11, so calling it on older versions would
        // fail.
        if (Build.VERSION.SDK_INT >= 11) {
            setting.setDisplayZoomControls(false);
            task = true;
        }
        // task is true only after the API 11 path ran, so the reflection below runs only on older
        // versions.
        if (!task) {
            try {
                // Depends on WebView having a declared field with exactly this name. If it does
                // not, NoSuchFieldException is printed and the zoom buttons stay as they were.
                Field mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
                mZoomButtonsController.setAccessible(true);
                // A fresh controller for this WebView has its zoom view set to GONE before it is
                // swapped in, so the WebView's own controller never shows the buttons.
                ZoomButtonsController mZoomButton = new ZoomButtonsController(webview);
                mZoomButton.getZoomControls().setVisibility(View.GONE);
                try {
                    // setAccessible above is what allows writing the private field. Access or
                    // argument failures here are printed, and the WebView keeps its original
                    // controller.
                    mZoomButtonsController.set(webview, mZoomButton);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

}
