/*
 * Follows the launch chain the way the system would. Each started intent's component class is
 * loaded by name, built and set up under Robolectric, and the main looper is drained so that
 * anything it starts during setup is recorded; the next recorded intent drives the next round.
 * Once MainActivity is reached, the test waits for its scan overlay to clear, then draws the decor
 * view into a bitmap.
 */
package com.talrotra.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talrotra.videoplayer.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would (README: the start command): the manifest's launcher activity,
 * then each activity it starts, until MainActivity is up and its first scan is done. The screen is
 * saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Stops when nothing more is started or MainActivity is reached; a chain that ends on
        // another activity fails at the cast below.
        while (intent != null && !(activity instanceof MainActivity)) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // Returns null once the activity has started nothing further.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        MainScreenTest.waitForScan((MainActivity) activity);
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so setup must have completed layout.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println(activity.getClass().getSimpleName() + " is up; its screen is saved as " + png.getAbsolutePath());
    }
}
