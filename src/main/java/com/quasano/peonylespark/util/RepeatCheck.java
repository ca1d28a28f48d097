/*
 * Keeps a list of package names in shared preferences and reports which of them are installed.
 * isAppRepeated adds a package to the list and answers whether it is installed now.
 * getInstalledApps later checks every listed package, keeps only the ones still missing, and sends
 * the installed ones to the server in one GET request. The list is stored as "|a|b|", so each name
 * is wrapped in bars and can be matched whole.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quasano.peonylespark.controller.HttpRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RepeatCheck {

    /**
     * 获取已安装的应用信息，并匹配后台指定的应用
     */
    public static void getInstalledApps(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("YOUR_CHECK_APP_KEY", 0);
        SharedPreferences.Editor edit = preferences.edit();
        String pkString = preferences.getString("pks", "");
        String[] pks = pkString.split("[|]");
        List<String> installedPks = new ArrayList<String>();
        StringBuilder unInstalledPk = new StringBuilder();
        for(int i=0; i<pks.length; i++){
            if("".equals(pks[i])) continue;
            boolean installed = isAppInstalled(context, pks[i]);
            if(installed){
                installedPks.add(pks[i]);
            }else{
                if(unInstalledPk.length()==0) unInstalledPk.append("|");
                unInstalledPk.append(pks[i]).append("|");
            }
        }
        // The list is pruned and committed before any request is made, so installed packages drop
        // out of the list whatever the request returns.
        edit.putString("pks", unInstalledPk.toString());
        edit.commit();

        if (installedPks.size() <= 0) {
            L.i("AdsMOGO SDK", "no app info to check");
            return;
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < installedPks.size(); i++) {
                String s = installedPks.get(i);
                if(TextUtils.isEmpty(s)){
                    continue;
                }

                // Joins the names with commas, with no comma before the first one.
                if(i!=0)
                    s = ","+s;
                sb.append(s);
            }
            if(TextUtils.isEmpty(sb.toString())){
                return;
            }
            L.d("AdsMOGO SDK", "getInstalledApps start");
            Random rand = new Random();
            String secondDomain = PeonylesparkRequestDomain.getSecondDomain();
            List<String> thirdDomains = PeonylesparkRequestDomain.getThirdDomains();
            String thirdDomain = thirdDomains.get( rand.nextInt( PeonylesparkRequestDomain.getThirdDomains().size() ) );
            String urlCheckApp = PeonylesparkRequestDomain.urlCheckApp;
            String idenfa = GetUserInfo.getDeviceID(context);
            // urlCheckApp is a format string that takes the device id, the package list and the
            // MAC-based id, in that order, and the whole URL is lowercased.
            String url = String.format("http://cfg." + secondDomain + thirdDomain + urlCheckApp, idenfa, sb.toString(), GetUserInfo.getIDByMAC(context)).toLowerCase();

            // The header value is derived from the same lowercased id and list as the URL,
            // followed by the key string, so the two have to stay in step.
            String mogostat = PeonylesparkUtilTool.convertToHex( (idenfa + sb.toString()).toLowerCase() + "YOUR_CHECK_APP_KEY" );
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("mogostat", mogostat);
            HttpRequester httpRequester = new HttpRequester();
            // The status code is only logged; nothing is retried or stored from the response.
            L.d("AdsMOGO SDK", "getInstalledApps finish code-->" + httpRequester.getStatusCodeWithHeaders(url, header));
        }
    }


    /**
     * 检查应用是否安装
     */
    public static boolean isAppInstalled(Context context, String pkString) {
        boolean flag = false;
        try {
            // Any exception thrown here, such as the package-not-found error, is treated as not
            // installed.
            context.getPackageManager().getApplicationInfo(pkString, 8192);
            flag = true;
        } catch (Exception e){
            flag = false;
        }
        return flag;
    }

    public static boolean isAppRepeated(Context context, String pk) {
        SharedPreferences preferences = context.getSharedPreferences("YOUR_CHECK_APP_KEY", 0);
        SharedPreferences.Editor edit = preferences.edit();
        String pkString = preferences.getString("pks", "");
        // The name is matched with bars on both sides, so "ab" is not found inside "|xab|", and a
        // name already in the list is not added twice.
        if (!pkString.contains("|"+pk+"|")) {
            if (pkString.length() <= 0) {
                pkString+="|";
            }
            pkString += pk + "|";
        }
        edit.putString("pks", pkString);
        edit.commit();

        // Returns whether the package is installed now, whether or not it was already in the list.
        return isAppInstalled(context, pk);

    }
}
