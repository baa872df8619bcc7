package acoustic.guitar.simple;

import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.os.Looper;

import host.RenderThreadStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

/**
 * The start: runs LauncherAndroid under Robolectric, its host here, and prints the app's log.
 * Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<LauncherAndroid> launcher = Robolectric.buildActivity(LauncherAndroid.class).setup();
        // The host's own log of fragment changes shows when the splash goes.
        FragmentManager.enableDebugLogging(true);
        RenderThreadStandIn renderThread = new RenderThreadStandIn(launcher.get());
        // 9.5 s at 60 frames a second: past the splash's 8 s and the 1 s after the interstitial.
        for (int frame = 0; frame < 570; frame++) {
            renderThread.drawFrame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 60));
        }
        FragmentManager.enableDebugLogging(false);
        launcher.pause();
        renderThread.awaitGlThread();
        launcher.stop().destroy();
        File settings = new File(launcher.get().getFilesDir(), "GuitarSettings");
        for (File file : settings.listFiles()) {
            System.out.println(file + " " + file.length() + " bytes");
        }
    }
}
