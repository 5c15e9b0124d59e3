// Stand-in for Huawei's app update service: the check finds the update a test has set, else none;
// the update dialog it is asked for is logged (tag "AppUpdateClient").
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public class AppUpdateClient {
    /** What the store offers as update info; null: no update. Only a test sets it. */
    public static Serializable availableUpdate;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent info = new Intent();
        if (availableUpdate != null) {
            info.putExtra("updatesdk_update_info", availableUpdate);
        }
        callBack.onUpdateInfo(info);
    }

    /**
     * Only logs; the real client shows the store's update dialog.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "showUpdateDialog " + info);
    }
}
