package glstub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * Stand-in for the device's OpenGL ES 1.x driver, which a JVM host does not have. It is not a
 * renderer: it hands out object names, reports GL_OES_framebuffer_object with a complete
 * framebuffer and a maximum texture size, and takes every other call without drawing, so that a
 * run can drive GameRenderer the way GLSurfaceView's GL thread does.
 */
public final class StandInGL implements InvocationHandler {
	private int nextName = 1;

	private StandInGL() {
	}

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(StandInGL.class.getClassLoader(),
				new Class[] { GL10.class, GL11ExtensionPack.class }, new StandInGL());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGetString")) {
			return ((Integer) args[0]) == GL10.GL_EXTENSIONS ? "GL_OES_framebuffer_object" : "stand-in";
		}
		if (name.equals("glCheckFramebufferStatusOES")) {
			return GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES;
		}
		if (name.startsWith("glGen") && args.length == 3 && args[1] instanceof int[]) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = nextName++;
			}
		} else if (name.equals("glGetIntegerv") && args[1] instanceof int[]) {
			((int[]) args[1])[(Integer) args[2]] = 2048;
		}
		// Unlike a real driver, glGetIntegerv gives 2048 for any parameter, and boolean queries
		// such as glIsTexture give false, even for names handed out above.
		Class<?> type = method.getReturnType();
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		return null;
	}
}
