/*
 * Receives the game whose collection entry was cancelled.
 */
package com.garnorio.m25258.adapter;

import com.garnorio.app.bean.game.GameSummaryBean;

public interface CollectionCancelHandler {

    void cancel(GameSummaryBean bean);
}
