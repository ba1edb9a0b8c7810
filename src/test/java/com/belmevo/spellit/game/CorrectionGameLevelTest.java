/*
 * Tests CorrectionGameLevel's rules in two ways: openLevel walks in through the menu and taps
 * tiles as a player does, while show and gameOverWith build a level directly and force its end
 * with a chosen word count. Preferences live for one test's game, so later game overs within a
 * test see earlier saves. Tiles are found by letter and position, y 60 marking the choice row, and
 * the ad handler is a Mockito spy whose calls are counted across the whole test.
 */
package com.belmevo.spellit.game;

import static com.belmevo.GameHarness.ads;
import static com.belmevo.GameHarness.button;
import static com.belmevo.GameHarness.game;
import static com.belmevo.GameHarness.key;
import static com.belmevo.GameHarness.run;
import static com.belmevo.GameHarness.start;
import static com.belmevo.GameHarness.startAtMenu;
import static com.belmevo.GameHarness.tap;
import static com.belmevo.GameHarness.tapActor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.belmevo.spellit.Spellit;
import com.belmevo.spellit.screens.LevelSelectScreen;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

class CorrectionGameLevelTest {

    /** Opens level N (level id N - 1) from the menu as a player does, once it is unlocked. */
    private static CorrectionGameLevel openLevel(int number, boolean relaxed) throws Exception {
        startAtMenu();
        // Flushed before level select is shown, because each level button reads its unlock flag
        // when it is built.
        Spellit.prefs.putBoolean("lvl" + number + "unlocked", true).flush();
        tap(400, 120);
        if (relaxed) {
            // Toggled before the level opens, so the new level sees relaxed mode.
            tapActor(button("Relaxed mode"));
        }
        // The newline keeps "Level 1" from matching "Level 10" to "Level 14".
        tapActor(button("Level " + number + "\n"));
        return (CorrectionGameLevel) game.getScreen();
    }

    /** A level shown directly, as the rule tests need it; the game must be started. */
    private static CorrectionGameLevel show(int levelId) {
        CorrectionGameLevel level = new CorrectionGameLevel(game, levelId);
        // setScreen calls show(), which sets up the word and its tiles.
        game.setScreen(level);
        return level;
    }

    private static CorrectionGameLevel gameOverWith(int levelId, int correctWords) {
        CorrectionGameLevel level = show(levelId);
        // The count is set before gameOver(), which reads it to save, unlock and award.
        level.correctNumWords = correctWords;
        level.gameOver();
        return level;
    }

    /** A choice tile still in the choice row that is right, or wrong, for the given blank. */
    private static CorrectionGameLevel.Tile choice(CorrectionGameLevel level, int blank, boolean right) {
        char needed = level.staticTilesArray.get(level.wordFillSpaces.get(blank)).letter;
        for (CorrectionGameLevel.Tile tile : level.dynamicTilesArray) {
            // Compares (letter == needed) with right, so the same loop finds the first right or
            // the first wrong choice.
            if (tile.visible && tile.getY() == 60 && (tile.letter == needed) == right) {
                return tile;
            }
        }
        throw new AssertionError("no such choice");
    }

    private static void tapTile(CorrectionGameLevel.Tile tile) {
        tap(tile.getX() + 30, tile.getY() + 45);
        // Leaves 0.3 s for the tile to move.
        run(0.3f);
    }

    private static List<Character> letters(Array<CorrectionGameLevel.Tile> tiles, boolean blanksOnly) {
        List<Character> letters = new ArrayList<Character>();
        for (CorrectionGameLevel.Tile tile : tiles) {
            // Hidden tiles are skipped; blanksOnly further keeps only blank slots.
            if (tile.visible && (!blanksOnly || tile.isBlankTile)) {
                letters.add(tile.letter);
            }
        }
        return letters;
    }

    private static void untilTimeUp(CorrectionGameLevel level) {
        while (!level.isTimeUp) {
            run(0.5f, 0.5f);
        }
    }

    @Test
    void levelPlaysWordsAgainstTheClockAndSavesTheRound() throws Exception {
        CorrectionGameLevel level = openLevel(2, false);
        CorrectionGameLevel.Tile right = choice(level, 0, true);
        tapTile(choice(level, 0, false));
        // A wrong choice counts one wrong letter.
        assertEquals(1, level.wrongNumLetters);
        tapTile(right);
        // Straight after a wrong letter, the right tile stays in the choice row; after 1.3 s more,
        // two taps put it on its slot.
        assertEquals(60f, right.getY());
        run(1.3f);
        float indicatorX = level.blankIcon.getX();
        tapTile(right);
        tapTile(right);
        // A hidden tile left in the choice row, as a word with more blanks leaves it.
        level.dynamicTilesArray.get(4).setPosition(0, 60);
        tap(10, 100);
        assertEquals(1, level.wrongNumLetters);
        assertEquals(60f, level.dynamicTilesArray.get(4).getY());
        CorrectionGameLevel.Tile slot = level.staticTilesArray.get(level.wordFillSpaces.get(0));
        assertEquals(slot.getX(), right.getX());
        assertEquals(slot.getY(), right.getY());
        // Filling a blank moves the blank indicator to the next blank.
        assertNotEquals(indicatorX, level.blankIcon.getX());
        tapTile(choice(level, 1, true));
        assertEquals(1, level.correctNumWords);
        // The word is counted at once, but the next word only loads after about 1.3 s.
        assertEquals(0, level.currentWord);
        run(1.3f);
        assertEquals(1, level.currentWord);
        assertTrue(level.timeBar.getScaleX() < 1);

        float time = level.gameTime;
        // The point that pauses: 5 s pass with the clock unchanged until the tap at (400, 260)
        // resumes it.
        tap(765, 448);
        run(5);
        assertEquals(time, level.gameTime);
        tap(400, 260);
        run(1);
        assertTrue(level.gameTime > time);
        tap(705, 448);
        // The next two taps turn off sound and then vibration, and both are saved.
        assertFalse(Spellit.prefs.getBoolean("soundenabled", true));
        tap(645, 448);
        assertFalse(Spellit.prefs.getBoolean("vibrateenabled", true));

        untilTimeUp(level);
        assertEquals(1, Spellit.prefs.getInteger("lvl2score", 0));
        // The solved-word flag is keyed by the word's original index, not by its shuffled
        // position.
        assertTrue(Spellit.prefs.getBoolean("lvl2word" + level.wordIndices.get(0), false));
        run(1);
        tap(520, 100);
        // One second after time is up, the replay tap does nothing; 9.5 s later it opens a new
        // level.
        assertSame(level, game.getScreen());
        run(9.5f);
        tap(520, 100);
        assertInstanceOf(CorrectionGameLevel.class, game.getScreen());
        assertNotSame(level, game.getScreen());
        key(Input.Keys.ESCAPE);
        // Escape, then the tap at (280, 100), leads back to level select.
        tap(280, 100);
        assertInstanceOf(LevelSelectScreen.class, game.getScreen());
    }

    @Test
    void relaxedModeHasNoClockEndsAfterFiveWrongLettersAndSavesNothing() throws Exception {
        CorrectionGameLevel level = openLevel(2, true);
        // In relaxed mode 100 s of frames leave gameTime at 0.
        run(100, 1);
        assertEquals(0f, level.gameTime);
        tapTile(choice(level, 0, true));
        tapTile(choice(level, 1, true));
        run(1.3f);
        // Two right letters solve the first word; then the game survives four wrong letters and
        // ends on the fifth.
        for (int wrong = 1; wrong <= 5; wrong++) {
            assertFalse(level.isTimeUp);
            tapTile(choice(level, 0, false));
            run(1.3f);
        }
        assertTrue(level.isTimeUp);
        // Relaxed mode saves neither a score nor a solved-word flag.
        assertFalse(Spellit.prefs.contains("lvl2score"));
        assertFalse(Spellit.prefs.getBoolean("lvl2word" + level.wordIndices.get(0), false));
    }

    @Test
    void bannerIsHiddenInPlayAndShownAtGameOverWithAnInterstitialOnTheSecond() throws Exception {
        CorrectionGameLevel level = openLevel(2, false);
        verify(ads).hideAd();
        untilTimeUp(level);
        // Counts are totals over the whole test: showAd reaches two at the first game over, with
        // no interstitial.
        verify(ads, times(2)).showAd();
        verify(ads, never()).showInterstitialAd();
        run(16.5f);
        verify(ads, times(2)).hideAd();
        tap(520, 100);
        verify(ads, times(3)).hideAd();
        untilTimeUp((CorrectionGameLevel) game.getScreen());
        verify(ads, times(3)).showAd();
        // The second game over brings the first interstitial.
        verify(ads).showInterstitialAd();
    }

    @Test
    void interstitialOnEveryThirdGameOverCountedAcrossGames() throws Exception {
        start();
        // The game over count runs on across new levels: the interstitial comes on the 2nd and the
        // 5th, every third one starting from the second.
        boolean[] expected = {false, true, false, false, true, false};
        for (boolean interstitial : expected) {
            clearInvocations(ads);
            gameOverWith(2, 0);
            verify(ads, interstitial ? times(1) : never()).showInterstitialAd();
        }
    }

    @Test
    void blanksGrowWithTheTiersAndEachBlankLetterIsAmongTheChoices() throws Exception {
        start();
        // Each row is {correct words so far, least blanks, most blanks}: 10 words give exactly 2,
        // 11 and 15 give 2 or 3, 16 give 2 to 4.
        int[][] tiers = {{10, 2, 2}, {11, 2, 3}, {15, 2, 3}, {16, 2, 4}};
        for (int[] tier : tiers) {
            // Blanks are drawn at random, so each tier is tried 15 times.
            for (int round = 0; round < 15; round++) {
                CorrectionGameLevel level = new CorrectionGameLevel(game, 2);
                level.correctNumWords = tier[0];
                game.setScreen(level);
                List<Character> blanks = letters(level.staticTilesArray, true);
                List<Character> choices = letters(level.dynamicTilesArray, false);
                assertTrue(blanks.size() >= tier[1] && blanks.size() <= tier[2], "blanks " + blanks);
                // There are twice as many choices as blanks, and removing each blank's letter from
                // the choices checks duplicates one by one.
                assertEquals(2 * blanks.size(), choices.size());
                for (Character letter : blanks) {
                    assertTrue(choices.remove(letter), "missing " + letter + " in " + choices);
                }
            }
        }
        // Level id 1 holds CAT: past 15 words seed 2 draws 4 blanks, held to its 3 letters.
        final CorrectionGameLevel cat = new CorrectionGameLevel(game, 1);
        cat.correctNumWords = 16;
        cat.words.swap(0, cat.words.indexOf("CAT", false));
        MathUtils.random.setSeed(2);
        // Fails the test if setting the screen does not return within 5 s.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> game.setScreen(cat));
        assertEquals(3, letters(cat.staticTilesArray, true).size());
    }

    @Test
    void solvedWordsAreSavedUnderTheirOriginalIndexAndOnlyABetterScoreIsKept() throws Exception {
        start();
        Array<String> words = WordsManager.getInstance().getWordsArray(2);
        Array<String> hints = WordsManager.getInstance().getWordHintsArray(2);
        // Level id 2 saves under "lvl3": only the first three shuffled words get a flag, under
        // their original index.
        CorrectionGameLevel level = gameOverWith(2, 3);
        for (int i = 0; i < level.words.size; i++) {
            int index = level.wordIndices.get(i);
            assertEquals(words.get(index), level.words.get(i));
            assertEquals(hints.get(index), level.wordHints.get(i));
            assertEquals(i < 3, Spellit.prefs.getBoolean("lvl3word" + index, false));
        }
        assertEquals(3, Spellit.prefs.getInteger("lvl3score", 0));
        gameOverWith(2, 2);
        // A lower score leaves the saved best of 3; a higher one replaces it.
        assertEquals(3, Spellit.prefs.getInteger("lvl3score", 0));
        gameOverWith(2, 4);
        assertEquals(4, Spellit.prefs.getInteger("lvl3score", 0));
        // Level 14 spells its animals as level 8 does.
        Array<String> animals = new Array<String>(new String[]{"CHAMELEON", "PIRANHA"});
        assertTrue(WordsManager.getInstance().getWordsArray(7).containsAll(animals, false));
        assertTrue(WordsManager.getInstance().getWordsArray(13).containsAll(animals, false));
    }

    @Test
    void nextLevelUnlocksAtTheMinimumOutsideRelaxedMode() throws Exception {
        start();
        // Level id 3 is level 4, so reaching its minimum unlocks "lvl5".
        int minimum = WordsManager.getInstance().getMinimumWordsCount(3);
        gameOverWith(3, minimum - 1);
        assertFalse(Spellit.prefs.getBoolean("lvl5unlocked", false));
        game.isRelaxedMode = true;
        // At the minimum in relaxed mode nothing unlocks.
        gameOverWith(3, minimum);
        assertFalse(Spellit.prefs.getBoolean("lvl5unlocked", false));
        game.isRelaxedMode = false;
        CorrectionGameLevel level = gameOverWith(3, minimum);
        assertTrue(Spellit.prefs.getBoolean("lvl5unlocked", false));
        assertTrue(level.congratWord.endsWith(", New Level Unlocked"));
    }

    @Test
    void perfectTrophyNeedsTheMinimumAndNoWrongLetter() throws Exception {
        start();
        // Signs in first, as the achievement below is verified through this handler.
        ads.loginGPGS();
        int minimum = WordsManager.getInstance().getMinimumWordsCount(3);
        gameOverWith(3, minimum - 1);
        CorrectionGameLevel level = show(3);
        level.correctNumWords = minimum;
        // The minimum with a wrong letter earns no trophy; the minimum without one earns it and
        // its achievement.
        level.wrongLetterPressed = true;
        level.gameOver();
        assertFalse(Spellit.prefs.getBoolean("lvl3trophyunlocked", false));
        gameOverWith(3, minimum);
        assertTrue(Spellit.prefs.getBoolean("lvl3trophyunlocked", false));
        verify(ads).addAchievement("YOUR_ACHIEVEMENT_ID_PERFECT");
    }

    @Test
    void specialTrophiesNeedNinetyPercentOfTheLevelsSavedWords() throws Exception {
        start();
        ads.loginGPGS();
        // Columns: level id, solved-word key prefix, saved words needed, trophy key, achievement
        // id; one word fewer must not be enough.
        Object[][] trophies = {
                {6, "lvl7word", 32, "lvl7iqmastertrophyunlocked", "YOUR_ACHIEVEMENT_ID_IQ_MASTER"},
                {7, "lvl8word", 23, "lvl8animalLovertrophyunlocked", "YOUR_ACHIEVEMENT_ID_ANIMAL_LOVER"},
                {8, "lvl9word", 23, "lvl9masterhistorytrophyunlocked", "YOUR_ACHIEVEMENT_ID_MASTER_HISTORY"},
                {9, "lvl10word", 41, "lvl10humanbodyphdtrophyunlocked", "YOUR_ACHIEVEMENT_ID_HUMAN_BODY_PHD"}};
        for (Object[] trophy : trophies) {
            saveWords((String) trophy[1], (Integer) trophy[2] - 1);
            gameOverWith((Integer) trophy[0], 0);
            assertFalse(Spellit.prefs.getBoolean((String) trophy[3], false), (String) trophy[3]);
            saveWords((String) trophy[1], (Integer) trophy[2]);
            gameOverWith((Integer) trophy[0], 0);
            assertTrue(Spellit.prefs.getBoolean((String) trophy[3], false), (String) trophy[3]);
            verify(ads).addAchievement((String) trophy[4]);
        }
        // The ninja trophy needs 32 saved level 3 words and, with level 4 unlocked, 23 of its
        // words; 22 are not enough, and any level's game over checks it.
        saveWords("lvl3word", 32);
        gameOverWith(2, 0);
        assertFalse(Spellit.prefs.getBoolean("lvl34ninjatrophyunlocked", false));
        Spellit.prefs.putBoolean("lvl4unlocked", true);
        saveWords("lvl4word", 22);
        gameOverWith(2, 0);
        assertFalse(Spellit.prefs.getBoolean("lvl34ninjatrophyunlocked", false));
        saveWords("lvl4word", 23);
        gameOverWith(2, 0);
        assertTrue(Spellit.prefs.getBoolean("lvl34ninjatrophyunlocked", false));
        verify(ads).addAchievement("YOUR_ACHIEVEMENT_ID_NINJA");
    }

    /**
     * Writes keys prefix0 to prefix(count - 1), without a flush.
     */
    private static void saveWords(String prefix, int count) {
        for (int i = 0; i < count; i++) {
            Spellit.prefs.putBoolean(prefix + i, true);
        }
    }

    @Test
    void reviewNextAndPreviousWrapOverTheSolvedWords() throws Exception {
        start();
        CorrectionGameLevel level = gameOverWith(2, 3);
        // With three solved words, the next button at (735, 239) steps 0 to 1 to 2 and wraps to 0;
        // the previous button at (65, 239) wraps 0 back to 2.
        int[] afterNext = {1, 2, 0};
        for (int expected : afterNext) {
            tap(735, 239);
            assertEquals(expected, level.currentWord);
        }
        tap(65, 239);
        assertEquals(2, level.currentWord);
        // With no solved words both buttons leave the word at 0.
        level = gameOverWith(2, 0);
        tap(735, 239);
        assertEquals(0, level.currentWord);
        tap(65, 239);
        assertEquals(0, level.currentWord);
    }
}
