// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (Umeng share's Weibo callback, an
// outside service): Weibo starts it with the share result; it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
