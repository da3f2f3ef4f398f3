/*
 * Stand-in for AndEngine's MusicManager: the engine hands it to MusicFactory; no sound device here.
 */
package org.andengine.audio.music;

public class MusicManager {
}
