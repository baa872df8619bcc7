/*
 * Checks the strings. A touch down plays a string's sound and enlarges its sprite until shortly
 * after release. A touch moving across the strings plays each one once as it is entered. path(n)
 * maps string n to DEFAULT's path at index 6 − n, so string 1 uses index 5 and string 6 uses index
 * 0.
 */
package acoustic.guitar.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import acoustic.guitar.simple.enumerations.EnumChords;
import acoustic.guitar.simple.models.actors.ItemCord;

import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    private static String path(int string) {
        return EnumChords.DEFAULT.getPath()[6 - string];
    }

    @Test
    public void touchingAStringPlaysItsSoundAndBrieflyEnlargesIt() throws Exception {
        Launch launch = new Launch();
        ItemCord string = launch.string(2);

        launch.touch(MotionEvent.ACTION_DOWN, string);
        launch.frame();
        // The sprite is read from the string's private field sprite so its drawn width can be
        // compared with getSizeX.
        Sprite sprite = (Sprite) Launch.field(string, "sprite");
        assertTrue(sprite.getWidth() > string.getSizeX());
        launch.touch(MotionEvent.ACTION_UP, string);
        // Frames advance by the real time between them. Sleeping 150 ms before three frames lets
        // the sprite return to its normal width.
        Thread.sleep(150);
        launch.frame();
        launch.frame();
        launch.frame();
        assertEquals(string.getSizeX(), sprite.getWidth(), 0);

        launch.tap(launch.string(5));
        assertEquals(Arrays.asList(path(2), path(5)), launch.played);
    }

    @Test
    public void movingATouchAcrossTheStringsPlaysEachOnceAsItIsEntered() {
        Launch launch = new Launch();
        // This is one gesture: DOWN on string 1, MOVE to the centres of strings 2 to 6, then UP on
        // string 6, all sharing one downTime.
        launch.touch(MotionEvent.ACTION_DOWN, launch.string(1));
        for (int string = 2; string <= 6; string++) {
            launch.touch(MotionEvent.ACTION_MOVE, launch.string(string));
            launch.frame();
        }
        launch.touch(MotionEvent.ACTION_UP, launch.string(6));

        // Six sounds are played in string order, none twice, even though the UP lands on string 6,
        // which had already been entered.
        assertEquals(Arrays.asList(path(1), path(2), path(3), path(4), path(5), path(6)), launch.played);
    }
}
