/*
 * Streams the file at urls[0] into path on a background thread and publishes whole percentages as
 * it goes. onProgressUpdate mirrors each percentage into the bar and the text on the main thread.
 * The result is true only when the copy completes and FileUtil.checkFileMd5(md5) passes.
 * onPostExecute then either fills the bar to 100 and posts success, or shows a toast and posts
 * failure.
 */
package network;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.event.Message2;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import util.FileUtil;

/**
 * Downloads the new app package (execute(url)) to the given file, showing the progress. When the
 * file is complete and its MD5 matches, event 28 is posted (name = the file's path); a failed
 * download posts 36.
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, Boolean> {

    private final Context context;
    private final String path;
    private final String md5;
    private final ProgressBar progressBar;
    private final TextView progressText;

    public ApkDownloadTask(Context context, String path, String md5, ProgressBar progressBar, TextView progressText) {
        this.context = context;
        this.path = path;
        this.md5 = md5;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // This is -1 when the server sends no length; no progress is published then, and the
            // bar only jumps to 100 on success.
            int total = connection.getContentLength();
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            InputStream in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // done is a long because done * 100 would overflow an int past about 21 MB. For
                // example, 5,000,000 of 20,000,000 bytes publishes 25.
                if (total > 0) publishProgress((int) (done * 100 / total));
            }
            // The file is closed, so every byte is written, before its MD5 is checked.
            out.close();
            in.close();
            return FileUtil.checkFileMd5(md5);
        } catch (Exception e) {
            return false;
        } finally {
            // This second close covers the paths where an exception skipped the first one.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
        progressText.setText(values[0] + "%");
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            progressBar.setProgress(100);
            progressText.setText("100%");
            EventBus.getDefault().post(new Message2(28, path));
        } else {
            ToastUtil.showTextIn(context, "下载失败，请稍后重试");
            EventBus.getDefault().post(new Message2(36));
        }
    }
}
