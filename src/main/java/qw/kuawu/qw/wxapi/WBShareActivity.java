/*
 * Inherits all Weibo share callback handling from Umeng's WBShareCallBackActivity.
 */
package qw.kuawu.qw.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
