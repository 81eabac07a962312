/*
 * Sharing contract: check the needed apps are installed, send text by channel, share titled text
 * or images, and get the current location.
 */
package qw.kuawu.qw.Utils;

import android.graphics.Bitmap;

public interface ShareInterface {
	/**检验有没有安装相应软件**/
	public void onRegister();
	/**分享文字**/
	public void onSend(String text , String flag);
	public void sendSMS( String text);
	public void sendWeixinfriend( String text);
	public void sendMail(String text );

	/**分享多行文字**/
	public  void MuiltLine(String  Title , String Content , Bitmap bitmap );

	/**分享图文**/
	public  void MuiltLine(String  Title , Bitmap bitmap);

	/**定位当前的经纬度**/
	public void getInformation();

}
