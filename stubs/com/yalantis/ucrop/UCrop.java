/*
 * Stand-in for uCrop (not served here). There is no crop screen: start() loads the source through
 * the image engine, cuts the largest centred area of the requested aspect ratio, writes it as JPEG
 * to the destination and hands the result to the fragment as uCrop's screen would.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.OutputStream;
import java.util.ArrayList;

public final class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final int MAX_SIZE = 2048;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private UCropImageEngine engine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.engine = engine;
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        engine.loadImage(activity, source, MAX_SIZE, MAX_SIZE, bitmap -> {
            Intent result = new Intent();
            int resultCode = Activity.RESULT_CANCELED;
            if (bitmap != null) {
                try (OutputStream out = activity.getContentResolver().openOutputStream(destination)) {
                    crop(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    result.putExtra(EXTRA_OUTPUT_URI, destination);
                    resultCode = Activity.RESULT_OK;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fragment.onActivityResult(requestCode, resultCode, result);
        });
    }

    private Bitmap crop(Bitmap bitmap) {
        if (options.aspectX <= 0 || options.aspectY <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = Math.round(width * options.aspectY / options.aspectX);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = Math.round(height * options.aspectX / options.aspectY);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    public static final class Options {
        private float aspectX;
        private float aspectY;

        /**
         * Ignored here, while in uCrop it only lays a circular dimmed mask over the crop screen.
         */
        public void setCircleDimmedLayer(boolean circle) {
        }

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }
    }
}
