/*
 * Shows packages with updates as a vertical list of AppUpdateItemLayout rows. onInitData starts a
 * thread that asks InstalledAppManager for sorted items; the result comes back through
 * ShowListRunnable to showApps, which adds rows one at a time, 100 ms apart. As a registered
 * update observer, the activity keeps its rows in step through addUpdateItem, removeUpdateItem and
 * reUpdateItem, and each row reports its removal through onItemAction. The update-all menu item
 * starts every row that still has an update, and releaseResources unregisters the observer and
 * detaches all rows.
 */
package com.garnorio.m25258.app.user;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.PackageBean;
import com.garnorio.m25258.nav.InstalledAppManager;
import com.garnorio.m25258.nav.UpdateItemObserver;
import com.garnorio.m25258.notification.NotificationHelper;
import com.garnorio.app.widget.user.AppUpdateItemLayout;
import com.garnorio.app.widget.user.AppUpdateItemListener;

import java.util.List;

/**
 * 应用列表页面
 */
public class UserAppActivity extends BaseActivity implements UpdateItemObserver,
        AppUpdateItemListener {

    /**
     * 滑动的view
     */
    private ScrollView scrollView;
    /**
     * 布局
     */
    private ViewGroup contentLayout;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * Holds the thread started by loadApps; releaseResources only clears this reference.
     */
    private Thread updateThread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_app;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 取消通知
        NotificationHelper.cancelNotification(context, 15);
        // 设置标题
        setTitle(R.string.text_user_app);

        // 注册更新项的观察者
        InstalledAppManager.getInstance(context).addPackageUpdateAction(this);
    }

    @Override
    protected void findViews() {
        // 滚动view的id
        this.scrollView = (ScrollView) findViewById(R.id.activity_user_app);
        // 内容view
        this.contentLayout = (ViewGroup) findViewById(R.id.activity_user_app_content);

    }


    /**
     * Unregisters first so no observer callback reaches rows that are being detached; each row
     * loses its action listener before the views are removed.
     */
    @Override
    protected void releaseResources() {
        // 取消应用列表的观察者
        InstalledAppManager.getInstance(context).removePackageUpdateAction(this);
        updateThread = null;
        // 标题
        if (titleView != null) {
            titleView.setOnClickListener(null);
            titleView = null;
        }
        // 内容
        if (contentLayout != null) {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                AppUpdateItemLayout view = (AppUpdateItemLayout) contentLayout.getChildAt(i);
                view.setAppUpdateItemLayoutAction(null);
            }
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        if (this.scrollView != null) {
            this.scrollView.removeAllViews();
            this.scrollView = null;
        }
    }

    @Override
    public void initActionbarMenu() {
        super.initActionbarMenu();
        // 全部更新
        ActionbarMenuTextView menuTextView = (ActionbarMenuTextView) ViewUtil.inflate(context,
                R.layout.layout_actionbar_menu_text);
        menuTextView.setText(R.string.text_update_all);
        addMenuItem(menuTextView);
    }

    /**
     * 设置了滚动View的id
     */
    @Override
    public int getScrollViewId() {
        return R.id.activity_user_app;
    }

    @Override
    public void onLayoutChanged(int l, int t, int r, int b, int oldL,
                                int oldB) {
        // 让ScrollView自动滚动到底部
        if (scrollView != null) {
            // 保存整个View在屏幕显示区域的位置
            Rect scrollRect = new Rect();
            scrollView.getGlobalVisibleRect(scrollRect);
            // Example: t=0 and b=800 give a height of 800; with oldB=1000 the offset is 200, and
            // if b equals the ScrollView's visible bottom, the view scrolls down 200 px. A zero or
            // negative offset does nothing.
            int height = b - t;
            int offset = oldB - height;
            // 如果控件覆盖在View的底部
            if (b == scrollRect.bottom && offset > 0) {
                scrollView.scrollBy(0, offset);
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onInitData(Context context) {
        super.onInitData(context);
        // 加载应用列表
        loadApps();
    }

    @Override
    public void onBackPressed() {
        // 没有打开菜单才能执行关闭页面
        if (AppUpdateItemLayout.currentMenuItem != null) {
            // 关闭菜单
            AppUpdateItemLayout.currentMenuItem.showMenu(false);
            // The static field is cleared so the next back press closes the page instead of acting
            // on a menu that is already closed.
            AppUpdateItemLayout.currentMenuItem = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMenuAction(int itemId) {
        super.onMenuAction(itemId);
        // Runs for any menu item id; rows whose bean is null or has no update are skipped.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            AppUpdateItemLayout view = (AppUpdateItemLayout) contentLayout.getChildAt(i);
            PackageBean bean = view.getInstallAppInfoBean();
            if (bean != null && bean.update != null) {
                view.startUpdate();
            }
        }
    }

    /**
     * 加载应用列表
     */
    private void loadApps() {
        // Loading runs on a new thread; results come back through LoadUpdateRunnable and
        // ShowListRunnable.
        updateThread = new Thread(new LoadUpdateRunnable(this));
        updateThread.start();
    }

    /**
     * 显示应用列表
     *
     * @param sortedItems
     */
    void showApps(List sortedItems) {
        // An empty list shows the no-data view and adds no rows, which also keeps addItemsDelayed
        // from reading index 0 of an empty list.
        if (sortedItems.isEmpty()) {
            showNoData("");
        } else {
            // 隐藏loading
            hideLoading();
            // 显示列表
            addItemsDelayed(sortedItems, 0, sortedItems.size());
            // 隐藏loading
            hideLoading();
        }
    }

    /**
     * 在页面上添加某个APP的item
     *
     * @param item
     */
    private void addAppItem(PackageBean item) {
        // Each row gets this activity as its action listener, so its removal comes back through
        // onItemAction.
        AppUpdateItemLayout appUpdateItemLayout = (AppUpdateItemLayout) ViewUtil.inflate(context,
                R.layout.activity_user_app_item);
        appUpdateItemLayout.setInstallAppInfoBean(item);
        appUpdateItemLayout.setAppUpdateItemLayoutAction(this);
        contentLayout.addView(appUpdateItemLayout);
    }

    /**
     * 逐项延时添加列表项
     *
     * @param sortedItems
     * @param index
     */
    protected void addItemsDelayed(final List sortedItems, int index, int itemNum) {
        // 添加一项之后延时处理添加全部列表
        addAppItem((PackageBean) sortedItems.get(index));
        // Example with three items: row 0 is added now, the posted runnable adds row 1 about 100
        // ms later, and that step's post adds row 2 after another 100 ms; at index 3, nothing more
        // is posted.
        index++;
        // 继续处理添加全部
        if (index < itemNum) {
            // Each step posts only the next one; index must start below sortedItems.size(), or get
            // throws.
            postDelayed(new AddItemsRunnable(this, sortedItems, index,
                    itemNum), 100L);
        }
    }

    /**
     * Called by a row through its action listener. The row is removed, a pending update is cleared
     * and the manager's update lock is decremented once, the no-data view appears when the last
     * row goes, and the manager refreshes its items.
     */
    @Override
    public void onItemAction(AppUpdateItemLayout item, PackageBean installAppBean) {
        // 如果当前菜单是此项，关闭
        if (item.equals(AppUpdateItemLayout.currentMenuItem)) {
            item.showMenu(false);
        }

        // 删除view
        contentLayout.removeView(item);

        // 解除应用升级的锁定
        if (installAppBean != null && installAppBean.update != null) {
            // Nulling update before decrementing means a second call with the same bean finds no
            // update and does not decrement again.
            installAppBean.update = null;
            InstalledAppManager.getInstance(context).decrementUpdateLock();
        }

        if (contentLayout.getChildCount() == 0) {
            showNoData("");
        }

        // 刷新应用列表
        InstalledAppManager.getInstance(context).refreshItems();
    }

    /**
     * Re-adding goes through the same duplicate check as addUpdateItem.
     */
    @Override
    public void reUpdateItem(PackageBean item) {
        addUpdateItem(item);
    }

    /**
     * Matches rows by package name and removes at most the first match; rows with no bean or no
     * packageInfo are skipped, and item.packageInfo must not be null.
     */
    @Override
    public void removeUpdateItem(PackageBean item) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            AppUpdateItemLayout appUpdateItemLayout = (AppUpdateItemLayout) contentLayout.getChildAt(i);
            PackageBean appItem = appUpdateItemLayout.getInstallAppInfoBean();
            if (appItem != null && appItem.packageInfo != null
                    && appItem.packageInfo.packageName.equals(item.packageInfo.packageName)) {
                contentLayout.removeView(appUpdateItemLayout);
                break;
            }
        }

        if (contentLayout.getChildCount() == 0) {
            showNoData("");
        }
    }

    /**
     * A row counts as a duplicate only if its bean still has an update and the same package name,
     * so a matching row whose update was cleared does not block adding a new row.
     */
    @Override
    public void addUpdateItem(PackageBean item) {
        // 查询当前列表中是否已经有了此应用
        boolean exist = false;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            AppUpdateItemLayout appUpdateItemLayout = (AppUpdateItemLayout) contentLayout.getChildAt(i);
            PackageBean bean = appUpdateItemLayout.getInstallAppInfoBean();
            if (bean != null && bean.update != null
                    && bean.packageInfo.packageName.equals(item.packageInfo.packageName)) {
                exist = true;
                break;
            }
        }
        // 列表中没有此应用，则添加
        if (!exist) {
            addAppItem(item);
        }
    }

}
