/*
 * Shrinks images in two ways. The first decodes a file at a power-of-two sample size so its long
 * side ends up at or below the size cap. The second writes a bitmap out as an 80-quality JPEG
 * file.
 */
package com.galdevan.zunyuezhengxun.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompression {

    private static final int MAX_SIZE = 800;

    // 按尺寸压缩: 长边不超过 MAX_SIZE
    public static Bitmap compressImageViaSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the width and height, so no pixel memory is spent before
        // the sample size is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the long side fits. For 3000x2000, 3000/2 is 1500 and 3000/4 is
        // 750, so sample ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    // 按质量压缩, 写入 JPEG 文件
    public static void compressImageViaQuality(Bitmap bitmap, File file) throws FileNotFoundException {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
