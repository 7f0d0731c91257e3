/*
 * Header of the choiceness game page that registers itself with ViewBinder on construction. After
 * inflation it finds the newspaper, diamond and manufacturer child views and wires the two text
 * views to listeners that open game lists. Data arrives only through setEntityNewsPaperBean, and
 * release() drops the listeners and view references.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.widget.NewsPaperLayout;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

import java.util.List;

public class GameChoicenessHeaderLayout extends LinearLayout implements Releasable {
    private NewsPaperLayout newsPaperLayout;
    private TextView diamondView;
    /**
     * Package-private because ChoicenessAuthorClickListener reads its text on each click.
     */
    TextView manufacturerView;

    public GameChoicenessHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().register(context, this);
    }

    private void initViews() {
        newsPaperLayout = (NewsPaperLayout) findViewById(R.id.layout_newspaper);
        diamondView = (TextView) findViewById(R.id.fragment_game_choiceness_header_diamond);
        manufacturerView = (TextView) findViewById(R.id.fragment_game_choiceness_header_manufacturer);

        // Any of these children may be absent from the inflated layout; a missing one simply gets
        // no listener.
        if (diamondView != null) {
            diamondView.setOnClickListener(new ChoicenessDiamondClickListener(this));
        }
        if (manufacturerView != null) {
            manufacturerView.setOnClickListener(new ChoicenessAuthorClickListener(this));
        }
    }

    @Override
    public void release() {
        newsPaperLayout = null;
        if (diamondView != null) {
            diamondView.setOnClickListener(null);
            diamondView = null;
        }
        if (manufacturerView != null) {
            manufacturerView.setOnClickListener(null);
            manufacturerView = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setEntityNewsPaperBean(List newsPaperBeens) {
        // Null before inflation finishes or after release(), in which case the list is dropped.
        if (newsPaperLayout != null) {
            newsPaperLayout.setNewsPaperBean(newsPaperBeens);
        }
    }
}
