// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (the WeChat SDK, an outside service): WeChat's
// answer; errCode 0 is success, -2 cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
