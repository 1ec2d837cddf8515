/* Stand-in for the 2D engine (outside code, see README): texture loading hooks. */
package org.cocos2d.opengl;

public class GLResourceHelper {
	public interface GLResourceLoader {
		void load(Resource r);
	}

	public interface Resource {
	}
}
