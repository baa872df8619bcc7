/*
 * Stand-in for the device's GPU driver: an OpenGL ES 2.0 (libGDX's GL20, and the GL10 that
 * AndroidGraphics reads the version from) that draws nothing and reports success. Robolectric has
 * no GPU.
 */
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

final class GpuStandIn {

    private GpuStandIn() {
    }

    /**
     * Returns an object that is both a GL20 and a GL10.
     */
    static Object create() {
        return Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    Class<?> type = method.getReturnType();
                    if (name.equals("glGetString")) {
                        return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
                    }
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    if (type == int.class) {
                        // Names of new textures, buffers, shaders and programs are never 0.
                        return name.startsWith("glGen") || name.startsWith("glCreate") ? 1 : 0;
                    }
                    return type == boolean.class ? Boolean.FALSE : type == float.class ? 0f
                            : type == String.class ? "" : null;
                });
    }
}
