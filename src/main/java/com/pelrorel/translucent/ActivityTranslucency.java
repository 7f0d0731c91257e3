package com.pelrorel.translucent;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Utility class to toggle the translucency of an existing activity.
 */
public class ActivityTranslucency {


    /**
     * Hidden framework method reached by reflection; any failure, including its absence, is
     * swallowed, so the call may silently do nothing.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    /**
     * Calling the convertToTranslucent method on Android 5.0 and later
     * <p/>
     * we need to pass an ActivityOptions option.
     *
     * @param activity the translucent activity.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (activity != null) {
            try {
                Class<?>[] classes = Activity.class.getDeclaredClasses();
                Class<?> translucentConversionListenerClazz = null;
                // The listener type is found by name among Activity's nested classes; if none
                // matches, a null type goes into the lookup below.
                for (Class clazz : classes) {
                    if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                        translucentConversionListenerClazz = clazz;
                        break;
                    }
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                            translucentConversionListenerClazz,
                            Class.forName("android.app.ActivityOptions"));
                    method.setAccessible(true);
                    // Both listener and options are passed as null.
                    method.invoke(activity, null, null);
                } else {
                    Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                            translucentConversionListenerClazz);
                    method.setAccessible(true);
                    // The array carries one null argument; a bare null would mean no arguments.
                    method.invoke(activity, new Object[]{null});
                }
            } catch (Throwable t) {
            }
        }

    }


}
