/*
 * Loads further pages of one selection section. prepareParams sends the section id and a fixed
 * type. parseSectionMore builds one VideoBaseBean whose detail comes from the whole response
 * object and whose items come from its contents array, with each item tagged with the first event
 * id and its absolute position across pages.
 */
package com.garnorio.app.request.selection;

import android.content.Context;

import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.bean.article.CoverVideoBean;
import com.garnorio.m25258.bean.video.VideoBaseBean;
import com.garnorio.m25258.bean.video.VideoDescBean;
import com.garnorio.app.request.PagedRequest;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏精选标题下的内容的更多列表
 */
public class SectionMoreRequest extends PagedRequest {

    private String sectionId;

    public SectionMoreRequest(Context c, int page,
                              int pageSize, String sectionId,
                              ProtocolListener listener) {
        super(c, page, pageSize, listener);
        this.sectionId = sectionId;
    }

    @Override
    public String getResultKey() {
        return "content.selection.sectionMore";
    }

    @Override
    protected Object parseData(String d) throws JSONException {
        return parseSectionMore(d);
    }

    @Override
    protected void prepareParams(Map params) {
        super.prepareParams(params);
        params.put("section", sectionId);
        // SelectionSectionRequest sends the same section and type keys for the first view of a
        // section.
        params.put("type", "1");
    }

    /**
     * 解析标题下的内容列表
     */
    protected VideoBaseBean parseSectionMore(String d) throws JSONException {
        VideoBaseBean sectionBean = new VideoBaseBean();
        JSONObject jObj = new JSONObject(d);
        VideoDescBean category = new VideoDescBean(jObj);
        sectionBean.detail = category;
        // optString does not throw when contents is missing. The inherited check then decides
        // whether any items are parsed.
        String items = jObj.optString("contents");
        if (!isEmptyOrInvalid(items)) {
            JSONArray itemArray = new JSONArray(items);
            // Falls back to an empty prefix when there is no event id. On page 2 with pageSize 10,
            // item i = 0 gets position 1 + 10 = 11, so its key reads _11.
            String eventId = eventIds.isEmpty() ? "" : eventIds.get(0);
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject itemObj = itemArray.getJSONObject(i);
                CoverVideoBean itemBean = new CoverVideoBean(itemObj);
                int position = i + 1 + (page - 1) * pageSize;
                // 设置subTitle
                itemBean.subtitle = eventId + "_" + position;
                String positionKey = eventId + "_" + position;
                itemBean.extra = positionKey;
                sectionBean.items.add(itemBean);
            }
        }

        return sectionBean;
    }
}
