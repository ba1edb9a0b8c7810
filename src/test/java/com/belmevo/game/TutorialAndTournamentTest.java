/*
 * Plays the tutorial and the tournament screen through GameHarness, with taps in the 800x480 world
 * (y up) and frames of chosen length, then checks the screens' fields and the saved preferences.
 * Every test starts a new game with empty preferences. The tournament bridge is a Mockito spy, so
 * calls made through it can be verified, and the tournament seed is set on NextpeerPlugin before a
 * MultiPlayerScreen is built.
 */
package com.belmevo.game;

import static com.belmevo.GameHarness.button;
import static com.belmevo.GameHarness.game;
import static com.belmevo.GameHarness.key;
import static com.belmevo.GameHarness.liveGlObjects;
import static com.belmevo.GameHarness.run;
import static com.belmevo.GameHarness.start;
import static com.belmevo.GameHarness.startAtMenu;
import static com.belmevo.GameHarness.tap;
import static com.belmevo.GameHarness.tapActor;
import static com.belmevo.GameHarness.tournaments;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Array;
import com.belmevo.spellit.Spellit;
import com.belmevo.spellit.game.WordsManager;
import com.belmevo.spellit.screens.LevelSelectScreen;
import com.nextpeer.libgdx.NextpeerPlugin;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

class TutorialAndTournamentTest {

    @Test
    void tutorialWaitsForGotItAndOneSolvedWordUnlocksLevel2() throws Exception {
        startAtMenu();
        // The menu point that leads to level select, whose buttons the next lookup needs.
        tap(400, 120);
        tapActor(button("Level 1"));
        NewTutorial tutorial = (NewTutorial) game.getScreen();
        int blanks = 0;
        for (GameLevel.Tile tile : tutorial.staticTilesArray) {
            blanks += tile.isBlankTile ? 1 : 0;
        }
        // The tutorial's word has exactly one blank.
        assertEquals(1, blanks);
        // wordFillSpaces holds slot indices into staticTilesArray, so this is the letter the first
        // blank needs.
        char needed = tutorial.staticTilesArray.get(tutorial.wordFillSpaces.get(0)).letter;
        GameLevel.Tile right = null;
        for (GameLevel.Tile tile : tutorial.dynamicTilesArray) {
            if (tile.visible && tile.letter == needed) {
                right = tile;
            }
        }
        // Before "Got it" is dismissed, tapping the right tile does not move it out of the choice
        // row at y 60.
        tap(right.getX() + 30, right.getY() + 45);
        run(0.3f);
        assertEquals(60f, right.getY());
        tap(400, 45);
        // A tile moved into the choice row at x 0: tapping it must neither count a wrong letter
        // nor move it.
        tutorial.dynamicTilesArray.get(2).setPosition(0, 60);
        tap(10, 100);
        assertEquals(0, tutorial.wrongNumLetters);
        assertEquals(60f, tutorial.dynamicTilesArray.get(2).getY());
        tap(right.getX() + 30, right.getY() + 45);
        run(1.5f);
        // After the word fills, the count rises and the next word is loaded.
        assertEquals(1, tutorial.correctNumWords);
        assertEquals(1, tutorial.currentWord);
        // Half-second frames until the clock runs out, when the score and the unlock are saved.
        while (!tutorial.isTimeUp) {
            run(0.5f, 0.5f);
        }
        assertTrue(Spellit.prefs.getBoolean("lvl2unlocked", false));
        assertEquals(1, Spellit.prefs.getInteger("lvl1score", 0));
        int live = liveGlObjects.size();
        tutorial.hide();
        // Hiding the tutorial deletes exactly two of the GL textures or programs that are still
        // live.
        assertEquals(live - 2, liveGlObjects.size());
    }

    @Test
    void multiplayerButtonStartsATournamentAndEscapeReportsTheScore() throws Exception {
        startAtMenu();
        tap(400, 120);
        tapActor(button("Multiplayer"));
        verify(tournaments).launch();
        MultiPlayerScreen screen = (MultiPlayerScreen) game.getScreen();
        // The last tile, moved into this screen's choice row at y 75; the later wrongLetterPressed
        // check shows that tapping it counts no wrong letter.
        screen.dynamicTilesArray.peek().setPosition(0, 75);
        tap(10, 115);
        // For each blank, the first visible choice at y 75 with the needed letter is tapped twice,
        // 0.3 s apart, and must end on its slot's x.
        for (int blank = 0; blank < screen.wordFillSpaces.size; blank++) {
            char needed = screen.staticTilesArray.get(screen.wordFillSpaces.get(blank)).letter;
            for (MultiGameLevel.Tile tile : screen.dynamicTilesArray) {
                if (tile.visible && tile.getY() == 75 && tile.letter == needed) {
                    tap(tile.getX() + 30, tile.getY() + 45);
                    run(0.3f);
                    tap(tile.getX() + 30, tile.getY() + 45);
                    assertEquals(screen.staticTilesArray.get(screen.wordFillSpaces.get(blank)).getX(), tile.getX());
                    break;
                }
            }
        }
        assertEquals(1, screen.correctNumWords);
        assertFalse(screen.wrongLetterPressed);
        key(Input.Keys.ESCAPE);
        // Escape reports the score of one solved word to the tournament, returns to level select
        // and resets the seed to 0.
        verify(tournaments).reportControlledTournamentOverWithScore(1);
        assertInstanceOf(LevelSelectScreen.class, game.getScreen());
        assertEquals(0, NextpeerPlugin.instance().lastKnownTournamentRandomSeed);
    }

    @Test
    void tournamentSeedFixesTheWordOrderAndKeepsHintsWithTheirWords() throws Exception {
        start();
        // No menu is shown; the test only needs the multiplayer setup.
        game.setUpMultiplayer();
        String[] first = words(42);
        assertEquals(Arrays.asList(first), Arrays.asList(words(42)));
        assertNotEquals(Arrays.asList(first), Arrays.asList(words(43)));
        // Seed 42 must give a different order from the unshuffled word list of id 1.
        assertNotEquals(Arrays.asList(first), Arrays.asList(WordsManager.getInstance().getWordsArray(1).toArray()));

        NextpeerPlugin.instance().lastKnownTournamentRandomSeed = 42;
        MultiPlayerScreen screen = new MultiPlayerScreen(game);
        Array<String> hints = WordsManager.getInstance().getWordHintsArray(1);
        for (int i = 0; i < screen.words.size; i++) {
            // The hint at position i must be the source hint of the word's original index, so the
            // shuffle moves hints with their words.
            assertEquals(hints.get(screen.wordIndices.get(i)), screen.wordHints.get(i));
        }
    }

    /**
     * Sets the seed first, since the screen's constructor shuffles the words.
     */
    private static String[] words(long seed) {
        NextpeerPlugin.instance().lastKnownTournamentRandomSeed = seed;
        return new MultiPlayerScreen(game).words.toArray(String.class);
    }
}
