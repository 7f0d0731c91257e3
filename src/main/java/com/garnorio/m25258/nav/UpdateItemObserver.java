/*
 * Callbacks that InstalledAppManager passes to each registered observer. removeUpdateItem runs
 * while the item is still cached and may receive null for a package that was never cached.
 */
package com.garnorio.m25258.nav;

import com.garnorio.m25258.bean.PackageBean;

public interface UpdateItemObserver {
    public void addUpdateItem(PackageBean packageBean);

    public void onRefresh();

    public void reUpdateItem(PackageBean packageBean);

    public void removeUpdateItem(PackageBean packageBean);
}
