/*
 * Scene2d actor that draws one image file stretched over a fixed rectangle. The constructor loads
 * the texture and sets the actor's bounds, act re-places the sprite every frame, and draw paints
 * it.
 */
package acoustic.guitar.simple.models.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorDefault extends Actor{

    private float startX = 0, startY = 0, sizeX = 0, sizeY = 0;

    private Sprite mSprite;
    private String mPath = "";

    public ActorDefault() {

    }

    public ActorDefault(float startX, float startY, float sizeX, float sizeY, String path) {
        //начальные координаты объекта и его размеры
        this.startX = startX;
        this.startY = startY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;

        mPath = path;

        mSprite = new Sprite(new Texture(Gdx.files.internal(mPath)));
        mSprite.setBounds(getX(), getY(), getWidth(), getHeight());

        setBounds(startX, startY, sizeX, sizeY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        mSprite.draw(batch);
    }

    @Override
    public void act(float delta) {
        // This uses the stored start position instead of getX/getY, so moving the actor later
        // changes its bounds but not where the image appears.
        mSprite.setBounds(startX, startY, getWidth(), getHeight());
        super.act(delta);
    }
}
