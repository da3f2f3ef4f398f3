/*
 * Stand-in for AndEngine's HUD: a scene that the engine updates, draws and touches above the scene.
 */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
