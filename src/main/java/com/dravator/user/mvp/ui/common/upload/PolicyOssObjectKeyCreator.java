/*
 * Builds storage object keys from the upload root with its leading slash removed, then a name made
 * of the current time and a random number, then the source file's extension. A path that is empty
 * or missing, or a file name with no dot or ending in a dot, gives an empty key.
 */
package com.dravator.user.mvp.ui.common.upload;

import android.text.TextUtils;

import com.dravator.xinhuasdk.ossUpload.oss.KeyConfigValueCreator;

import java.io.File;

public class PolicyOssObjectKeyCreator implements KeyConfigValueCreator {
    private String mUploadRoot;

    public PolicyOssObjectKeyCreator(String uploadRoot) {
        mUploadRoot = uploadRoot;
    }

    /**
     * create ObjectKey String
     */
    @Override
    public String valueCreate(String sourcePath) {
        String objectKey = "";
        if (!TextUtils.isEmpty(sourcePath)) {
            File sourceFile = new File(sourcePath);
            if (sourceFile.exists()) {
                String fileName = sourceFile.getName();
                int suffixIndex = fileName.lastIndexOf('.');
                // For example, "clip.mp4" has its dot at 4 and length 8, so the suffix ".mp4" is
                // kept. "file" and "file." both return "".
                if (suffixIndex > -1 && suffixIndex < (fileName.length() - 1)) {
                    String suffix = fileName.substring(suffixIndex);
                    objectKey = getDZObjectKey() + suffix;
                }
            }
        }
        return objectKey;
    }

    /**
     * 获取Oss上传文件的key
     * ObjectKey是我们Oss中存放文件使用到的key
     *
     * @return object key
     */
    private String getDZObjectKey() {
        String filePath = mUploadRoot;
        // Only one leading slash is removed, and no separator is added: "/img/" becomes "img/" and
        // then "img/" plus the name.
        if (!TextUtils.isEmpty(filePath) && filePath.startsWith("/")) {
            filePath = filePath.substring(1);
        }

        filePath += getFileName();
        return filePath;
    }

    /**
     * 根据时间戳和随机数获取上传的文件名
     *
     * @return 文件名
     */
    private String getFileName() {
        String uname = System.currentTimeMillis() + "";
        // (Math.random() * 9 + 1) lies in [1, 10), so after multiplying by 1000 and truncating,
        // the random part runs from 1000 to 9999.
        int rand = (int) ((Math.random() * 9 + 1) * 1000);
        uname += rand;
        return uname;
    }
}
