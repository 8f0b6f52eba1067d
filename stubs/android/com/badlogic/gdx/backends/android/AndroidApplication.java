// Stand-in for libGDX's Android backend (gdx-backend-android), whose GL surface doesn't run here. It runs the
// listener's life cycle on the main looper over a plain View set as the content: create() and resize() once,
// then one render() a frame, with pause(), resume() and dispose() from the Activity's. Its GL draws nothing;
// Gdx.graphics is the headless backend's MockGraphics with the view's size and the frame's time, Gdx.files
// and Gdx.input are AndroidFiles and AndroidInput; the natives are gdx-platform's desktop libraries.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidApplication extends Activity implements Application {
    static {
        GdxNativesLoader.load();
    }

    private static int glNames;
    /** Draws nothing; glCreate* and glGen* hand out new names, shaders compile and link, 8 texture units. */
    private static final GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, m, args) -> {
        String name = m.getName();
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            ((IntBuffer) args[2]).put(0, (int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
        } else if (name.equals("glGetIntegerv")) {
            ((IntBuffer) args[1]).put(0, 8);
        }
        Class<?> type = m.getReturnType();
        return type == int.class ? (Integer) (name.startsWith("glCreate") || name.startsWith("glGen") ? ++glNames : 0)
                : type == boolean.class ? (Object) false : type == float.class ? (Object) 0f : type == String.class ? "" : null;
    });

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AndroidInput input = new AndroidInput();
    private ApplicationListener listener;
    private View view;
    private Files files;
    private Graphics graphics;
    private boolean created;
    private long lastFrame;
    private float deltaTime;
    private int logLevel = LOG_INFO;

    /**
     * The loop runs on the main thread, unlike libGDX, which renders on a GLSurfaceView's own
     * thread. deltaTime is the gap since the previous frame; for example, 17 ms gives 0.017.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            if (!created) {
                created = true;
                listener.create();
                listener.resize(view.getWidth(), view.getHeight());
            }
            listener.render();
            handler.postDelayed(this, 16);
        }
    };

    /**
     * This must run before onResume, because the frame loop and the life-cycle calls use the
     * listener, view and graphics it sets. config is never read, unlike in libGDX, which applies
     * its settings.
     */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        view = new View(this);
        view.setOnTouchListener(input);
        setContentView(view);
        files = new AndroidFiles(getAssets());
        graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return view.getWidth();
            }

            @Override
            public int getHeight() {
                return view.getHeight();
            }

            @Override
            public float getDeltaTime() {
                return deltaTime;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.gl = Gdx.gl20 = gl;
        // gl30 stays null even where libGDX would set it for GL ES 3, and Gdx.audio and Gdx.net
        // are never assigned here, unlike in libGDX.
        Gdx.gl30 = null;
        Gdx.input = input;
        Gdx.files = files;
        SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensors.registerListener(input, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        if (created) {
            listener.resume();
        }
        // Resetting lastFrame keeps the time spent paused out of the first delta after a resume.
        lastFrame = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(input);
        if (created) {
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) {
            listener.dispose();
        }
        super.onDestroy();
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void exit() {
        finish();
    }

    // The rest of Application: no audio, network, preferences, clipboard, loggers or lifecycle listeners here.
    @Override
    public Audio getAudio() {
        return null;
    }

    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {}

    @Override
    public ApplicationLogger getApplicationLogger() {
        return null;
    }

    @Override
    public long getJavaHeap() {
        // This reports 0 instead of the real heap size that libGDX reads.
        return 0;
    }

    @Override
    public long getNativeHeap() {
        return 0;
    }

    @Override
    public Preferences getPreferences(String name) {
        return null;
    }

    @Override
    public Clipboard getClipboard() {
        return null;
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {}

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {}
}
