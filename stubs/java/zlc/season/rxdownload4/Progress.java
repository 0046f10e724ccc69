// Stand-in for the RxDownload4 library (not served by any registry here): only the members this app calls.
package zlc.season.rxdownload4;

/**
 * Bytes written so far and the total size of a download (-1 while the size is unknown).
 */
public class Progress {
    private final long downloadSize;
    private final long totalSize;

    public Progress(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
