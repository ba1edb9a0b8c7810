/*
 * Builds the level-select stage afresh on each show() and disposes its skin and stage on hide(),
 * so a new or re-shown instance starts from scratch. Each button listener plays a sound and then
 * switches screens through mainClass.setScreen, except the relaxed toggle, which only writes
 * mainClass.isRelaxedMode for the levels opened afterwards. Touches go to the stage first and keys
 * then fall through to a handler that sends Escape or Back to the menu. show() must run before
 * render, resize or dispose, since it creates the stage and skin they use.
 */
package com.belmevo.spellit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.belmevo.game.NewTutorial;
import com.belmevo.spellfill.SpellFill;
import com.belmevo.spellit.Spellit;
import com.belmevo.spellit.game.CorrectionGameLevel;
import com.belmevo.spellit.game.WordsManager;
import com.belmevo.utils.MusicManager;
import com.nextpeer.libgdx.NextpeerPlugin;

/**
 * Level select: WordsManager's 14 levels with their best scores, the relaxed-mode toggle and the
 * multiplayer button. Level 1 is the tutorial and is always open; level N opens once
 * "lvlNunlocked" is saved and plays CorrectionGameLevel with level id N - 1.
 */
public class LevelSelectScreen implements Screen {
    /**
     * With a row break after every fifth button, the 14 levels lay out as rows of 5, 5 and 4.
     */
    private static final int NUM_LEVELS = 14;
    Spellit mainClass;
    private Stage stage;
    private Skin skin;

    public LevelSelectScreen(SpellFill main) {
        // The cast throws ClassCastException if the game passed in is a SpellFill that is not a
        // Spellit.
        mainClass = (Spellit) main;
    }

    @Override
    public void show() {
        if (Spellit.isTablet) {
            stage = new Stage(new FitViewport(1280, 800));
        } else {
            stage = new Stage(new FitViewport(800, 480));
        }
        skin = new Skin(Gdx.files.internal("data/uiskin.json"));

        // A missing preference counts as enabled, so a first run plays the menu music.
        if (Spellit.prefs.getBoolean("soundenabled", true)) {
            mainClass.musicManager.PlayMusic(MusicManager.MUSICMENU);
        }

        Table levels = new Table();
        for (int level = 1; level <= NUM_LEVELS; level++) {
            levels.add(createLevelButton(level)).minWidth(145).minHeight(70).pad(5);
            // Breaks after levels 5 and 10 only, so the last row holds levels 11 to 14.
            if (level % 5 == 0) {
                levels.row();
            }
        }

        TextButton backButton = new TextButton("Back", skin);
        backButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                backToMenu();
            }
        });

        // Final so the listener can read its state; the "toggle" style keeps it checked between
        // clicks.
        final TextButton relaxedButton = new TextButton("Relaxed mode", skin, "toggle");
        // Starts from the game's current mode, so coming back to this screen shows what is in
        // force.
        relaxedButton.setChecked(mainClass.isRelaxedMode);
        relaxedButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                // Button's own listener, added in its constructor, flips the checked state before
                // this one runs, so isChecked() is already the new state.
                mainClass.isRelaxedMode = relaxedButton.isChecked();
            }
        });

        TextButton multiplayerButton = new TextButton("Multiplayer", skin);
        multiplayerButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                // Multiplayer setup runs before the tournament launch is requested.
                mainClass.setUpMultiplayer();
                NextpeerPlugin.launch();
            }
        });

        Table root = new Table();
        root.setFillParent(true);
        // The title and the level grid span the three columns that the bottom buttons fill.
        root.add(new Label("Select a level", skin)).colspan(3).pad(10);
        root.row();
        root.add(levels).colspan(3).expand();
        root.row();
        root.add(backButton).minWidth(140).minHeight(50).pad(10);
        root.add(relaxedButton).minWidth(200).minHeight(50).pad(10);
        root.add(multiplayerButton).minWidth(180).minHeight(50).pad(10);
        stage.addActor(root);

        InputProcessor backProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // Returns true only for these two keys, so the multiplexer stops there; other keys
                // go unhandled.
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    backToMenu();
                    return true;
                }
                return false;
            }
        };
        // The stage comes first, so UI touches reach it before the key handler sees anything.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, backProcessor));
    }

    private TextButton createLevelButton(final int level) {
        // Read once, when the button is built, so the unlock flag must be saved before show() runs
        // for it to count.
        final boolean unlocked = level == 1 || Spellit.prefs.getBoolean("lvl" + level + "unlocked", false);
        // Level N reads its word count from WordsManager id N - 1; level 3 with a saved score of
        // 7, for example, shows "Best: 7/" plus the count of id 2.
        String status = unlocked ? "Best: " + Spellit.prefs.getInteger("lvl" + level + "score", 0) + "/"
                + WordsManager.getInstance().getLevelWordsCount(level - 1) : "Locked";
        TextButton button = new TextButton("Level " + level + "\n" + status, skin);
        // Locked buttons are disabled, and the listener's locked branch plays the wrong-letter
        // sound instead of opening anything.
        button.setDisabled(!unlocked);
        button.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (!unlocked) {
                    mainClass.musicManager.playSound(MusicManager.WRONG_LETTER);
                } else if (level == 1) {
                    mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                    // Level 1 opens the tutorial rather than a CorrectionGameLevel.
                    mainClass.setScreen(new NewTutorial(mainClass));
                } else {
                    mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
                    mainClass.setScreen(new CorrectionGameLevel(mainClass, level - 1));
                }
            }
        });
        return button;
    }

    /**
     * Shared by the Back button and the Escape and Back keys.
     */
    private void backToMenu() {
        mainClass.musicManager.playSound(MusicManager.CLICK_BUTTON);
        mainClass.setScreen(new MenuScreen(mainClass));
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.867f, 0.5764f, 0.1176f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // True recentres the camera, so the virtual screen stays centred in the window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Hiding releases everything; the listeners always set up a new screen, and show()
        // rebuilds both the skin and the stage if this one is shown again.
        dispose();
    }

    @Override
    public void dispose() {
        skin.dispose();
        stage.dispose();
    }
}
