/*
 * Downloads a URL to a local file in 1 KB chunks and feeds the running byte count to a progress
 * dialog.
 */
package dev.sunshine.common.http;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件
 */
public class DownLoadManager {

    /**
     * 下载url指向的文件，同时更新进度框
     */
    public static File getFileFromServer(String url, ProgressDialog pd) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        // Reading the length opens the connection. It is -1 when the server sends no length.
        pd.setMax(conn.getContentLength());
        // Falls back to the app cache directory when external storage is not mounted.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : pd.getContext().getCacheDir();
        // The last path segment names the file, e.g. ".../a/app.apk" gives "app.apk". A trailing
        // slash leaves it empty, so "update.apk" is used.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(dir, name.isEmpty() ? "update.apk" : name);
        InputStream is = conn.getInputStream();
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;
        while ((len = is.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            total += len;
            // Progress is the cumulative total, on the same scale as the maximum set from the
            // content length.
            pd.setProgress(total);
        }
        fos.close();
        is.close();
        return file;
    }
}
