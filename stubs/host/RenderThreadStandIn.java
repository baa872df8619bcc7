/*
 * Stand-in for the GL render thread of Android's GLSurfaceView, the part that calls the renderer.
 * Under Robolectric the view never gets a surface, so nothing calls AndroidGraphics'
 * onSurfaceCreated, onSurfaceChanged or onDrawFrame. This does, for a started AndroidApplication:
 * it hands the graphics the GPU stand-in, creates the surface at the display's size (which creates
 * the game), draws a frame on each drawFrame(), and after a pause waits for the real GL thread as
 * a device's GLSurfaceView.onPause() does.
 */
package host;

import android.opengl.GLSurfaceView;
import android.view.Display;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.opengles.GL10;

public final class RenderThreadStandIn {

    private final AndroidGraphics graphics;
    private final GL10 gl;

    public RenderThreadStandIn(AndroidApplication application) {
        graphics = (AndroidGraphics) application.getGraphics();
        Object gpu = GpuStandIn.create();
        gl = (GL10) gpu;
        graphics.setGL20((GL20) gpu);
        graphics.onSurfaceCreated(gl, null);
        Display display = application.getWindowManager().getDefaultDisplay();
        graphics.onSurfaceChanged(gl, display.getWidth(), display.getHeight());
    }

    /**
     * One frame: the input that came in since the last frame is processed, then the game renders.
     */
    public void drawFrame() {
        graphics.onDrawFrame(gl);
    }

    /**
     * AndroidGraphics.pause() hands the app's pause to the GL thread and returns before it ends;
     * this returns once the GL thread has run everything queued before it.
     */
    public void awaitGlThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
        done.await();
    }
}
