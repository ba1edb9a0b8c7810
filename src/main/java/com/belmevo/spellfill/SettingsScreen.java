/*
 * Settings screen that lets the player toggle sound and vibration, clear saved progress, buy or
 * restore ad removal, rate the app and go back to the menu. show() loads the atlas that matches
 * isTablet and builds every button and its click listener, reading the stored flags from
 * SpellFill.prefs. resize(), which Game.setScreen calls right after show(), builds the stage,
 * places the buttons and routes input. Listeners write their changes to the shared preferences and
 * flush at once, and hide() frees the atlas, skin and stage through dispose().
 */
package com.belmevo.spellfill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.belmevo.spellit.actors.MenuBG;
import com.belmevo.spellit.screens.MenuScreen;
import com.belmevo.utils.MusicManager;

public class SettingsScreen implements Screen {

	/**
	 * These are created in show() but only placed and added to the stage in resize(), so resize()
	 * relies on show() having run first.
	 */
	private ImageButton clrSaveButton,backToMenuButton,vibrateButton,soundButton,adsRemoveButton,rateButton,restorePurchaseButton;
	private Stage stage;
	private TextureAtlas settingsAtlas;
	private Skin skin;
	/**
	 * Multiplier for the phone layout coordinates; 1.6 stretches the 800-wide layout onto the
	 * 1280-wide tablet viewport.
	 */
	private float scaleFactor  = 1.0f;
	/**
	 * Counts clicks on the clear-save button during one visit; show() resets it to zero.
	 */
	private int clearClicks = 0;
	private MenuBG menuBG;
	SpellFill mainClass;
	/**
	 * Mirrors the stored vibration flag; the vibrate listener flips it and writes it back.
	 */
	private boolean isVibrate;
	
    public SettingsScreen(SpellFill main) {
    	this.mainClass = main;
    }

	@Override
	public void resize(int width, int height) {
		// The stage is built on the first resize after show. Its virtual size follows isTablet at
		// that moment: 1280x800 for tablets, 800x480 otherwise.
		if(stage==null){
			if(SpellFill.isTablet){
				scaleFactor = 1.6f;
				stage = new Stage(new FitViewport(1280, 800));
			}else{
				scaleFactor = 1.0f;
				stage = new Stage(new FitViewport(800, 480));
			}
		}
		stage.getViewport().update(width, height,true);
		// Removes the actors added by an earlier resize, so each call leaves a single set on the
		// stage.
		stage.clear();
	
		// Handles the Escape key and the Android back key the same way as the back button: click
		// sound, then the menu screen.
		InputProcessor backProcessor = new InputAdapter () {
			@Override
			public boolean keyDown (int keycode) {
				boolean handled = false;
				if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
					mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
					mainClass.setScreen(new MenuScreen(mainClass));
					handled = true;
				}
				return handled;
			}
		};
		
		// The stage sees input first, so touches reach the buttons; a key the stage does not
		// handle falls through to backProcessor.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);
		Gdx.input.setInputProcessor(multiplexer);
		
		
		
		// Positions are phone layout coordinates scaled for tablets, so 24,400 becomes 38.4,640
		// with a factor of 1.6.
		backToMenuButton.setX((24.0f*scaleFactor));
		backToMenuButton.setY((400.0f*scaleFactor));
		
		soundButton.setX(425.0f*scaleFactor);
		soundButton.setY(330.0f*scaleFactor);
		
		vibrateButton.setX(306.0f*scaleFactor);
		vibrateButton.setY(330.0f*scaleFactor);
		
		rateButton.setX(610.0f*scaleFactor);
		rateButton.setY(400.0f*scaleFactor);
		
		clrSaveButton.setX(670.0f*scaleFactor);
		clrSaveButton.setY(45.0f*scaleFactor);
	
		adsRemoveButton.setX(300.0f*scaleFactor);
		adsRemoveButton.setY(104.0f*scaleFactor);
		
		restorePurchaseButton.setX(270.0f*scaleFactor);
		restorePurchaseButton.setY(50.0f*scaleFactor);
		
		
		// The background is added first so that every button draws on top of it.
		stage.addActor(menuBG);
		stage.addActor(backToMenuButton);
		stage.addActor(rateButton);
		stage.addActor(soundButton);
		stage.addActor(vibrateButton);
		stage.addActor(clrSaveButton);
		stage.addActor(adsRemoveButton);
		stage.addActor(restorePurchaseButton);
		
	}


	/**
	 * Wipes every stored key, then writes a fresh state: level 1 unlocked, levels 2 to 12 locked,
	 * and a score of 0 for all 12 levels. Because clear() also drops the sound and vibration keys,
	 * both fall back to their default of true the next time they are read.
	 */
	protected void clearAllSaveData() {
		SpellFill.prefs.clear();
		SpellFill.prefs.putBoolean("lvl1unlocked", true);
		SpellFill.prefs.putBoolean("lvl2unlocked", false);
		SpellFill.prefs.putBoolean("lvl3unlocked", false);
		SpellFill.prefs.putBoolean("lvl4unlocked", false);
		SpellFill.prefs.putBoolean("lvl5unlocked", false);
		SpellFill.prefs.putBoolean("lvl6unlocked", false);
		SpellFill.prefs.putBoolean("lvl7unlocked", false);
		SpellFill.prefs.putBoolean("lvl8unlocked", false);
		SpellFill.prefs.putBoolean("lvl9unlocked", false);
		SpellFill.prefs.putBoolean("lvl10unlocked", false);
		SpellFill.prefs.putBoolean("lvl11unlocked", false);
		SpellFill.prefs.putBoolean("lvl12unlocked", false);
		
		SpellFill.prefs.putInteger("lvl1score", 0);
		SpellFill.prefs.putInteger("lvl2score", 0);
		SpellFill.prefs.putInteger("lvl3score", 0);
		SpellFill.prefs.putInteger("lvl4score", 0);
		SpellFill.prefs.putInteger("lvl5score", 0);
		SpellFill.prefs.putInteger("lvl6score", 0);
		SpellFill.prefs.putInteger("lvl7score", 0);
		SpellFill.prefs.putInteger("lvl8score", 0);
		SpellFill.prefs.putInteger("lvl9score", 0);
		SpellFill.prefs.putInteger("lvl10score", 0);
		SpellFill.prefs.putInteger("lvl11score", 0);
		SpellFill.prefs.putInteger("lvl12score", 0);
		
		// Writes the changes to storage; without this they would live only in memory.
		SpellFill.prefs.flush();
	}



	@Override
	public void dispose() {
		// The stage is freed and dropped here, so a later resize() builds a new one.
		settingsAtlas.dispose();
		skin.dispose();
		stage.dispose();
		stage = null;
	}


	@Override
	public void hide() {
		// Leaving the screen frees its resources, and show() loads new ones if the screen is
		// opened again.
		dispose();
	}


	@Override
	public void pause() {
	
	}


	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.867f,0.5764f,0.1176f,1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}


	@Override
	public void resume() {
	}


	@Override
	public void show() {
		clearClicks=0;
		// The atlas picked here has to match the viewport that resize() picks, and both read
		// isTablet to decide.
		if(SpellFill.isTablet){
			System.out.println("Load stuff for tablets");
			settingsAtlas = new TextureAtlas("graphics/settingsscreenLarge.pack");
		}else{
			settingsAtlas = new TextureAtlas("graphics/settingsscreen.pack");
		}
		menuBG = new MenuBG(settingsAtlas.findRegion("settings_BG"),SpellFill.isTablet);
		skin = new Skin();
		skin.addRegions(settingsAtlas);
		
		clrSaveButton = new ImageButton(skin.getDrawable("sett_del_btn_normal"),skin.getDrawable("sett_del_btn_over"));
		clrSaveButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clearClicks++;
				mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
				// Save data is cleared only after the third click
				if(clearClicks>=3){
					// Hiding the button stops further clicks from clearing the data again during
					// this visit.
					clrSaveButton.setVisible(false);
					clearAllSaveData();
				}
			}
        });
		
		adsRemoveButton = new ImageButton(skin.getDrawable("removeads_btn_normal"),skin.getDrawable("removeads_btn_down"));
		adsRemoveButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
				// adHandler may be null, in which case the button only plays its click sound.
				if(mainClass.adHandler!=null)
					mainClass.adHandler.removeAdsInApp();
			}
        });
		
		// The button is hidden once the handler reports that ads are removed; with no handler it
		// stays visible.
		if(mainClass.adHandler!=null && mainClass.adHandler.isAdsRemoved()){
			adsRemoveButton.setVisible(false);
		}
		
		restorePurchaseButton = new ImageButton(skin.getDrawable("restorepurchase_btn_normal"),skin.getDrawable("restorepurchase_btn_down"));
		restorePurchaseButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
				if(mainClass.adHandler!=null)
					mainClass.adHandler.processPurchases();
			}
        });
		
		
		// The third drawable is shown while the button is checked, so checked means vibration off;
		// ImageButton toggles its checked state on each click, which keeps the image in step with
		// isVibrate.
		vibrateButton = new ImageButton(skin.getDrawable("vibrate_enabled"),skin.getDrawable("vibrate_disabled"),skin.getDrawable("vibrate_disabled"));
		// A missing key counts as enabled.
		isVibrate= SpellFill.prefs.getBoolean("vibrateenabled",true);
		if(isVibrate){
			vibrateButton.setChecked(false);
		}else{
			vibrateButton.setChecked(true);
		}
		vibrateButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
				if(isVibrate){
					isVibrate=false;
				}else{
					// A 100 ms pulse gives feedback only when vibration is being switched on.
					Gdx.input.vibrate(100);
					isVibrate=true;
				}
				SpellFill.prefs.putBoolean("vibrateenabled",isVibrate);
				SpellFill.prefs.flush();
			}
        });
		
		soundButton = new ImageButton(skin.getDrawable("sound_enabled"),skin.getDrawable("sound_disable"),skin.getDrawable("sound_disable"));
		
		// Besides setting the button image, opening the screen calls PlayMusic or muteMusic to
		// match the stored flag.
		if(SpellFill.prefs.getBoolean("soundenabled",true)){
			soundButton.setChecked(false);
			this.mainClass.musicManager.PlayMusic(MusicManager.MUSICMENU);
		}else{
			soundButton.setChecked(true);
			this.mainClass.musicManager.muteMusic();
		}
		
		soundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The new state is decided by the music manager's mute flag rather than by the
				// button, and the click sound plays only on the branch that turns sound back on.
				if(mainClass.musicManager.isMute){
					mainClass.musicManager.PlayMusic(MusicManager.MUSICMENU);
					mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
				}else{
					mainClass.musicManager.muteMusic();
				}
				// Stores the opposite of the manager's mute flag as read after the toggle.
				SpellFill.prefs.putBoolean("soundenabled",!mainClass.musicManager.isMute);
				SpellFill.prefs.flush();
			}
        });
		
		rateButton = new ImageButton(skin.getDrawable("rateitButton_up"),skin.getDrawable("rateitButton_down"));
		rateButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
				// Opens the app's store page through the platform's URI handler.
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.belmevo.spellit");
			}
        });
		
		backToMenuButton = new ImageButton(skin.getDrawable("backtomenu_up"),skin.getDrawable("backtomenu_down"));
		backToMenuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
				mainClass.setScreen(new MenuScreen(mainClass));
			}
        });
	}

}
