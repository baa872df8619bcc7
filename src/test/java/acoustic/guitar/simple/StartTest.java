/*
 * Checks the state right after a start and the effect of the BACK key. The window has no title and
 * is full screen, and the game shows MainScreen with five chord cells. The splash fragment's view
 * lies over the GLSurfaceView as the content view's second child. BACK finishes the activity when
 * the dialog is closed; when it is open, BACK only slides the dialog away.
 */
package acoustic.guitar.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import acoustic.guitar.simple.screens.MainScreen;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsFullScreenWithTheGameUnderTheSplash() {
        Launch launch = new Launch();
        Window window = launch.activity.getWindow();

        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(((Guitar) Gdx.app.getApplicationListener()).getScreen() instanceof MainScreen);
        // Five cells, one for each default active chord.
        assertEquals(5, launch.root(2).getChildren().size);
        Fragment splash = launch.activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(splash instanceof FragmentSplashScreen);
        ViewGroup content = launch.activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
        // Child 0 is the GL view and child 1 the splash, so the splash is drawn over the game.
        assertSame(splash.getView(), content.getChildAt(1));
    }

    @Test
    public void backWithTheDialogClosedExits() {
        Launch launch = new Launch();
        launch.back();
        // idle(0) runs tasks already posted to the main looper before isFinishing is checked.
        launch.idle(0);

        assertTrue(launch.activity.isFinishing());
    }

    @Test
    public void backWithTheDialogOpenClosesItAndStays() throws Exception {
        Launch launch = new Launch();
        launch.tapChordsButton();
        launch.back();
        launch.settle();
        launch.idle(0);

        assertFalse(launch.activity.isFinishing());
        assertTrue(launch.root(4).getY() > 0);
    }
}
