// Stand-in for the device's OpenGL ES driver, which Robolectric lacks: EGL's contexts hold one, and no frame is drawn.
package com.google.android.gles_jni;

public class GLImpl {
}
