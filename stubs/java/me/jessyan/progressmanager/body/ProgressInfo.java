// Stand-in for the progressmanager library (not served by any registry here): only the members this app calls.
package me.jessyan.progressmanager.body;

/**
 * Bytes read so far of one transfer.
 */
public class ProgressInfo {
    private final long id;
    private final long currentBytes;
    private final long contentLength;

    public ProgressInfo(long id, long currentBytes, long contentLength) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    public long getId() {
        return id;
    }

    /**
     * 0..100; 0 while the length is unknown.
     */
    public int getPercent() {
        if (currentBytes <= 0 || contentLength <= 0) {
            return 0;
        }
        return (int) Math.min(100, currentBytes * 100 / contentLength);
    }
}
