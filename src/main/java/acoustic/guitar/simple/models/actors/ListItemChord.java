/*
 * Shows one chord name as a list row, with a left-aligned label and an IconActorAddChord button on
 * its right. Releasing the row adds the chord to the stage's active chord list or removes it from
 * that list. The listener, checkChordList and changeBtnText all cast getStage() to StageMain, so
 * the row must be on that stage when it is touched or refreshed.
 */
package acoustic.guitar.simple.models.actors;

import acoustic.guitar.simple.enumerations.EnumChords;
import acoustic.guitar.simple.interfaces.Constants;
import acoustic.guitar.simple.stages.StageMain;
import acoustic.guitar.simple.utils.HelperResource;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ListItemChord extends Group implements Constants {

    private final float PADDING = 4;
    private float mStartX, mStartY, mSizeX, mSizeY;
    private String mChordName;
    private Label mLabel;
    private final String playImgPath = "img/chordlist/chordlist_panel_bg.png";
    private OnClickListener mOnClick;
    private Sprite mPlayBtn;
    private IconActorAddChord mAddActor;
    private boolean isDragged = false;
    /**
     * Only checkChordList sets this, and it only ever sets it to true, so each caller resets it to
     * false first.
     */
    boolean isExist = false;

    public ListItemChord() {
        mStartX = 0;
        mStartY = 0;
        mSizeX = 0;
        mSizeY = 0;
    }

    public ListItemChord(float startX, float startY, float sizeX, float sizeY, String chordName) {
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mChordName = chordName;

        setBounds(mStartX, mStartY, sizeX, sizeY);

        mLabel = new Label(mChordName, HelperResource.sLabelChordPanelStyle);
        mLabel.setBounds(mStartX + PADDING, getY(), sizeX / 2, sizeY);
        mLabel.setAlignment(Align.left);

        // The button is two thirds of the row height tall and twice that wide, right-aligned with
        // PADDING and centred vertically: a 300 by 60 row puts an 80 by 40 button at x 216, y 10.
        // It gets false here; changeBtnText passes the real state later.
        mAddActor = new IconActorAddChord(mSizeX - (mSizeY / 1.5f * 2) - PADDING, (mSizeY / 2) - (mSizeY / 3f), (mSizeY / 1.5f * 2), mSizeY / 1.5f, playImgPath, isExist);
        addListener(new InputListener() {
            // The touch is claimed only while no row holds the chord panel down and the button is
            // selected; returning false means scene2d sends no touchUp for that touch.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                boolean result = false;
                if (!((StageMain) getStage()).isChordPanelDown()) {
                    if (mAddActor.isSelected()) {
                        ((StageMain) getStage()).setChordPanelDown(true);
                        result = true;
                    }
                }
                return result;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                isDragged = true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                isDragged = false;

                // The flag is cleared first, even when the button is not selected, so later
                // presses are not blocked.
                if (getStage() != null)
                    ((StageMain) getStage()).setChordPanelDown(false);

                if (mAddActor.isSelected()) {
                    if (getStage() != null) {
                        EnumChords enumChords = EnumChords.DEFAULT;

                        isExist = false;
                        enumChords = checkChordList(enumChords);

                        // A chord already in the list is removed; otherwise the matched enum's
                        // name is appended with setItem.
                        if (isExist) {
                            // Only the first equal entry is removed, by index, and the loop breaks
                            // straight after so iteration never resumes over the shortened list.
                            int i = 0;
                            for (String item : ((StageMain) getStage()).getActiveChordList().getChordList()) {
                                if (item.equals(mChordName)) {
                                    ((StageMain) getStage()).getActiveChordList().getChordList().remove(i);
                                    break;
                                }
                                i++;
                            }
                        } else {
                            ((StageMain) getStage()).getActiveChordList().setItem(enumChords.getName());
                        }

                        ((StageMain) getStage()).setChordsEnum(EnumChords.DEFAULT);
                        ((StageMain) getStage()).changeChord();
                        ((StageMain) getStage()).reDrawChordPanel();
                        ((StageMain) getStage()).hideChordsDialog();
                    }
                }
            }
        });
        addActor(mAddActor);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mLabel.draw(batch, 1);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public interface OnClickListener {
        void onClick(String name);
    }

    /**
     * Covers the full width but only mSizeY of height, so the row, not the button, becomes the
     * target and receives the listener.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor result = this;
        if (x >= 0 && x <= getWidth() && y >= 0 && y <= mSizeY) {
            // The add button is notified of the hit, but this item stays the target
            mAddActor.hit(x, y, touchable);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the last EnumChords whose name equals mChordName, or the passed value when none
     * matches, and sets isExist if the active list holds the name.
     */
    private EnumChords checkChordList(EnumChords enumChords) {
        for (EnumChords chord : EnumChords.values()) {
            if (chord.getName().equals(mChordName)) {
                enumChords = chord;
            }
        }
        for (String item : ((StageMain) getStage()).getActiveChordList().getChordList()) {
            if (item.equals(mChordName)) {
                isExist = true;
                break;
            }
        }
        return enumChords;
    }

    public void changeBtnText() {
        isExist = false;

        checkChordList(EnumChords.DEFAULT);
        mAddActor.changeText(isExist);
    }
}
