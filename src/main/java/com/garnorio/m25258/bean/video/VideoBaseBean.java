package com.garnorio.m25258.bean.video;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表接口返回信息实体
 */
public class VideoBaseBean {

    /**
     * 视频简略信息列表
     */
    public List items = new ArrayList();

    /**
     * 视频详细信息
     */
    public VideoDescBean detail;
}
