// Stand-in for com.umeng.weixin.callback.WXCallbackActivity (Umeng share's WeChat callback, an outside
// service): WeChat starts it with the share result; it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
