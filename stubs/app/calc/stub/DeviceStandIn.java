package app.calc.stub;

import android.opengl.GLSurfaceView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands for the phone's display and its GL thread, which a host without EGL lacks: it gives a
 * GLSurfaceView's renderer a surface of a set size and then frames, by running
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame on the view's own GL thread through
 * queueEvent, as a phone's GL thread would, with the GL stand-in as the driver.
 */
public class DeviceStandIn {
    public final GLSurfaceView view;
    public final GLSurfaceView.Renderer renderer;
    public final GL10 gl = GLStandIn.create();

    public DeviceStandIn(GLSurfaceView view, GLSurfaceView.Renderer renderer) {
        this.view = view;
        this.renderer = renderer;
    }

    /** The surface is created, or changes to the given size. */
    public void surface(final int width, final int height) {
        run(new Runnable() {
            @Override
            public void run() {
                // GLSurfaceView calls onSurfaceCreated only when it makes its EGL surface and
                // passes a real EGLConfig; this stub calls it again on every size change and
                // passes null for the config.
                renderer.onSurfaceCreated(gl, null);
                renderer.onSurfaceChanged(gl, width, height);
            }
        });
    }

    /** Draws the given number of frames, one after another. */
    public void frames(final int count) {
        run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < count; i++) {
                    renderer.onDrawFrame(gl);
                }
            }
        });
    }

    /** Runs the work on the GL thread after the events queued before it, and waits for it. */
    public void run(final Runnable work) {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        view.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } catch (RuntimeException | Error e) {
                    failure[0] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            if (!done.await(60, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the GL thread did not run the work");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            throw (RuntimeException) failure[0];
        }
    }
}
