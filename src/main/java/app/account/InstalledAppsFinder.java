/*
 * Finds which of the listed sibling apps are installed on the device, leaving out this app itself.
 * The list comes from AuthManager when it has one, else from a bundled string array. Each package
 * is checked with a PackageManager lookup.
 */
package app.account;

import android.content.Context;
import android.content.pm.PackageManager;

import com.normeno.account.AuthManager;
import com.normeno.account.RawRes;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class InstalledAppsFinder {
    Context context;
    List<String> ssoApps;
    String packageName;

    public InstalledAppsFinder(Context context) {
        this.context = context;
        this.ssoApps = AuthManager.getInstance(context.getApplicationContext()).getSSOAppList();
        // A null list from AuthManager falls back to the resource array; an empty list is kept as
        // is.
        if (this.ssoApps == null) {
            this.ssoApps = Arrays.asList(context.getResources().getStringArray(RawRes.normeno_account_normeno_apps));
        }
        this.packageName = context.getPackageName();
    }

    public boolean isInstalled(String appPackage) {
        boolean installed = false;
        try {
            if (this.context.getPackageManager().getPackageInfo(appPackage, 0) != null) {
                installed = true;
            }
            return installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public List<String> getInstalledNormenoApps() {
        Vector<String> vector = new Vector<>();
        for (String appPackage : this.ssoApps) {
            // A package is kept only when it is not this app and is installed. Thanks to
            // short-circuiting, the own package is never looked up.
            if (!(appPackage.equals(this.packageName) || !isInstalled(appPackage))) {
                vector.add(appPackage);
            }
        }
        return vector;
    }
}
