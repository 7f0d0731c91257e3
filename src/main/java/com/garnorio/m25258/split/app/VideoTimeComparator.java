package com.garnorio.m25258.split.app;

import com.garnorio.m25258.split.adapter.VideoSplitBean;

import java.util.Comparator;

class VideoTimeComparator
        implements Comparator {
    final ThumbnailCache owner;

    VideoTimeComparator(ThumbnailCache owner) {
        this.owner = owner;
    }

    /**
     * Orders by id parsed as a long, larger first. If either value fails to parse, the result is
     * -1.
     */
    public int compareByTime(VideoSplitBean bean1, VideoSplitBean bean2) {
        int tmp = -1;
        try {
            if (Long.parseLong(bean2.id) > Long.parseLong(bean1.id)) {
                tmp = 1;
            } else if (Long.parseLong(bean2.id) == Long.parseLong(bean1.id)) {
                tmp = 0;
            }
        } catch (Exception ignored) {

        }
        return tmp;
    }

    public int compare(Object bean1, Object bean2) {
        return compareByTime((VideoSplitBean) bean1, (VideoSplitBean) bean2);
    }
}
