/*
 * Builds the guitar scene: a background, six string actors spaced down the view, a side panel of
 * active chords, a toggle button and a chord dialog that slides in and out. The active chord list
 * starts with five defaults. It is replaced by the list serialized in GuitarSettings/temp.out
 * under local storage when that file can be read, and setChordsFile writes it back. The dialog
 * lists the active chords first and then the other known chords, and it is rebuilt each time it
 * hides. A stage-wide listener tracks whether a touch is held and makes BACK either close the
 * dialog or exit the app.
 */
package acoustic.guitar.simple.stages;

import acoustic.guitar.simple.enumerations.EnumChords;
import acoustic.guitar.simple.interfaces.Constants;
import acoustic.guitar.simple.models.actors.ActorDefault;
import acoustic.guitar.simple.models.actors.GroupChordDialog;
import acoustic.guitar.simple.models.actors.ItemCord;
import acoustic.guitar.simple.models.actors.PanelGroupChord;
import acoustic.guitar.simple.models.others.ChordListActive;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class StageMain extends Stage implements Constants {

    private Viewport viewport;
    private Batch batch;

    private float cameraSizeX = 210;
    private float cameraSizeY = 200;

    private boolean isTouchDown = false;
    private boolean isPlayDialogShow = false;

    private final float CHORDS_DIALOG_SIZE_X = 80;
    private final float CHORDS_DIALOG_SIZE_Y = 77;

    private Group chordsDialogGroup;
    private GroupChordDialog mGroupChordDialogMain;

    private String mTmpFileName = "/temp.out";

    private File fileSettingsDir;
    private File tmpFile;

    private ChordListActive mChordListActive;
    private boolean mIsChordPanelDown = false;

    private PanelGroupChord panelGroupChord;

    public StageMain(Viewport viewport, Batch batch) {
        super(viewport, batch);

        // This uses the same derivation as the screen, so the stage and the viewport agree on the
        // world height.
        cameraSizeY = cameraSizeX / ASPECT_RATIO;

        Image imgBg = new Image(new Texture("img/bg.png"));

        imgBg.setFillParent(true);
        addActor(imgBg);

        float paddingY = 14;
        // startCoordY is the spacing between strings over the height left after 14 units of
        // padding at each end. String k therefore sits at (k - 0.5) * spacing + 12.75; for a
        // height of 140 the spacing is 18.67, string 1 lands at 22.08 and string 6 at 115.42.
        float startCoordY = ((cameraSizeY - (2 * paddingY)) / 6);
        float sizeY = 2.5f;
        float coordCenterY = (startCoordY / 2) + sizeY / 2 - paddingY;

        mEnumChords = EnumChords.DEFAULT;

        // Thicknesses grow from 2.1 for the first string through 2.25, 2.4 and 2.5 to 2.6 for the
        // sixth.
        cord1 = new ItemCord(0, startCoordY - (coordCenterY), cameraSizeX, sizeY - 0.4f, CORD_1);
        cord2 = new ItemCord(0, 2 * startCoordY - (coordCenterY), cameraSizeX, sizeY - 0.25f, CORD_2);
        cord3 = new ItemCord(0, 3 * startCoordY - (coordCenterY), cameraSizeX, sizeY - 0.1f, CORD_3);
        cord4 = new ItemCord(0, 4 * startCoordY - (coordCenterY), cameraSizeX, sizeY, CORD_4);
        cord5 = new ItemCord(0, 5 * startCoordY - (coordCenterY), cameraSizeX, sizeY, CORD_5);
        cord6 = new ItemCord(0, 6 * startCoordY - (coordCenterY), cameraSizeX, sizeY + 0.1f, CORD_6);

        cordsGroup = new Group();
        cordsGroup.addActor(cord1);
        cordsGroup.addActor(cord2);
        cordsGroup.addActor(cord3);
        cordsGroup.addActor(cord4);
        cordsGroup.addActor(cord5);
        cordsGroup.addActor(cord6);

        addActor(cordsGroup);

        cord1.initResources();
        cord2.initResources();
        cord3.initResources();
        cord4.initResources();
        cord5.initResources();
        cord6.initResources();

        // These defaults survive only if no saved file exists or reading it fails.
        mChordListActive = new ChordListActive();
        mChordListActive.setItem(CHORD_C);
        mChordListActive.setItem(CHORD_EM);
        mChordListActive.setItem(CHORD_F);
        mChordListActive.setItem(CHORD_G);
        mChordListActive.setItem(CHORD_AM);

        // If mkdirs fails, this is only logged; the later write to temp.out then throws inside
        // setChordsFile and is printed there.
        fileSettingsDir = new File(Gdx.files.getLocalStoragePath() + "/GuitarSettings");
        Gdx.app.log("ScreenMain_Dir", fileSettingsDir.getAbsolutePath());
        if (!fileSettingsDir.exists()) {
            if (fileSettingsDir.mkdirs()) {
                Gdx.app.log("ScreenMain_Dir", "Directory is created! " + fileSettingsDir.getAbsolutePath());
            } else {
                Gdx.app.log("ScreenMain_Dir", "Failed to create directory!");
            }
        }

        tmpFile = new File(fileSettingsDir.getAbsolutePath() + mTmpFileName);

        if (tmpFile.exists()) {
            try (FileInputStream fis = new FileInputStream(fileSettingsDir + mTmpFileName)) {
                // If the stream header or the saved list can't be read, the defaults are kept.
                ObjectInputStream oin = new ObjectInputStream(fis);
                ChordListActive saved = (ChordListActive) oin.readObject();
                mChordListActive.getChordList().clear();
                // The field is replaced only after readObject and the cast both succeed, so a file
                // holding some other type also leaves the defaults in place.
                mChordListActive = saved;
                oin.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        float paddingPanelY = 4;
        float panelSizeX = 30;
        // The panel is 30 wide on the right edge (x = 180) and fills the height less 4 at each
        // end. It is built after loading so that it receives the final list.
        float panelSizeY = cameraSizeY - (2 * paddingPanelY);
        panelGroupChord = new PanelGroupChord(cameraSizeX - panelSizeX, paddingPanelY,
                panelSizeX, panelSizeY, mChordListActive);
        addActor(panelGroupChord);

        // keyDown reports the event as handled only when BACK closed the dialog. touchDown returns
        // true so that the same listener also receives touchUp.
        addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {

                boolean isEvent = false;

                switch (keycode) {
                    case Input.Keys.BACK:
                        if (isPlayDialogShow) {
                            hideChordsDialog();
                            isEvent = true;
                        } else {
                            Gdx.app.exit();
                        }
                        break;
                }

                return isEvent;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isTouchDown = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // One flag serves every pointer, so lifting any finger clears it even while
                // another is still down.
                isTouchDown = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });

        // A 15-by-15 button in the lower-left corner toggles the chord dialog, using
        // isPlayDialogShow to choose between show and hide.
        ActorDefault showChordsDialogBtn = new ActorDefault(5, 5, 15, 15, "img/settings/settings_show_chords.png");
        showChordsDialogBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!isPlayDialogShow) {
                    showChordsDialog();
                } else {
                    hideChordsDialog();
                }
                return true;
            }
        });
        addActor(showChordsDialogBtn);

        // This must come last, because the dialog's list is built from the active chords loaded
        // above.
        drawChordsDialog();
    }

    public boolean isTouchDown() {
        return isTouchDown;
    }

    public EnumChords getChordsEnum() {
        return mEnumChords;
    }

    public void setChordsEnum(EnumChords enumChords) {
        mEnumChords = enumChords;
    }

    private EnumChords mEnumChords;
    private ItemCord cord1, cord2, cord3, cord4, cord5, cord6;
    private Group cordsGroup;

    /**
     * Forwards to all six strings; mEnumChords starts as DEFAULT and changes only through
     * setChordsEnum.
     */
    public void changeChord() {
        cord1.changeChord();
        cord2.changeChord();
        cord3.changeChord();
        cord4.changeChord();
        cord5.changeChord();
        cord6.changeChord();
    }

    public void showChordsDialog() {
        isPlayDialogShow = true;
        // The dialog sits at y = height inside its group, so moving the group down by height/2 +
        // 38.5 over half a second places the 77-high dialog between height/2 - 38.5 and height/2 +
        // 38.5, centred vertically.
        chordsDialogGroup.addAction(Actions.moveTo(0, -(cameraSizeY / 2 + CHORDS_DIALOG_SIZE_Y / 2), 0.5f));
    }

    public void hideChordsDialog() {
        mIsChordPanelDown = false;
        isPlayDialogShow = false;
        // Moving the group up by height/2 + 38.5 puts the dialog above the top edge. Its list is
        // rebuilt here, so it reflects any change to the active chords made while it was open.
        chordsDialogGroup.addAction(Actions.moveTo(0, cameraSizeY / 2 + CHORDS_DIALOG_SIZE_Y / 2, 0.5f));
        mGroupChordDialogMain.reDrawScrollView(getUnselectedChordsList());
    }

    public ChordListActive getActiveChordList() {
        return mChordListActive;
    }

    /**
     * This only swaps the reference: the panel shows it after reDrawChordPanel, the dialog after
     * the next hide, and the file after the next setChordsFile.
     */
    public void setActiveChordList(ChordListActive chordListActive) {
        mChordListActive = chordListActive;
    }

    public void reDrawChordPanel() {
        panelGroupChord.reDrawPanel(mChordListActive);
    }

    private void drawChordsDialog() {

        // Centred horizontally at x = 105 - 40 = 65 and starting just above the top edge, so it
        // stays hidden until showChordsDialog moves its group down.
        mGroupChordDialogMain = new GroupChordDialog(cameraSizeX / 2 - CHORDS_DIALOG_SIZE_X / 2, cameraSizeY,
                CHORDS_DIALOG_SIZE_X, CHORDS_DIALOG_SIZE_Y, getUnselectedChordsList());

        chordsDialogGroup = new Group();
        chordsDialogGroup.addActor(mGroupChordDialogMain);

        addActor(chordsDialogGroup);

        ((GroupChordDialog) chordsDialogGroup.getChildren().get(0)).changeBtnText();
    }

    // Active chords first, followed by all remaining chords (skipping the first enum entry)
    private ArrayList<String> getUnselectedChordsList() {

        ArrayList<String> chordsList = new ArrayList<>();

        // Index 0 is skipped, so if the remaining names were C, Dm and Em they would be collected
        // in that order.
        for (int i = 1; i < EnumChords.values().length; i++) {
            chordsList.add(EnumChords.values()[i].getName());
        }

        // Iterating backwards keeps remove(i) from shifting entries not yet checked. Setting j to
        // the size ends the inner loop after the first match. With active chords Em and C, the
        // list C, Dm, Em shrinks to Dm, and the result is Em, C, Dm. Active names not found in the
        // enum, or repeated, stay in the result as they are.
        for (int i = (chordsList.size() - 1); i >= 0; i--) {
            for (int j = 0; j < mChordListActive.getChordList().size(); j++) {
                if (chordsList.get(i).equals(mChordListActive.getChordList().get(j))) {
                    chordsList.remove(i);
                    j = mChordListActive.getChordList().size();
                }
            }
        }

        ArrayList<String> fixedList = new ArrayList<>();
        fixedList.addAll(mChordListActive.getChordList());
        fixedList.addAll(chordsList);

        return fixedList;
    }

    public void setChordsFile() {
        try {
            // If the delete fails, the write still goes ahead. Errors are only printed.
            if (tmpFile.exists()) {
                if (tmpFile.delete()) {
                    Gdx.app.log("ScreenMain_Dir", "delete  " + tmpFile.getAbsolutePath());
                } else {
                    Gdx.app.log("ScreenMain_Dir", "can't delete");
                }
            }
            // Java serialization writes the whole ChordListActive object. Closing the object
            // stream also closes fos, and the resource block closes it again if writing throws
            // first.
            try (FileOutputStream fos = new FileOutputStream(fileSettingsDir + mTmpFileName)) {
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(mChordListActive);
                oos.flush();
                oos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only hideChordsDialog resets this flag to false here; it becomes true only through
     * setChordPanelDown.
     */
    public boolean isChordPanelDown() {
        return mIsChordPanelDown;
    }

    public void setChordPanelDown(boolean chordPanelDown) {
        mIsChordPanelDown = chordPanelDown;
    }
}
