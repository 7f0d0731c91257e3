/*
 * Receives callbacks from the WeChat SDK: when data is initialised and on each new Intent, it
 * hands the current Intent to WeChatLoginManager with itself as the IWXAPIEventHandler, and it
 * finishes as soon as a request or response is delivered. It supplies layout id 0 and empty view
 * and listener hooks, so it sets up no content of its own.
 */
package com.garnorio.m25258.wxapi;

import android.content.Intent;

import com.garnorio.pelrorel.app.base.BaseActivity;
import com.garnorio.m25258.login.WeChatLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信入口类
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // 处理调起请求
        WeChatLoginManager.getInstance(this.context).handleWeChatIntent(this.getIntent(), this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新Intent
        this.setIntent(intent);
        // 处理调起请求
        WeChatLoginManager.getInstance(this.context).handleWeChatIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // No request type gets special handling; every request falls through to finish.
        switch (req.getType()) {
            default:
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response is not read here; the activity only closes.
        finish();
    }
}
