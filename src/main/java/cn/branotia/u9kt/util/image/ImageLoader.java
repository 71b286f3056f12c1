/*
 * Loads a remote image on a new thread for each call. loadImage shows the loading drawable and
 * tags the view with the url, then LoadTask downloads and decodes the image. ShowTask is posted to
 * the activity's UI thread and sets either the bitmap or the error drawable, but only if the
 * view's tag still equals that url.
 */
package cn.branotia.u9kt.util.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.branotia.u9kt.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 子线程下载图片：加载中显示loadingRes，失败显示errorRes
 */
public class ImageLoader {

    public static void loadImage(Activity activity, String url, ImageView imageView, int loadingRes, int errorRes) {
        imageView.setImageResource(loadingRes);
        // 复用的行只显示最后一次请求的图片
        imageView.setTag(url);
        // There is no pool or cache, so the same url is downloaded again on every call.
        new Thread(new LoadTask(activity, url, imageView, errorRes)).start();
    }

    static class LoadTask implements Runnable {
        final Activity activity;
        final String url;
        final ImageView imageView;
        final int errorRes;

        LoadTask(Activity activity, String url, ImageView imageView, int errorRes) {
            this.activity = activity;
            this.url = url;
            this.imageView = imageView;
            this.errorRes = errorRes;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data that is not an image, and that null takes the
                // same error-drawable path as a failed download.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                LogUtil.error("ImageLoader", url + ":" + e);
            }
            // This is posted even after a failure, so the loading drawable is always replaced. The
            // view may be touched only on the UI thread.
            activity.runOnUiThread(new ShowTask(this, bitmap));
        }
    }

    static class ShowTask implements Runnable {
        final LoadTask task;
        final Bitmap bitmap;

        ShowTask(LoadTask task, Bitmap bitmap) {
            this.task = task;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // String.valueOf keeps a null url comparable. If the view has been reused for another
            // url since, this result is dropped.
            if (!String.valueOf(task.url).equals(task.imageView.getTag())) {
                return;
            }
            if (bitmap != null) {
                task.imageView.setImageBitmap(bitmap);
            } else {
                task.imageView.setImageResource(task.errorRes);
            }
        }
    }
}
