// Stand-in for com.zyao89.view.zloading.Z_TYPE (ZLoadingDialog, not served by any registry).
package com.zyao89.view.zloading;

public enum Z_TYPE { CIRCLE }
