// Stand-in for uCrop (not served): no crop frame to drag; cuts the largest centred piece of the asked aspect ratio
// (the whole image if none was asked), writes it to the destination and returns RESULT_OK with the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(UCrop.EXTRA_INPUT))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            float ratio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0) / intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 1);
            if (ratio > 0) {
                int w = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio));
                int h = Math.min(bitmap.getHeight(), Math.round(w / ratio));
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                bitmap.compress(output.toString().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
