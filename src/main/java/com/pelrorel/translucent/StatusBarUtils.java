package com.pelrorel.translucent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Everything here is gated by enabled, which starts false; until setEnable(true), the height is 0
 * and attachActivity does nothing.
 */
public class StatusBarUtils {

    //是否支持透明状态栏
    private static boolean enabled = false;


    static public int getStatusBarHeight(Context context) {
        if (!enabled)
            return 0;
        int result = 0;
        try {
            // Reads the internal status bar dimension id by reflection; on any failure, an
            // Activity uses its visible frame's top and other contexts get 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (int) field.get(obj);
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            //取窗口可视区域的顶部
            if (context instanceof Activity) {
                Rect rectangle = new Rect();
                Window window = ((Activity) context).getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                result = rectangle.top;
            }
        }
        return result;
    }

    /**
     * Reads a static int by name, so a constant absent on this SDK throws instead of failing to
     * link.
     */
    public static int getIntField(String className, String fieldName) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class clazz = Class.forName(className);
        Field field = clazz.getDeclaredField(fieldName);
        return field.getInt(null);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentFlag(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();

        try {
            int bit = getIntField(WindowManager.LayoutParams.class.getName(), "FLAG_TRANSLUCENT_STATUS");
            if (on) {
                winParams.flags |= bit;
            } else {
                // Clearing only that bit leaves the window's other flags as they were.
                winParams.flags &= ~bit;
            }
            win.setAttributes(winParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Activity为透明状态栏
     *
     * @param activity
     */
    public static void attachActivity(Activity activity) {
        if (enabled) {
            if (Build.VERSION.SDK_INT >= 21) {
                setTranslucentStatus(activity);
            } else if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentFlag(activity, true);
            }
        }
    }

    public static void setEnable(boolean enabled) {
        StatusBarUtils.enabled = enabled;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();

        try {

            int flagTranslucentStatus = getIntField(WindowManager.LayoutParams.class.getName(), "FLAG_TRANSLUCENT_STATUS");
            window.clearFlags(flagTranslucentStatus);


            // Lays content out under the status bar; this replaces, not adds to, earlier
            // visibility flags on the decor view.
            int systemUiVisibility = getIntField(View.class.getName(), "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN") |
                    getIntField(View.class.getName(), "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);

            window.addFlags(getIntField(WindowManager.LayoutParams.class.getName(), "FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS"));

            Method setStatusBarColorMethod = Window.class.getDeclaredMethod("setStatusBarColor", int.class);
            // Color 0 is fully transparent, so content beneath shows through.
            setStatusBarColorMethod.invoke(window, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
