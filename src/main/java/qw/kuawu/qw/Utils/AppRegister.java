/*
 * Broadcast receiver that, for each broadcast it receives, creates a WeChat API object and
 * registers the app id with it.
 */
package qw.kuawu.qw.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final IWXAPI wxApi = WXAPIFactory.createWXAPI(context,null);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

}
