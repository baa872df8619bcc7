/*
 * Checks that the active chord list survives restarts: a pause writes it, and the next Launch
 * reads it back. A settings file that cannot be deserialized leaves the five default chords. save
 * writes an object with Java serialization to GuitarSettings/temp.out in the app's files
 * directory, so a test can set the saved list before a start.
 */
package acoustic.guitar.simple;

import static org.junit.Assert.assertEquals;

import acoustic.guitar.simple.models.others.ChordListActive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PersistTest {

    private static File file() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "GuitarSettings/temp.out");
        // Creates the folder in case the app has not made it yet. The result is ignored when the
        // folder already exists.
        file.getParentFile().mkdirs();
        return file;
    }

    /** Writes the settings file as the app does, before a start. */
    static void save(Object saved) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(saved);
        }
    }

    @Test
    public void pauseSavesTheActiveChordsAndTheNextStartReadsThem() throws Exception {
        Launch launch = new Launch();
        launch.tapChordsButton();
        launch.press("C");
        // pause waits for the GL thread, so the file is written before the next Launch reads it.
        launch.pause();

        Launch next = new Launch();
        assertEquals(Arrays.asList("Em", "F", "G", "Am"), next.activeChords());
        assertEquals(4, next.root(2).getChildren().size);
    }

    @Test
    public void aSavedFileThatCantBeReadKeepsTheDefaults() throws Exception {
        // Plain text is not a Java serialization stream, so reading it fails and the defaults
        // stay.
        Files.write(file().toPath(), "C Em F".getBytes(StandardCharsets.UTF_8));
        Launch launch = new Launch();
        assertEquals(Arrays.asList("C", "Em", "F", "G", "Am"), launch.activeChords());

        ChordListActive saved = new ChordListActive();
        saved.setItem("D");
        save(saved);
        byte[] whole = Files.readAllBytes(file().toPath());
        // Cutting the last 10 bytes leaves a stream that ends too early. The saved list holding D
        // is ignored and the defaults remain.
        Files.write(file().toPath(), Arrays.copyOf(whole, whole.length - 10));
        Launch cutShort = new Launch();
        assertEquals(Arrays.asList("C", "Em", "F", "G", "Am"), cutShort.activeChords());
    }
}
