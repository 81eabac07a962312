package qw.kuawu.qw.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a picked picture from its file: the thumbnail when there is one, else the picture.
 */
public class ImageDisplayer {
    private static ImageDisplayer instance;

    public static synchronized ImageDisplayer getInstance(Context context) {
        if (instance == null) instance = new ImageDisplayer();
        return instance;
    }

    public void displayBmp(ImageView imageView, String thumbPath, String sourcePath) {
        Bitmap bitmap = thumbPath != null ? ImageFactory.getimage(thumbPath) : null;
        if (bitmap == null && sourcePath != null) bitmap = ImageFactory.getimage(sourcePath);
        if (bitmap != null) imageView.setImageBitmap(bitmap);
    }
}
