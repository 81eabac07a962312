// Stand-in for com.umeng.analytics.social.UMPlatformData (Umeng analytics, an outside service):
// the social account data that MobclickAgent.onSocialEvent takes.
package com.umeng.analytics.social;

public class UMPlatformData {
    public enum UMedia { SINA_WEIBO }

    public enum GENDER { MALE }

    public UMPlatformData(UMedia media, String userId) {
    }

    public void setGender(GENDER gender) {
    }

    public void setWeiboId(String weiboId) {
    }
}
