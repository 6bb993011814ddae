package com.valrozo.csc.business;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The phone's gallery in tests: content://gallery/PATH is the picture at PATH ("_data" column). */
public class Gallery extends ContentProvider {

    private static final String AUTHORITY = "gallery";

    /** Installs the gallery; call before a screen picks from it. */
    public static void install() {
        Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
    }

    /** What the gallery hands back when the person picks this picture. */
    public static Uri of(File picture) {
        return Uri.parse("content://" + AUTHORITY + picture.getAbsolutePath());
    }

    /** Writes a small picture at this path, as the camera or the gallery holds one. */
    public static File write(File picture) throws IOException {
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{1L, uri.getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
