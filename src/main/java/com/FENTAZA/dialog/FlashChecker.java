/*
 * Checks whether the Flash player package is installed and, if not, shows a dialog offering to
 * search for it or to cancel. downloadRequested is set only by DownloadClickListener. Once it is
 * true, later calls skip both the scan and the dialog.
 */
package com.FENTAZA.dialog;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.FENTAZA.FlashPlayerActivity;
import com.FENTAZA.R;

import java.util.List;

//flash检测检测与下载
public final class FlashChecker {
	
   
    public FlashPlayerActivity activity;
    
    public FlashChecker(FlashPlayerActivity activity) {
    	this.activity=activity;
    	
	}
    private PackageInfo flashInfo;
    boolean downloadRequested = false;
    
    /**
     * The dialog appears asynchronously, so the value returned is the flag as it stood before any
     * click; on a fresh checker this returns false.
     */
    public final boolean ensureFlashInstalled() {
        if (!downloadRequested) {
            List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES);
            for (PackageInfo info : packages) {
                if ("com.adobe.flashplayer".equals(info.packageName)) {
                    // Once found, flashInfo stays set, so a later call on the same checker shows
                    // no dialog even if the package has since been removed.
                    flashInfo = info;
                    break;
                }
            }
            if (flashInfo == null) {
        
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle(R.string.set);
                dialog.setMessage(R.string.download);
                dialog.setPositiveButton(activity.getResources().getString(R.string.ok),
                        new DownloadClickListener(this));
                dialog.setNegativeButton(activity.getResources().getString(R.string.cancel),
                        new CancelClickListener(this));
                dialog.show();
            }
        }

        return downloadRequested;

       
    }

}//end FlashChecker
