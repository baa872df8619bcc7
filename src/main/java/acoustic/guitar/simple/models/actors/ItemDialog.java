/*
 * Draws a dialog element: an image over its bounds and, for the PLAY_DIALOG_HEADER type, the chord
 * dialog title on top of it. Both constructors store the position, size, image path and type, then
 * call init, which loads the texture. act re-places the sprite every frame from the stored start.
 */
package acoustic.guitar.simple.models.actors;

import acoustic.guitar.simple.interfaces.Constants;
import acoustic.guitar.simple.utils.HelperResource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ItemDialog extends Actor implements Constants{

    private final float BORDER_SIZE = 5f;

    private float startX = 0, startY = 0, sizeX = 0, sizeY = 0;
    private transient Sprite mBgSprite;

    private Sprite mSprite;
    private String mPath = "";
    private int mType = 0;
    private Label label;
    private String mText;

    public ItemDialog() {
    }

    public ItemDialog(float startX, float startY, float sizeX, float sizeY, String path, int type) {
        //начальные координаты объекта и его размеры
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;

        mPath = path;
        mType = type;

        init();
    }

    public ItemDialog(float startX, float startY, float sizeX, float sizeY, String path, int type, String text) {
        //начальные координаты объекта и его размеры
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;

        mPath = path;
        mType = type;
        mText = text;

        init();
    }

    private void init() {
        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        // These bounds are set before setBounds, so the sprite keeps the actor's default bounds
        // until the first act.
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        setBounds(startX, startY, sizeX, sizeY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mSprite.draw(batch);

        if (mType == PLAY_DIALOG_HEADER) {
            // The title is placed from the item's width and its start y. For width 100 and startY
            // 0 it is drawn at x 52, y 7.5.
            HelperResource.sDialogHeaderFont.draw(batch, DIALOG_CHORDS_HEADER, getWidth() / 2 + 2f, startY + 7.5f);
        }
    }

    @Override
    public void act(float delta) {
        // This uses the stored start position, so later moves of the actor do not move the image.
        mSprite.setBounds(startX, startY, getWidth(), getHeight());
        super.act(delta);
    }
}
