package download;

import java.io.File;

/**
 * One file to fetch: made by Downloader.create(url), given the path to save to and a listener,
 * then started. The bytes go to path + ".temp" and the file is renamed to path when complete, so
 * a paused or broken download resumes from the bytes already there.
 */
public class DownloadTask {

    private final String url;
    private String path;
    private DownloadTaskListener listener;
    volatile int status = Downloader.STATUS_INVALID;
    volatile boolean pauseRequested;

    DownloadTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public String getPath() {
        return path;
    }

    /** Always false: the path names the file itself. */
    public boolean isPathAsDirectory() {
        return false;
    }

    public String getFilename() {
        return path == null ? null : new File(path).getName();
    }

    public DownloadTask setListener(DownloadTaskListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTaskListener getListener() {
        return listener;
    }

    public int getId() {
        return downloadutil.DownloadUtils.generateId(url, path);
    }

    /** One of Downloader.STATUS_*. */
    public int getStatus() {
        return status;
    }

    /** Starts (or resumes) the download; returns its id. */
    public int start() {
        return Downloader.getImpl().start(this);
    }
}
