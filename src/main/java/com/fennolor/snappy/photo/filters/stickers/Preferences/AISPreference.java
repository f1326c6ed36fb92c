/*
 * Keeps one shared instance tied to a folder under the app's external files directory. It turns
 * bitmaps into PNG bytes and back, and deletes files stored for keys. Each getInstance call
 * replaces the static context and recreates the folder, so the folder path follows the latest
 * context. A key maps to a file named key plus ".txt" in that folder; remove skips keys that have
 * no file, and clear deletes every file that listFiles returns.
 */
package com.fennolor.snappy.photo.filters.stickers.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    private static Context context;
    static AISPreference aisPreference;
    static File prefFile;



    public AISPreference(Context con) {
        context = con;
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context1) {
        context = context1;
        if (aisPreference==null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }


    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and decoding gives back the same
        // pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bitmapBytes) {
        // Null input gives null instead of an exception; bytes that BitmapFactory cannot decode
        // also give null.
        if (bitmapBytes != null) {
            return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        } else {
            return null;
        }
    }



    public void remove(String... keys) {
        File file;
        for (String key : keys) {
            file = new File(prefFile, key+".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void clear() {
        File[] listFiles = prefFile.listFiles();
        for (File file : listFiles) {
            file.delete();
        }
    }
}
