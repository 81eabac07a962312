// Stand-in for com.gitonway.lee.niftynotification.lib.Effects (NiftyNotification, not served by any registry).
package com.gitonway.lee.niftynotification.lib;

public enum Effects { scale }
