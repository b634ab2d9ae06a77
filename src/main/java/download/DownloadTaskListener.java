package download;

/**
 * The steps of a download, each told on the main thread: pending (queued), connected (the
 * server answered; isContinue when it resumes a partial file), progress (bytes so far of the
 * total), blockComplete (all bytes written), then completed, or paused, or error. retry and warn
 * are not used by this downloader but kept for listeners that name them.
 */
public abstract class DownloadTaskListener {

    protected abstract void pending(DownloadTask task, int soFarBytes, int totalBytes);

    protected void connected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    protected abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);

    protected void blockComplete(DownloadTask task) {
    }

    protected void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    protected abstract void completed(DownloadTask task);

    protected abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(DownloadTask task, Throwable e);

    protected abstract void warn(DownloadTask task);
}
