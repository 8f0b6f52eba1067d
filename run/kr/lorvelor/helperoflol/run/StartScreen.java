/*
 * Runs as a plain Java program. main sets two system properties and hands this class to JUnitCore,
 * which runs it through the Robolectric runner. The runner starts the stub servers before the
 * single test and stops them after it. The test resolves the launcher Activity from the package
 * manager, drives it to the visible state and pumps the main looper for about two seconds. It then
 * renders the decor view into a bitmap and writes the PNG and the view tree to the output folder.
 * The process exit code reports whether the run passed.
 */
package kr.lorvelor.helperoflol.run;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import stubs.server.StubServer;

/**
 * The start command: starts the stand-in servers, launches the manifest's launcher Activity under Robolectric,
 * saves a PNG of its screen and a dump of its visible views into the folder given as the first argument, and
 * stops the servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    public static void main(String[] args) {
        // The test runs in Robolectric's class loader, with its own copy of this class: the folder goes as a property.
        if (args.length > 0) System.setProperty("start.out", args[0]);
        // Set before JUnitCore starts, since the Robolectric runner reads its system properties
        // when it sets up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnitCore honours @RunWith, so Robolectric, @BeforeClass, @AfterClass and the @Config
        // qualifiers all apply to this run.
        Result result = new JUnitCore().run(StartScreen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit status is 0 only when every test passed, so a calling script can check it; failure
        // traces have already gone to stderr.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServers() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        StubServer.stop();
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> launcher;
        try {
            // asSubclass throws ClassCastException if the manifest's launcher class is not an
            // Activity.
            launcher = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The launcher " + name + " is not in the build yet (see README).");
        }
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and the decor view gets a measured size.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Twenty rounds of a 100 ms sleep followed by idling the main looper give background work
        // about two seconds to post results, and run whatever was posted to the main thread in the
        // meantime.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        // Falls back to "start-output" in the working directory when main got no folder argument
        // or the test is run some other way.
        File outDir = new File(System.getProperty("start.out", "start-output"));
        outDir.mkdirs();
        // createBitmap throws if the width or height is 0, so the decor view must already have
        // been laid out by this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(outDir, "screen.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter dump = new PrintWriter(new File(outDir, "views.txt"), "UTF-8")) {
            dump(root, 0, dump);
        }
        System.out.println("Saved " + new File(outDir, "screen.png") + " and views.txt");
    }

    /**
     * Prints one line per visible view, indented two spaces per level: the simple class name, then
     * "#" and the resource entry name if the view has an id, then the quoted text for a TextView,
     * for example `  TextView #title "Hi"`. A view that is not VISIBLE is skipped together with
     * its whole subtree.
     */
    private static void dump(View view, int depth, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id that is not a resource entry makes this throw, and the line then shows the
                // bare number instead.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println("  ".repeat(depth) + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }
}
