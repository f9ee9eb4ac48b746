/*
 * Static helpers that scale a bitmap, measure its memory, encode it to PNG bytes, or write it to a
 * JPEG file and announce that file to the media scanner. None of them keeps state.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class BitmapUtils {

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // filter set to true smooths the scaled pixels. The aspect ratio is not preserved, so the
        // caller must choose a width and height that keep it if it matters.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Bytes the bitmap takes in memory.
     */
    public static long getBitmapSize(Bitmap bitmap) {
        // From KitKat, a reused bitmap may own a larger buffer than its pixels need, and
        // getAllocationByteCount includes that extra space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        return bitmap.getByteCount();
    }

    /**
     * PNG bytes of the bitmap, which is recycled afterwards when needRecycle is true.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has read the pixels. The bitmap cannot be drawn
            // afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Saves the bitmap as a JPEG under the storage path and lets the gallery know of it.
     */
    public static void saveImage(Context context, Bitmap bitmap) {
        File dir = new File(StoragePathUtil.getStoragePath() + "/images/");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // After a write failure the scanner broadcast is skipped, but finally still closes the
            // stream.
            return;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
