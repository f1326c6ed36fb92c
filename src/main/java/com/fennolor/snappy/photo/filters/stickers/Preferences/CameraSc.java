/*
 * Checks the running app's package name and closes the calling activity when it does not match.
 * Three Base64 fragments and a Base64-encoded length are decoded at run time. The lowercased
 * package name must have exactly that length and contain each fragment, with all comparisons in
 * the default locale. The context must be an Activity, because it is cast before finish().
 */
package com.fennolor.snappy.photo.filters.stickers.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    public static void cameraAllowed(Context context) {
        String code1 = "b20uY3JlYXRpdmUuc25h";
        byte[] infoText1 = Base64.decode(code1, Base64.DEFAULT);
        String code2 = "eS5waG90by5m";
        byte[] infoText2 = Base64.decode(code2, Base64.DEFAULT);
        String code3 = "cnMuc3RpY2tlcnM=";
        byte[] infoText3 = Base64.decode(code3, Base64.DEFAULT);

        String localpackage = context.getPackageName().toLowerCase(Locale.getDefault());
        String packagetext = new String(Base64.decode("NDI=", Base64.DEFAULT));
        int packlen = Integer.valueOf(packagetext).intValue();
        if (localpackage.length() != packlen ||
                !localpackage.contains(new String(infoText3).toLowerCase(Locale.getDefault()))
                || !localpackage.contains(new String(infoText1).toLowerCase(Locale.getDefault()))
                || !localpackage.contains(new String(infoText2).toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();
        }
    }
}
