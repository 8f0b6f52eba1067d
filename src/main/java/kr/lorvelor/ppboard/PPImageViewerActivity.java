/*
 * Shows one image, whose path or URL arrives as the "image" extra, in a zoomable PhotoView loaded
 * by Glide. loadImage also binds the Share and Save buttons to that same path. Share downloads the
 * file on a background thread, copies it into the user folder and offers it through a FileProvider
 * chooser. When the chooser returns, onActivityResult deletes the files under lolhelper/user in
 * the app's external files dir. Save downloads the file and writes it into the shared images
 * collection through MediaStore. Rotate flips the requested orientation, and a delivered
 * configuration change reloads the stored path.
 */
package kr.lorvelor.ppboard;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.AppConstants;

import com.bumptech.glide.request.RequestOptions;

public class PPImageViewerActivity extends PPActivity {

    private PhotoView photoView = null;
    /**
     * Path or URL from the "image" extra; stays null when none was given, and both onCreate and
     * onConfigurationChanged load it only when it is non-empty.
     */
    private String imagePath = null;

    /**
     * Starts an asynchronous Glide load of imageUrl into the photo view and rebinds the Share and
     * Save buttons to this URL. A later call, as on a configuration change, replaces the previous
     * listeners.
     */
    private void loadImage(String imageUrl) {
        // The extension is the text after the last dot, compared case-insensitively: "a/b.GIF"
        // gives "GIF" and takes this branch, while "a.gif?x=1" gives "gif?x=1" and takes the
        // other. With no dot, lastIndexOf returns -1 and the whole string is compared.
        if (imageUrl.substring(imageUrl.lastIndexOf('.') + 1).equalsIgnoreCase("gif")) {
            // GIFs are cached on disk with DiskCacheStrategy.ALL; both branches show ic_alarm
            // while loading and on error.
            Glide.with(getBaseContext())
                    .load(imageUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_alarm))
                    .apply(RequestOptions.errorOf(R.drawable.ic_alarm)).into(photoView);
        } else {
            Glide.with(getBaseContext())
                    .load(imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_alarm))
                    .apply(RequestOptions.errorOf(R.drawable.ic_alarm)).into(photoView);
        }

        Button btnShare = (Button) this.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glide's submit().get() blocks, so the download runs on a new thread; a download
                // failure is reported with a toast posted back to the UI thread, since toasts must
                // be shown there.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // downloadOnly yields the cached source file for the URL instead of a
                            // decoded image, which is what gets copied for sharing.
                            File file = Glide.with(getBaseContext())
                                    .downloadOnly()
                                    .load(Uri.parse(imageUrl))
                                    .submit()
                                    .get();
                            shareImage(file);
                        } catch (Exception e) {
                            PPImageViewerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PPImageViewerActivity.this, R.string.pp_err_generic, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        });
        Button btnSave = (Button) this.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the source is fetched
                            // without resizing; get waits on this worker thread.
                            File file = Glide.with(getBaseContext())
                                    .load(imageUrl)
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                            // Used only for its name, the last path segment of imageUrl, so
                            // ".../pics/cat.png" gives the display name "cat.png".
                            File saveFile = new File(imageUrl);

                            ContentValues values = new ContentValues();
                            // RELATIVE_PATH and IS_PENDING are MediaStore columns available from
                            // API 29; the entry is placed under AppConstants.PICTURE_PATH on the
                            // primary external volume.
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, AppConstants.PICTURE_PATH);
                            values.put(MediaStore.Images.Media.DISPLAY_NAME, saveFile.getName());
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                            // IS_PENDING set to 1 keeps the entry hidden from other apps until the
                            // bytes are written and the flag is cleared below.
                            values.put(MediaStore.Images.Media.IS_PENDING, 1);

                            ContentResolver contentResolver = getContentResolver();
                            // insert returns the new entry's URI, which the copy writes into and
                            // which the delete and update below address.
                            Uri uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                            // An IOException during the copy removes the new entry and is passed
                            // on to the outer handler, which reports the error.
                            try {
                                // try-with-resources closes the descriptor after the copy, even
                                // when the copy throws.
                                try (ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, "w", null)) {
                                    FileUtils.copyAppFile(file, new FileOutputStream(pfd.getFileDescriptor()));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                contentResolver.delete(uri, null, null);
                                throw e;
                            }

                            // values is cleared so the update changes only IS_PENDING, which
                            // publishes the finished image.
                            values.clear();
                            values.put(MediaStore.Images.Media.IS_PENDING, 0);
                            contentResolver.update(uri, values, null, null);

                            PPImageViewerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The message is built from a leading slash, the picture path
                                    // and the saved-image string, and is shown on the UI thread.
                                    Toast.makeText(PPImageViewerActivity.this, "/" + AppConstants.PICTURE_PATH + " " + PPImageViewerActivity.this.getString(R.string.pp_ui_msg_save_image_alert), Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (Exception e) {
                            // Failures in the download, insert or copy all end here with a generic
                            // error toast.
                            PPImageViewerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PPImageViewerActivity.this, R.string.pp_err_generic, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Copies the downloaded file into the user folder under its own name, then opens a chooser for
     * ACTION_ATTACH_DATA on a FileProvider URI, granting read permission to the receiving app. It
     * is called on the Share worker thread, and any failure is only logged.
     */
    private void shareImage(File file) {
        try {
            File saveFile = new File(FileUtils.getPPUserPath(PPImageViewerActivity.this), file.getName());
            FileUtils.copyFile(file, saveFile);

            Intent shareIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            //for FileProvider
            Uri uri = androidx.core.content.FileProvider.getUriForFile(getBaseContext(), "kr.lorvelor.helperoflol.camera", saveFile);

            shareIntent.setDataAndType(uri, "image/*");
            shareIntent.putExtra("mimeType", "image/*");

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Request code 99 is what onActivityResult checks to clean up the copied files.
            startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.pp_ui_msg_share_image)), 99);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.exception(TAG, e);
        }
    }

    /**
     * After the share chooser (request 99) returns, with any result code, deletes each plain file
     * directly inside lolhelper/user under the app's external files dir; subfolders and their
     * contents are left.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 99) {
            try {
                String rootDir = this.getExternalFilesDir(null).toString();
                File deleteDir = new File(rootDir, "lolhelper/user");
                // listFiles returns null when the folder is missing, and getExternalFilesDir can
                // also return null; either case throws inside the try and is only printed.
                File[] fList = deleteDir.listFiles();
                for (File file : fList) {
                    if (file != null && file.exists() == true && file.isFile()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloading runs loadImage again, which restarts the Glide load and rebinds both buttons.
        if (!StringUtils.isNullOrEmpty(this.imagePath)) {
            loadImage(this.imagePath);
        }
    }

    /**
     * Sets up the rotate button, then reads the extras only when "image" is non-empty: an optional
     * "title" becomes the screen title, and "screen" decides the orientation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_iv);

        this.photoView = (PhotoView) findViewById(R.id.iv_photo);

        Button rotateBtn = (Button) this.findViewById(R.id.btnRotate);
        rotateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentOrientation = getResources().getConfiguration().orientation;
                // Rotate toggles: portrait requests landscape, and any other orientation value,
                // landscape or undefined, requests portrait.
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    PPImageViewerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    PPImageViewerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        Intent intent = this.getIntent();
        if (intent != null && !StringUtils.isNullOrEmpty(intent.getStringExtra("image"))) {
            String title = intent.getStringExtra("title");
            if (!StringUtils.isNullOrEmpty(title)) {
                this.setTitle(title);
            }

            this.imagePath = intent.getStringExtra("image");

            boolean isScreen = intent.getBooleanExtra("screen", false);
            // With "screen" true, only landscape is requested here and loadImage is not called;
            // the portrait branch loads the image at once.
            if (isScreen == true) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (!StringUtils.isNullOrEmpty(this.imagePath)) {
                    loadImage(this.imagePath);
                }
            }
        }
    }

    /**
     * Log tag passed to Logger.exception.
     */
    private static final String TAG = PPImageViewerActivity.class.getName();

}
