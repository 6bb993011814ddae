/*
 * Adds to an upload result the local file it came from, kept only in memory. transient also drops
 * it when the object is Java-serialized, since the parent class is Serializable.
 */
package com.valrozo.csc.business.bean;

import java.io.File;

/**
 * 上传结果，另带上传前的本地文件。localFile 为 transient，Gson 既不解析也不输出它。
 */
public class LocalFileAvatarOssVoData extends AvatarOssVoData {

    /** 本地图片文件 */
    private transient File localFile;

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }
}
