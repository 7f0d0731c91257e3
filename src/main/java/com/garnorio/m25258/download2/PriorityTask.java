/*
 * Base for queued work. Ordering is by getPriority reversed, so higher priorities sort first; for
 * example, priority 2 against 1 compares as -1.
 */
package com.garnorio.m25258.download2;

public abstract class PriorityTask implements Comparable{
	public abstract int getPriority();

	public abstract boolean execute();

	public int comparePriority(final PriorityTask other) {
		if (getPriority() < other.getPriority()) {
			return 1;
		} else if (getPriority() > other.getPriority()) {
			return -1;
		} else {
			return 0;
		}
	}

	@Override
	public int compareTo(Object o) {
		return comparePriority((PriorityTask)o);
	}
}
