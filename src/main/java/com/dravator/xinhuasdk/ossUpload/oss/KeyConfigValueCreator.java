package com.dravator.xinhuasdk.ossUpload.oss;

/**
 * Creates one OSS value (bucket name or object key) for a local file. OssUploadManager calls it
 * once per file on its upload thread, so implementations may touch the file system.
 */
public interface KeyConfigValueCreator {

    /**
     * @param path local path of the file about to be uploaded
     * @return the value for that file; an empty or null value makes that file fail
     */
    String valueCreate(String path);
}
