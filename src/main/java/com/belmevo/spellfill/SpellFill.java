/*
 * Game entry point that holds the state every screen shares: the static preferences and tablet
 * flag, a sprite batch, the music manager, five fonts, lazily loaded multiplayer textures and the
 * platform's ad handler. create() loads preferences, batch, music and fonts and then opens the
 * splash screen. resize() sets the tablet flag from the window width, enlarges the fonts on
 * tablets and only then passes the size on to the current screen. When a supported tournaments
 * bridge is given, its callback swaps to the multiplayer screen when a tournament starts and back
 * to level select when it ends.
 */
package com.belmevo.spellfill;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.belmevo.game.MultiPlayerScreen;
import com.belmevo.helper.AdHandler;
import com.belmevo.spellit.screens.LevelSelectScreen;
import com.belmevo.utils.MusicManager;
import com.nextpeer.libgdx.NextpeerPlugin;
import com.nextpeer.libgdx.Tournaments;
import com.nextpeer.libgdx.TournamentsCallback;

public class SpellFill extends Game {
	public static int version=1; //Version of the app
	/**
	 * Set in create(), so screens can read it only after create() has run.
	 */
	public static Preferences prefs;// Current preferences of the App
	/**
	 * Recomputed on every resize(); screens read it in show() and resize() to choose assets and
	 * layout.
	 */
	public static boolean isTablet = false; // Are we running on a tablet?
	
	public SpriteBatch batch;
	
	public boolean isRelaxedMode = false; //Whether the relaxed mode is used
	
	public BitmapFont gameFont,gameFont2,gameFont30,gameFontFreeHand,gameFont22;
	public MusicManager musicManager;
	
	public Texture mTileTexture; //For multiplayer
	public Texture mBgTexture; //For multiplayer
	public Texture mBgDarkTexture; //For multiplayer
	public Texture mSndEnabled; //For multiplayer
	public Texture mSndDisabled; //For multiplayer
	public Texture mBlankIndicator; //For multiplayer
	/**
	 * May be null, so screens check it before each use.
	 */
	public AdHandler adHandler;	//Handler for ads and in-app purchases
    
	/**
	 * Registered with the tournaments bridge in the constructor; each method replaces the current
	 * screen.
	 */
	private TournamentsCallback mNextpeerTournamentsCallback = new TournamentsCallback() {

		@Override
		public void onTournamentStart(long tournamentRandomSeed) {
			// Tournament started! Inject to the game the seed for the tournament.
			NextpeerPlugin.instance().lastKnownTournamentRandomSeed = tournamentRandomSeed;
			// Change the game screen to the multiplayer screen
			setScreen(new MultiPlayerScreen(SpellFill.this));
		}
		
		@Override
		public void onTournamentEnd() {
			// Tournament ended. Reset the random seed to default.
			NextpeerPlugin.instance().lastKnownTournamentRandomSeed = 0;
			// Change the screen back to the level select screen
			setScreen(new LevelSelectScreen(SpellFill.this));
		}
	};

    
	/**
	 * The callback is registered and the plugin loaded only when a bridge is given and reports
	 * support; otherwise the callback never fires.
	 */
	public SpellFill(AdHandler adHandlerAndroid, Tournaments tournamentsBridge) {
		super();
		adHandler = adHandlerAndroid;
		if(tournamentsBridge != null && tournamentsBridge.isSupported()) {
			tournamentsBridge.setTournamentsCallback(mNextpeerTournamentsCallback);
			NextpeerPlugin.load(tournamentsBridge);
		}
	}

	@Override
	public void create () {
		prefs = Gdx.app.getPreferences("spellfill");
		batch = new SpriteBatch();
		musicManager = new MusicManager();
		
		// One parameter object is reused with a new size before each font, and each generator is
		// disposed right after its font is built, since the font keeps its own glyph textures.
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 48;
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/LiberationMono-Regular.ttf"));
		gameFont = generator.generateFont(parameter);
		generator.dispose();

		parameter.size = 40;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Light.ttf"));
		gameFont2 = generator.generateFont(parameter);
		generator.dispose();    

		parameter.size = 30;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Medium.ttf"));
		gameFont30 = generator.generateFont(parameter);
		generator.dispose();  
		
		parameter.size = 52;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Freehand.ttf"));
		gameFontFreeHand = generator.generateFont(parameter);
		generator.dispose();  
		
		parameter.size = 22;
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Medium.ttf"));
		gameFont22 = generator.generateFont(parameter);
		generator.dispose();  
		
		// Every shared resource exists before the first screen is set, because Game.setScreen
		// calls that screen's show() and resize() at once.
		setScreen(new SplashScreen(this));
	}

	/**
	 * Loads each multiplayer texture only while its field is null, so repeated calls reuse what is
	 * already loaded. The tile, sound and indicator images come from the large set on tablets,
	 * while both backgrounds always come from mdata.
	 */
	public void setUpMultiplayer() {
		if(isTablet){
			if(mTileTexture==null){
				mTileTexture = new Texture("mdataLarge/tile_blankspaced.png");
			}
			if(mSndEnabled==null){
				mSndEnabled = new Texture("mdataLarge/sound_enabled.png");
			}
			if(mSndDisabled==null){
				mSndDisabled = new Texture("mdataLarge/sound_disable.png");
			}
			if(mBlankIndicator==null){
				mBlankIndicator = new Texture("mdataLarge/blank_indicator.png");
			}
		}else{
			if(mTileTexture==null){
				mTileTexture = new Texture("mdata/tile_blankspaced.png");
			}
			if(mSndEnabled==null){
				mSndEnabled = new Texture("mdata/sound_enabled.png");
			}
			if(mSndDisabled==null){
				mSndDisabled = new Texture("mdata/sound_disable.png");
			}
			if(mBlankIndicator==null){
				mBlankIndicator = new Texture("mdata/blank_indicator.png");
			}
		}
		if(mBgTexture==null){
			mBgTexture = new Texture("mdata/game_bg.png");
		}
		// Repeat wrap makes the background tile when it is drawn over an area larger than the
		// texture.
		mBgTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		if(mBgDarkTexture==null){
			mBgDarkTexture = new Texture("mdata/game_bg_dark.png");
		}
		mBgDarkTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	}


	@Override
	public void resize(int width, int height) {
		// A width above 900 px counts as a tablet. For example, 1280 gives the tablet layout and
		// 800 gives the phone one. Tablet fonts are regenerated larger, but gameFont22 keeps its
		// size. The old fonts are freed, but for gameFont2, which the menu's rate prompt holds.
		if(width>900){
			isTablet = true;
			FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
			parameter.size = 64;
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Light.ttf"));
			gameFont2 = generator.generateFont(parameter);
			generator.dispose();
			
			parameter.size = 76;
			generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/LiberationMono-Regular.ttf"));
			gameFont.dispose();
			gameFont = generator.generateFont(parameter);
			generator.dispose();
			
			parameter.size = 48;
			generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Medium.ttf"));
			gameFont30.dispose();
			gameFont30 = generator.generateFont(parameter);
			generator.dispose();
			
			parameter.size = 84;
			generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Freehand.ttf"));
			gameFontFreeHand.dispose();
			gameFontFreeHand = generator.generateFont(parameter);
			generator.dispose();  
		}else{
			isTablet = false;
		}
		// Forwarded last so that the current screen's resize() already sees the updated isTablet
		// and fonts.
		super.resize(width, height);
	}
	
	@Override
	public void render () {
		super.render();
	}
	
	@Override
	public void pause() {
		super.pause();
	}
	
	@Override
	public void resume() {
		super.resume();
	}
	
	@Override
	public void dispose () {
		// Multiplayer textures exist only if setUpMultiplayer() ran, hence the null checks; the
		// fonts, batch and music manager come from create() and are freed without checks.
		if(mTileTexture!=null){
			mTileTexture.dispose();
		}
		if(mSndEnabled!=null){
			mSndEnabled.dispose();
		}
		if(mSndDisabled!=null){
			mSndDisabled.dispose();
		}
		if(mBlankIndicator!=null){
			mBlankIndicator.dispose();
		}
		if(mBgTexture!=null){
			mBgTexture.dispose();
		}
		if(mBgDarkTexture!=null){
			mBgDarkTexture.dispose();
		}
		musicManager.dispose();
		gameFont.dispose();
		gameFont2.dispose();
		gameFont22.dispose();
		gameFont30.dispose();
		gameFontFreeHand.dispose();
		batch.dispose();
		// Game.dispose() hides the current screen, and screens such as the settings screen free
		// their own resources in hide().
		super.dispose();
	}
}
