/*
 * Builds and runs the main menu. The constructor adds one to a stored play counter. show() loads
 * the particle effect, atlas, rays texture and skin, builds the buttons and the rate prompt. The
 * first resize() then creates the stage, positions everything from an 800x480 design, scaled by
 * 1.6 on tablets, and installs input. render() pulses the rays, hides the rate prompt after a few
 * seconds, draws the stage and draws the particles over it. hide() frees every asset, so show()
 * and resize() must run again before the screen is reused.
 */
package com.belmevo.spellit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.belmevo.spellfill.SpellFill;
import com.belmevo.spellit.Spellit;
import com.belmevo.spellit.actors.MenuBG;
import com.belmevo.spellit.actors.TextBgActor;
import com.belmevo.utils.MusicManager;

public class MenuScreen implements Screen {
    /**
     * Shared game object: supplies preferences, the music manager, the sprite batch, fonts, screen
     * switching and an optional ad handler.
     */
    Spellit mainClass;
    private Stage stage;
    private ParticleEffect particles;
    private MenuBG raysFx;
    private MenuBG menuBG;
    private TextureAtlas menuAtlas;
    private Texture rays;
    private ImageButton playButton, trophyButton, settingsButton, soundButton,
            rateButton, removeAdsButton, facebookButton;
    private Skin skin;
    /**
     * Multiplier applied to every design coordinate. resize() sets it to 1.6 on tablets and 1.0
     * otherwise.
     */
    private float scaleFactor = 1.0f;
    /**
     * Phase in radians for the rays' pulsing alpha. It grows by 2 per second, so one full pulse
     * takes about 3.14 s (2π / 2).
     */
    private float animAlpha = 0.0f;

    /**
     * Stored count of MenuScreen constructions, this one included. The rate prompt reads it to
     * decide whether to appear.
     */
    private int gameplaySessions;
    private TextBgActor ratePromptActor;
    /**
     * The prompt flags are per instance. isRatePromptAlreadyShown only blocks a second showing
     * within the same MenuScreen object.
     */
    private boolean isRatePromptShowing = false;
    private boolean isRatePromptAlreadyShown = false;
    private float ratePromptTimer = 0;

    /**
     * The argument is cast to Spellit, so anything else throws ClassCastException. Every
     * construction counts as a session, including the new MenuScreen that SettingsScreen creates
     * when going back.
     */
    public MenuScreen(SpellFill main) {
        mainClass = (Spellit) main;
        addGameplaySessionCount();
    }

    /**
     * Reads, increments and flushes straight away. With no stored value the count starts at 0 and
     * becomes 1.
     */
    private void addGameplaySessionCount() {
        gameplaySessions = mainClass.prefs.getInteger("numofplays", 0);
        gameplaySessions++;

        mainClass.prefs.putInteger("numofplays", gameplaySessions);
        mainClass.prefs.flush();
    }

    @Override
    public void show() {
        // Images for the effect are looked up in the same internal fx folder. The effect is
        // started once here and only drawn in render().
        particles = new ParticleEffect();
        particles.load(Gdx.files.internal("fx/menuparticles.p"),
                Gdx.files.internal("fx"));
        particles.start();

        // Runs before the stage exists. It reads gameplaySessions, which the constructor already
        // set, and resize() later adds the actor to the stage.
        InitRateGamePromptScreen();

        // Tablets get the large atlas and large rays image. The tablet flag is passed on to MenuBG
        // for both backgrounds.
        if (Spellit.isTablet) {
            menuAtlas = new TextureAtlas("graphics/menuscreenLarge.pack");
            rays = new Texture(Gdx.files
                    .internal("graphics/rays_large.png"));
            raysFx = new MenuBG(new TextureRegion(rays), true);
        } else {
            menuAtlas = new TextureAtlas("graphics/menuscreen.pack");
            rays = new Texture(
                    Gdx.files.internal("graphics/rays.png"));
            raysFx = new MenuBG(new TextureRegion(rays), false);
        }

        menuBG = new MenuBG(menuAtlas.findRegion("menuBg"),
                Spellit.isTablet);

        skin = new Skin();
        // Every atlas region becomes a drawable under its region name, which the button builders
        // look up.
        skin.addRegions(menuAtlas);

        InitializeUIButtons();

        // An ad is requested only when a handler exists and it reports that ads are not removed.
        if(mainClass.adHandler!=null && !mainClass.adHandler.isAdsRemoved())mainClass.adHandler.showAd();
    }

    private void InitializeUIButtons() {

        // The drawables are up, down and checked. Checked means sound off, so the state starts
        // from the stored flag (default true), and music is started or muted to match.
        soundButton = new ImageButton(skin.getDrawable("sound_enabled"),
                skin.getDrawable("sound_disable"),
                skin.getDrawable("sound_disable"));
        boolean isSoundEnabled = mainClass.prefs.getBoolean("soundenabled", true);
        if (isSoundEnabled) {
            soundButton.setChecked(false);
            mainClass.musicManager.PlayMusic(MusicManager.MUSICMENU);
        } else {
            soundButton.setChecked(true);
            mainClass.musicManager.muteMusic();
        }
        // Toggles on the music manager's mute state, not on the button's checked flag, then stores
        // the result. The click sound plays only when turning sound back on.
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

        playButton = new ImageButton(skin.getDrawable("playbutton_up"),
                skin.getDrawable("playbutton_down"));

        playButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                mainClass.setScreen(new LevelSelectScreen(mainClass));
            }
        });

        // Trophy button: shows achievements or signs in to game services
        trophyButton = new ImageButton(skin.getDrawable("trophybutton_up"),
                skin.getDrawable("trophybutton_down"));

        trophyButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                // Does anything beyond the click sound only when getAppStore() returns 1 and a
                // handler exists. A signed-in user sees achievements; otherwise sign-in is
                // started.
                if (mainClass.getAppStore() == 1 && mainClass.adHandler != null) {
                    if (mainClass.adHandler.getSignedInGPGS()) {
                        mainClass.adHandler.showAchievements();
                    } else {
                        mainClass.adHandler.loginGPGS();
                    }
                }
            }
        });

        settingsButton = new ImageButton(skin.getDrawable("settingsbutton_up"),
                skin.getDrawable("settingsbutton_down"));

        settingsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                mainClass.setScreen(new SettingsScreen(mainClass));
            }
        });
        rateButton = new ImageButton(skin.getDrawable("rateitButton_up"),
                skin.getDrawable("rateitButton_down"));

        rateButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                // The rated flag is set before, and independently of, opening the store page. With
                // any store value other than 1, setting the flag is all that happens, yet the
                // prompt still stops for good.
                mainClass.prefs.putBoolean("gameRated", true);
                mainClass.prefs.flush();

                if (mainClass.getAppStore() == 1) {
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.belmevo.spellit");
                }
            }
        });
        removeAdsButton = new ImageButton(skin.getDrawable("buyadsButton_up"), skin.getDrawable("buyadsButton_down"));
        removeAdsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                if(mainClass.adHandler!=null)mainClass.adHandler.removeAdsInApp();
            }
        });
        // Hidden rather than left unbuilt, so resize() can still position it and add it.
        if(mainClass.adHandler!=null && mainClass.adHandler.isAdsRemoved())removeAdsButton.setVisible(false);
        facebookButton = new ImageButton(skin.getDrawable("fbBtn_up"), skin.getDrawable("fbBtn_down"));
        facebookButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                Gdx.net.openURI("https://social.example/wordgame");
            }
        });
    }

    /**
     * Builds the prompt hidden, at scale 1.6 on tablets and 1.0 otherwise.
     */
    private void InitRateGamePromptScreen() {
        ratePromptActor = new TextBgActor(mainClass.gameFont2,
                "Please Rate & give your valuable feedback\nfor further improvement of the game.");
        ratePromptActor.setVisible(false);

        if (Spellit.isTablet) {
            ratePromptActor.setScale(1.6f);
        } else {
            ratePromptActor.setScale(1.0f);
        }

        boolean isGameRated = mainClass.prefs.getBoolean("gameRated", false);
        // Shows only for an unrated game on every 12th session. A count of 12, 24 or 36 shows it;
        // 13 does not. The timer then starts from 0.
        if (!isGameRated && !isRatePromptAlreadyShown && (gameplaySessions % 12 == 0)) {
            ratePromptActor.setVisible(true);
            isRatePromptShowing = true;
            isRatePromptAlreadyShown = true;
            ratePromptTimer = 0;
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.867f, 0.5764f, 0.1176f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Counts visible time. Once it passes 5.5 s the prompt hides, and clearing the flag stops
        // further counting.
        if (isRatePromptShowing) {
            ratePromptTimer += delta;
            if (ratePromptTimer > 5.5) {
                isRatePromptShowing = false;
                ratePromptTimer = 0;
                ratePromptActor.setVisible(false);
            }
        }

        animAlpha += 2.0f * delta;
        // Alpha = 0.5 + 0.5·sin(phase), which stays between 0 and 1. At phase 0 it is 0.5, at π/2
        // it is 1, and at 3π/2 it is 0.
        raysFx.setAlpha(0.5f + 0.5f * MathUtils.sin(animAlpha));

        stage.act(delta);
        stage.draw();

        // Particles go through the shared batch after the stage draws, so they appear over the
        // buttons.
        mainClass.batch.begin();
        particles.draw(mainClass.batch, delta);
        mainClass.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // The stage is created on the first resize after show. Later resizes only update the
        // viewport.
        // 1.6 is 1280/800: an 800x480 layout scaled by 1.6 gives 1280x768, which fits the 1280x800
        // viewport.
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
        // Empties the stage so each resize rebuilds the actor list from scratch.
        // InitGameElements() re-adds every actor.
        stage.clear();
        stage.addActor(menuBG);

        // Lets the back key reach the input processors below rather than being handled by the
        // system.
        Gdx.input.setCatchBackKey(true);

        // Escape or Back calls the handler's exit flow. With no handler it only plays the click
        // and still consumes the key.
        InputProcessor backProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                    if (mainClass.adHandler != null) mainClass.adHandler.showExit();
                    return true;
                }

                return false;
            }
        };

        // Stage first, so the buttons get events before the key handler. The handler sees only
        // what the stage leaves unhandled.
        InputMultiplexer im = new InputMultiplexer(stage, backProcessor);
        Gdx.input.setInputProcessor(im);

        InitGameElements();
    }

    /**
     * Positions are design coordinates times scaleFactor. On a tablet the play button's (350,70)
     * becomes (560,112). The add order is also the draw order: the background and rays first, and
     * the rate prompt beneath the top-row buttons added after it.
     */
    private void InitGameElements() {
        particles.setPosition(415 * scaleFactor, 286 * scaleFactor);
        playButton.setX(350 * scaleFactor);
        playButton.setY(70 * scaleFactor);

        soundButton.setX(730 * scaleFactor);
        soundButton.setY(420 * scaleFactor);

        rateButton.setX(20 * scaleFactor);
        rateButton.setY(420 * scaleFactor);

        removeAdsButton.setX(660 * scaleFactor);
        removeAdsButton.setY(420 * scaleFactor);

        facebookButton.setX(90 * scaleFactor);
        facebookButton.setY(420 * scaleFactor);

        trophyButton.setX(225 * scaleFactor);
        trophyButton.setY(55 * scaleFactor);

        settingsButton.setX(525 * scaleFactor);
        settingsButton.setY(55 * scaleFactor);

        stage.addActor(menuBG);
        stage.addActor(raysFx);
        stage.addActor(trophyButton);
        stage.addActor(settingsButton);
        stage.addActor(playButton);
        stage.addActor(soundButton);
        stage.addActor(ratePromptActor);
        stage.addActor(rateButton);
        stage.addActor(removeAdsButton);
        stage.addActor(facebookButton);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Assets are freed the moment the screen is hidden, not left until a later dispose() call.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        // show() builds all of these again, and resize() a new stage.
        skin.dispose();
        menuAtlas.dispose();
        rays.dispose();
        particles.dispose();
        stage.dispose();
        stage = null;
    }
}
