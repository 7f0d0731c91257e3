/*
 * Extends the bean of the same simple name in the video package, which is why the superclass is
 * fully qualified. It adds a list of related recommendations, a list of screenshot strings and a
 * small cover. Both lists are always created, so each is empty rather than null when its key is
 * missing or isn't an array. hasMore is never set by the constructor.
 */
package com.garnorio.m25258.bean;

import com.garnorio.m25258.bean.article.CoverVideoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoDetailBean extends com.garnorio.m25258.bean.video.VideoDetailBean {

    public String smallCover;

    public boolean hasMore;


    public List<String> screenshotUrls;

    public List<CoverVideoBean>relatedRecommends;

    public VideoDetailBean(JSONObject jsonObject) {
        super(jsonObject);
        relatedRecommends=new ArrayList<>();
        JSONArray objectArray = jsonObject.optJSONArray("relatedRecommends");
        if (objectArray != null) {
            for (int i = 0; i < objectArray.length(); i++) {
                // optJSONObject yields null for an element that isn't an object, and that null is
                // what reaches CoverVideoBean.
                relatedRecommends.add(new CoverVideoBean(objectArray.optJSONObject(i)));
            }
        }

        screenshotUrls=new ArrayList<>();
        JSONArray array=jsonObject.optJSONArray("screenshots");
        if (array!=null){
            for (int i = 0; i <array.length() ;i++){
                // The JSON key is "screenshots", but the list is stored in screenshotUrls.
                screenshotUrls.add(array.optString(i));
            }
        }


        // A missing "smallCover" reads as an empty string.
        smallCover = jsonObject.optString("smallCover");
    }
}
