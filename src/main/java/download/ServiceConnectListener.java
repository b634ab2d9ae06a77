package download;

/**
 * Told when the downloader is ready (connected) or gone (disconnected).
 */
public interface ServiceConnectListener {

    void connected();

    void disconnected();
}
