/*
 * Checks the chord dialog through Launch. The chords button slides the dialog in and out, and its
 * close button shuts it. Each row's ADD/DEL button changes the active chord list, the chord panel
 * and the dialog's row order. dialogOnScreen counts the dialog as shown only when its whole height
 * lies inside the stage, so a dialog that has slid away counts as hidden while still attached. One
 * test writes the saved chord file through PersistTest.save before the start, so the panel layout
 * can be checked with six chords.
 */
package acoustic.guitar.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import acoustic.guitar.simple.enumerations.EnumChords;
import acoustic.guitar.simple.models.others.ChordListActive;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChordDialogTest {

    private static boolean dialogOnScreen(Launch launch) {
        Actor dialog = launch.root(4).getChildren().get(0);
        // The dialog is the first child of stage root 4. Its bottom-left corner is mapped to stage
        // coordinates, and both its bottom and top must fall between 0 and the stage height.
        Vector2 bottom = dialog.localToStageCoordinates(new Vector2(0, 0));
        return bottom.y >= 0 && bottom.y + dialog.getHeight() <= launch.stage.getHeight();
    }

    private static List<String> rowNames(Launch launch) {
        List<String> names = new ArrayList<>();
        for (Actor row : launch.rows()) {
            // Each row keeps its chord in the private field mChordName, which is read by
            // reflection.
            names.add((String) Launch.field(row, "mChordName"));
        }
        return names;
    }

    @Test
    public void theButtonSlidesTheDialogInAndOutAndCloseShutsIt() throws Exception {
        Launch launch = new Launch();
        assertFalse(dialogOnScreen(launch));
        launch.tapChordsButton();
        assertTrue(dialogOnScreen(launch));
        // The five default active chords come first, then the remaining chords.
        assertEquals(Arrays.asList("C", "Em", "F", "G", "Am", "D", "Dm", "D7", "E", "E7", "Gm", "A", "A7", "B", "Bm",
                "B7"), rowNames(launch));
        launch.tapChordsButton();
        assertFalse(dialogOnScreen(launch));

        launch.tapChordsButton();
        // The close button is the dialog group's first child. Tapping it starts the slide-out, so
        // settle runs frames until the slide ends.
        Actor close = ((Group) launch.root(4).getChildren().get(0)).getChildren().get(0);
        launch.tap(close);
        launch.settle();
        assertFalse(dialogOnScreen(launch));
    }

    @Test
    public void delAndAddChangeTheActiveChordsAndResetTheStrings() throws Exception {
        Launch launch = new Launch();
        // Em is selected first so the test can show that changing the active list drops the
        // selection. String 5 then plays DEFAULT's path at index 1 (6 − 5), not Em's.
        launch.tap(launch.cell("Em"));
        launch.tapChordsButton();
        // C is active, so its button deletes it. The press also slides the dialog out, which is
        // checked below.
        launch.press("C");

        assertEquals(Arrays.asList("Em", "F", "G", "Am"), launch.activeChords());
        assertEquals(4, launch.root(2).getChildren().size);
        assertFalse(dialogOnScreen(launch));
        launch.tap(launch.string(5));
        assertEquals(Arrays.asList(EnumChords.DEFAULT.getPath()[1]), launch.played);

        launch.tapChordsButton();
        launch.press("Em");
        launch.tapChordsButton();
        // Deleting Em and then adding C puts C at the end of the active list.
        launch.press("C");
        assertEquals(Arrays.asList("F", "G", "Am", "C"), launch.activeChords());
        launch.tapChordsButton();
        // Active chords head the rows in list order. Em, now inactive, drops back among the
        // others.
        assertEquals(Arrays.asList("F", "G", "Am", "C", "D", "Dm", "D7", "E", "Em", "E7", "Gm", "A", "A7", "B", "Bm",
                "B7"), rowNames(launch));
    }

    @Test
    public void delRemovesTheFirstMatchAndThePanelKeepsColumnsOfFive() throws Exception {
        ChordListActive saved = new ChordListActive();
        // C appears twice in the saved list. DEL removes only the first C and keeps the last.
        for (String chord : Arrays.asList("C", "Em", "F", "G", "Am", "C")) {
            saved.setItem(chord);
        }
        PersistTest.save(saved);
        Launch launch = new Launch();
        // Six cells in columns of five take two 30-wide columns: width 60 at x 150, so the right
        // edge is at 210. After the delete, five cells fit one column at x 180, and the right edge
        // stays at 210.
        assertEquals(150, launch.root(2).getX(), 0.001);
        assertEquals(60, launch.root(2).getWidth(), 0.001);
        // Am, the fifth cell, lies left of child 5, the sixth cell, which starts the second
        // column.
        assertTrue(launch.cell("Am").getX() < launch.root(2).getChildren().get(5).getX());

        launch.tapChordsButton();
        launch.press("C");

        assertEquals(Arrays.asList("Em", "F", "G", "Am", "C"), launch.activeChords());
        assertEquals(180, launch.root(2).getX(), 0.001);
        assertEquals(30, launch.root(2).getWidth(), 0.001);
        assertEquals(5, launch.root(2).getChildren().size);
    }
}
