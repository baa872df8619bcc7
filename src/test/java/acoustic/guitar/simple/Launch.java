/*
 * Drives one start of LauncherAndroid under Robolectric. The constructor sets up the activity and
 * wraps Gdx.audio so that sounds made afterwards record their file path in played when they play.
 * It then creates a RenderThreadStandIn, which creates the surface and the game, and reads the
 * stage from Gdx.input. Every helper ends in frame(): a touch or key goes to the game view, and
 * the following frame processes it. Stage roots are found by index: 1 holds the strings, 2 the
 * chord panel, 3 is the chords button, and 4 holds the dialog.
 */
package acoustic.guitar.simple;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import acoustic.guitar.simple.models.actors.ItemCord;
import acoustic.guitar.simple.stages.StageMain;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import host.RenderThreadStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * One start of LauncherAndroid under Robolectric, as the start does it, driven as a user does:
 * touches on the game view at an actor's screen position, the BACK key, a pause. Records the sound
 * files the game plays (a disposed sound plays nothing, as on a device).
 */
final class Launch {

    final ActivityController<LauncherAndroid> controller;
    final LauncherAndroid activity;
    final StageMain stage;
    /**
     * Sound file paths in the order they were played, filled by the proxies from recording.
     */
    final List<String> played = new ArrayList<>();
    private final RenderThreadStandIn renderThread;
    private final View view;
    /**
     * Time of the last ACTION_DOWN. The MOVE and UP events that follow reuse it, so they belong to
     * one gesture.
     */
    private long downTime;

    Launch() {
        controller = Robolectric.buildActivity(LauncherAndroid.class).setup();
        activity = controller.get();
        view = ((AndroidGraphics) activity.getGraphics()).getView();
        // Audio is wrapped before RenderThreadStandIn creates the game, so sounds the game loads
        // at creation already record.
        Gdx.audio = recording(Gdx.audio);
        renderThread = new RenderThreadStandIn(activity);
        // This cast fails unless the input processor is a StageMain once the surface has been
        // created.
        stage = (StageMain) Gdx.input.getInputProcessor();
        // One frame runs before the constructor returns, so every Launch begins with a frame
        // drawn.
        frame();
    }

    void frame() {
        renderThread.drawFrame();
    }

    /** Frames until no actor on the stage has an action left (a slide takes 0.5 s of frames). */
    void settle() throws InterruptedException {
        // Only top-level stage actors are checked; actions on their children are not waited for.
        // The 5 ms sleep gives each frame real time to advance actions by, so a 0.5 s slide ends
        // within about 100 frames.
        for (Actor actor : stage.getActors()) {
            while (actor.hasActions()) {
                Thread.sleep(5);
                frame();
            }
        }
        // A final frame runs after the last action has ended.
        frame();
    }

    void idle(long millis) {
        // Advances the main looper's clock and runs the tasks that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void pause() throws InterruptedException {
        controller.pause();
        // controller.pause returns before the game's pause has run on the GL thread. Waiting here
        // lets that pause finish before the test goes on.
        renderThread.awaitGlThread();
    }

    Group root(int index) {
        return (Group) stage.getActors().get(index);
    }

    /** String 1 to 6. */
    ItemCord string(int number) {
        // Strings are root 1's children in order, so string n is child n − 1. A number outside 1
        // to 6 throws.
        return (ItemCord) root(1).getChildren().get(number - 1);
    }

    /** The chord panel's cell for a chord. */
    Actor cell(String chord) {
        return named(root(2).getChildren(), chord);
    }

    /** The chord dialog's rows, top to bottom. */
    List<Actor> rows() {
        // The dialog is root 4's first child. Its second child is a table whose first child wraps
        // the group of rows.
        Group dialog = (Group) root(4).getChildren().get(0);
        Group table = (Group) dialog.getChildren().get(1);
        Group list = (Group) ((Group) table.getChildren().get(0)).getChildren().get(0);
        List<Actor> rows = new ArrayList<>();
        list.getChildren().forEach(rows::add);
        return rows;
    }

    /** The first row's ADD/DEL button for the chord. */
    Actor button(String chord) {
        // The ADD/DEL button is the row's first child.
        return ((Group) named(rows(), chord)).getChildren().get(0);
    }

    private static Actor named(Iterable<Actor> actors, String chord) {
        for (Actor actor : actors) {
            // Every actor visited must declare mChordName, or field() fails the test.
            if (chord.equals(field(actor, "mChordName"))) {
                return actor;
            }
        }
        // An absent chord fails the test instead of returning null.
        throw new AssertionError("no " + chord);
    }

    void tapChordsButton() throws InterruptedException {
        tap(stage.getActors().get(3));
        settle();
    }

    /** Releases a touch on the first row's ADD/DEL button for the chord. */
    void press(String chord) throws InterruptedException {
        tap(button(chord));
        settle();
    }

    void tap(Actor actor) {
        touch(MotionEvent.ACTION_DOWN, actor);
        touch(MotionEvent.ACTION_UP, actor);
    }

    /** A touch event at the actor's centre, then the frame that processes it. */
    void touch(int action, Actor actor) {
        // The actor's centre is mapped from local to stage coordinates, then to screen
        // coordinates, which have y pointing down as MotionEvent expects.
        Vector2 point = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, point.x, point.y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to Android's pool once the view has dispatched it.
        event.recycle();
        // The view only takes the touch in; the frame is what delivers it to the stage.
        frame();
    }

    void back() {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    List<String> activeChords() {
        return stage.getActiveChordList().getChordList();
    }

    /** The file of the texture an actor's sprite shows. */
    static String texture(Actor actor, String spriteField) {
        Sprite sprite = (Sprite) field(actor, spriteField);
        // The sprite's texture must come from a file (FileTextureData). Its path is what the tests
        // compare.
        return ((FileTextureData) sprite.getTexture().getTextureData()).getFileHandle().path();
    }

    static Object field(Object object, String name) {
        try {
            // getDeclaredField searches only the object's own class, so a field declared in a
            // superclass fails with AssertionError.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Audio recording(Audio audio) {
        return (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[]{Audio.class},
                (proxy, method, args) -> {
                    // Every Audio call except newSound goes to the real audio.
                    if (!method.getName().equals("newSound")) {
                        return method.invoke(audio, args);
                    }
                    String path = ((FileHandle) args[0]).path();
                    boolean[] disposed = {false};
                    // newSound returns a proxy that never calls a real sound. Each proxy has its
                    // own disposed flag and remembers its file path.
                    return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                            (sound, soundMethod, soundArgs) -> {
                                if (soundMethod.getName().equals("dispose")) {
                                    disposed[0] = true;
                                } else if (soundMethod.getName().equals("play") && !disposed[0]) {
                                    // play records the path only until dispose has been called on
                                    // that sound.
                                    played.add(path);
                                }
                                // Methods that return long, such as play, give 1; all other
                                // methods give null.
                                return soundMethod.getReturnType() == long.class ? 1L : null;
                            });
                });
    }
}
