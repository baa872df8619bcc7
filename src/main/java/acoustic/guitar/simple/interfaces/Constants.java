/*
 * Holds the game's shared constants: string numbers, chord display names, dialog labels and style
 * indices, and the screen aspect ratio. EnumChords implements this interface so it can use the
 * chord names without qualifying them.
 */
package acoustic.guitar.simple.interfaces;

import com.badlogic.gdx.Gdx;

public interface Constants {

    // String buttons
    public static final int CORD_1 = 1;
    /**
     * Values 1 to 6 match the folder numbers in the EnumChords sound paths.
     */
    public static final int CORD_2 = 2;
    public static final int CORD_3 = 3;
    public static final int CORD_4 = 4;
    public static final int CORD_5 = 5;
    public static final int CORD_6 = 6;

    // Chords name
    public static final String CHORD_C = "C";
    /**
     * Display names stored by EnumChords; CHORD_OPEN is the name given to its DEFAULT chord.
     */
    public static final String CHORD_D7 = "D7";
    public static final String CHORD_G = "G";
    public static final String CHORD_A7 = "A7";
    public static final String CHORD_F = "F";
    public static final String CHORD_OPEN = "OPEN";
    public static final String CHORD_D = "D";
    public static final String CHORD_DM = "Dm";
    public static final String CHORD_GM = "Gm";
    public static final String CHORD_E = "E";
    public static final String CHORD_E7 = "E7";
    public static final String CHORD_EM = "Em";
    public static final String CHORD_B = "B";
    public static final String CHORD_B7 = "B7";
    public static final String CHORD_BM = "Bm";
    public static final String CHORD_A = "A";
    public static final String CHORD_AM = "Am";

    // Skin
    public static final String DIALOG_CHORDS_HEADER = "CHOOSE CHORDS";
    public static final String DELETE_BTN_TEXT = "DEL";
    public static final String ADD_BTN_TEXT = "ADD";
    public static final int STYLE_DIALOG_BG = 0;
    public static final int STYLE_DIALOG_CLOSE = 2;
    public static final int PLAY_DIALOG_HEADER = 1;

    // Screen params
    public final static float ASPECT_RATIO = (float)Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight();

}
