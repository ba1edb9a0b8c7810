/*
 * Drives the game headlessly through its splash, menu, settings and level-select screens using the
 * GameHarness helpers: start or startAtMenu boots the game, run advances frames, and tap, tapActor
 * and key inject input. Assertions read the current screen, the shared Spellit.prefs, the
 * harness's liveGlObjects and the verified calls on ads, Gdx.net and Gdx.app. Every test begins
 * with start or startAtMenu, and preferences written mid-test are flushed before the tap that
 * needs them.
 */
package com.belmevo.spellit.screens;

import static com.belmevo.GameHarness.ads;
import static com.belmevo.GameHarness.button;
import static com.belmevo.GameHarness.game;
import static com.belmevo.GameHarness.key;
import static com.belmevo.GameHarness.liveGlObjects;
import static com.belmevo.GameHarness.run;
import static com.belmevo.GameHarness.stage;
import static com.belmevo.GameHarness.start;
import static com.belmevo.GameHarness.startAtMenu;
import static com.belmevo.GameHarness.tap;
import static com.belmevo.GameHarness.tapActor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmevo.game.NewTutorial;
import com.belmevo.spellfill.SplashScreen;
import com.belmevo.spellit.Spellit;
import com.belmevo.spellit.actors.TextBgActor;
import com.belmevo.spellit.game.CorrectionGameLevel;
import org.junit.jupiter.api.Test;

class ScreensTest {
    /**
     * Expected URI from both the menu's rate button and the settings screen's store link.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.belmevo.spellit";

    @Test
    void splashFadesOutIntoTheMenu() throws Exception {
        start();
        // Six half-second steps (3 s) still show the splash, and one more (3.5 s) reaches the
        // menu, so the switch falls inside that last half second.
        run(6, 0.5f);
        assertInstanceOf(SplashScreen.class, game.getScreen());
        run(1, 0.5f);
        assertInstanceOf(MenuScreen.class, game.getScreen());
        verify(ads).showAd();
        // Handle of the font texture loaded at the start size; resizing to 1280x800 must remove it
        // from liveGlObjects, so the old font is disposed.
        int phoneFont = game.gameFont.getRegion().getTexture().getTextureObjectHandle();
        game.resize(1280, 800);
        assertFalse(liveGlObjects.contains(phoneFont));
    }

    @Test
    void menuButtonsAndEscape() throws Exception {
        startAtMenu();
        tap(755, 445);
        assertTrue(game.musicManager.isMute);
        assertFalse(Spellit.prefs.getBoolean("soundenabled", true));
        tap(45, 445);
        assertTrue(Spellit.prefs.getBoolean("gameRated", false));
        verify(Gdx.net).openURI(STORE_PAGE);
        tap(115, 445);
        verify(Gdx.net).openURI("https://social.example/wordgame");
        tap(685, 445);
        verify(ads).removeAdsInApp();
        assertFalse(ads.isAdsRemoved());
        // The first tap here only signs in; achievements are shown only on a second tap, once
        // signed in.
        tap(255, 85);
        verify(ads).loginGPGS();
        verify(ads, never()).showAchievements();
        tap(255, 85);
        verify(ads).showAchievements();
        // Escape on the menu asks the app to exit.
        key(Input.Keys.ESCAPE);
        verify(Gdx.app).exit();
        // Counting GL objects before visiting settings and after returning checks that the round
        // trip leaves no new ones alive.
        int live = liveGlObjects.size();
        tap(555, 85);
        assertInstanceOf(SettingsScreen.class, game.getScreen());
        key(Input.Keys.ESCAPE);
        assertInstanceOf(MenuScreen.class, game.getScreen());
        assertEquals(live, liveGlObjects.size());
        tap(400, 120);
        assertInstanceOf(LevelSelectScreen.class, game.getScreen());
    }

    @Test
    void ratePromptOnEveryTwelfthMenuVisitUntilRated() throws Exception {
        startAtMenu();
        assertFalse(ratePrompt().isVisible());
        // With numofplays at 11, one more return to the menu through settings makes the prompt
        // appear.
        Spellit.prefs.putInteger("numofplays", 11).flush();
        tap(555, 85);
        key(Input.Keys.ESCAPE);
        assertTrue(ratePrompt().isVisible());
        // The prompt is still up after 5.4 s and gone by 5.6 s.
        run(5.4f);
        assertTrue(ratePrompt().isVisible());
        run(0.2f);
        assertFalse(ratePrompt().isVisible());
        // 23 is twelve past 11, yet with gameRated set the prompt stays hidden.
        Spellit.prefs.putInteger("numofplays", 23).putBoolean("gameRated", true).flush();
        tap(555, 85);
        key(Input.Keys.ESCAPE);
        assertFalse(ratePrompt().isVisible());
    }

    /**
     * Returns the first TextBgActor on the current stage and fails the test if there is none.
     */
    private static Actor ratePrompt() {
        for (Actor actor : stage().getActors()) {
            if (actor instanceof TextBgActor) {
                return actor;
            }
        }
        throw new AssertionError("no rate prompt");
    }

    @Test
    void settingsTogglesStoreAndThreeTapReset() throws Exception {
        startAtMenu();
        tap(555, 85);
        tap(455, 360);
        assertFalse(Spellit.prefs.getBoolean("soundenabled", true));
        // Two taps on this toggle switch vibrate off and back on.
        tap(336, 360);
        assertFalse(Spellit.prefs.getBoolean("vibrateenabled", true));
        tap(336, 360);
        assertTrue(Spellit.prefs.getBoolean("vibrateenabled", false));
        tap(640, 430);
        verify(Gdx.net).openURI(STORE_PAGE);
        tap(400, 129);
        verify(ads).removeAdsInApp();
        tap(400, 75);
        verify(ads).processPurchases();
        assertFalse(ads.isAdsRemoved());

        // Level 3 is unlocked and scored first so the reset's effect on it can be seen.
        Spellit.prefs.putBoolean("lvl3unlocked", true).putInteger("lvl3score", 12).flush();
        // Two taps leave the preferences unchanged; only the third resets them, relocking level 3,
        // zeroing its score, keeping level 1 unlocked and leaving level 14 locked at 0.
        tap(720, 70);
        tap(720, 70);
        assertTrue(Spellit.prefs.getBoolean("lvl3unlocked", false));
        tap(720, 70);
        assertFalse(Spellit.prefs.getBoolean("lvl3unlocked", true));
        assertEquals(0, Spellit.prefs.getInteger("lvl3score", -1));
        assertTrue(Spellit.prefs.getBoolean("lvl1unlocked", false));
        assertFalse(Spellit.prefs.getBoolean("lvl14unlocked", true));
        assertEquals(0, Spellit.prefs.getInteger("lvl14score", -1));

        tap(54, 430);
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }

    @Test
    void levelSelectShowsScoresAndOpensUnlockedLevels() throws Exception {
        startAtMenu();
        Spellit.prefs.putBoolean("lvl2unlocked", true).putInteger("lvl2score", 7).flush();
        tap(400, 120);
        // Labels read "Level n", a newline, then "Best: score/max", and the max differs by level:
        // 8 for level 1, 30 for level 2.
        assertEquals("Level 1\nBest: 0/8", button("Level 1").getText().toString());
        assertEquals("Level 2\nBest: 7/30", button("Level 2").getText().toString());
        assertEquals("Level 3\nLocked", button("Level 3").getText().toString());
        // Tapping a locked level keeps the player on level select.
        tapActor(button("Level 3"));
        assertInstanceOf(LevelSelectScreen.class, game.getScreen());

        tapActor(button("Relaxed mode"));
        assertTrue(game.isRelaxedMode);
        tapActor(button("Relaxed mode"));
        assertFalse(game.isRelaxedMode);

        tapActor(button("Level 2"));
        assertInstanceOf(CorrectionGameLevel.class, game.getScreen());
        // Escape inside a level, then the tap at 280,100, leads back to level select.
        key(Input.Keys.ESCAPE);
        tap(280, 100);
        assertInstanceOf(LevelSelectScreen.class, game.getScreen());
        // Level 1 opens the tutorial rather than a correction level.
        tapActor(button("Level 1"));
        assertInstanceOf(NewTutorial.class, game.getScreen());

        // A fresh start at the menu checks that both the Back button and Escape return from level
        // select.
        startAtMenu();
        tap(400, 120);
        tapActor(button("Back"));
        assertInstanceOf(MenuScreen.class, game.getScreen());
        tap(400, 120);
        key(Input.Keys.ESCAPE);
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }
}
