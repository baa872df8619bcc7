/*
 * Screen that builds a stretched orthographic view and hands all drawing and input to StageMain.
 * show loads the shared resources and creates the batch, camera, viewport and stage, then routes
 * input, including the back key, to the stage. render clears the colour buffer and then lets the
 * stage act and draw. On Android, pause and hide both save the active chord list through the
 * stage, and hide then frees the batch, background texture and stage. show must run before render,
 * pause, hide or dispose, because those fields are null until it does.
 */
package acoustic.guitar.simple.screens;

import acoustic.guitar.simple.Guitar;
import acoustic.guitar.simple.interfaces.Constants;
import acoustic.guitar.simple.stages.StageMain;
import acoustic.guitar.simple.utils.HelperResource;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Comparator;

public class MainScreen implements Screen, Constants {

    private OrthographicCamera camera;
    private Viewport viewport;
    private StageMain stage;

    private SpriteBatch batch;
    private Texture imgBg;

    private float cameraSizeX = 210;
    private float cameraSizeY = 200;

    private Guitar game;


    public MainScreen(Guitar game) {
        this.game = game;
    }

    @Override
    public void show() {

        HelperResource.load();

        batch = new SpriteBatch();

        imgBg = new Texture("img/bg.png");

        // The height follows from the fixed width of 210, so the initial 200 is always
        // overwritten; with an aspect ratio of 1.5, for example, the height would be 140.
        cameraSizeY = (cameraSizeX / ASPECT_RATIO);
        camera = new OrthographicCamera(cameraSizeX, cameraSizeY);
        // Centring the camera at half of each size puts world coordinates from 0 to the width and
        // from 0 to the height on screen.
        camera.position.set(new Vector3(cameraSizeX / 2, cameraSizeY / 2, 0));
        // This viewport is built without the camera above, so the stage draws through the
        // viewport's own camera.
        viewport = new StretchViewport(cameraSizeX, cameraSizeY);

        stage = new StageMain(viewport, batch);

        Gdx.input.setInputProcessor(stage);
        // Catching the back key lets the stage's BACK handler close the dialog or exit, instead of
        // the system handling the key.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void render(float delta) {

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.end();

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            stage.setChordsFile();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            stage.setChordsFile();
        }
        dispose();
    }

    @Override
    public void dispose() {
        batch.dispose();
        imgBg.dispose();
        stage.dispose();
    }

    private void sortByY() {
        stage.getActors().sort(new Comparator<Actor>() {
            @Override
            public int compare(Actor o1, Actor o2) {
                // Orders actors by ascending y, so lower actors come earlier in the child list and
                // are drawn first.
                return o1.getY() == o2.getY() ? 0 : (o1.getY() > o2.getY() ? 1 : -1);
            }
        });

    }
}
