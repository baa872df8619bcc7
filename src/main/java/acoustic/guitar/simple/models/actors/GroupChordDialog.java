/*
 * Builds a chord-picker dialog from a background, a header strip with a title label, a close
 * button and a scroll list holding one ListItemChord per chord name. The constructor stores the
 * bounds and the list, then initView builds the fixed parts and drawListView builds the list.
 * reDrawScrollView swaps in a new list, rebuilds the scroll table and tells each item to refresh
 * its button. Closing goes through the stage holding the dialog, so the group must sit on a
 * StageMain.
 */
package acoustic.guitar.simple.models.actors;

import acoustic.guitar.simple.interfaces.Constants;
import acoustic.guitar.simple.stages.StageMain;
import acoustic.guitar.simple.utils.HelperResource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class GroupChordDialog extends Group implements Constants {

    private final String bgPath = "img/settings/settings_style_bg.png";
    private final String closePath = "img/settings/settings_close.png";
    private final String headerPath = "img/settings/settings_bg.png";

    private Sprite mSpriteBg;
    private Sprite mSpriteHeader;
    private Label mLabel;

    //переменные для прокрутки списка аккордов
    private ArrayList<String> mUnselectedChordList = new ArrayList<>();
    private Group mGroupChordList;
    private Table mTable;

    /**
     * This is the height of the header strip at the top. The scroll table gets the rest of the
     * dialog's height.
     */
    private final float HEADER_SIZE_Y = 10f;
    private final float CLOSE_BTN_SIZE_Y = 7f;

    private float mStartX = 0, mStartY = 0, mSizeX = 0, mSizeY = 0;

    public GroupChordDialog() {
    }

    public GroupChordDialog(float startX, float startY, float sizeX, float sizeY, ArrayList<String> unselectedChordList) {
        //начальные координаты объекта и его размеры
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mUnselectedChordList = unselectedChordList;

        initView();
    }

    /**
     * инициализация элементов отображения
     */
    private void initView() {
        setBounds(mStartX, mStartY, mSizeX, mSizeY);
        mSpriteBg = new Sprite(new Texture(Gdx.files.internal(bgPath)));
        mSpriteBg.setBounds(getX(), getY(), getWidth(), getHeight());

        mSpriteHeader = new Sprite(new Texture(Gdx.files.internal(headerPath)));
        // The header sits flush with the top edge. With startY 0 and sizeY 100 it covers y 90 to
        // 100.
        mSpriteHeader.setBounds(getX(), mStartY + mSizeY - HEADER_SIZE_Y, getWidth(), HEADER_SIZE_Y);

        mLabel = new Label(DIALOG_CHORDS_HEADER, HelperResource.sLabelDialogHeaderStyle);
        mLabel.setBounds(getX(), mStartY + mSizeY - HEADER_SIZE_Y, getWidth(), HEADER_SIZE_Y);
        mLabel.setAlignment(Align.center);

        // The button is placed in the group's own coordinates, as a 7-unit square inset 1.5 from
        // the top-right corner. For a 100 by 100 dialog it sits at (91.5, 91.5).
        ActorDefault closeActor = new ActorDefault(mSizeX - CLOSE_BTN_SIZE_Y - 1.5f, mSizeY - CLOSE_BTN_SIZE_Y - 1.5f,
                CLOSE_BTN_SIZE_Y, CLOSE_BTN_SIZE_Y, closePath);
        addActor(closeActor);
        // A touch on the close button asks the stage to hide the dialog, and the cast requires the
        // stage to be a StageMain. Returning true claims the touch.
        closeActor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ((StageMain) getStage()).hideChordsDialog();
                return true;
            }
        });

        drawListView();
    }

    /**
     * инициализация списка
     * с аккордами
     */
    private void drawListView() {
        mGroupChordList = new Group();
        float groupPadding = 0f;

        float listViewItemSizeX = mSizeX - 2 * groupPadding;
        float listViewItemSizeY = 15f;
        // The list group is as tall as all rows together, at 15 per row.
        float listViewSizeY = mUnselectedChordList.size() * listViewItemSizeY;

        mGroupChordList.setBounds(groupPadding, groupPadding, listViewItemSizeX, listViewSizeY);

        for (int i = 0; i < mUnselectedChordList.size(); i++) {
            // Rows are laid out from the top down. With three chords, items 0, 1 and 2 get y 30,
            // 15 and 0, so the first list entry is drawn highest.
            ListItemChord listItemChord = new ListItemChord(
                    0,
                    (mUnselectedChordList.size() - i) * listViewItemSizeY - listViewItemSizeY, //координата расчитана с учетом того что нам
                    // надо вывести наверх,
                    listViewItemSizeX,
                    listViewItemSizeY,
                    mUnselectedChordList.get(i)
            );

            mGroupChordList.addActor(listItemChord);
        }

        ScrollPane scroller = new ScrollPane(mGroupChordList);
        mTable = new Table();
        mTable.add(scroller);

        // The table fills the dialog below the header, from y 0 up to sizeY minus HEADER_SIZE_Y.
        mTable.setBounds(0, 0, mSizeX, mSizeY - HEADER_SIZE_Y);
        addActor(mTable);
    }

    //метод перерисовки компонента ScrollView
    public void reDrawScrollView(ArrayList<String> unselectedChordList) {
        mUnselectedChordList.clear();
        mUnselectedChordList = unselectedChordList;

        // The old table is removed before rebuilding. Otherwise drawListView would add a second
        // scroll list on top of the first.
        mTable.remove();

        drawListView();

        // This runs after the rebuild so that it reaches the new items.
        changeBtnText();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Background, header and title are painted first, then the children (close button and
        // list) on top. The label is drawn with alpha 1 because it is not a child of the group.
        mSpriteBg.draw(batch);
        mSpriteHeader.draw(batch);
        mLabel.draw(batch, 1);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void changeBtnText() {
        // Every child of the list group is a ListItemChord, since drawListView adds nothing else,
        // so the cast holds.
        for (int i = 0; i < mGroupChordList.getChildren().size; i++) {
            ((ListItemChord)mGroupChordList.getChildren().get(i)).changeBtnText();
        }
    }
}
