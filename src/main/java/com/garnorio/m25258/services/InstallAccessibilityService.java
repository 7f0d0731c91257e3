package com.garnorio.m25258.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * 自动安装：while the user has this accessibility service on, it presses the package installer's
 * install, next, done and confirm buttons.
 */
public class InstallAccessibilityService extends AccessibilityService {

    /**
     * True while the service is connected.
     */
    public static boolean isRunning;

    private static final String[] BUTTONS = {"安装", "下一步", "完成", "确定", "Install", "Next", "Done", "OK"};

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        isRunning = true;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        CharSequence pkg = event.getPackageName();
        // 只处理系统安装器的界面
        if (pkg == null || !pkg.toString().contains("packageinstaller")) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        for (String text : BUTTONS) {
            List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);
            if (nodes == null) {
                continue;
            }
            for (AccessibilityNodeInfo node : nodes) {
                if (node.isEnabled() && node.isClickable() && node.getText() != null
                        && text.equalsIgnoreCase(node.getText().toString().trim())) {
                    node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    return;
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isRunning = false;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }
}
