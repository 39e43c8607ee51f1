// Stand-in for the device's EGL entry point, which Robolectric lacks: its EGL reports one OpenGL ES 2.0 config, and no frame is drawn.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    /**
     * All EGL calls succeed or return null.
     */
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (egl, method, arguments) -> {
                if (method.getName().equals("eglChooseConfig")) ((int[]) arguments[4])[0] = 1;
                return method.getReturnType() == boolean.class ? true : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
