/*
 * Lists the chords the game can play, pairing each chord's display name from Constants with six
 * sound asset paths. Each path array holds one entry per string, ordered from string 6 down to
 * string 1, as the folder number in each path shows. A null entry means that string has no sound
 * for the chord. Names and paths are mutable fields on shared enum constants, so a change through
 * a setter is seen by every user of that constant.
 */
package acoustic.guitar.simple.enumerations;

import acoustic.guitar.simple.interfaces.Constants;

public enum EnumChords implements Constants {

    /**
     * Every entry uses file cord_0 in each string's folder, and none are null, so all six strings
     * sound.
     */
    DEFAULT(CHORD_OPEN, new String[]{
            "sounds/acoustic/cords/6/cord_0.ogg",
            "sounds/acoustic/cords/5/cord_0.ogg",
            "sounds/acoustic/cords/4/cord_0.ogg",
            "sounds/acoustic/cords/3/cord_0.ogg",
            "sounds/acoustic/cords/2/cord_0.ogg",
            "sounds/acoustic/cords/1/cord_0.ogg"
    }),
    /**
     * The leading null leaves string 6 without a sound for this chord.
     */
    С(CHORD_C, new String[]{
            null,
            "sounds/acoustic/cords/5/cord_3.ogg",
            "sounds/acoustic/cords/4/cord_2.ogg",
            "sounds/acoustic/cords/3/cord_0.ogg",
            "sounds/acoustic/cords/2/cord_1.ogg",
            "sounds/acoustic/cords/1/cord_0.ogg"
    }),
    D(CHORD_D, new String[]{
            null,
            "sounds/acoustic/cords/5/cord_5.ogg",
            "sounds/acoustic/cords/4/cord_4.ogg",
            "sounds/acoustic/cords/3/cord_2.ogg",
            "sounds/acoustic/cords/2/cord_3.ogg",
            "sounds/acoustic/cords/1/cord_2.ogg"
    }),
    /**
     * Two leading nulls leave strings 6 and 5 without a sound.
     */
    DM(CHORD_DM, new String[]{
            null,
            null,
            "sounds/acoustic/cords/4/cord_0.ogg",
            "sounds/acoustic/cords/3/cord_2.ogg",
            "sounds/acoustic/cords/2/cord_3.ogg",
            "sounds/acoustic/cords/1/cord_1.ogg"
    }),
    D7(CHORD_D7, new String[]{
            null,
            null,
            "sounds/acoustic/cords/4/cord_0.ogg",
            "sounds/acoustic/cords/3/cord_2.ogg",
            "sounds/acoustic/cords/2/cord_1.ogg",
            "sounds/acoustic/cords/1/cord_2.ogg"
    }),
    E(CHORD_E, new String[]{
            "sounds/acoustic/cords/6/cord_0.ogg",
            "sounds/acoustic/cords/5/cord_2.ogg",
            "sounds/acoustic/cords/4/cord_2.ogg",
            "sounds/acoustic/cords/3/cord_1.ogg",
            "sounds/acoustic/cords/2/cord_0.ogg",
            "sounds/acoustic/cords/1/cord_0.ogg"
    }),
    EM(CHORD_EM, new String[]{
            "sounds/acoustic/cords/6/cord_0.ogg",
            "sounds/acoustic/cords/5/cord_2.ogg",
            "sounds/acoustic/cords/4/cord_2.ogg",
            "sounds/acoustic/cords/3/cord_0.ogg",
            "sounds/acoustic/cords/2/cord_0.ogg",
            "sounds/acoustic/cords/1/cord_0.ogg"
    }),
    E7(CHORD_E7, new String[]{
            "sounds/acoustic/cords/6/cord_0.ogg",
            "sounds/acoustic/cords/5/cord_2.ogg",
            "sounds/acoustic/cords/4/cord_2.ogg",
            "sounds/acoustic/cords/3/cord_1.ogg",
            "sounds/acoustic/cords/2/cord_3.ogg",
            "sounds/acoustic/cords/1/cord_0.ogg"
    }),
    /**
     * Example of reading a row: string 6 plays cord_1.ogg from folder 6, and string 5 plays
     * cord_0.ogg from folder 5.
     */
    F(CHORD_F, new String[]{
            "sounds/acoustic/cords/6/cord_1.ogg",
            "sounds/acoustic/cords/5/cord_0.ogg",
            "sounds/acoustic/cords/4/cord_3.ogg",
            "sounds/acoustic/cords/3/cord_2.ogg",
            "sounds/acoustic/cords/2/cord_1.ogg",
            "sounds/acoustic/cords/1/cord_1.ogg"
    }),
    G(CHORD_G, new String[]{
            "sounds/acoustic/cords/6/cord_3.ogg",
            "sounds/acoustic/cords/5/cord_2.ogg",
            "sounds/acoustic/cords/4/cord_0.ogg",
            "sounds/acoustic/cords/3/cord_0.ogg",
            "sounds/acoustic/cords/2/cord_0.ogg",
            "sounds/acoustic/cords/1/cord_3.ogg"
    }),
    /**
     * All six entries are present, so every string sounds for this chord.
     */
    GM(CHORD_GM, new String[]{
            "sounds/acoustic/cords/6/cord_3.ogg",
            "sounds/acoustic/cords/5/cord_1.ogg",
            "sounds/acoustic/cords/4/cord_5.ogg",
            "sounds/acoustic/cords/3/cord_3.ogg",
            "sounds/acoustic/cords/2/cord_3.ogg",
            "sounds/acoustic/cords/1/cord_3.ogg"
    }),
    A(CHORD_A, new String[]{
            null,
            "sounds/acoustic/cords/5/cord_0.ogg",
            "sounds/acoustic/cords/4/cord_2.ogg",
            "sounds/acoustic/cords/3/cord_2.ogg",
            "sounds/acoustic/cords/2/cord_2.ogg",
            "sounds/acoustic/cords/1/cord_0.ogg"
    }),
    AM(CHORD_AM, new String[]{
            null,
            "sounds/acoustic/cords/5/cord_0.ogg",
            "sounds/acoustic/cords/4/cord_2.ogg",
            "sounds/acoustic/cords/3/cord_2.ogg",
            "sounds/acoustic/cords/2/cord_1.ogg",
            "sounds/acoustic/cords/1/cord_0.ogg"
    }),
    A7(CHORD_A7, new String[]{
            null,
            "sounds/acoustic/cords/5/cord_0.ogg",
            "sounds/acoustic/cords/4/cord_2.ogg",
            "sounds/acoustic/cords/3/cord_0.ogg",
            "sounds/acoustic/cords/2/cord_2.ogg",
            "sounds/acoustic/cords/1/cord_0.ogg"
    }),
    B(CHORD_B, new String[]{
            null,
            "sounds/acoustic/cords/5/cord_2.ogg",
            "sounds/acoustic/cords/4/cord_1.ogg",
            "sounds/acoustic/cords/3/cord_4.ogg",
            "sounds/acoustic/cords/2/cord_0.ogg",
            "sounds/acoustic/cords/1/cord_2.ogg"
    }),
    BM(CHORD_BM, new String[]{
            null,
            "sounds/acoustic/cords/5/cord_2.ogg",
            "sounds/acoustic/cords/4/cord_0.ogg",
            "sounds/acoustic/cords/3/cord_4.ogg",
            "sounds/acoustic/cords/2/cord_3.ogg",
            "sounds/acoustic/cords/1/cord_2.ogg"
    }),
    B7(CHORD_B7, new String[]{
            null,
            "sounds/acoustic/cords/5/cord_2.ogg",
            "sounds/acoustic/cords/4/cord_1.ogg",
            "sounds/acoustic/cords/3/cord_2.ogg",
            "sounds/acoustic/cords/2/cord_0.ogg",
            "sounds/acoustic/cords/1/cord_2.ogg"
    });

    /**
     * Holds the Constants string, not the enum constant's own name; for example DM carries "Dm"
     * and DEFAULT carries "OPEN".
     */
    private String mName;
    /**
     * Six entries for every constant, with index i taken from folder 6 minus i, so index 0 is
     * string 6 and index 5 is string 1.
     */
    private String[] mPath;

    /**
     * Stores the array reference as given, without copying or checking its length.
     */
    EnumChords(String name, String[] path) {
        mName = name;
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    /**
     * Enum constants are single shared instances, so a new name here replaces the old one for
     * every user, for the rest of the process.
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * Returns the stored array itself, so writes into it change the chord for every caller;
     * callers must handle null entries.
     */
    public String[] getPath() {
        return mPath;
    }

    /**
     * No length check is done, so an array that does not have six entries breaks the
     * index-to-string mapping that callers rely on.
     */
    public void setPath(String[] path) {
        mPath = path;
    }
}
