/*
 * Checks the chord panel. Tapping a cell swaps its sprite to the selected texture, and the strings
 * then play that chord's sound paths. Tapping the selected cell again restores the plain texture
 * and DEFAULT's paths. Textures are compared by file path through Launch.texture.
 */
package acoustic.guitar.simple;

import static org.junit.Assert.assertEquals;

import acoustic.guitar.simple.enumerations.EnumChords;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChordPanelTest {

    private static final String CELL = "img/chordpanel/chordpanel_item_bg.png";
    private static final String SELECTED = "img/chordpanel/chordpanel_item_bg_selected.png";

    private static String cell(Launch launch, String chord) {
        return Launch.texture(launch.cell(chord), "mSprite");
    }

    @Test
    public void tappingAChordHighlightsItAndTheStringsPlayIt() {
        Launch launch = new Launch();
        // The managed texture count is taken before any tap so the test can show that swapping
        // textures adds none.
        int textures = Texture.getNumManagedTextures();
        launch.tap(launch.cell("Em"));
        assertEquals(SELECTED, cell(launch, "Em"));
        launch.tap(launch.string(5));

        launch.tap(launch.cell("G"));
        assertEquals(SELECTED, cell(launch, "G"));
        assertEquals(CELL, cell(launch, "Em"));
        assertEquals("a tap swaps cell textures without keeping the old ones", textures,
                Texture.getNumManagedTextures());
        launch.tap(launch.string(6));
        launch.tap(launch.string(1));

        // String n plays index 6 − n of the selected chord's paths: string 5 gives Em[1], string 6
        // gives G[0], and string 1 gives G[5].
        assertEquals(Arrays.asList(EnumChords.EM.getPath()[1], EnumChords.G.getPath()[0], EnumChords.G.getPath()[5]),
                launch.played);
    }

    @Test
    public void aNullPathLeavesItsStringSilentUntilTheChordIsTappedAgain() {
        Launch launch = new Launch();
        launch.tap(launch.cell("C"));
        // With C selected, string 6 records no sound.
        launch.tap(launch.string(6));
        assertEquals(Collections.emptyList(), launch.played);

        // A second tap on C deselects it. String 6 then falls back to DEFAULT's path at index 0.
        launch.tap(launch.cell("C"));
        assertEquals(CELL, cell(launch, "C"));
        launch.tap(launch.string(6));
        assertEquals(Collections.singletonList(EnumChords.DEFAULT.getPath()[0]), launch.played);
    }
}
