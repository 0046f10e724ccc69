// Stand-in for the RxDownload4 library (not served by any registry here): only the members this app calls.
package zlc.season.rxdownload4.task;

/**
 * What to download (url) and where to save it (savePath/saveName). Two tasks are the same task
 * when their urls are equal.
 */
public class Task {
    private final String url;
    private final String taskName;
    private final String saveName;
    private final String savePath;
    private final String extraInfo;

    public Task(String url, String taskName, String saveName, String savePath, String extraInfo) {
        this.url = url;
        this.taskName = taskName;
        this.saveName = saveName;
        this.savePath = savePath;
        this.extraInfo = extraInfo;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Task && url.equals(((Task) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
