/*
 * Two static helpers: one hands a push token to HYSDK, and the other crops a bitmap to a circle on
 * a new square ARGB bitmap.
 */
package com.gh.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.hy.sdk.HYSDK;

public class GHUtil {

    /** Hands the push token to the SDK's backend. */
    public static void sendFirebaseIdToken(Context context, String token) {
        HYSDK.uploadPushToken(context, token);
    }

    /** The largest centred circle of bitmap, transparent outside it; null stays null. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The side is the shorter edge, so a 64×48 bitmap gives a 48×48 output.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque disc drawn first is the mask; with SRC_IN, the later drawing keeps source
        // pixels only where the disc is.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The offsets centre the source. For 64×48, x is (48−64)/2 = −8 and y is 0, so 8 columns
        // are cut from each side.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }
}
