/*
 * Runs the game's single Android activity: it sizes a portrait camera to the device screen, loads
 * shared textures, music and preferences, and starts on a splash scene while the menu,
 * popcorn-making and decorating scenes load their resources in the background. Other classes reach
 * it through the static getGameInstance and use its helpers to turn screen percentages into
 * pixels, build sprites and particle effects, toggle ads and the eat image view, and clear the
 * HUD. It also handles the back key, either by returning from the decorating scene to the menu or
 * by quitting.
 */
package com.bravevel.popcorn.maker.kids.cooking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravevel.popcorn.maker.kids.cooking.bgwork.AsyncTaskLoader;
import com.bravevel.popcorn.maker.kids.cooking.interfaces.IAsyncCallback;
import com.bravevel.popcorn.maker.kids.cooking.manager.ResourcesManager;
import com.bravevel.popcorn.maker.kids.cooking.manager.SceneManager;
import com.bravevel.popcorn.maker.kids.cooking.scene.DecorateScene;
import com.bravevel.popcorn.maker.kids.cooking.scene.MakePopCornScene;
import com.bravevel.popcorn.maker.kids.cooking.scene.MenuScene;
import com.bravevel.popcorn.maker.kids.cooking.scene.SplashScene;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameAnimatedSprite;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameSprite;
import com.startapp.android.publish.StartAppAd;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class Game extends SimpleLayoutGameActivity {

	/**
	 * Set in onCreateEngineOptions before anything else runs, so getGameInstance returns null only
	 * before the engine options are requested.
	 */
	private static Game instance;
	/**
	 * Pixel sizes of the default display, filled in by initializeVariable; the camera, the
	 * resolution policy and every getSize conversion depend on them.
	 */
	private static int screenHeight;
	private static int screenWidth;
	public ZoomCamera m_Camera;
	private HUD hud;
	private TextureRegion particleRegion;
	private Music[] music;
	private TextureRegion[] splashResourceRegion;
	private ImageView viewForEat;
	/**
	 * Assigned only inside particleSystem, so setParticlePos must not be called before a particle
	 * system has been built.
	 */
	private PointParticleEmitter particleEmitter;
	private SharedPreferences saveData;
	private Editor editData;
	private MenuScene menuScreen;
	private MakePopCornScene makePopCornScreen;
	private DecorateScene decorateScreen;

	// ===========================================================
	// Advertisement
	// ===========================================================

	private AdView adViewAdMobBanner;
	private InterstitialAd adMobInterstitial;
	/**
	 * Created once at field initialisation and replaced again in getRenderSurfaceViewID, so the
	 * back key and showStartAp use the later instance.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);/* Start App */
	protected Handler handler;

	public static Game getGameInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Registers the StartApp SDK with the ID strings written here before any StartApp ad is
		// loaded.
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		instance = this;
		// Must come before setEngineAndCamera, because the camera and resolution policy read the
		// screen sizes stored by this call.
		initializeVariable();
		return setEngineAndCamera();
	}

	// ==============================
	// Initialize Display Variable and HUD
	// ==============================
	private void initializeVariable() {
		DisplayMetrics dm = new DisplayMetrics();
		// Fills the metrics of the default display; the width and height in pixels are then kept
		// as the game's coordinate space.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		hud = new HUD();
		// The Handler is created on the UI thread so that it binds to the main looper; until this
		// runnable runs, getGameHandler returns null.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				handler = new Handler();
			}
		});
	}

	public Handler getGameHandler() {
		return handler;
	}

	/**
	 * Builds a camera as large as the screen in pixels, so scene coordinates map one to one onto
	 * pixels. A ratio resolution policy of the same size keeps that aspect ratio, portrait is
	 * fixed, and a wake lock keeps the screen on.
	 */
	private EngineOptions setEngineAndCamera() {
		m_Camera = new ZoomCamera(0, 0, screenWidth, screenHeight);
		m_Camera.setHUD(hud);
		m_Camera.setBoundsEnabled(true);

		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
				screenWidth, screenHeight), m_Camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// The resource manager is prepared first, because the splash region and the music below
		// are loaded through it.
		ResourcesManager
				.prepareManager(mEngine, this, m_Camera, getVertexBufferObjectManager());

		particleRegion = initializeParticleSystem("gfx/splash_screen/particle_point.png");

		// Writes soundInfo as 0 on every launch, so music starts again in onResumeGame even if it
		// had been set to 1 earlier.
		saveData();
		setSplashResourceRegion(new TextureRegion[] { getResourceManager()
				.getSimpleRegion(480, 800, "gfx/splash_screen/splash_bg.png") });

		// The eat image view comes from the XML layout and is later shown or hidden with
		// setVisibleInvisibleToImageView.
		setViewForEat(findViewById(R.id.image_for_eat));

		// The theme is passed first, so index 0 of the music array is the one that onPauseGame and
		// onResumeGame pause and loop.
		setMusic(getResourceManager().loadMusicResource("themeSound.ogg",
				"click.ogg", "clock_time.ogg", "oil.mp3"));
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TextureRegion getParticleRegion() {
		return particleRegion;
	}

	public void setMusic(Music[] themeMusic) {
		this.music = themeMusic;
	}

	public Music[] getMusic() {
		return music;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	private void setViewForEat(ImageView viewForEat) {
		this.viewForEat = viewForEat;
	}

	@Override
	public Scene onCreateScene() {

		// Starts the background load of the other scenes before the splash scene is returned, so
		// the splash can be on screen while they load; their getters return null until the timer
		// fires.
		loadGameAsset(0.2f);

		SplashScene splashScene = new SplashScene();
		splashScene.createResource();
		splashScene.createScene();

		return splashScene;
	}

	/**
	 * Wraps the loading in an IAsyncCallback run by AsyncTaskLoader. workToDo only registers a
	 * one-shot engine timer, and the three scenes' resources are created when it fires, on the
	 * engine's update thread. onComplete does nothing.
	 */
	private void loadGameAsset(final float delay) {

		IAsyncCallback callback = new IAsyncCallback() {

			@Override
			public void workToDo() {
				// schedule loading of the other scenes' resources after a delay.
				// mEngine is protected member of BaseGameActivity .
				mEngine.registerUpdateHandler(new TimerHandler(delay,
						new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Unregistering the handler inside its own callback makes the timer fire
						// once; without it the three scenes would be rebuilt every delay seconds.
						mEngine.unregisterUpdateHandler(pTimerHandler);

						menuScreenResource();
						makePopCornScreenResource();
						decorateScreenResource();

					}
				}));
			}

			@Override
			public void onComplete() {

			}
		};
		// you have to run it on UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AsyncTaskLoader().execute(callback);
			}
		});

	}

	private void decorateScreenResource() {
		decorateScreen = new DecorateScene();
		decorateScreen.createResource();
	}

	public DecorateScene getDecorateScene() {
		return decorateScreen;
	}

	private void makePopCornScreenResource() {
		makePopCornScreen = new MakePopCornScene();
		makePopCornScreen.createResource();
	}

	public MakePopCornScene getMakePopCornScene() {
		return makePopCornScreen;
	}

	private void menuScreenResource() {
		menuScreen = new MenuScene();
		menuScreen.createResource();
	}

	public MenuScene getMenuScene() {
		return menuScreen;
	}

	public TextureRegion[] getSplashResourceRegion() {
		return this.splashResourceRegion;
	}

	private void setSplashResourceRegion(TextureRegion[] splashResourceRegion) {
		this.splashResourceRegion = splashResourceRegion;
	}

	private void saveData() {
		saveData = getSharedPreferences("Data", Context.MODE_PRIVATE);
		editData = saveData.edit();
		editData.putInt("soundInfo", 0);
		editData.commit();
	}

	public SharedPreferences getSharedPreferences() {
		return saveData;
	}

	public Editor getEditor() {
		return editData;
	}

	public HUD getHud() {
		return hud;
	}

	/**
	 * Clearing runs on the engine's update thread, so the HUD is not changed while the engine is
	 * updating or drawing it.
	 */
	public void clearHud() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				getHud().clearTouchAreas();
				getHud().clearEntityModifiers();
				getHud().detachChildren();
			}
		});
	}

	/**
	 * Turns a percentage into pixels: "w" uses the screen width and any other string the height.
	 * With a 480-pixel width, getSize("w", 25) gives 25 / 100 * 480 = 120. Negative or above-100
	 * values give off-screen positions.
	 */
	public float getSize(String check, float size) {

		float x;
		if (check.equals("w")) {
			x = size / 100 * screenWidth;
		} else {
			x = size / 100 * screenHeight;
		}
		return x;
	}

	/**
	 * Posts the change to the UI thread, because Android views may only be changed there, and
	 * callers can come from engine threads.
	 */
	public void setVisibleInvisibleToImageView(final int visibility) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getViewForEat().setVisibility(visibility);
			}
		});

	}


	/**
	 * Handles only the back key. It loads a StartApp ad every time, then opens a dialog chosen by
	 * the current scene; nothing more happens when no scene is set. Returning false leaves the
	 * event marked as not consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.startAppAd.onBackPressed();
			showStartAp();
			if (getSceneManager().getCurrentScene() != null) {

				// In the decorating scene, Yes hides the eat view, detaches HUD children, clears
				// the scene, and rebuilds and shows the menu; No ends the process.
				if (getSceneManager().getCurrentScene().equals(getDecorateScene())) {

					new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("Quit")
							.setMessage("Are You Want to play again...")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											setVisibleInvisibleToImageView(View.INVISIBLE);
											runOnUpdateThread(new Runnable() {

												@Override
												public void run() {
													getHud().detachChildren();
												}
											});
											getSceneManager()
													.clearCurrentScene(
															getSceneManager()
																	.getCurrentScene());
											getMenuScene().createScene();
											getSceneManager().setScene(
													getMenuScene());
										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											System.exit(0);

										}
									}).show();
				} else {

					// From any other scene, Yes ends the process with System.exit and Cancel only
					// dismisses the dialog.
					new AlertDialog.Builder(this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("Quit")
							.setMessage("Are You Sure to Quit...")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											System.exit(0);
										}
									})
							.setNegativeButton("Cancel", null).show();
				}
			}
		}

		return false;

	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.xml_file;
	}

	/**
	 * Besides returning the surface view ID, this sets up the ads, because the layout that holds
	 * the banner container is in place when this method is called.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		loadAdMobLatest();
		startAppAd = new StartAppAd(this);/* Start App */
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * The banner is added to the layout's banner container and a request is sent at once. The
	 * interstitial only gets its unit ID here; its first ad is requested by admobInterstial.
	 */
	private void loadAdMobLatest() {

		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
		adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));
		RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);

		adViewAdMobBanner.loadAd(new AdRequest.Builder().build());

		adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));

	}

	/**
	 * Runs on the UI thread. A loaded interstitial is shown; otherwise a new request is sent and
	 * show is called right after it.
	 */
	public void admobInterstial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adMobInterstitial.isLoaded())
					adMobInterstitial.show();
				else {
					adMobInterstitial.loadAd(new AdRequest.Builder().build());
					adMobInterstitial.show();
				}
			}
		});
	}

	public void invisibleAdmob() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adViewAdMobBanner.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void visibleAdmob() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adViewAdMobBanner.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Pauses only the theme music at index 0, together with the engine.
	 */
	public synchronized void onPauseGame() {
		super.onPauseGame();
		this.getMusic()[0].pause();
	}

	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Music resumes, looping at volume 0.2, unless soundInfo has been stored as 1.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			getMusic()[0].play();
			getMusic()[0].setLooping(true);
			getMusic()[0].setVolume(0.2f);
		}
	}

	public ZoomCamera getCamera() {
		return m_Camera;
	}

	/**
	 * Packs one image from assets into its own 512 by 512 bilinear atlas, built with no border
	 * spacing and 1 pixel of source spacing and padding, then loads it. If building fails, the
	 * exception is only printed and the region is still returned.
	 */
	public TextureRegion initializeParticleSystem(final String imgPath) {

		BuildableBitmapTextureAtlas buildable = new BuildableBitmapTextureAtlas(
				getTextureManager(), 512, 512, TextureOptions.BILINEAR);

		TextureRegion particle_system = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(buildable, this, imgPath);
		try {
			buildable.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 1));
			buildable.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

		return particle_system;
	}

	public void setParticlePos(float xPos, float yPos) {
		particleEmitter.setCenter(xPos, yPos);
	}

	/**
	 * The emitter starts at -300% of the screen width and 5% of its height, that is three screen
	 * widths to the left of the origin, so callers move it with setParticlePos. Between 10 and 50
	 * particles spawn per second, up to particleCount at a time, each living delay seconds.
	 */
	@SuppressWarnings("unused")
	public BatchedSpriteParticleSystem particleSystem(final float delay,
													  final float length, final int particleCount, final float fromScale, final float toScale,
													  final TextureRegion textureRegion, final float rotationX,
													  final float rotationY) {

		particleEmitter = new PointParticleEmitter(
				getSize("w", -300), getSize("h", 5));

		BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(
				particleEmitter, 10, 50, particleCount, textureRegion,
				getVertexBufferObjectManager());

		final float particlesMinLength = getSize("h", 1);
		final float particlesMaxLength = getSize("h", length);

		// rotationX and rotationY are the minimum and maximum horizontal acceleration; the
		// vertical range runs from 1% of the screen height to length percent of it.
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(
				rotationX, rotationY, particlesMinLength, particlesMaxLength));

		// Over the first 5 seconds of a particle's life its scale moves from fromScale to toScale,
		// each first converted by getSize as a percentage of the screen width.
		particleSystem.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(
				0F, 5F, getSize("w", fromScale), getSize("w", toScale)));

		particleSystem.setParticlesSpawnEnabled(true);

		ExpireParticleInitializer<UncoloredSprite> expire = new ExpireParticleInitializer<UncoloredSprite>(
				delay);
		// Sets the lifetime to delay again, the same value given to the constructor.
		expire.setLifeTime(delay);
		particleSystem.addParticleInitializer(expire);

		return particleSystem;

	}

	/**
	 * Position and size are percentages: x and width of the screen width, y and height of the
	 * screen height. For example, 10 and 20 on a 480 by 800 screen put the sprite at 48, 160.
	 */
	public GameSprite getSimpleSprite(float xPos, float yPos, float width,
									  float height, TextureRegion commonSimpleRegion) {
		return new GameSprite(getSize("w", xPos), getSize("h", yPos),
				getSize("w", width), getSize("h", height),
				commonSimpleRegion, getVertexBufferObjectManager());
	}

	/**
	 * Only the position is scaled here, so the sprite keeps the pixel size of its texture region.
	 */
	public GameSprite getSimpleSprite(float xPos, float yPos,
									  TextureRegion commonSimpleRegion) {
		return new GameSprite(getSize("w", xPos), getSize("h", yPos),
				commonSimpleRegion, getVertexBufferObjectManager());
	}

	/**
	 * Percent-based position for an animated sprite, which keeps its tiled region's own pixel
	 * size.
	 */
	public GameAnimatedSprite getAnimatedSprite(float xPos, float yPos,
												ITiledTextureRegion commonAnimatedRegion) {
		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos),
				commonAnimatedRegion, getVertexBufferObjectManager());
	}

	/**
	 * Like the sized getSimpleSprite, all four values are percentages of the screen width or
	 * height.
	 */
	public GameAnimatedSprite getAnimatedSprite(float xPos, float yPos,
												float width, float height,
												ITiledTextureRegion commonAnimatedRegion) {
		return new GameAnimatedSprite(getSize("w", xPos), getSize("h", yPos),
				getSize("w", width), getSize("h", height), commonAnimatedRegion,
				getVertexBufferObjectManager());
	}

	/**
	 * Only asks the StartApp ad to load on the UI thread; showing is left to the StartApp SDK, for
	 * example through onBackPressed in onKeyDown.
	 */
	public void showStartAp() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startAppAd.loadAd();
			}
		});
	}

}
