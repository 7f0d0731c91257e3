/*
 * Keeps cleanup callbacks per Context and runs them when a screen ends. add stores a weak
 * reference under the Context key. release(Context) first removes, under the lock, every key that
 * is the Context or wraps it. It then runs the collected callbacks outside the lock. The map holds
 * each Context key strongly until release(Context) drops it, so every screen that binds needs that
 * call.
 */
package com.garnorio.pelrorel.release;

import android.content.Context;
import android.content.ContextWrapper;

import com.garnorio.pelrorel.recycle.Recyclable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps, per Context (usually the Activity), weak references to the objects registered under it.
 * release(Context) is called when that Context's screen ends: every object still alive gets its
 * release() (or recycle()) call, and the entry is dropped. bind and register are the same call.
 */
public class ViewBinder {

    private static ViewBinder instance;

    /**
     * Each key is the Context given at registration. Values keep registration order and keep
     * duplicates, so an object registered twice is released twice.
     */
    private final Map<Context, List<WeakReference<Object>>> bound = new HashMap<Context, List<WeakReference<Object>>>();

    public static synchronized ViewBinder getInstance() {
        if (instance == null) {
            instance = new ViewBinder();
        }
        return instance;
    }

    public void bind(Context context, Releasable releasable) {
        add(context, releasable);
    }

    public void register(Context context, Releasable releasable) {
        add(context, releasable);
    }

    public void register(Context context, Recyclable recyclable) {
        add(context, recyclable);
    }

    /**
     * A null context or target is ignored. Only a weak reference is stored, so an object collected
     * before release is skipped rather than kept alive.
     */
    private synchronized void add(Context context, Object target) {
        if (context == null || target == null) {
            return;
        }
        List<WeakReference<Object>> list = bound.get(context);
        if (list == null) {
            list = new ArrayList<WeakReference<Object>>();
            bound.put(context, list);
        }
        list.add(new WeakReference<Object>(target));
    }

    /**
     * Releases everything bound to the context, in the order it was bound, and forgets the
     * context. A second call for the same context does nothing.
     */
    public void release(Context context) {
        List<WeakReference<Object>> list = new ArrayList<WeakReference<Object>>();
        synchronized (this) {
            // Views of dialogs are bound under a wrapper of the Activity; they go with it.
            Iterator<Map.Entry<Context, List<WeakReference<Object>>>> entries = bound.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Context, List<WeakReference<Object>>> entry = entries.next();
                if (wraps(entry.getKey(), context)) {
                    list.addAll(entry.getValue());
                    entries.remove();
                }
            }
        }
        // Callbacks run on the copied list after the lock is released. A callback that registers
        // or releases again therefore cannot disturb the map iteration, and other threads are not
        // blocked while it runs.
        for (WeakReference<Object> ref : list) {
            Object target = ref.get();
            try {
                // A cleared reference yields null, which fails both instanceof tests. An object
                // that implements both interfaces gets only release().
                if (target instanceof Releasable) {
                    ((Releasable) target).release();
                } else if (target instanceof Recyclable) {
                    ((Recyclable) target).recycle();
                }
            } catch (RuntimeException e) {
                // One failing release must not keep the others from running.
                e.printStackTrace();
            }
        }
        list.clear();
    }

    /**
     * Walks the base-context chain starting from key. A themed wrapper around an Activity matches
     * that Activity on the second step. The walk stops at a non-wrapper or at a wrapper whose base
     * is itself.
     */
    private static boolean wraps(Context key, Context context) {
        Context current = key;
        while (current != null) {
            if (current == context) {
                return true;
            }
            if (!(current instanceof ContextWrapper)) {
                return false;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return false;
            }
            current = base;
        }
        return false;
    }
}
