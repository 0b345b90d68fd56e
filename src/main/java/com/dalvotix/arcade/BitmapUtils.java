/*
 * Encodes a bitmap as lossless PNG bytes, optionally freeing the bitmap once it is encoded.
 */
package com.dalvotix.arcade;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling comes after compress, when the pixels are already in the stream; a recycled
        // bitmap must not be used again.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] array = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return array;
    }
}
