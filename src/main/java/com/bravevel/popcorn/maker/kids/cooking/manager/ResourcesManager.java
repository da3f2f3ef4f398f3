package com.bravevel.popcorn.maker.kids.cooking.manager;

import com.bravevel.popcorn.maker.kids.cooking.Game;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the textures and sounds of the scenes from the assets. prepareManager must run before
 * getInstance is used.
 */
public class ResourcesManager {
	private static ResourcesManager instance;

	private Engine engine;
	private Game activity;

	public static void prepareManager(Engine engine, Game activity,
			ZoomCamera camera, VertexBufferObjectManager vbom) {
		instance = new ResourcesManager();
		instance.engine = engine;
		instance.activity = activity;
	}

	public static ResourcesManager getInstance() {
		return instance;
	}

	/**
	 * The whole image at path, in an atlas of width x height.
	 */
	public TextureRegion getSimpleRegion(int width, int height, String path) {
		BitmapTextureAtlas atlas = getAtlas(width, height);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, activity, path, 0, 0);
		atlas.load();
		return region;
	}

	/**
	 * The image at path cut into columns x rows equal tiles.
	 */
	public TiledTextureRegion getTiledRegion(int width, int height,
			String path, int columns, int rows) {
		BitmapTextureAtlas atlas = getAtlas(width, height);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas, activity, path, 0, 0, columns,
						rows);
		atlas.load();
		return region;
	}

	/**
	 * Reads the sprite sheet described by xmlFile in folder: its sheet element names the image and
	 * its size, and each frame element an id and a rectangle. The region holds frameCount frames,
	 * in id order from the id firstId[0].
	 */
	public TiledTextureRegion getAnimatedRegion(String folder, String xmlFile,
			int[] firstId, int frameCount) {
		Element sheet;
		try {
			sheet = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(activity.getAssets().open(folder + xmlFile))
					.getDocumentElement();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + folder + xmlFile, e);
		}
		BitmapTextureAtlas atlas = getAtlas(getInt(sheet, "width"),
				getInt(sheet, "height"));
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
				activity, folder + sheet.getAttribute("image"), 0, 0);
		atlas.load();

		TextureRegion[] frames = new TextureRegion[frameCount];
		NodeList frameList = sheet.getElementsByTagName("frame");
		for (int i = 0; i < frameList.getLength(); i++) {
			Element frame = (Element) frameList.item(i);
			int index = getInt(frame, "id") - firstId[0];
			if (index >= 0 && index < frameCount) {
				frames[index] = new TextureRegion(atlas, getInt(frame, "x"),
						getInt(frame, "y"), getInt(frame, "w"), getInt(frame,
								"h"));
			}
		}
		return new TiledTextureRegion(atlas, frames);
	}

	private int getInt(Element element, String attribute) {
		return Integer.parseInt(element.getAttribute(attribute));
	}

	private BitmapTextureAtlas getAtlas(int width, int height) {
		return new BitmapTextureAtlas(activity.getTextureManager(), width,
				height, TextureOptions.BILINEAR);
	}

	/**
	 * One Music for each file in mfx/, in the order given.
	 */
	public Music[] loadMusicResource(String... files) {
		Music[] music = new Music[files.length];
		for (int i = 0; i < files.length; i++) {
			try {
				music[i] = MusicFactory.createMusicFromAsset(
						engine.getMusicManager(), activity, "mfx/" + files[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return music;
	}
}
