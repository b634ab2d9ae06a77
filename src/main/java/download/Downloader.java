/*
 * Keeps one shared instance whose task map, keyed by the id DownloadUtils derives from url and
 * path, lets start, pause, clear and getStatus find the same download. start registers the task,
 * posts pending and spawns a thread running download. That thread opens an HTTP connection,
 * sending a Range when a partial file exists, streams into the partial file, then reports
 * connected and progress, followed by blockComplete and completed, or by paused, or by error. The
 * worker and callers share each task's volatile status and pauseRequested; the map is guarded by
 * the instance lock. Every listener call goes through report.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import downloadutil.DownloadUtils;

/**
 * A small resumable file downloader for the update screen. Each download runs on its own thread
 * and reports to its listener on the main thread. The status of a url and path is the running
 * task's, or else read from the files: the finished file means completed, a ".temp" file paused,
 * nothing invalid (0). There is no separate service: bindService connects at once.
 */
public class Downloader {

    /**
     * Positive values are steps of a running download; zero and the negatives are where a task
     * ends or rests.
     */
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_PROGRESS = 3;
    public static final int STATUS_BLOCK_COMPLETE = 4;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_COMPLETED = -3;

    private static final Downloader INSTANCE = new Downloader();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Keyed by DownloadTask.getId; an entry stays after its download ends, so getStatus still
     * reports the last state until clear removes it or a new start replaces it.
     */
    private final Map<Integer, DownloadTask> tasks = new HashMap<Integer, DownloadTask>();
    private final List<ServiceConnectListener> connectListeners = new ArrayList<ServiceConnectListener>();
    private boolean connected;

    public static Downloader getImpl() {
        return INSTANCE;
    }

    public DownloadTask create(String url) {
        return new DownloadTask(url);
    }

    public boolean isServiceConnected() {
        return connected;
    }

    public void addServiceConnectListener(ServiceConnectListener listener) {
        // Null and duplicate listeners are ignored, so bindService tells each registered listener
        // once.
        if (listener != null && !connectListeners.contains(listener)) connectListeners.add(listener);
    }

    public void removeServiceConnectListener(ServiceConnectListener listener) {
        connectListeners.remove(listener);
    }

    /** Connects (at once) and tells the listeners on the main thread. */
    public void bindService() {
        connected = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                // Iterates a copy, so a listener may remove itself inside connected without
                // breaking the loop.
                for (ServiceConnectListener listener : new ArrayList<ServiceConnectListener>(connectListeners)) {
                    listener.connected();
                }
            }
        });
    }

    public synchronized int getStatus(String url, String path) {
        DownloadTask task = tasks.get(DownloadUtils.generateId(url, path));
        // A stored task with a real status wins; otherwise the files decide. For example, path
        // "/a.apk" with only "/a.apk.temp" on disk gives STATUS_PAUSED.
        if (task != null && task.status != STATUS_INVALID) return task.status;
        if (path == null) return STATUS_INVALID;
        if (new File(path).exists()) return STATUS_COMPLETED;
        if (new File(path + ".temp").exists()) return STATUS_PAUSED;
        return STATUS_INVALID;
    }

    /** Asks the running download to stop after the current block; it reports paused. */
    public synchronized void pause(int id) {
        DownloadTask task = tasks.get(id);
        if (task != null) task.pauseRequested = true;
    }

    /** Forgets the download and deletes its file and partial file. */
    public synchronized void clear(int id, String path) {
        DownloadTask task = tasks.remove(id);
        // Flagging the task stops a running thread at its next read, even though the task has
        // already left the map.
        if (task != null) task.pauseRequested = true;
        if (path != null) {
            new File(path).delete();
            new File(path + ".temp").delete();
        }
    }

    synchronized int start(final DownloadTask task) {
        final int id = task.getId();
        DownloadTask running = tasks.get(id);
        if (running != null && (running.status == STATUS_PROGRESS || running.status == STATUS_PENDING
                || running.status == STATUS_CONNECTED)) {
            // A start while its thread still runs takes back a pending pause; a second thread
            // would write the same partial file.
            running.pauseRequested = false;
            return id;
        }
        // Replaces any finished, paused or failed task under the same id, so the new task's
        // listener gets the reports.
        tasks.put(id, task);
        task.pauseRequested = false;
        // Set under the lock before the thread starts, so a second start arriving now sees PENDING
        // and returns early.
        task.status = STATUS_PENDING;
        report(task, new Runnable() {
            @Override
            public void run() {
                task.getListener().pending(task, 0, 0);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        }, "download-" + id).start();
        return id;
    }

    private void report(final DownloadTask task, final Runnable call) {
        // Without a listener nothing is posted, so no Runnable touches a null listener.
        if (task.getListener() == null) return;
        main.post(call);
    }

    private void download(final DownloadTask task) {
        File target = new File(task.getPath());
        File temp = new File(task.getPath() + ".temp");
        // Creates missing folders for the target; the temp file sits in the same folder, so this
        // covers both.
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // The partial file's size is the resume point: a temp of 1000 bytes sends "Range:
            // bytes=1000-".
            long existing = temp.exists() ? temp.length() : 0;
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (existing > 0) connection.setRequestProperty("Range", "bytes=" + existing + "-");
            int code = connection.getResponseCode();
            // Any other status, such as 416 for a range past the end, goes to the error path with
            // the partial file left in place.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            // A 200 answer to a Range request means the whole file was sent, so existing drops to
            // 0 and the temp file is rewritten from the start.
            final boolean resume = code == HttpURLConnection.HTTP_PARTIAL && existing > 0;
            if (!resume) existing = 0;
            long length = connection.getContentLength();
            // Total is the remaining length plus the bytes already held: 4000 remaining after 1000
            // gives 5000. An unknown length (-1) stays -1.
            final int total = (int) (length < 0 ? -1 : length + existing);
            final String etag = connection.getHeaderField("ETag");
            final int start = (int) existing;
            task.status = STATUS_CONNECTED;
            report(task, new Runnable() {
                @Override
                public void run() {
                    task.getListener().connected(task, etag, resume, start, total);
                }
            });
            in = connection.getInputStream();
            // Appends only for a resumed 206 answer; otherwise the temp file is truncated.
            out = new FileOutputStream(temp, resume);
            byte[] buffer = new byte[8192];
            long soFar = existing;
            long lastReport = 0;
            int read;
            task.status = STATUS_PROGRESS;
            while ((read = in.read(buffer)) != -1) {
                // Checked after a read, so that block is dropped unwritten; the next start asks
                // from the temp file's length and fetches it again.
                if (task.pauseRequested) {
                    task.status = STATUS_PAUSED;
                    final int now = (int) soFar;
                    report(task, new Runnable() {
                        @Override
                        public void run() {
                            task.getListener().paused(task, now, total);
                        }
                    });
                    return;
                }
                out.write(buffer, 0, read);
                soFar += read;
                long time = System.currentTimeMillis();
                // Progress is posted at most about every 200 ms; since lastReport starts at 0, the
                // first block always reports.
                if (time - lastReport > 200) {
                    lastReport = time;
                    final int now = (int) soFar;
                    report(task, new Runnable() {
                        @Override
                        public void run() {
                            // With an unknown total, the bytes so far stand in as the total, so
                            // listeners never get -1 here.
                            task.getListener().progress(task, now, total > 0 ? total : now);
                        }
                    });
                }
            }
            // Closed and nulled before the rename, so all bytes are on disk and the finally block
            // does not close the stream again.
            out.close();
            out = null;
            // An old finished file is removed first, since renameTo may fail while the target
            // exists.
            target.delete();
            if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp);
            task.status = STATUS_BLOCK_COMPLETE;
            report(task, new Runnable() {
                @Override
                public void run() {
                    task.getListener().blockComplete(task);
                }
            });
            task.status = STATUS_COMPLETED;
            report(task, new Runnable() {
                @Override
                public void run() {
                    task.getListener().completed(task);
                }
            });
        } catch (final Exception e) {
            // Any failure, the rename included, ends here. The temp file is kept, so a later start
            // resumes from it.
            task.status = STATUS_ERROR;
            report(task, new Runnable() {
                @Override
                public void run() {
                    task.getListener().error(task, e);
                }
            });
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            // Reached on every exit, including the early return after a pause.
            if (connection != null) connection.disconnect();
        }
    }
}
