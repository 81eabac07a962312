package qw.kuawu.qw.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageFactory {
    private static final int MAX_SIDE = 1280;

    /** The picture at the path, scaled down by powers of two until neither side passes 1280 pixels. */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
