/*
 * Relays messages to an owner object through reflection. The constructors fix the Looper (the
 * current thread's, or the one given) and store the weak reference. Each message reads that
 * reference, resolves handleMessage once and caches it, then invokes it. Unchecked failures are
 * rethrown and checked ones are logged.
 */
package com.garnorio.pelrorel.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A Handler that holds its owner weakly, so pending messages do not keep the owner alive.
 * Messages go to the owner's handleMessage(Message) method, whatever its access, looked up on the
 * owner's class and then its superclasses. They are dropped once the owner is gone, or when it
 * declares no such method (owners that only post Runnables).
 */
public class WeakHandler extends Handler {

	private final WeakReference<Object> target;
	private Method method;
	/**
	 * Set by the first lookup, so a missing method is never searched for again; method then stays
	 * null for good.
	 */
	private boolean looked;

	public WeakHandler(Object target) {
		super();
		this.target = new WeakReference<Object>(target);
	}

	public WeakHandler(Looper looper, Object target) {
		super(looper);
		this.target = new WeakReference<Object>(target);
	}

	@Override
	public void handleMessage(Message msg) {
		Object owner = target.get();
		if (owner == null) {
			return;
		}
		Method handle = findMethod(owner.getClass());
		if (handle == null) {
			return;
		}
		try {
			handle.invoke(owner, msg);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Unchecked exceptions and errors thrown by the owner's handleMessage reach the Looper
			// as if thrown directly. Only checked exceptions are logged and swallowed.
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			Log.w("WeakHandler", "handleMessage failed", cause);
		} catch (IllegalAccessException e) {
			Log.w("WeakHandler", "handleMessage not accessible", e);
		}
	}

	private Method findMethod(Class<?> cls) {
		// Not synchronized; handleMessage runs on this handler's Looper thread, so the lookup and
		// cache happen on that one thread.
		if (!looked) {
			looked = true;
			for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
				try {
					Method m = c.getDeclaredMethod("handleMessage", Message.class);
					// Allows a private or package-private handleMessage to be invoked.
					m.setAccessible(true);
					method = m;
					break;
				} catch (NoSuchMethodException e) {
					// keep looking in the superclass
				}
			}
		}
		return method;
	}
}
