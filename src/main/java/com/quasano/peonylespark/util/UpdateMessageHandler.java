/*
 * Handler bound to a PeonylesparkAppUpdateRemind that reacts to update messages carrying an
 * UpdateInfo in obj. A message with what 1 shows a dialog whose labels are Chinese when the
 * country code is cn and English otherwise, with the install button wired to an
 * UpdateDialogClickListener. A message with what 2 forwards the info to the owner's update
 * listener, if one is set. Other what values are ignored.
 */
package com.quasano.peonylespark.util;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.quasano.peonylespark.controller.CountryUtil;
import com.quasano.peonylespark.data.UpdateInfo;

final class UpdateMessageHandler extends Handler
{
    UpdateMessageHandler(PeonylesparkAppUpdateRemind app)
    {
        owner = app;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        UpdateInfo update = (UpdateInfo) msg.obj;
        switch (msg.what)
        {
            case 1: // show update dialog
                String strVersionCn = "版本名称:";
                String strPubDateCn = "发布时间:";
                String strTitleCn = "发现新版本应用";
                String strInstallCn = "立即更新";
                String strCancelCn = "以后再说";

                // owner.updateUrl is overwritten with a download label in the chosen language
                // before the dialog is built.
                owner.updateUrl = "开始下载";
                boolean isCN = CountryUtil.getCountryCode(owner.activity).equals("cn");
                String strVersion = isCN ? strVersionCn : "Version:";
                String strPubDate = isCN ? strPubDateCn : "Release Date:";
                String strInstall = isCN ? strInstallCn : "Update";
                String strCancel = isCN ? strCancelCn : "Remind me later";
                String strTitle = isCN ? strTitleCn : "New Version";
                if (!isCN)
                {
                    owner.updateUrl = "Downloading";
                }

                // A null update or a failing dialog build throws here and is logged, and no dialog
                // is shown.
                try
                {
                    String strTemp = strVersion + update.versionName + "\n"
                            + strPubDate + update.date + "\n"
                            + "\n" + update.description;

                    new AlertDialog.Builder(owner.activity)
                            .setTitle(strTitle)
                            .setMessage(strTemp)
                            .setPositiveButton(strInstall, new UpdateDialogClickListener(this, update))
                            .setNegativeButton(strCancel, null)
                            .show();
                }
                catch (Exception e)
                {
                    L.e("AdsMOGO SDK", "Show Update Dialog",
                            e);
                    return;
                }
                break;
            case 2: // pass the update info to the listener
                // With no listener the message is dropped silently, while a null update is logged
                // instead of forwarded.
                if (owner.updateListener != null)
                {
                    if (update != null)
                    {
                        owner.updateListener.onUpdateInfo(update);
                    }
                    else
                    {
                        L.e("AdsMOGO SDK", "update is null");
                    }

                }
                break;
        } // end switch
    }

    final PeonylesparkAppUpdateRemind owner;
}
