/*
 * Shows one game category's list in a single fragment and lets the user switch its ordering
 * between "hot" and "new" from an action bar menu. initFragments sets ordering to "hot" and passes
 * it, with the intent's "category_id", to the fragment. initActionbar inflates a drop-down menu
 * layout that reports picks back through onMenuAction. A pick that changes ordering rebuilds the
 * action bar item and pushes the new ordering to the fragment, so the field, the menu label and
 * the list stay in step.
 */
package com.garnorio.app.game;

import com.garnorio.pelrorel.app.base.fragment.BaseTitleFragmentActivity;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.app.R;
import com.garnorio.m25258.game.ranking.GameCategoryFragment;
import com.garnorio.m25258.widget.actionbar.menulist.ActionbarHomeCategoryMenuListLayout;

/**
 * 游戏分类列表
 */

public class GameCategoryItemListActivity extends BaseTitleFragmentActivity {

    /**
     * Holds "hot" or "new". It is set in initFragments and changed only in onMenuAction, and it
     * must be non-null before onMenuAction runs because it is compared with equals there.
     */
    private String ordering;
    private GameCategoryFragment categoryFragment;

    private ActionbarHomeCategoryMenuListLayout menuLayout;

    @Override
    public void initActionbarMenu() {
        super.initActionbarMenu();
        // Clearing first lets onMenuAction call this method again after a change without adding a
        // second item.
        clearMenuItems();
        ActionbarMenuTextView actionbarMenuTextView = (ActionbarMenuTextView) ViewUtil.inflate(context, R.layout.layout_actionbar_menu_text);
        int drawableRes;
        int textRes;
        // Any value other than "hot", null included, shows the "new" icon and text.
        if ("hot".equals(ordering)) {
            //当前热门
            drawableRes = R.drawable.lion_m25258_hot_red;
            textRes = R.string.text_crack_hot;
        } else {
            //当前最新
            drawableRes = R.drawable.lion_m25258_time_red;
            textRes = R.string.text_crack_new;
        }
        actionbarMenuTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        actionbarMenuTextView.setText(textRes);
        // The drawable id doubles as the item's menu id, which is why onMenuAction matches the two
        // drawable ids to open the drop-down.
        actionbarMenuTextView.setMenuItemId(drawableRes);
        addMenuItem(actionbarMenuTextView);
    }

    @Override
    public void onMenuAction(int what) {
        super.onMenuAction(what);
        // Menu events do nothing until initActionbar has built menuLayout, and after
        // releaseFragment has cleared it.
        if (menuLayout != null) {
            //需要切换的顺序
            String newOrdering = ordering;
            // The two list entries change the ordering. A tap on the action bar item itself, whose
            // id is one of the two drawables, only opens the drop-down and leaves the ordering as
            // it was, so nothing is reloaded.
            switch (what) {
                case R.id.action_menu_list_hot:
                    //热门
                    newOrdering = "hot";
                    break;
                case R.id.action_menu_list_new:
                    //最新
                    newOrdering = "new";
                    break;
                case R.drawable.lion_m25258_hot_red:
                case R.drawable.lion_m25258_time_red:
                    //展开菜单
                    menuLayout.show();
                    break;
                default:
                    break;
            }
            //是否有变化
            if (!ordering.equals(newOrdering)) {
                //切换顺序
                ordering = newOrdering;
                //更换菜单
                initActionbarMenu();
                //更新列表
                categoryFragment.setOrdering(ordering);
            }
        }
    }

    @Override
    protected void initActionbar() {
        super.initActionbar();
        // The guard means the drop-down is inflated, attached and given its listener only once,
        // even if the action bar is set up again.
        if (menuLayout == null) {
            menuLayout = (ActionbarHomeCategoryMenuListLayout) ViewUtil.inflate(context, R.layout.layout_actionbar_home_category_list);
            //绑定到activity上
            menuLayout.attachToActivity(this);
            //托付监听
            menuLayout.setOnActionBarMenuAction(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_framelayout;
    }

    @Override
    protected void initFragments() {
        //默认顺序
        ordering = "hot";
        //实例化fragment
        categoryFragment = new GameCategoryFragment();
        // The category id and the default ordering must be set before lazyLoadData so that the
        // first load uses them; a missing extra passes null.
        categoryFragment.setCategoryId(getIntent().getStringExtra("category_id"));
        categoryFragment.setOrdering(ordering);
        categoryFragment.lazyLoadData(context);
        fragmentManager.beginTransaction().add(R.id.layout_framelayout, categoryFragment).commit();
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onInitListeners() {

    }

    @Override
    protected void releaseFragment() {
        // After menuLayout is nulled here, the null check in onMenuAction turns any later menu
        // events into no-ops.
        categoryFragment = null;
        if (menuLayout != null) {
            menuLayout.removeAllViews();
            menuLayout = null;
        }
    }

    @Override
    protected void onFragmentSelected(int position, boolean isLogin) {

    }
}
