/*
 * Writes one cache file per key. get only builds a handle on the directory. put creates the
 * directory when needed, writes the expiry timestamp and the value, and runs the write under a
 * class-wide lock.
 */
package com.valrozo.csc.business.simplecache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 简单的文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 下。
 * 文件内容为"到期时间（毫秒）+ 空格 + 值"，到期时间 = 写入时间 + 保存秒数。
 */
public class ACache {

    private static final String CACHE_DIR_NAME = "ACache";

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        // Returns a new handle on each call; handles share data only through the files in the
        // directory.
        return new ACache(new File(context.getCacheDir(), CACHE_DIR_NAME));
    }

    /**
     * 保存字符串，saveTime 秒后过期；value 为 null 时存为空串。
     */
    public void put(String key, String value, int saveTime) {
        cacheDir.mkdirs();
        // Files are named by key.hashCode(), so two keys with the same hash share one file and the
        // later put replaces the earlier one.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        // 1000L forces long arithmetic, so saveTime * 1000 cannot overflow int; a saveTime of 60
        // adds 60000 ms.
        long expireTime = System.currentTimeMillis() + saveTime * 1000L;
        String content = expireTime + " " + (value == null ? "" : value);
        // The lock is on the class, so writes from any handle, even to different keys, run one at
        // a time. A failed write is only logged.
        synchronized (ACache.class) {
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
