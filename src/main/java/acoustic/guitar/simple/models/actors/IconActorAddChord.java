/*
 * Draws a list cell: a picture with an add or a delete icon over it, picked by whether the chord
 * already exists. It also keeps a selected flag that its own hit test sets. changeText swaps the
 * icon when the chord's state changes, and act keeps the picture at the start position every
 * frame.
 */
package acoustic.guitar.simple.models.actors;

import acoustic.guitar.simple.interfaces.Constants;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class IconActorAddChord extends Actor implements Constants {

    private final String addImgPath = "img/chordlist/chordlist_panel_add.png";
    private final String deleteImgPath = "img/chordlist/chordlist_panel_delete.png";

    private float mStartX = 0, mStartY = 0, mSizeX = 0, mSizeY = 0;

    private boolean isSelected = false;

    private Sprite mSprite;
    private Sprite mBtnSprite;
    private String mPath = "";
    private boolean mIsExist = false; //проверка существует ли аккорд

    public IconActorAddChord() {

    }

    public IconActorAddChord(float startX, float startY, float sizeX, float sizeY, String path, boolean isExist) {
        //начальные координаты объекта и его размеры
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mPath = path;
        mIsExist = isExist;

        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        setBounds(mStartX, mStartY, mSizeX, mSizeY);

        if (!mIsExist) {
            mBtnSprite = new Sprite(new Texture(Gdx.files.internal(addImgPath)));
        } else {
            mBtnSprite = new Sprite(new Texture(Gdx.files.internal(deleteImgPath)));
        }

        // The icon is a square half the cell's height, centred horizontally in the upper half.
        // With startX 0, sizeX 40 and sizeY 20 it spans x 15 to 25 and y 10 to 20. Its y value
        // ignores startY.
        mBtnSprite.setBounds(getX() + mSizeX / 2 - mSizeY / 4, mSizeY / 2, mSizeY / 2, mSizeY / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mSprite.draw(batch);
        mBtnSprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        mSprite.setBounds(mStartX, mStartY, getWidth(), getHeight());
        super.act(delta);
    }

    //метод управления касаниями к элементу
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A point counts as a hit inside the start rectangle, edges included, and the touchable
        // flag is ignored. Every hit test rewrites isSelected: a point inside sets it, and a point
        // outside clears it and returns null.
        Actor hit = this;
        if (x >= mStartX && x <= mStartX + getWidth()) {
            if (y >= mStartY && y <= mStartY + getHeight()) {
                isSelected = true;
            } else {
                isSelected = false;
                hit = null;
            }
        } else {
            isSelected = false;
            hit = null;
        }
        return hit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void changeText(boolean isExist) {
        if (!isExist) {
            // The old icon texture is freed before the new one is loaded, so the previous sprite
            // must not be drawn again.
            mBtnSprite.getTexture().dispose();
            mBtnSprite = new Sprite(new Texture(Gdx.files.internal(addImgPath)));
        } else {
            mBtnSprite.getTexture().dispose();
            mBtnSprite = new Sprite(new Texture(Gdx.files.internal(deleteImgPath)));
        }
        mBtnSprite.setBounds(getX() + mSizeX / 2 - mSizeY / 4, mSizeY / 2, mSizeY / 2, mSizeY / 2);
    }
}
