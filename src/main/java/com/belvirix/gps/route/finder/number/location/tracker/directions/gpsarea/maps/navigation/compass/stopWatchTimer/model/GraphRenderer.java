package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GraphRenderer implements GLSurfaceView.Renderer {

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Adjust the viewport based on geometry changes,
        // such as screen rotation
        gl.glViewport(0, 0, width, height);

        float ratio = (float) width / height;

        // Perspective projection matching the surface aspect ratio
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // The eye sits 5 units from the origin, inside the 3 to 7 near/far range, so geometry at
        // the origin is not clipped. Horizontal bounds scale with the aspect ratio, e.g. 1080x1920
        // gives ±0.5625.
        gl.glFrustumf(-ratio, ratio, -1.0f, 1.0f, 3.0f, 7.0f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        float eyex = 0.0f;
        float eyey = 0.0f;
        float eyez = -5.0f;
        float targetx = 0.0f;
        float targety = 0.0f;
        float targetz = 0.0f;
        float upx = 0.0f;
        float upy = 1.0f;
        float upz = 1.0f;

        // Set the camera data
        GLU.gluLookAt(gl, eyex, eyey, eyez, targetx, targety, targetz, upx, upy, upz);

        // Drawing colour
        gl.glColor4f(1.0f, 0.0f, 0.0f, 0.5f);
    }

    private void drawGraph(GL10 gl) {
        // Line width for the curve
        gl.glLineWidth(1.0f);
    }

    /**
     * Must run on a thread with a current GL context, such as the renderer callbacks. Compile
     * status is not read here, so callers check it.
     */
    public static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }
}
