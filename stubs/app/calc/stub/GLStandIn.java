package app.calc.stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stands for the phone's OpenGL ES 1.x driver: the GL10/GL11 object that GLSurfaceView hands to
 * its renderer. There is no GPU here, so every call draws nothing and keeps no state, except:
 * glGenTextures hands out texture names 1, 2, 3, ... (never reused), and the glGet* queries
 * answer zeros (the caller's array from its offset, or the buffer from its position to its
 * limit, is set to 0; glGetString answers null, glGetError GL_NO_ERROR, glIs* false).
 * Get one with {@code GL10 gl = GLStandIn.create();}; it is also a GL11.
 */
public class GLStandIn implements InvocationHandler {
    private int lastTextureName;

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(),
                new Class<?>[] {GL10.class, GL11.class}, new GLStandIn());
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            if (name.equals("equals")) return proxy == args[0];
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            return "GL stand-in";
        }
        if (name.equals("glGenTextures")) {
            // glGenTextures(n, int[] textures, offset) or glGenTextures(n, IntBuffer textures).
            int n = (Integer) args[0];
            for (int i = 0; i < n; i++) {
                // In this stub, a short or null array or a negative offset fails with an index or
                // null-pointer exception; Android's GL bindings check these first and throw
                // IllegalArgumentException.
                if (args[1] instanceof int[]) {
                    ((int[]) args[1])[(Integer) args[2] + i] = ++lastTextureName;
                } else {
                    IntBuffer textures = (IntBuffer) args[1];
                    textures.put(textures.position() + i, ++lastTextureName);
                }
            }
        } else if (name.startsWith("glGet") && args != null) {
            for (int i = 0; i < args.length; i++) {
                Object out = args[i];
                int from = i + 1 < args.length && args[i + 1] instanceof Integer ? (Integer) args[i + 1] : 0;
                // In this stub, a query array too short for the value is filled as far as it goes;
                // Android's GL bindings throw IllegalArgumentException instead.
                if (out instanceof float[]) Arrays.fill((float[]) out, from, ((float[]) out).length, 0.0f);
                if (out instanceof int[]) Arrays.fill((int[]) out, from, ((int[]) out).length, 0);
                if (out instanceof boolean[]) Arrays.fill((boolean[]) out, from, ((boolean[]) out).length, false);
                if (out instanceof Buffer[]) Arrays.fill((Buffer[]) out, null);
                if (out instanceof FloatBuffer) {
                    FloatBuffer values = (FloatBuffer) out;
                    for (int v = values.position(); v < values.limit(); v++) values.put(v, 0.0f);
                }
                if (out instanceof IntBuffer) {
                    IntBuffer values = (IntBuffer) out;
                    for (int v = values.position(); v < values.limit(); v++) values.put(v, 0);
                }
            }
        }
        Class<?> type = method.getReturnType();
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        return null;
    }
}
