package com.yanzhenjie.nohttp;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for NoHttp's BitmapBinary: a Bitmap uploaded as a JPEG file part.
 */
public class BitmapBinary {

    private final Bitmap bitmap;
    private final String fileName;

    public BitmapBinary(Bitmap bitmap, String fileName) {
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void writeTo(OutputStream out) throws IOException {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }
}
