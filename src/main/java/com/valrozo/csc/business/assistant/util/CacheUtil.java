/*
 * Stores whole lists in the app's cache directory and reads them back, using Java serialization
 * with one file per cache type. setData and getData map the same type code to the same file name,
 * so a list written for a type is read back by passing that type again. List elements must be
 * Serializable for writeObject to succeed.
 */
package com.valrozo.csc.business.assistant.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CacheUtil {

    private static final String DIRNAME = ".csca";

    /**
     * Type codes accepted by setData and getData; each maps to the file-name key below that has
     * the matching name.
     */
    public static final int CACHE_TOP_BANNER_TYPE=0;
    public static final int CACHE_BOTTOM_BANNER_TYPE=1;
    public static final int CACHE_CATEGORY_LIST_TYPE=2;
    public static final int CACHE_CATEGORY_ROOT_TYPE=3;

    public static final String CACHE_TOP_BANNER="cacheTopBanner";
    public static final String CACHE_BOTTOM_BANNER="cacheBottomBanner";
    public static final String CACHE_CATEGORY_LIST="cacheCategoryList";
    public static final String CACHE_CATEGORY_ROOT="cacheCategoryRoot";
    public static final String CACHE_CATEGORY="cacheCategory";

    public static <T> void setData(Context context, List<T> list,int type){
        File cache= context.getCacheDir();
        String key="";
        if (type==CACHE_TOP_BANNER_TYPE){
            key=CACHE_TOP_BANNER;
        }else if (type==CACHE_BOTTOM_BANNER_TYPE){
            key=CACHE_BOTTOM_BANNER;
        }else if (type==CACHE_CATEGORY_LIST_TYPE){
            key=CACHE_CATEGORY_LIST;
        }else  if (type==CACHE_CATEGORY_ROOT_TYPE){
            key=CACHE_CATEGORY_ROOT;
        }else {
            key="";
        }
        // Creates the cache directory if it is absent, so the file below can be opened.
        if(!cache.exists()) {
            cache.mkdir();
        }
        File file = new File(cache, key);
        // An existing file is deleted so the stream below writes a fresh one; otherwise the file
        // is created first. In both cases FileOutputStream creates the file if it does not exist.
        if (file.exists()){
            file.delete();
        }else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // I/O failures are only printed, so the caller is not told when the list was not
            // stored.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
            objectOutputStream.writeObject(list);
            objectOutputStream.flush();
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getData(Context context,int type){
        File cache= context.getCacheDir();
        String key="";
        if (type==CACHE_TOP_BANNER_TYPE){
            key=CACHE_TOP_BANNER;
        }else if (type==CACHE_BOTTOM_BANNER_TYPE){
            key=CACHE_BOTTOM_BANNER;
        }else if (type==CACHE_CATEGORY_LIST_TYPE){
            key=CACHE_CATEGORY_LIST;
        }else if (type==CACHE_CATEGORY_ROOT_TYPE){
            key=CACHE_CATEGORY_ROOT;
        }else {
            key="";
        }
        // Every exception is caught, so this returns null when the file is missing, unreadable or
        // holds something other than an ArrayList. Callers must treat null as an empty cache.
        File file=new File(cache,key);
        try (FileInputStream in=new FileInputStream(file);
             ObjectInputStream objectInputStream=new ObjectInputStream(in)){
            return  (ArrayList<T>) objectInputStream.readObject();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
