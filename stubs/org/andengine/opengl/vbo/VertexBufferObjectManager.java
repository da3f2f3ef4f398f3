/*
 * Stand-in for AndEngine's VertexBufferObjectManager: the sprites need no vertex buffers here.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
