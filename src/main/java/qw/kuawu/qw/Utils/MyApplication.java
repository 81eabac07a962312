/*
 * Sets shared static state when the process starts: a Gson instance, the default image display
 * options, the global ImageLoader setup and the saved login flag. Code that reads these statics
 * before onCreate runs sees null or false.
 */
package qw.kuawu.qw.Utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

	public static DisplayImageOptions options;
	public static Gson gson = null;
	public static boolean isLogin = false;
	SharedPreferences sharedPreferences;

	@Override
	public void onCreate() {
		gson = new Gson();

		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();


		// The memory cache is capped at 2 * 1024 * 1024 = 2,097,152 bytes and holds weak
		// references, so the garbage collector can reclaim cached bitmaps.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApplication.this)
				.memoryCacheExtraOptions(480, 800) // default = device screen dimensions
				.memoryCache(new WeakMemoryCache())//除了LruMemoryCache，另外一个强大的缓存是WeakMemoryCache，这是一个弱引用的缓存。
				.memoryCacheSize(2 * 1024 * 1024)
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
		// The "Login" file and "isLogin" key must match the names used where login state is written.
		sharedPreferences = getSharedPreferences("Login",MODE_PRIVATE);
		// Reads false when the file or the key is absent.
		isLogin = sharedPreferences.getBoolean("isLogin",false);
		if (isLogin){
		}
	}

}
