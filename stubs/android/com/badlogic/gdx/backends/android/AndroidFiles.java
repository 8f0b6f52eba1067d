// Stand-in for libGDX's Android backend (gdx-backend-android): its Files. Internal files are the app's
// Android assets; the other kinds are the headless backend's (absolute ones are real files).
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

class AndroidFiles implements Files {
    private final AssetManager assets;
    private final HeadlessFiles files = new HeadlessFiles();

    AndroidFiles(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        return type == FileType.Internal ? internal(path) : files.getFileHandle(path, type);
    }

    @Override
    public FileHandle internal(String path) {
        // Only read() goes to the assets; exists, length and list fall back to FileHandle's own
        // file checks, unlike libGDX's Android handles, which ask the AssetManager.
        return new FileHandle(path, FileType.Internal) {
            @Override
            public InputStream read() {
                try {
                    return assets.open(path);
                } catch (IOException e) {
                    throw new GdxRuntimeException("Error reading file: " + path, e);
                }
            }
        };
    }

    @Override
    public FileHandle classpath(String path) {
        return files.classpath(path);
    }

    @Override
    public FileHandle external(String path) {
        return files.external(path);
    }

    @Override
    public FileHandle absolute(String path) {
        return files.absolute(path);
    }

    @Override
    public FileHandle local(String path) {
        return files.local(path);
    }

    @Override
    public String getExternalStoragePath() {
        return files.getExternalStoragePath();
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return files.isExternalStorageAvailable();
    }

    @Override
    public String getLocalStoragePath() {
        return files.getLocalStoragePath();
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return files.isLocalStorageAvailable();
    }
}
