/*
 * A process-wide store of emoji assets, built once from the application context. It reads an
 * ordered list of emoji names from the "emoji" asset file and cuts it into pages of 20 beans, with
 * an emoji_delete key at the end of each page. It also preloads a map from each emoji name to its
 * Drawable. Emoji panels read getPages() for layout, and ReplyTextHelper looks names up with
 * getDrawable when it turns [emoji_name] text into image spans. Both structures are filled in the
 * constructor, and this class never changes them afterwards.
 */
package com.garnorio.m25258.community.widget.reply.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.garnorio.pelrorel.util.AssetReader;
import com.garnorio.community.DrawableResources;
import com.garnorio.community.bean.CommunityTextBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * emoji 资源管理类
 *
 */
public class EmojiRepository {

    /**
     * Created lazily by getInstance; this class never resets it.
     */
    private static EmojiRepository instance = null;

    /**
     * Maps an emoji name (String) to its preloaded Drawable. Because it is a raw HashMap,
     * getDrawable casts each value on the way out.
     */
    private HashMap drawables;
    /**
     * A list of pages, each page a List of CommunityTextBean; it stays empty if the asset fails to
     * parse.
     */
    private List pages;

    /**
     * Neither load step reads what the other one builds.
     */
    private EmojiRepository(Context context) {
        loadEmojiPages(context);
        loadDrawables(context);
    }

    /**
     * Double-checked creation. The first null test skips the lock once the instance exists. The
     * second test, inside the lock, stops two threads that both saw null from each building an
     * instance. Only the first caller's context is used, and later contexts are ignored.
     */
    public static EmojiRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (EmojiRepository.class) {
                if (instance == null) {
                    // The constructor receives only the application context. It uses that context
                    // to read the asset and the resources, and it does not store it.
                    instance = new EmojiRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Wraps a name in a new bean. The bean's text is the key that is later passed to getDrawable.
     */
    private static CommunityTextBean createTextBean(String text) {
        CommunityTextBean textBean = new CommunityTextBean();
        textBean.text = text;
        return textBean;
    }

    private void loadEmojiPages(Context context) {
        // The asset holds a JSON array of emoji names in display order.
        String configuration = AssetReader.readAssetFile(context, "emoji");
        // Created before parsing, so getPages never returns null, even when the JSON fails to
        // parse.
        pages = new ArrayList();
        JSONArray emojis;
        try {
            emojis = new JSONArray(configuration);
            int pageSize;
            // maxRows is the number of emoji slots on each page.
            int maxRows = 20;
            // Ceiling division: 61 names give 61 % 20 = 1, so 61 / 20 + 1 = 4 pages, while 60
            // names give exactly 3.
            pageSize = emojis.length() % maxRows == 0 ? emojis.length() / maxRows : emojis.length() / maxRows + 1;
            for (int k = 0; k < pageSize; k++) {
                List list = new ArrayList();
                // Every page gets exactly 20 slots. Past the end of the array, optString returns
                // its default value instead of throwing, so in the 61-name example the last page
                // holds 1 real name and 19 padding beans with that default text.
                for (int i = 0; i < maxRows; i++) {
                    // 获取 emoji 对应的名称
                    String emojiName = emojis.optString(k * maxRows + i);
                    // 将 emoji 名称保存在 bean 中，调用获取 emoji 图片的时候就根据这个名称去取
                    CommunityTextBean communityTextBean = createTextBean(emojiName);
                    list.add(communityTextBean);
                }
                // 给每个页面增加一个占位的删除键
                CommunityTextBean communityTextBean = new CommunityTextBean();
                // This key at the end makes each page hold 21 beans. emoji_delete is also a key in
                // the drawable map, so this placeholder has an icon.
                communityTextBean.text = "emoji_delete";
                list.add(communityTextBean);
                pages.add(list);
            }
        } catch (Exception e) {
            // A parse failure is only logged. The parse runs before any page is added, so pages
            // stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Maps each emoji name to a Drawable that is loaded from resources right away: 62 emoji plus
     * emoji_delete. A name that is missing here makes getDrawable return null, and ReplyTextHelper
     * then leaves text such as [emoji_x] as plain text.
     */
    private void loadDrawables(Context context) {
        drawables = new HashMap();
        // Keys are matched exactly and case-sensitively, so a page entry gets an image only if its
        // name from the asset appears here.
        drawables.put("emoji_wx", context.getResources().getDrawable(DrawableResources.lion_emoji_wx));
        drawables.put("emoji_lh", context.getResources().getDrawable(DrawableResources.lion_emoji_lh));
        drawables.put("emoji_shui", context.getResources().getDrawable(DrawableResources.lion_emoji_shui));
        drawables.put("emoji_fd", context.getResources().getDrawable(DrawableResources.lion_emoji_fd));

        drawables.put("emoji_fn", context.getResources().getDrawable(DrawableResources.lion_emoji_fn));
        drawables.put("emoji_gz", context.getResources().getDrawable(DrawableResources.lion_emoji_gz));
        drawables.put("emoji_hanx", context.getResources().getDrawable(DrawableResources.lion_emoji_hanx));

        drawables.put("emoji_tx", context.getResources().getDrawable(DrawableResources.lion_emoji_tx));
        drawables.put("emoji_am", context.getResources().getDrawable(DrawableResources.lion_emoji_am));
        drawables.put("emoji_bs", context.getResources().getDrawable(DrawableResources.lion_emoji_bs));

        drawables.put("emoji_qq", context.getResources().getDrawable(DrawableResources.lion_emoji_qq));
        drawables.put("emoji_huaix", context.getResources().getDrawable(DrawableResources.lion_emoji_huaix));
        drawables.put("emoji_ll", context.getResources().getDrawable(DrawableResources.lion_emoji_ll));

        drawables.put("emoji_fendou", context.getResources().getDrawable(DrawableResources.lion_emoji_fendou));
        drawables.put("emoji_se", context.getResources().getDrawable(DrawableResources.lion_emoji_se));
        drawables.put("emoji_kb", context.getResources().getDrawable(DrawableResources.lion_emoji_kb));

        drawables.put("emoji_yiw", context.getResources().getDrawable(DrawableResources.lion_emoji_yiw));
        drawables.put("emoji_hx", context.getResources().getDrawable(DrawableResources.lion_emoji_hx));
        drawables.put("emoji_pz", context.getResources().getDrawable(DrawableResources.lion_emoji_pz));

        drawables.put("emoji_tp", context.getResources().getDrawable(DrawableResources.lion_emoji_tp));
        drawables.put("emoji_dy", context.getResources().getDrawable(DrawableResources.lion_emoji_dy));
        drawables.put("emoji_kel", context.getResources().getDrawable(DrawableResources.lion_emoji_kel));

        drawables.put("emoji_jk", context.getResources().getDrawable(DrawableResources.lion_emoji_jk));
        drawables.put("emoji_cy", context.getResources().getDrawable(DrawableResources.lion_emoji_cy));
        drawables.put("emoji_jy", context.getResources().getDrawable(DrawableResources.lion_emoji_jy));

        drawables.put("emoji_ka", context.getResources().getDrawable(DrawableResources.lion_emoji_ka));
        drawables.put("emoji_kk", context.getResources().getDrawable(DrawableResources.lion_emoji_kk));
        drawables.put("emoji_hq", context.getResources().getDrawable(DrawableResources.lion_emoji_hq));

        drawables.put("emoji_jie", context.getResources().getDrawable(DrawableResources.lion_emoji_jie));
        drawables.put("emoji_xu", context.getResources().getDrawable(DrawableResources.lion_emoji_xu));
        drawables.put("emoji_tuu", context.getResources().getDrawable(DrawableResources.lion_emoji_tuu));

        drawables.put("emoji_yun", context.getResources().getDrawable(DrawableResources.lion_emoji_yun));
        drawables.put("emoji_zk", context.getResources().getDrawable(DrawableResources.lion_emoji_zk));
        drawables.put("emoji_zj", context.getResources().getDrawable(DrawableResources.lion_emoji_zj));

        drawables.put("emoji_yx", context.getResources().getDrawable(DrawableResources.lion_emoji_yx));
        drawables.put("emoji_wq", context.getResources().getDrawable(DrawableResources.lion_emoji_wq));
        drawables.put("emoji_zhh", context.getResources().getDrawable(DrawableResources.lion_emoji_zhh));

        drawables.put("emoji_zhm", context.getResources().getDrawable(DrawableResources.lion_emoji_zhm));
        drawables.put("emoji_qiao", context.getResources().getDrawable(DrawableResources.lion_emoji_qiao));
        drawables.put("emoji_shuai", context.getResources().getDrawable(DrawableResources.lion_emoji_shuai));

        drawables.put("emoji_kuk", context.getResources().getDrawable(DrawableResources.lion_emoji_kuk));
        drawables.put("emoji_yb", context.getResources().getDrawable(DrawableResources.lion_emoji_yb));
        drawables.put("emoji_ty", context.getResources().getDrawable(DrawableResources.lion_emoji_ty));

        drawables.put("emoji_yl", context.getResources().getDrawable(DrawableResources.lion_emoji_yl));
        drawables.put("emoji_xs", context.getResources().getDrawable(DrawableResources.lion_emoji_xs));
        drawables.put("emoji_mg", context.getResources().getDrawable(DrawableResources.lion_emoji_mg));

        drawables.put("emoji_lw", context.getResources().getDrawable(DrawableResources.lion_emoji_lw));
        drawables.put("emoji_zt", context.getResources().getDrawable(DrawableResources.lion_emoji_zt));
        drawables.put("emoji_pj", context.getResources().getDrawable(DrawableResources.lion_emoji_pj));

        drawables.put("emoji_cd", context.getResources().getDrawable(DrawableResources.lion_emoji_cd));
        drawables.put("emoji_zhd", context.getResources().getDrawable(DrawableResources.lion_emoji_zhd));
        drawables.put("emoji_bb", context.getResources().getDrawable(DrawableResources.lion_emoji_bb));

        drawables.put("emoji_aini", context.getResources().getDrawable(DrawableResources.lion_emoji_aini));
        drawables.put("emoji_bq", context.getResources().getDrawable(DrawableResources.lion_emoji_bq));
        drawables.put("emoji_qiang", context.getResources().getDrawable(DrawableResources.lion_emoji_qiang));

        drawables.put("emoji_ruo", context.getResources().getDrawable(DrawableResources.lion_emoji_ruo));
        drawables.put("emoji_qt", context.getResources().getDrawable(DrawableResources.lion_emoji_qt));
        drawables.put("emoji_shl", context.getResources().getDrawable(DrawableResources.lion_emoji_shl));

        drawables.put("emoji_ws", context.getResources().getDrawable(DrawableResources.lion_emoji_ws));
        drawables.put("emoji_hd", context.getResources().getDrawable(DrawableResources.lion_emoji_hd));
        drawables.put("emoji_gy", context.getResources().getDrawable(DrawableResources.lion_emoji_gy));

        drawables.put("emoji_bu", context.getResources().getDrawable(DrawableResources.lion_emoji_bu));
        drawables.put("emoji_delete", context.getResources().getDrawable(DrawableResources.lion_emoji_delete));
    }

    /**
     * Returns the same Drawable object on every call, or null for an unknown key. Bounds that one
     * caller sets, as ReplyTextHelper does, apply wherever that object is drawn.
     */
    public Drawable getDrawable(String key) {
        return (Drawable) drawables.get(key);
    }

    /**
     * Returns the internal list itself, so every caller sees the same page lists and beans.
     */
    public List getPages() {
        return pages;
    }
}
