/*
 * Stand-in for the host's EGL context class, which EGL10.EGL_NO_CONTEXT builds; the real one binds
 * the native GL library. See javax.microedition.khronos.egl.EGLContext.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
