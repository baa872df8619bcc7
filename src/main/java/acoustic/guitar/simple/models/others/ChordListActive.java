/*
 * Holds an ordered, serializable list of chord names; setItem appends with no check for null or
 * duplicates.
 */
package acoustic.guitar.simple.models.others;

import java.io.Serializable;
import java.util.ArrayList;

public class ChordListActive implements Serializable {

    private ArrayList<String> mChordList;

    public ChordListActive() {
        super();
        mChordList = new ArrayList<>();
    }

    /**
     * Returns the live list itself, so callers that change it change this object's contents.
     */
    public ArrayList<String> getChordList() {
        return mChordList;
    }

    public void setItem(String chordName) {
        mChordList.add(chordName);
    }
}
