/*
 * Models one guitar string: it draws the string image, plays that string's sample for the current
 * chord and briefly enlarges the image when played. initResources loads the sound and the image,
 * and it needs the actor already on a StageMain because the sound path comes from the stage's
 * current chord. draw, act and the touch handling all use these resources, so they must follow
 * that call. A string sounds on a direct touchDown or when a pressed pointer slides over it
 * through hit. changeChord reloads only the sound after the stage's chord changes.
 */
package acoustic.guitar.simple.models.actors;

import acoustic.guitar.simple.interfaces.Constants;
import acoustic.guitar.simple.stages.StageMain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ItemCord extends Actor implements Constants {
    /**
     * These set the growth fraction of the enlarge effect (1 %) and how long it lasts, measured in
     * accumulated delta.
     */
    private static float ANIM_SIZE_CHANGE = 0.01f;
    private static float ANIM_TIME = 0.1f;

    private float mStartX = 0, mStartY = 0, mSizeX = 0, mSizeY = 0;
    private transient Sound sound;
    private transient Sprite sprite;
    private boolean isResize = false;
    private float timeSize = 0;
    private int mCordNumber = 0;
    /**
     * isPlaying marks that a slide has already sounded the string, so a pointer resting on it
     * plays once.
     */
    private boolean isPlaying = false;
    /**
     * This is true between this actor's own touchDown and touchUp.
     */
    boolean isDown = false;

    public ItemCord() {
    }

    public ItemCord(float startX, float startY, float sizeX, float sizeY, int cordNumber) {
        //начальные координаты объекта и его размеры
        mStartX = startX;
        mStartY = startY;
        mSizeX = sizeX;
        mSizeY = sizeY;

        mCordNumber = cordNumber;

        // The touch area is twice the image height while the sprite keeps mSizeY, which makes the
        // string easier to hit.
        setBounds(mStartX, mStartY, mSizeX, mSizeY * 2);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A direct touch sounds the string and starts the enlarge effect at once.
                isDown = true;
                isResize = true;
                sound.play();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                isDown = false;
            }
        });
    }

    public void changeCoords(float startX, float startY) {
        //начальные координаты объекта
        mStartX = startX;
        mStartY = startY;
        // Both the stored start and the actor position change, so the resting sprite in act
        // follows the new place.
        setPosition(startX, startY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        sprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        if (isResize) {
            // The growth is centred on the string. With sizeX 100 the sprite is 101 wide and
            // shifted 0.5 left.
            sprite.setBounds(getX() - ((mSizeX * ANIM_SIZE_CHANGE) / 2), getY() - ((mSizeY * ANIM_SIZE_CHANGE) / 2),
                    mSizeX + (mSizeX * ANIM_SIZE_CHANGE), mSizeY + (mSizeY * ANIM_SIZE_CHANGE));

            // The effect stays on until the accumulated delta reaches ANIM_TIME. The frame that
            // reaches it resets the timer, and the next act draws the normal size.
            if (timeSize < ANIM_TIME) {
                timeSize += delta;
            } else {
                timeSize = 0;
                isResize = false;
            }
        } else {
            // At rest the sprite sits at the stored start position with its original size.
            sprite.setBounds(mStartX, mStartY, mSizeX, mSizeY);
        }

        super.act(delta);
    }

    public float getStartX() {
        return mStartX;
    }

    public void setStartX(float startX) {
        mStartX = startX;
    }

    public float getStartY() {
        return mStartY;
    }

    public void setStartY(float startY) {
        mStartY = startY;
    }

    public float getSizeX() {

        return mSizeX;
    }

    public float getSizeY(){
        return mSizeY;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor hit = this;
        // The vertical band reaches half the actor height past each edge. With mSizeY 10 the
        // height is 20, so y from -10 to 30 counts. While isDown is set, the string is not hit and
        // isPlaying is cleared.
        if (!isDown && x >= 0 && x <= getWidth()
                && y >= 0 - (getHeight() / 2) && y <= getHeight() + (getHeight() / 2)) {
            // playSound sounds the string only if the stage reports a pressed pointer and this
            // pass has not played it yet. Leaving the band clears isPlaying, so the next pass
            // plays again.
            playSound();
            isPlaying = true;
        } else {
            isPlaying = false;
            hit = null;
        }
        return hit;
    }

    /**
     * This must be called after the actor is added to a StageMain and before it is drawn, acted or
     * touched.
     */
    public void initResources() {
        String imgPath = "";
        String soundPath = "";
        // Cord numbers 1 to 6 map to path indexes 5 down to 0. Any other number leaves both paths
        // empty.
        switch (mCordNumber) {
            case CORD_1:
                imgPath = "img/cords/1/cord_0.png";
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[5];
                break;
            case CORD_2:
                imgPath = "img/cords/2/cord_0.png";
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[4];
                break;
            case CORD_3:
                imgPath = "img/cords/3/cord_0.png";
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[3];
                break;
            case CORD_4:
                imgPath = "img/cords/4/cord_0.png";
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[2];
                break;
            case CORD_5:
                imgPath = "img/cords/5/cord_0.png";
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[1];
                break;
            case CORD_6:
                imgPath = "img/cords/6/cord_0.png";
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[0];
                break;
        }

        sound = Gdx.audio.newSound(Gdx.files.internal(soundPath));
        sprite = new Sprite(new Texture(Gdx.files.internal(imgPath)));
        sprite.setBounds(getX(), getY(), mSizeX, mSizeY);
    }

    private void playSound() {
        if (((StageMain) getStage()).isTouchDown()) {
            if (!isPlaying) {
                isResize = true;
                sound.play();
            }
        }
    }

    public void changeChord() {
        // The current sound is freed before the replacement is loaded, so the replaced sample does
        // not stay loaded.
        sound.dispose();
        String soundPath = "";
        // This uses the same cord-to-index mapping as initResources, and the image is left
        // unchanged.
        switch (mCordNumber) {
            case CORD_1:
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[5];
                break;
            case CORD_2:
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[4];
                break;
            case CORD_3:
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[3];
                break;
            case CORD_4:
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[2];
                break;
            case CORD_5:
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[1];
                break;
            case CORD_6:
                soundPath = ((StageMain) getStage()).getChordsEnum().getPath()[0];
                break;
        }

        if (soundPath != null) {
            sound = Gdx.audio.newSound(Gdx.files.internal(soundPath));
        }
    }
}
