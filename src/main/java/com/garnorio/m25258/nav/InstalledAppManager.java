/*
 * Caches the user-installed apps as a process-wide singleton, keyed by package name, and relays
 * update events to registered UpdateItemObservers. The cache is filled once in the constructor
 * from PackageManager, skipping system and updated system apps. After that it changes only through
 * addPackageInfo and removePackageInfo. addUpdateItem, reUpdateItem, refreshItems and the removal
 * path loop over the observer list in registration order. getSortedItems and getInstalledJson both
 * read from the same map, one to build a label-sorted list and one to build JSON.
 */
package com.garnorio.m25258.nav;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ApplicationInfo;

import com.garnorio.pelrorel.util.PinyinUtils;
import com.garnorio.m25258.bean.PackageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstalledAppManager {

    private static InstalledAppManager instance = null;
    private int updateLocks;
    /**
     * Maps each package name to a PackageBean whose packageInfo is set when the entry is added.
     */
    private HashMap installedPackages;
    /**
     * Holds the UpdateItemObservers; addPackageUpdateAction skips one that is already registered.
     */
    private List updateObservers;

    private PackageManager packageManager;

    /**
     * Passing flag 0 to getInstalledPackages fetches only the basic PackageInfo fields, which is
     * all the cache and the JSON export need.
     */
    private InstalledAppManager(Context context) {
        installedPackages = new HashMap();
        updateObservers = new ArrayList();
        packageManager = context.getPackageManager();
        List<PackageInfo> installedAppList = context.getPackageManager()
                .getInstalledPackages(0);
        int i = 0;
        for (int size = installedAppList.size(); i < size; i++) {
            // Both flags must be clear for a package to be cached.
            PackageInfo localPackageInfo = installedAppList
                    .get(i);
            // 跳过系统应用及已更新的系统应用
            if ((localPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && (localPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                PackageBean appItem = new PackageBean();
                appItem.packageInfo = localPackageInfo;
                this.installedPackages.put(localPackageInfo.packageName,
                        appItem);
            }
        }
    }

    /**
     * Builds the instance with the application context, so the long-lived singleton does not hold
     * on to an Activity. Contexts passed on later calls are ignored.
     */
    public static InstalledAppManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InstalledAppManager.class) {
                if (instance == null) {
                    instance = new InstalledAppManager(context
                            .getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * upItemData is null when removePackageInfo is given a package that is not cached, and
     * observers then receive null.
     */
    private void notifyRemoved(PackageBean upItemData) {
        int i = 0;

        for (int size = this.updateObservers.size(); i < size; i++) {
            ((UpdateItemObserver) this.updateObservers.get(i))
                    .removeUpdateItem(upItemData);
        }
    }

    /**
     * Returns null for a package that is not in the cache, such as a system app.
     */
    public PackageInfo getPackageInfo(String packageName) {
        PackageBean appItem = (PackageBean) this.installedPackages.get(packageName);
        if (appItem != null) {
            return appItem.packageInfo;
        }
        return null;
    }

    /**
     * Each entry has the form {"package_name", "version_name", "version_code"}. The order follows
     * HashMap iteration, and an entry that throws while being built is skipped without any report.
     */
    public JSONArray getInstalledJson() {
        JSONArray array = new JSONArray();
        Iterator i = this.installedPackages.keySet().iterator();
        while (i.hasNext()) {
            String pkg = (String) i.next();
            try {
                PackageInfo packageInfo = ((PackageBean) this.installedPackages
                        .get(pkg)).packageInfo;
                JSONObject json = new JSONObject();
                json.put("package_name", packageInfo.packageName);
                json.put("version_name", packageInfo.versionName);
                json.put("version_code", packageInfo.versionCode);
                array.put(json);
            } catch (Exception e) {

            }
        }
        return array;
    }

    /**
     * Replaces any earlier entry for the same package with a new PackageBean, so a label set by
     * getSortedItems is lost until the next sort. No observer is notified.
     */
    public void addPackageInfo(PackageInfo packageInfo) {
        PackageBean appItem = new PackageBean();
        appItem.packageInfo = packageInfo;
        this.installedPackages.put(packageInfo.packageName, appItem);
    }

    public void addPackageUpdateAction(UpdateItemObserver updateAction) {
        if (!this.updateObservers.contains(updateAction)) {
            this.updateObservers.add(updateAction);
        }
    }

    /**
     * Only relays the item to the observers; the cache map is left unchanged.
     */
    public void addUpdateItem(PackageBean upItemData) {
        int i = 0;
        for (int size = this.updateObservers.size(); i < size; i++) {
            ((UpdateItemObserver) this.updateObservers.get(i))
                    .addUpdateItem(upItemData);
        }
    }

    public PackageBean getItem(String packageName) {
        return (PackageBean) this.installedPackages.get(packageName);
    }

    /**
     * Overwrites each cached item's packageName field, first with the app label loaded from
     * PackageManager and then with the pinyin of that label. After this call the field no longer
     * holds the package name, and AppLabelComparator sorts on the pinyin text.
     */
    public List getSortedItems() {
        List itemList = new ArrayList();
        Iterator i = this.installedPackages.keySet().iterator();
        while (i.hasNext()) {
            String localPackageName = (String) i.next();
            PackageBean item = (PackageBean) this.installedPackages
                    .get(localPackageName);
            item.packageName = item.packageInfo.applicationInfo
                    .loadLabel(this.packageManager).toString();
            String itemName = item.packageName;
            item.packageName = String.valueOf(PinyinUtils.toPinyin(itemName));
            itemList.add(item);
        }
        Collections.sort(itemList, new AppLabelComparator(this));
        return itemList;
    }

    public void refreshItems() {
        int i = 0;
        int size = this.updateObservers.size();
        while (i < size) {
            ((UpdateItemObserver) this.updateObservers.get(i))
                    .onRefresh();
            ++i;
        }
    }

    /**
     * Only lowers the counter; nothing in this class raises it or reads it.
     */
    public void decrementUpdateLock() {
        this.updateLocks -= 1;
    }

    public void reUpdateItem(final PackageBean upItemData) {
        int i = 0;
        int size = updateObservers.size();
        while (i < size) {
            ((UpdateItemObserver) updateObservers.get(i)).reUpdateItem(upItemData);
            ++i;
        }
    }

    /**
     * Observers are told before the entry leaves the map, so getItem still finds it while the
     * callbacks run.
     */
    public void removePackageInfo(String packageName) {
        PackageBean upItemData = (PackageBean) this.installedPackages
                .get(packageName);
        notifyRemoved(upItemData);
        this.installedPackages.remove(packageName);
    }

    public void removePackageUpdateAction(UpdateItemObserver updateAction) {
        if (this.updateObservers.contains(updateAction)) {
            this.updateObservers.remove(updateAction);
        }
    }

}
