/*
 * Scans external storage for APK files on a background thread, turns each readable archive into a
 * list item, then sorts, indexes and shows the list through a chain of handler messages (1 → 2 →
 * 3) run in handleMessage. The user can check single items or all of them and delete the checked
 * files after a confirmation dialog; message 4 refreshes the list after a deletion. Each item's
 * count field records its install status against the installed package. Installs and uninstalls
 * reported through ApkUpdateObserver recompute that status. The directory walk continues only
 * while scanning is true, and onDestroy clears it.
 */
package com.garnorio.m25258.app.user;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garnorio.pelrorel.app.base.BaseListActivity;
import com.garnorio.pelrorel.util.StorageUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.LetterUtils;
import com.garnorio.app.R;
import com.garnorio.m25258.adapter.AppManageAdapter;
import com.garnorio.m25258.adapter.OnItemCheckListener;
import com.garnorio.m25258.bean.RelatedVideoBean;
import com.garnorio.m25258.dialog.NoticeDialog;
import com.garnorio.m25258.observer.ApkUpdateManager;
import com.garnorio.m25258.observer.ApkUpdateObserver;
import com.garnorio.m25258.nav.InstalledAppManager;
import com.garnorio.m25258.nav.ObjectPair;
import com.garnorio.m25258.view.ApkManageTitilView;
import com.garnorio.m25258.view.LetterListView;
import com.garnorio.m25258.view.OnLetterChangedListener;
import com.garnorio.pelrorel.adapter.BaseListAdapter;

import java.io.File;
import java.text.Collator;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

/**
 * 管理当前设备中的安装包
 */
public class ApkManageActivity extends BaseListActivity implements OnItemCheckListener, ApkUpdateObserver, OnLetterChangedListener {

    /**
     * 字母索引列表
     */
    LetterListView letterListView;
    /**
     * 字母对应的列表起始位置
     */
    private HashMap letterPositions;
    /**
     * The letter highlighted in the index; onScroll compares against it so the index is only
     * updated when the first visible item's letter actually changes.
     */
    private String chosenLetter;
    /**
     * Start position of the letter last touched in the index; onScroll leaves the highlight alone
     * until the list's first visible item reaches this position.
     */
    private int letterPosition;
    AppManageAdapter adapter;
    ViewGroup titleLayout;

    //加载
    private Thread loadThread;
    /**
     * 确定删除软件的对话框
     */
    private NoticeDialog confirmDialog;
    /**
     * Read by parseApkFile to open archives and load their icons and labels; cleared in
     * releaseResources, so parsing must not run after that.
     */
    private PackageManager packageManager;
    //保存所有的选中项
    private HashMap selectedMap;

    ApkManageTitilView titleView;
    private TextView checkView;
    private TextView deleteView;

    //扫描文件标志
    boolean scanning = false;

    Thread secondaryThread;

    //当前处理阶段：0 初始，1-3 对应正在处理的消息，6 已全部显示
    private int state;
    /**
     * titleView is dereferenced here, so initViews must already have run. Registering as an
     * ApkUpdateObserver is what makes installApp and uninstallApp get called; releaseResources
     * removes the registration.
     */
    @Override
    protected void initData() {
        setTitle(R.string.text_user_package);
        titleView.setVisibility(View.VISIBLE);

        letterPositions = new HashMap();
        packageManager = getPackageManager();
        selectedMap = new HashMap();

        ApkUpdateManager.getInstance().addApkUpdateObserver(this);
        refreshViews();

    }
    /**
     * Both bottom buttons route to this activity's onClick, which tells them apart by view id.
     */
    @Override
    protected void initViews() {
        titleLayout = (ViewGroup) findViewById(R.id.activity_app_manage_title_layout);
        titleView = (ApkManageTitilView) findViewById(R.id.activity_app_manage_title);
        letterListView = (LetterListView) findViewById(R.id.activity_app_manage_letter_listview);
        letterListView.setOnTouchingLetterChangedListener(this);
        letterListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new TitleSizeSyncListener(this));

        checkView = (TextView) findViewById(R.id.activity_app_manage_check);
        checkView.setOnClickListener(this);
        deleteView = (TextView) findViewById(R.id.activity_app_manage_delete);
        deleteView.setOnClickListener(this);

    }
    @Override
    protected BaseListAdapter createAdapter() {
        adapter = new AppManageAdapter(context, getDataList(), this);
        return adapter;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_manage;
    }
    /**
     * state goes back to 0 so message 4 treats the list as still loading. Without mounted storage
     * nothing is scanned, and the same sort-and-display chain starts at message 1; it ends in the
     * no-data view when the list holds no items.
     */
    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        state = 0;
        //检查外部存储，扫描
        if (StorageUtils.isExternalStorageMounted()) {
            loadThread = new Thread(new ScanSdcardTask(this));
            loadThread.start();
        } else {   //没有SD卡 显示错误信息
            titleLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            sendEmptyMessage(1);
        }

    }
    /**
     * Keys are file paths, so checking the same path twice counts once. The select-all box lights
     * only when the map size equals getCount(). For example, with 5 items and 5 checked it lights,
     * and unchecking one gives 4 ≠ 5 and clears it. The isEmpty test keeps an empty list (0 == 0)
     * from lighting it.
     */
    @Override
    public void onItemChecked(String path, boolean isCheck) {
        if (selectedMap != null) {
            if (isCheck) {
                selectedMap.put(path, isCheck);
            } else {
                selectedMap.remove(path);
            }
            checkView.setSelected(!selectedMap.isEmpty() && selectedMap.size() == getCount());
        }
    }
    /**
     * The check box flips its own selected state before toggleSelectAll runs, because
     * toggleSelectAll reads that state to decide whether to check or clear every item.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_app_manage_check:
                v.setSelected(!v.isSelected());
                toggleSelectAll();
                break;
            case R.id.activity_app_manage_delete:
                confirmDelete();
                break;
        }

    }
    /**
     * 界面销毁时调用
     */
    @Override
    public void onDestroy() {
        // Clearing scanning ends scanDirectory's while loop at its next pass; a directory whose
        // files are being walked is still finished first.
        super.onDestroy();
        //标志位 停止扫描
        scanning = false;
    }
    /**
     * 当滚动后回调
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // With no items there is no first visible item to read.
        if (totalItemCount == 0) {
            return;
        }

        // 获取当前视图内第一个item的首字母，进行判断
        RelatedVideoBean app = (RelatedVideoBean) getItem(firstVisibleItem);
        // The first visible item's initial comes from LetterUtils. An empty result, or the letter
        // already highlighted, leaves the index unchanged.
        String newLetter = String.valueOf(LetterUtils.getFirstLetter(app.displayName.toString()));
        if (TextUtils.isEmpty(newLetter)) {
            return;
        }
        if (newLetter.equals(chosenLetter)) {
            return;
        }
        // letterListView在该行的letterCell的top值小于当前滚动窗口的头部时，改变其首字母
        if (letterPosition <= firstVisibleItem) {
            // Scrolling takes over the highlight only at or past the last touched letter's start.
            // For example, after touching a letter that starts at 20, first visible items 12–19
            // keep it (20 <= 12 is false), and from 20 onward the scrolled item's letter wins.
            chosenLetter = newLetter;
            letterListView.changeChosenLetter(chosenLetter);
        }

    }
    /**
     * A letter with no entry in letterPositions still becomes chosenLetter but does not move the
     * list.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        //设置当前选中的字母
        chosenLetter = s;
        if (letterListView != null && letterPositions != null) {
            //根据手指滑动的位置，得到用户所选字母的起始位置，并设置listview的位置
            Integer position = (Integer) letterPositions.get(s);
            if (position != null) {
                letterPosition = position;
                //移动到指定的位置
                setSelection(letterPosition);
            }
        }
    }
    /**
     * When select-all is lit the dialog opens directly; otherwise an empty selection gets a toast
     * instead of a dialog.
     */
    private synchronized void confirmDelete() {
        if (checkView.isSelected()) {
            showDeleteDialog();
        } else {
            if (selectedMap != null && selectedMap.isEmpty()) {
                ToastUtils.showToast(context, R.string.toast_apk_delete_is_none_selected);
            } else {
                showDeleteDialog();
            }
        }
    }
    /**
     * Any earlier dialog is dismissed first, so confirmDialog holds at most one dialog; its
     * confirm button runs DeleteApkClickListener.
     */
    private synchronized void showDeleteDialog() {

        dismissDialog();
        confirmDialog = new NoticeDialog(context);
        confirmDialog.setTitle(getString(R.string.dlg_notice));
        confirmDialog.setContent(getString(R.string.dlg_content_delete_apk));
        confirmDialog.setSureListener(new DeleteApkClickListener(this));
        confirmDialog.show();
    }
    private void dismissDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
    /**
     * Copies checkView's current state onto every item and mirrors it in selectedMap. The map is
     * keyed by downloadUrl, which parseApkFile sets to the absolute file path, the same key
     * onItemChecked uses.
     */
    public void toggleSelectAll() {
        int count = getCount();
        RelatedVideoBean app;
        for (int i = 0; i < count; i++) {
            app = (RelatedVideoBean) getItem(i);
            app.selected = checkView.isSelected();
            if (app.selected) {
                selectedMap.put(app.downloadUrl, true);
            } else {
                selectedMap.remove(app.downloadUrl);
            }
        }
        notifyDataSetChanged();

    }
    private void clearSelection() {
        if (selectedMap != null) {
            selectedMap.clear();
        }
    }
    /**
     * The item is removed from the list whether or not the file deletion succeeds.
     */
    synchronized void deleteApk(RelatedVideoBean app) {
        //删除文件
        File file = new File(app.downloadUrl);
        file.delete();
        //移除adapter中的数据
        removeItem(app);
    }
    /**
     * Messages run in order: 1 sorts by name, 2 re-sorts by initial, 3 records letter start
     * positions and shows the result, and 4 updates the list after a deletion. state tracks the
     * step reached, and 6 means the list is fully shown.
     */
    @Override
    protected synchronized void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 == msg.what) { // 按名称排序
            state = msg.what;
            // 使用中文排序规则对列表数据进行排序
            Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(getDataList(), new ApkNameComparator(this, collator));
            // 排序完成之后，发送Message继续处理
            sendEmptyMessage(2);
        } else if (2 == msg.what) { //按首字母排序
            state = msg.what;
            if (getDataList() != null) {
                // Collections.sort is stable, so this sort by initial keeps the name order from
                // message 1 within each letter.
                Collections.sort(getDataList(), new ApkInitialComparator(this));
                sendEmptyMessage(3);
            }
        } else if (3 == msg.what) { //记录各字母位置并显示数据
            state = msg.what;
            if (getDataList() != null) {
                RelatedVideoBean app;
                int size = getCount();
                letterPositions.clear();
                // Starting below every real character makes the first item always open a letter
                // group.
                char chrCurrent = '\0';
                // 记录每个首字母第一次出现的位置
                for (int i = 0; i < size; i++) {
                    app = (RelatedVideoBean) getDataList().get(i);
                    //取首字符
                    char chr = LetterUtils.getFirstLetter(app.displayName.toString());
                    if (TextUtils.isEmpty(String.valueOf(chr))) {
                        chr = '#';
                    }
                    // A position is recorded only when the initial rises, which depends on message
                    // 2's ascending order. For example, initials A, A, B, D give A→0, B→2, D→3,
                    // and only those three items get a title.
                    if (chrCurrent < chr) {
                        chrCurrent = chr;
                        app.title = String.valueOf(chrCurrent);
                        letterPositions.put(app.title, i);
                    }
                }
                notifyDataSetChanged(); //界面上显示出来
            }
            if(letterListView!=null){
                letterListView.setVisibility(View.VISIBLE);
            }
            // An empty list shows the no-data text and hides the letter index instead of the
            // content.
            if (getCount() > 0) {
                refreshViews(); //刷新界面
                showContentView();
            } else {
                showNoData(getString(R.string.nodata_app_manager));
                if(letterListView!=null){
                    letterListView.setVisibility(View.GONE);
                }
            }
            finishLoading();//全部显示出来后 停止刷新
            state = 6; //表示安装包已全部显示出来
        }else if(4==msg.what){  //删除文件后更新
            //清除选择的文件列表
            clearSelection();
            ToastUtils.showLongToast(context, R.string.toast_apk_delete_success);
            //更新显示
            if(state!=6){
                finishLoading();  //结束刷新
                notifyDataSetChanged(); //刷新数据
            }
            else{
                sendEmptyMessageDelayed(3,100); //重新整理显示
            }
        }
    }
    /**
     * Only the first item whose package name matches is updated. count becomes 0 when the
     * installed-package lookup throws, 1 when the installed versionCode is lower than the
     * archive's, and 2 otherwise.
     */
    @Override
    public synchronized void uninstallApp(String packageName) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            RelatedVideoBean app = (RelatedVideoBean) getItem(i);
            if (!TextUtils.isEmpty(packageName) && packageName.equals(app.packageName)) {
                try {
                    PackageInfo pi = InstalledAppManager.getInstance(context).getPackageInfo(packageName);
                    app.count = 2;
                    if (pi.versionCode < app.versionCode) {
                        app.count = 1;
                    }
                } catch (Exception e) {
                    app.count = 0;
                }
                notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Uses the same status rule as uninstallApp. For example, with installed versionCode 10 and
     * archive versionCode 12, count becomes 1; with installed 12 and archive 12, it becomes 2.
     */
    @Override
    public synchronized void installApp(String packageName) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            RelatedVideoBean app = (RelatedVideoBean) getItem(i);
            if (!TextUtils.isEmpty(packageName) && packageName.equals(app.packageName)) {
                try {
                    PackageInfo pi = InstalledAppManager.getInstance(context).getPackageInfo(packageName);
                    app.count = 2;
                    if (pi.versionCode < app.versionCode) {
                        app.count = 1;
                    }
                } catch (Exception e) {
                    app.count = 0;
                }
                notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Any exception, for instance when the archive cannot be read as a package, silently skips
     * that file.
     */
    private synchronized void parseApkFile(final File file) {
        try {
            //获取文件路径
            final String path = file.getAbsolutePath();
            //获取文件中的applicationinfo
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            final RelatedVideoBean app = new RelatedVideoBean();

            // Pointing both source paths at the archive lets loadIcon and loadLabel read resources
            // from the uninstalled APK file.
            packageInfo.applicationInfo.sourceDir = path;
            packageInfo.applicationInfo.publicSourceDir = path;
            app.icon = packageInfo.applicationInfo.loadIcon(packageManager);
            app.displayName = packageInfo.applicationInfo.loadLabel(packageManager);
            app.fileSize = file.length();
            app.downloadUrl = file.getAbsolutePath();
            app.versionCode = packageInfo.versionCode;
            app.versionName = packageInfo.versionName;
            app.packageName = packageInfo.packageName;

            try {
                PackageInfo pi = InstalledAppManager.getInstance(getApplicationContext()).getPackageInfo(packageInfo.packageName);
                app.count = 2;
                if (pi.versionCode < app.versionCode) {
                    app.count = 1;
                }
            } catch (Exception e) {
                app.count = 0;
            }
            // The finished item is handed to ApkItemRunnable and posted 100 ms later rather than
            // being added from the scanning thread.
            postDelayed(new ApkItemRunnable(this, app), 100);
        } catch (Exception e) {
        }
    }
    /**
     * Breadth-first walk using a queue of (directory, depth) pairs, with the root at depth 1.
     * Subdirectories are queued only from depth ≤ 4, so for root/a/b/c/d the directory d (depth 5)
     * is listed but its subdirectories are not.
     */
    void scanDirectory(String url) {
        LinkedList<ObjectPair> queue = new LinkedList<ObjectPair>();
        queue.add(new ObjectPair(new File(url), 1));

        while (scanning) {
            if (queue.size() <= 0) {
                return;
            }

            ObjectPair pair = queue.poll();
            File dir = (File) pair.first;
            int depth = ((Integer) pair.second).intValue();

            // listFiles gives null for unreadable paths, and those directories are skipped.
            File[] files = dir.listFiles();
            if (files == null) {
                continue;
            }

            int j = files.length;

            for (int k = 0; ; k++) {
                if (k >= j) {
                    break;
                }

                File file = files[k];
                if (file.isDirectory()) {
                    if (depth <= 4) {
                        pair = new ObjectPair(file, depth + 1);
                        queue.add(pair);
                    }
                } else if (file.getName().endsWith(".apk") || file.getName().endsWith(".APK")) {
                    parseApkFile(file);
                }
            }
        }
    }
    /**
     * 界面销毁时释放资源
     */
    @Override
    protected void releaseResources() {
        // Removing the observer stops the update manager from calling installApp and uninstallApp
        // on this activity. The selection is cleared before the map reference is dropped.
        ApkUpdateManager.getInstance().removeApkUpdateObserver(this);
        loadThread = null;
        secondaryThread = null;
        dismissDialog();
        if (letterListView != null) {
            letterListView.setOnTouchingLetterChangedListener(null);
            letterListView = null;
        }
        if (letterPositions != null) {
            letterPositions.clear();
            letterPositions = null;
        }
        adapter = null;
        titleView = null;
        packageManager = null;
        if (checkView != null) {
            checkView.setOnClickListener(null);
            checkView = null;
        }
        if (deleteView != null) {
            deleteView.setOnClickListener(null);
            deleteView = null;
        }
        clearSelection();
        selectedMap = null;
    }
}
