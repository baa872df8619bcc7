/*
 * Draws one square cell of the chord panel, a background sprite with the chord name centred on it,
 * and lets a tap toggle that chord as the stage's current chord. A tap has the owning
 * PanelGroupChord reset every cell to the default texture. It then gives this cell the selected
 * texture, unless its chord was already current, in which case the stage falls back to DEFAULT.
 * The stage must be a StageMain.
 */
package acoustic.guitar.simple.models.actors;

import acoustic.guitar.simple.enumerations.EnumChords;
import acoustic.guitar.simple.stages.StageMain;
import acoustic.guitar.simple.utils.HelperResource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class PanelActorChord extends Actor {

    private Sprite mSprite;
    private float mStartX, mStartY, mSizeX, mSizeY;
    private String mChordName;
    private Label mLabel;
    private PanelGroupChord mRootGroup;
    private boolean isSelected = false;

    private final String mPath = "img/chordpanel/chordpanel_item_bg.png";
    private final String mPathSelected = "img/chordpanel/chordpanel_item_bg_selected.png";

    public PanelActorChord() {
        mStartX = 0;
        mStartY = 0;
        mSizeX = 0;
        mSizeY = 0;
    }

    public PanelActorChord(float startX, float startY, float sizeX, float sizeY, String chordName, PanelGroupChord rootGroup) {
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mChordName = chordName;
        mRootGroup = rootGroup;

        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        // All bounds are still zero here; act sets the sprite's real bounds every frame.
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        setBounds(mStartX, mStartY, mSizeX, mSizeY);

        mLabel = new Label(mChordName, HelperResource.sLabelChordPanelStyle);
        // Starting a quarter of the width in and spanning half the width centres the label: a 40
        // wide cell at x 100 gets a label from 110 to 130.
        mLabel.setBounds(mStartX + sizeX / 4, getY(), sizeX / 2, sizeY);
        mLabel.setAlignment(Align.center);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                Gdx.app.log("Click", "Click " + mChordName);
                EnumChords enumChords = EnumChords.DEFAULT;

                for (EnumChords chord : EnumChords.values()) {
                    if (chord.getName().equals(mChordName)) {
                        enumChords = chord;
                    }
                }

                mRootGroup.changeAllItemColorToDefault();
                // The texture being replaced is disposed first, so each cell holds only one.
                mSprite.getTexture().dispose();
                // Tapping the chord that is already current deselects it: the cell keeps the
                // default texture and DEFAULT goes to the stage.
                if (!((StageMain) getStage()).getChordsEnum().getName().equals(mChordName)) {
                    mSprite.setTexture(new Texture(Gdx.files.internal(mPathSelected)));
                } else {
                    mSprite.setTexture(new Texture(Gdx.files.internal(mPath)));
                    enumChords = EnumChords.DEFAULT;
                }

                ((StageMain) getStage()).setChordsEnum(enumChords);
                ((StageMain) getStage()).changeChord();
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mSprite.draw(batch);
        mLabel.draw(batch, 1);
    }

    @Override
    public void act(float delta) {
        // The sprite follows mStartX and mStartY rather than the actor's current position, so
        // moving the actor later leaves the background where it was.
        mSprite.setBounds(mStartX, mStartY, getWidth(), getHeight());
        super.act(delta);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void changeColorToDefault() {
        // The no-argument constructor leaves mSprite null, so such a cell is skipped.
        if (mSprite != null) {
            mSprite.getTexture().dispose();
            mSprite.setTexture(new Texture(Gdx.files.internal(mPath)));
        }
    }
}
