// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (the WeChat SDK, an outside service): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
