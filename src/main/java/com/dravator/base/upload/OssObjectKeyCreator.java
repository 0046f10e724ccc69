/*
 * Builds the OSS object key for one local file as directory, millisecond timestamp, four-digit
 * random number and the file's own extension. The directory is taken from the OssBucket by file
 * type, and any path it cannot turn into a key yields an empty string.
 */
package com.dravator.base.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dravator.base.model.entity.upload.OssBucket;
import com.dravator.xinhuasdk.ossUpload.oss.KeyConfigValueCreator;

import java.io.File;

public class OssObjectKeyCreator implements KeyConfigValueCreator {
    private Context context;
    private OssBucket ossObjectKey;

    public OssObjectKeyCreator(Context context, OssBucket ossObjectKey) {
        this.context = context;
        this.ossObjectKey = ossObjectKey;
    }

    /**
     * 创建oss中的file名字（包含path）
     *
     * @param filePath 要上传的File的本地path
     * @return oss 中的 object key，无法生成时为空串
     */
    @Override
    public String valueCreate(String filePath) {
        String ossObjectPath = "";
        if (!TextUtils.isEmpty(filePath)) {
            // content uri 需先转换为文件路径
            if (PictureMimeType.isContent(filePath)) {
                filePath = PictureFileUtils.getPath(context, Uri.parse(filePath));
            }
            File file = new File(filePath);
            if (!file.exists()) {
                return ossObjectPath;
            }
            String fileNameAll = file.getName();
            // 文件名拼接规则：目录 + 时间戳(ms) + 随机数(1000到9999) + 扩展名
            int lastPoi = fileNameAll.lastIndexOf('.');
            // No dot, or a dot in last place, yields the empty key. "photo.jpg" gives 5 and
            // carries on, "photo." gives 5, equal to length minus one, and "README" gives -1.
            if (lastPoi <= -1 || lastPoi >= fileNameAll.length() - 1) {
                return ossObjectPath;
            }
            // The substring keeps the dot, so "photo.jpg" contributes ".jpg".
            String type = fileNameAll.substring(lastPoi);
            ossObjectPath = getObjectKeyPath(file) + type;
        }
        return ossObjectPath;
    }

    private String getObjectKeyPath(File file) {
        String ossObjectPathTemp = ossObjectKey.getImageDir();
        int fileType = PictureMimeType.fileToType(file);
        if (PictureMimeType.isHasVideo(fileType)) {
            ossObjectPathTemp = ossObjectKey.getVideoDir();
        }

        // Only one leading separator is removed and none is added, so "/news/img/" becomes
        // "news/img/" and the generated name follows directly.
        if (!TextUtils.isEmpty(ossObjectPathTemp)) {
            if (ossObjectPathTemp.startsWith(File.separator)) {
                ossObjectPathTemp = ossObjectPathTemp.substring(1);
            }
        }
        return ossObjectPathTemp + getFileName();
    }


    private String getFileName() {
        // A random value of 0.5 gives (0.5*9+1)*1000 = 5500; the cast truncates, so the result is
        // 1000 to 9999.
        int num = (int) ((Math.random() * 9 + 1) * 1000);// [1000,10000)
        // The empty string makes + concatenate rather than add the long and int, giving the millis
        // followed by the four digits.
        return System.currentTimeMillis() + "" + num;
    }

}
