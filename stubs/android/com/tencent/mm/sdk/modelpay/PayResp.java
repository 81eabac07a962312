// Stand-in for com.tencent.mm.sdk.modelpay.PayResp (the WeChat SDK, an outside service): the answer to a PayReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
