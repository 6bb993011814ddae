/*
 * Shrinks a picture before upload in two decodes. The first reads only the size and picks a
 * power-of-two sample size that brings the long side to at most 1280 pixels. The second decodes
 * the smaller bitmap, which is written as a JPEG copy beside the original.
 */
package com.valrozo.csc.business.assistant.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传前压缩图片。
 */
public class BitmapUtil {

    /** 压缩后长边的最大像素 */
    private static final int MAX_SIDE = 1280;
    /** JPEG 质量 */
    private static final int QUALITY = 80;

    /**
     * 把图片缩到长边不超过 1280 像素，以 JPEG 写成同目录下的 "compress_原文件名.jpg" 副本并返回副本路径，原图不动。
     * 路径为空时返回空串；图片无法解码或写入失败时返回原路径。可在任意线程调用。
     */
    public static String compressImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight. When decoding fails they are -1, so the loop below leaves sampleSize at 1.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the long side divided by the sample size is at most 1280. For a 4000x3000
        // photo: 4000, 2000, then 1000, so sampleSize ends at 4 and the bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // The bounds-only flag must be cleared, or this decode would also return null and the
        // original path would come back.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File source = new File(path);
        String name = source.getName();
        // dot > 0 keeps a name that starts with its only dot, such as ".jpg", whole instead of
        // leaving an empty base name.
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        // The copy's name is fixed per source, so compressing the same file again overwrites the
        // earlier copy.
        File target = new File(source.getParentFile(), "compress_" + name + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // Runs on both the success and the failure path; only the written file is used
            // afterwards.
            bitmap.recycle();
        }
        return target.getAbsolutePath();
    }
}
