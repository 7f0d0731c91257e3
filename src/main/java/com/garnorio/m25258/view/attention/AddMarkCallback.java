/*
 * Handles the reply to an add-bookmark request sent by a MarkAttentionView. Failure shows an error
 * toast. Success shows a toast and, if the network is still available, saves the bookmark locally,
 * switches the view to marked and broadcasts the target id so other views update.
 */
package com.garnorio.m25258.view.attention;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.nav.CollectionPrefs;
import com.garnorio.m25258.observer.attention.AttentionManager;

class AddMarkCallback extends ProtocolListener {
    final MarkAttentionView markView;

    AddMarkCallback(MarkAttentionView view) {
        this.markView = view;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // showToast also closes the loading dialog and makes the view clickable again, ending the
        // busy state that onClick began.
        this.markView.showToast("收藏失败~");
    }

    @Override
    public void onSuccess(ApiResponse response, Object object) {
        // The result is cast to String, so a result of another type throws ClassCastException
        // here.
        onAddSuccess(response, (String) object);
    }

    public void onAddSuccess(ApiResponse response, String result) {
        super.onSuccess(response, result);
        this.markView.showToast("收藏成功~");
        // Offline at response time, nothing is saved and the state is unchanged.
        if (!this.markView.isNetworkUnavailable()) {
            CollectionPrefs.saveCollection(this.markView.getContext(), markView.markId, markView.targetId);
            this.markView.updateAttentionState(true);
            // Other views showing the same target follow the change.
            AttentionManager.getInstance().attentionSuccess(markView.targetId);
        }
    }
}
