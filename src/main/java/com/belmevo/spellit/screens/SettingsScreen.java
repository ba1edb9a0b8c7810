/*
 * Shows the settings page. show() loads the atlas and skin and builds every button from stored
 * sound and vibrate flags. The first resize() creates the stage, installs input and lays the
 * buttons out from an 800x480 design scaled by 1.6 on tablets. The buttons store the sound and
 * vibrate choices, call the optional ad handler, open the store page, return to a new MenuScreen,
 * or wipe progress after three presses. hide() disposes the atlas, skin and stage, so show() must
 * run again before reuse.
 */
package com.belmevo.spellit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.belmevo.spellit.Spellit;
import com.belmevo.spellit.actors.MenuBG;
import com.belmevo.utils.MusicManager;

public class SettingsScreen implements Screen {
    /**
     * Shared game object supplying preferences, music, screen switching and the optional ad
     * handler.
     */
    Spellit mainClass;
    private ImageButton backToMenuButton, vibrateButton,
            clrSaveButton, soundButton, rateButton, adsRemoveButton, restorePurchaseButton;
    private MenuBG menuBG;
    private Skin skin;
    private Stage stage;
    private TextureAtlas settingsAtlas;
    /**
     * 1.6 on tablets, 1.0 otherwise; set when resize() creates the stage.
     */
    private float scaleFactor = 1.0f;
    /**
     * Vibrate setting loaded in show() and flipped by the button. The button's checked state is
     * never read back.
     */
    private boolean isVibrate;
    /**
     * Presses on the clear-save button since the last show(). The reset there stops presses from
     * separate visits adding up.
     */
    private int clearClicks = 0;

    /**
     * Only keeps the game object; all assets wait for show().
     */
    public SettingsScreen(Spellit main) {
        mainClass = main;
    }

    /**
     * Layout uses the buttons built in show(), so it relies on show() running before resize(). The
     * stage is created only on the first call after show().
     */
    @Override
    public void resize(int width, int height) {
        if (stage == null) {
            if (Spellit.isTablet) {
                scaleFactor = 1.6f;
                stage = new Stage(new FitViewport(1280, 800));
            } else {
                scaleFactor = 1.0f;
                stage = new Stage(new FitViewport(800, 480));
            }
        }
        stage.getViewport().update(width, height, true);
        // Removes the previous layout's actors so the adds below don't stack.
        stage.clear();

        // Escape or Back acts like the back button and goes to a new MenuScreen. Any other key is
        // left unhandled.
        InputProcessor backProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                    mainClass.setScreen(new MenuScreen(mainClass));
                    return true;
                }

                return false;
            }
        };
        // Stage first, so buttons get events before the back-key handler.
        InputMultiplexer im = new InputMultiplexer(stage, backProcessor);
        Gdx.input.setInputProcessor(im);

        // Design coordinates times scaleFactor. On a tablet the back button's (24,400) lands at
        // (38.4,640).
        backToMenuButton.setX(24 * scaleFactor);
        backToMenuButton.setY(400 * scaleFactor);
        soundButton.setX(425 * scaleFactor);
        soundButton.setY(330 * scaleFactor);
        vibrateButton.setX(306 * scaleFactor);
        vibrateButton.setY(330 * scaleFactor);
        rateButton.setX(610 * scaleFactor);
        rateButton.setY(400 * scaleFactor);
        clrSaveButton.setX(670 * scaleFactor);
        clrSaveButton.setY(45 * scaleFactor);
        adsRemoveButton.setX(300 * scaleFactor);
        adsRemoveButton.setY(104 * scaleFactor);
        restorePurchaseButton.setX(270 * scaleFactor);
        restorePurchaseButton.setY(50 * scaleFactor);

        // The background goes first so it draws beneath the buttons.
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
     * Wipes every stored key, including the sound, vibrate, rated and play-count values. It then
     * writes level 1 unlocked with score 0, and levels 2 to 14 locked with score 0. i runs from 1
     * to 13, so the keys use i + 1.
     */
    protected void clearAllSaveData() {
        mainClass.prefs.clear();
        mainClass.prefs.putBoolean("lvl1unlocked", true);
        mainClass.prefs.putInteger("lvl1score", 0);
        for (int i = 1; i < 14; i++) {
            mainClass.prefs.putBoolean("lvl" + (i + 1) + "unlocked", false);
            mainClass.prefs.putInteger("lvl" + (i + 1) + "score", 0);
        }

        mainClass.prefs.flush();
    }

    @Override
    public void show() {
        // A fresh show() requires three new presses before save data is wiped.
        clearClicks = 0;

        // Tablets load the large atlas; both atlases must hold the same region names.
        if (Spellit.isTablet) {
            System.out.println("Load stuff for tablets");
            settingsAtlas = new TextureAtlas(
                    "graphics/settingsscreenLarge.pack");
        } else {
            settingsAtlas = new TextureAtlas(
                    "graphics/settingsscreen.pack");
        }

        menuBG = new MenuBG(settingsAtlas.findRegion("settings_BG"),
                Spellit.isTablet);
        skin = new Skin();
        skin.addRegions(settingsAtlas);

        clrSaveButton = new ImageButton(skin.getDrawable("sett_del_btn_normal"), skin.getDrawable("sett_del_btn_over"));
        clrSaveButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // At the third press in one visit the button hides itself, so it cannot be pressed
                // again, and progress is wiped.
                clearClicks++;
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                if (clearClicks >= 3) {
                    clrSaveButton.setVisible(false);
                    clearAllSaveData();
                }
            }
        });
        adsRemoveButton = new ImageButton(skin.getDrawable("removeads_btn_normal"), skin.getDrawable("removeads_btn_down"));
        adsRemoveButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                if(mainClass.adHandler!=null)mainClass.adHandler.removeAdsInApp();
            }
        });
        // Hidden, not skipped, so resize() can still position it and add it.
        if(mainClass.adHandler!=null && mainClass.adHandler.isAdsRemoved())adsRemoveButton.setVisible(false);

        restorePurchaseButton = new ImageButton(skin.getDrawable("restorepurchase_btn_normal"), skin.getDrawable("restorepurchase_btn_down"));
        restorePurchaseButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                // Restores purchases through the handler; with no handler only the click sound
                // plays.
                if(mainClass.adHandler!=null)mainClass.adHandler.processPurchases();
            }
        });

        vibrateButton = new ImageButton(skin.getDrawable("vibrate_enabled"),
                skin.getDrawable("vibrate_disabled"),
                skin.getDrawable("vibrate_disabled"));
        // Defaults to true when nothing is stored. Checked means vibration off.
        isVibrate = mainClass.prefs.getBoolean("vibrateenabled", true);
        if (isVibrate) {
            vibrateButton.setChecked(false);
        } else {
            vibrateButton.setChecked(true);
        }
        vibrateButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);

                // Turning vibration on gives a 100 ms buzz as feedback; turning it off is silent.
                // The new value is stored at once.
                if (isVibrate) {
                    isVibrate = false;
                } else {
                    Gdx.input.vibrate(100);
                    isVibrate = true;
                }

                mainClass.prefs.putBoolean("vibrateenabled", isVibrate);
                mainClass.prefs.flush();
            }
        });

        soundButton = new ImageButton(skin.getDrawable("sound_enabled"),
                skin.getDrawable("sound_disable"),
                skin.getDrawable("sound_disable"));

        // Same sound handling as the menu: music starts or mutes on entry to match the stored
        // flag.
        boolean isSoundEnabled = mainClass.prefs.getBoolean("soundenabled", true);
        if (isSoundEnabled) {
            soundButton.setChecked(false);
            mainClass.musicManager.PlayMusic(MusicManager.MUSICMENU);
        } else {
            soundButton.setChecked(true);
            mainClass.musicManager.muteMusic();
        }
        soundButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (mainClass.musicManager.isMute) {
                    mainClass.musicManager.PlayMusic(MusicManager.MUSICMENU);
                    mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                } else {
                    mainClass.musicManager.muteMusic();
                }
                mainClass.prefs.putBoolean("soundenabled", !mainClass.musicManager.isMute);
                mainClass.prefs.flush();
            }
        });

        rateButton = new ImageButton(skin.getDrawable("rateitButton_up"), skin.getDrawable("rateitButton_down"));
        // Unlike the menu's rate button, this one opens the store page for every store value and
        // never sets the rated flag.
        rateButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.belmevo.spellit");
            }
        });

        backToMenuButton = new ImageButton(
                skin.getDrawable("backtomenu_up"),
                skin.getDrawable("backtomenu_down"));

        backToMenuButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                // Creating the MenuScreen also raises the stored play counter in its constructor.
                mainClass.setScreen(new MenuScreen(mainClass));
            }
        });

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.867f, 0.5764f, 0.1176f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    /**
     * Assets are freed as soon as the screen is hidden.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Frees the atlas, skin and stage. hide() calls this; show() and resize() build them again.
     */
    @Override
    public void dispose() {
        settingsAtlas.dispose();
        skin.dispose();
        stage.dispose();
        stage = null;
    }
}
