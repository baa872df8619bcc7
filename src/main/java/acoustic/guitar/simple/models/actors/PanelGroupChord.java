/*
 * Lays out one PanelActorChord cell per entry of a ChordListActive in columns of five, widening
 * the panel leftward by one default width per extra column. initView computes the column count,
 * position and size, then creates the cells. mOldRowCount keeps the previous column count, so a
 * layout with the same count keeps the earlier start and width.
 */
package acoustic.guitar.simple.models.actors;

import acoustic.guitar.simple.interfaces.Constants;
import acoustic.guitar.simple.models.others.ChordListActive;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class PanelGroupChord extends Group implements Constants {

    private float mStartX, mDefaultStartSizeX, mStartY, mDefaultSizeX, mSizeX, mSizeY;
    private ChordListActive mChordList;
    private ArrayList<PanelActorChord> mPanelActorsListChord;
    private PanelActorChord mAddActor;
    private Sprite mPlayBtn;
    private int mOldRowCount = 0;

    public PanelGroupChord() {
        mStartX = 0;
        mStartY = 0;
        mSizeX = 0;
        mSizeY = 0;
    }

    public PanelGroupChord(float startX, float startY, float sizeX, float sizeY, ChordListActive chordList) {
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mChordList = chordList;

        mDefaultSizeX = mSizeX;
        mDefaultStartSizeX = mStartX;

        initView();
    }

    private void initView() {
        int rowCount = 5;
        int sizeC = rowCount;

        if (mChordList.getChordList().size() <= rowCount) {
            sizeC = mChordList.getChordList().size();
        }

        float sizeR = (mChordList.getChordList().size() / 5f);

        if (sizeR < 1) {
            sizeR = 1;
            mStartX = mDefaultStartSizeX;
        } else if (sizeR > 1) {
            // For more than five items this counts the columns beyond the first: 12 items give
            // 2.4, truncated to 2, so the start moves two widths left and 3 columns are used; 10
            // items give 2, reduced to 1, for 2 columns.
            sizeR = (int) sizeR;

            if (mChordList.getChordList().size() % rowCount == 0)
                sizeR = sizeR - 1;

            if (mOldRowCount - 1 != (int) sizeR)
                mStartX = mDefaultStartSizeX - (mDefaultSizeX * sizeR);

            sizeR++;
        } else {
            mStartX = mDefaultStartSizeX;
        }

        if (mOldRowCount != (int) sizeR)
            mSizeX = mDefaultSizeX * sizeR;

        setBounds(mStartX, mStartY, mSizeX, mSizeY);

        mPanelActorsListChord = new ArrayList<>();
        float padding = 2;
        // With an empty list sizeC is zero and this float division gives infinity, but no cell is
        // built to use it.
        float startCoordY = (mSizeY - (padding * 2)) / sizeC;
        float size = (mSizeY / 7);
        // Subtracting this from i times the row height centres a cell in row i-1, raised by the
        // padding: height 140 and five rows give 27.2 high rows, 20 wide cells, and the first cell
        // at y 5.6.
        float coordCenterY = (startCoordY / 2) + (size / 2) - padding;

        int i = 1;
        int j = 0;
        for (String item : mChordList.getChordList()) {

            // Cells fill a column upward from the lowest row, then move to the next column to the
            // right.
            if (i > rowCount) {
                i = 1;
                j++;
            }

            PanelActorChord addActorItem = new PanelActorChord(
                    ((mSizeX / sizeR) / 2) + ((mSizeX / sizeR) * j) - (size / 2),
                    (i * startCoordY) - coordCenterY, size, size, item, this);
            mPanelActorsListChord.add(addActorItem);

            addActor(addActorItem);
            i++;
        }

        mOldRowCount = (int)sizeR;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void changeAllItemColorToDefault() {
        for (PanelActorChord item : mPanelActorsListChord) {
            item.changeColorToDefault();
        }
    }

    public void reDrawPanel(ChordListActive chordList) {
        mChordList = chordList;

        for (Actor actor : getChildren()) {
            // Children are removed by queued actions, so the children array is not changed while
            // it is iterated; the old cells leave when those actions run on a later act.
            actor.addAction(Actions.removeActor());
        }
        if(mPanelActorsListChord != null)
            mPanelActorsListChord.clear();
        initView();
    }
}
