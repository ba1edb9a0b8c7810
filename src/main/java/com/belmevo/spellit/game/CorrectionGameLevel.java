/*
 * Runs one timed level of a fill-in-the-blanks spelling game as a libGDX screen: each word appears
 * as a row of tiles with some letters blanked, and the player taps tiles from a shuffled row
 * below, holding the missing letters plus one decoy per blank, to fill the blanks left to right.
 * The constructor loads and shuffles the level's words, show builds sprites and pooled tiles and
 * lays out the first word, and render advances timers, switches words and draws each frame. Input
 * reaches onTouched for letters and onTapped for buttons; both read the shared touchPoint and the
 * state flags that render also changes. When time or allowed errors run out, gameOver saves
 * progress, grants unlocks and trophies, and starts a revision phase that cycles through the words
 * spelled so far.
 */
package com.belmevo.spellit.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.belmevo.spellit.Spellit;
import com.belmevo.spellit.screens.LevelSelectScreen;
import com.belmevo.spellit.utils.GameColors;
import com.belmevo.utils.MusicManager;
import com.belmevo.utils.SimpleDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Screen for one level that holds all per-run state, so a restart builds a fresh instance instead
 * of resetting fields.
 */
public class CorrectionGameLevel extends ScreenAdapter {

    /**
     * Owning game object; supplies the shared sprite batch, fonts, music manager, ad handler and
     * the relaxed-mode flag read throughout.
     */
    final Spellit mainGame;

    GameColors colors;

    /**
     * Word count reported by WordsManager for this level; bounds the loop that builds wordIndices
     * and finds the longest word.
     */
    int maxNumWords;
    /**
     * Built as "lvl" plus the one-based level number plus "score", so level id 0 uses "lvl1score";
     * it holds the best count of words spelled.
     */
    String saveLevelScoreKey;//level score save string
    String savePrefix;//for saving words

    /**
     * Loaded in show from the phone or tablet pack and released in dispose; every sprite and tile
     * region is taken from it.
     */
    TextureAtlas gameAtlas;

    /**
     * Its projection is set in resize to 800x480 or 1280x768 world units, and both drawing and
     * touch unprojection use it.
     */
    OrthographicCamera camera;
    /**
     * World-space touch position shared by the input callbacks; onTap and onTouched unproject the
     * raw screen position into it before any hit test.
     */
    Vector3 touchPoint;
    ShapeRenderer shapes;
    ScalingViewport scaleViewport;
    /**
     * Runs the tile slide and blank-indicator tweens; it is advanced only from the unpaused branch
     * of render, so pausing also freezes animations.
     */
    private TweenManager tweenManager;

    /**
     * Created in show from gameAtlas; the three top-bar buttons are positioned in resize, the rest
     * in show.
     */
    Sprite soundButton, vibrateButton, nextWordButton, prevWordButton, pauseButton,
            timeIsUpSprite, timeBarBG, timeBar, blankIcon;//prev&next word buttons navigate to other words after time is up
    Sprite resumeButton, backToMenuButton, restartButton;//Pause menu objects
    /**
     * Pool of maxWordLength tiles; each word uses the first length entries and hideAllTiles hides
     * the rest.
     */
    Array<Tile> staticTilesArray;//tiles showing the word being spelled
    /**
     * Also a reused pool; a word with n blanks uses 2n of these, one correct letter and one decoy
     * per blank.
     */
    Array<Tile> dynamicTilesArray;//letter tiles to choose from

    /**
     * Zero-based level id; level 0 skips the shuffle and the achievement checks, and unlocks the
     * next level on any game over.
     */
    int currentLevelID = 0;
    /**
     * Picked at random in show and extended by unlockNextLevel and getPerfectTrophy before it is
     * drawn during revision.
     */
    String congratWord = "";
    /**
     * Kept aligned with wordHints and wordIndices by shuffleWords, so entry i of each array
     * describes the same word.
     */
    Array<String> words;//words avaialbe in level
    Array<String> wordHints;
    /**
     * Original position of each word before shuffling; saveGameEndData uses it so saved word flags
     * keep their meaning across runs.
     */
    Array<Integer> wordIndices;
    String activeWord;//currnet word
    /**
     * During play it only moves forward; after time is up it cycles within the first
     * correctNumWords entries, the words spelled this run.
     */
    int currentWord = 0;//index in words array
    Array<String> congratsWords = new Array<String>(new String[]{"Impressive", "Eloquent", "Well-Done", "Absorbing",
            "Remarkable", "Extraordinary", "Momentous", "Intellectual", "Awesome", "Illustrious",
            "Ambitious", "Stupendous", "Awe-inspiring", "Monumental", "Amazing", "Amazing"});//Congrats words
    /**
     * Positions in activeWord that start blank, sorted ascending so blanks are filled left to
     * right.
     */
    Array<Integer> wordFillSpaces = new Array<Integer>();//leave theese word positions blank
    /**
     * Incremented as soon as a correct letter is pressed, before the slide ends, so
     * checkGameIsComplete sees the updated count.
     */
    private int currentBlankSpace = 0;//index of the blank to be filled next
    /**
     * Chosen in setUpCurrentWord from the difficulty thresholds and capped at the word's length.
     */
    private int numBlankSpaces;
    /**
     * Starts at 12 and is only raised by setupWordsAndHints, so the static pool holds at least one
     * tile per letter of the longest word.
     */
    public int maxWordLength = 12;
    /**
     * Also the number of leading entries in words that were finished, which saveGameEndData and
     * the revision cycling rely on.
     */
    int correctNumWords = 0;//number of words spelt so far
    int wrongNumLetters = 0;//number of wrong letters pressed so far
    /**
     * Enforced only in relaxed mode, where render ends the game once wrongNumLetters reaches it.
     */
    int maxWrongLetters = 5;//max error letters before game over
    /**
     * Maps each upper-case letter to the letters that may be offered as decoys for it; filled by
     * storeReplacementLetters.
     */
    private HashMap<String, String> charReplaceMap = new HashMap<String, String>();

    /**
     * Y of the word row, set in setUpCurrentWord.
     */
    private float staticStartY;
    /**
     * Y of the choice row; onTouched accepts only tiles whose Y still equals it, which excludes
     * tiles that have slid up into a blank.
     */
    private float dynamicStartY;
    /**
     * Seconds a chosen tile takes to slide into its blank.
     */
    float slideDuration = 0.15f;
    /**
     * True from the start of a slide until its tween completes; both input handlers ignore presses
     * meanwhile, so only one slide and one blank advance happen at a time.
     */
    boolean isTileAnimating = false;

    /**
     * Seconds of play elapsed; advanced only while time is not up and relaxed mode is off.
     */
    float gameTime = 0.0f;//game timer
    float maxTime;//max game time
    /**
     * Seconds spent in the revision phase; decides when the congratulation text hides and when the
     * end buttons become active.
     */
    float reviseTime = 0.0f;//time for correct words after time is up
    float maxReviseTime = 10f;//max time for revision
    /**
     * Set once reviseTime passes maxReviseTime; until then the back key and end buttons only play
     * the wrong-letter sound.
     */
    private boolean isReviseTimeOver = false;
    /**
     * Set by gameOver; switches both render and input into the revision phase.
     */
    boolean isTimeUp = false;
    /**
     * True for the first 4 seconds of revision, while the time-up sprite and congratulation text
     * are drawn in place of the end buttons.
     */
    private boolean isCongratsShowing = true;
    /**
     * Counts up while errorLetterClicked is set; at 1.25 seconds render restores the tile colour
     * and letters are accepted again.
     */
    private float errorTimer = 0.0f;//flash error letter
    private boolean errorLetterClicked = false;//flash error letter
    /**
     * Index in dynamicTilesArray of the tile last pressed wrongly, so render can restore its
     * colour.
     */
    private int errorLetterIndex = 0;//flash error letter
    /**
     * Letter presses are ignored while this is set; render moves to the next word after 1.25
     * seconds.
     */
    private boolean wordShowing = false;//When word is spelt, briefly show the whole word
    private float wordShowTimer = 0.0f;//When word is spelt, briefly show the whole word
    private boolean isGamePaused = false;
    /**
     * Read from preferences in show with default true and written back whenever the vibrate button
     * is toggled.
     */
    private boolean isVibrate = false;
    protected boolean isSoundEnabled = false;
    /**
     * Letter presses are ignored until this is true; show sets it only for levels above 0.
     */
    protected boolean isGameStarted = false;//for tutorial
    /**
     * 1 on phones and 1.6 on tablets; positions and sizes written in phone units are multiplied by
     * it, so 800 becomes 1280.
     */
    protected float scaleFactor = 1f;//view image scales based on this
    private float gameWidth = 800;//width of app screen
    private float gameHeight = 480;//height of app screen
    private float topBarHeight = 60;

    /**
     * Counts seconds after the revision period ends; at 6 seconds the banner shown by gameOver is
     * hidden.
     */
    private float adHideTimer = 0f;//we show sccore board with ad for additional 6 seconds after game over
    private boolean isAdShowing = true;//we show sccore board with ad for additional 6 seconds after game over

    /**
     * Set from the blank's tile position when a correct letter is pressed, and used when the slide
     * finishes to place the particle burst.
     */
    private float particleX = 0f;//particle position, set at the filled blank
    private float particleY = 0f;//particle position, set at the filled blank

    /**
     * Loaded once in show and restarted for each filled blank.
     */
    private ParticleEffect particles;//particles

    /**
     * Cleared in show and set by any wrong press; a run that reaches the level's minimum word
     * count with it still false earns the perfect trophy.
     */
    boolean wrongLetterPressed = false;//perfect score trophy

    //////////////	Game Variables
    protected boolean isTutorial = false;
    protected boolean isAnimationInProgress = false;

    //////////////	Difficulty Modifiers
    int threshold1;
    /**
     * Blank count while correctNumWords is at most threshold1, and the base for the middle tier.
     */
    int minBlanks1;
    /**
     * MathUtils.random(int) is inclusive, so a range of 1 adds 0 or 1 blanks.
     */
    int blankRange1;
    /**
     * Above this many correct words the highest tier applies.
     */
    int threshold2;
    int minBlanks2;
    /**
     * With minBlanks2 of 2 this gives 2, 3 or 4 blanks per word.
     */
    int blankRange2;

    /**
     * Loads the level's words before the save keys and difficulty, then shuffles for levels above
     * 0, so level 0 plays in stored order. Accessors are registered in the tween engine's static
     * registry, which animateTile and animateBlankIndicator depend on. Sprites and tiles are not
     * made here but in show.
     */
    public CorrectionGameLevel(final Spellit game, int levelID) {
        mainGame = game;

        currentLevelID = levelID;
        setupWordsAndHints();
        saveLevelScoreKey = "lvl" + (currentLevelID + 1) + "score";
        savePrefix = "lvl" + (currentLevelID + 1) + "word";

        setupDifficultyForLevel();

        colors = new GameColors();

        storeReplacementLetters();
        if (currentLevelID > 0) {
            shuffleWords();
        }
        camera = new OrthographicCamera();
        touchPoint = new Vector3();
        shapes = new ShapeRenderer();

        staticTilesArray = new Array<Tile>();
        dynamicTilesArray = new Array<Tile>();

        Tween.registerAccessor(Tile.class, new tileTweener());
        Tween.registerAccessor(Sprite.class, new SpriteTweener());

        tweenManager = new TweenManager();
    }

    /**
     * Sets the same timer, revision and blank-count values for every level id.
     */
    private void setupDifficultyForLevel() {

        maxTime = 70f;
        maxReviseTime = 10f;
        threshold1 = 10;
        minBlanks1 = 2;
        blankRange1 = 1;
        threshold2 = 15;
        minBlanks2 = 2;
        blankRange2 = 2;

    }

    /**
     * Takes the level's words and hints from WordsManager and fills wordIndices with 0 to
     * maxNumWords - 1, raising maxWordLength to the longest word so the tile pools built in show
     * can hold it.
     */
    private void setupWordsAndHints() {
        maxNumWords = WordsManager.getInstance().getLevelWordsCount(currentLevelID);
        words = WordsManager.getInstance().getWordsArray(currentLevelID);
        wordHints = WordsManager.getInstance().getWordHintsArray(currentLevelID);

        //////////////	Setup Word Indices
        wordIndices = new Array<Integer>();
        int wordLen;
        for (int i = 0; i < maxNumWords; i++) {
            wordIndices.add(i);//for saving word data
            wordLen = words.get(i).length();
            if (wordLen > maxWordLength) {
                maxWordLength = wordLen;
            }
        }
    }

    /**
     * Runs each time the screen becomes current: picks the phone or tablet layout, rebuilds atlas,
     * sprites and tile pools, applies the sound and vibrate preferences, lays out the first word
     * and installs the input processors. The particle effect is loaded only on the first call.
     */
    @Override
    public void show() {

        if (mainGame.adHandler != null) {
            mainGame.adHandler.hideAd();
        }
        // Resets the congratulation text for this run; unlock notes are appended to it at game
        // over.
        congratWord = congratsWords.get(MathUtils.random(14));

        wrongLetterPressed = false;

        isCongratsShowing = true;

        // Guarded because show can run again on the same instance; allowCompletion lets the
        // emitters finish their current particles.
        if (particles == null) {
            particles = new ParticleEffect();
            particles.load(Gdx.files.internal("fx/letterparticles.p"), Gdx.files.internal("fx"));
            particles.allowCompletion();
        }

		/////////////  Tablet Specific Settings
        if (Spellit.isTablet) {
            scaleFactor = 1.6f;
            gameWidth = 1280f;
            gameHeight = 768f;
            gameAtlas = new TextureAtlas("graphics/gamescreenLarge.pack");
        } else {
            scaleFactor = 1f;
            gameWidth = 800f;
            gameHeight = 480f;
            gameAtlas = new TextureAtlas("graphics/gamescreen.pack");
        }

        // 60 units on phones, 96 on tablets.
        topBarHeight = 60 * scaleFactor;

        isVibrate = Spellit.prefs.getBoolean("vibrateenabled", true);
        isSoundEnabled = Spellit.prefs.getBoolean("soundenabled", true);

        // The music state follows the saved preference here; later toggles in onTapped go through
        // musicManager.isMute.
        if (isSoundEnabled) {
            soundButton = gameAtlas.createSprite("sound_enabled", -1);
            mainGame.musicManager.PlayMusic(MusicManager.MUSICGAME);
        } else {
            mainGame.musicManager.muteMusic();
            soundButton = gameAtlas.createSprite("sound_disable", -1);
        }

        if (isVibrate) {
            vibrateButton = gameAtlas.createSprite("vibrate_enabled", -1);
        } else {
            vibrateButton = gameAtlas.createSprite("vibrate_disabled", -1);
        }

        pauseButton = gameAtlas.createSprite("pause_button", -1);
        nextWordButton = gameAtlas.createSprite("nextWordBtn", -1);
        // On phones the button sits at 690, 194; on tablets at 1104, 310.4.
        nextWordButton.setPosition(690f * scaleFactor, 194f * scaleFactor);
        prevWordButton = gameAtlas.createSprite("prevWordBtn", -1);
        prevWordButton.setPosition(20f * scaleFactor, 194f * scaleFactor);

        resumeButton = gameAtlas.createSprite("resumeButton", -1);
        resumeButton.setPosition(300f * scaleFactor, 220 * scaleFactor);

        backToMenuButton = gameAtlas.createSprite("backToMenuButton", -1);
        restartButton = gameAtlas.createSprite("restartButton", -1);
        backToMenuButton.setPosition(180f * scaleFactor, 60 * scaleFactor);
        restartButton.setPosition(420f * scaleFactor, 60 * scaleFactor);

        timeIsUpSprite = gameAtlas.createSprite("Timesup", -1);
        timeIsUpSprite.setPosition(320f * scaleFactor, 60f * scaleFactor);

        timeBarBG = gameAtlas.createSprite("time_bar_bg", -1);
        timeBarBG.setColor(colors.DarknTextColor);
        timeBarBG.setPosition(0f, 20f * scaleFactor);

        timeBar = gameAtlas.createSprite("time_bar", -1);
        timeBar.setColor(colors.ErrorColor);
        timeBar.setPosition(0f, 23f * scaleFactor);

        blankIcon = gameAtlas.createSprite("blank_indicator", -1);
        blankIcon.setColor(colors.StaticColor);

        // Each pass adds one static and one dynamic tile, so both pools get maxWordLength hidden
        // tiles; letters and colours are replaced in setUpCurrentWord.
        for (int i = 0; i < maxWordLength; i++) {
            Tile newTile = new Tile(gameAtlas, 'A', 0f, 0f, colors.StaticColor, false, Spellit.isTablet);
            newTile.visible = false;
            staticTilesArray.add(newTile);
            Tile newDynamicTile = new Tile(gameAtlas, 'B', 0f, 0f, colors.AvailableColor, false, Spellit.isTablet);
            newDynamicTile.visible = false;
            dynamicTilesArray.add(newDynamicTile);

        }

        // false requests blanks and a choice row for the first word.
        setUpCurrentWord(false);
        setTouchListeners();
        // Level 0 leaves isGameStarted false here, so letter presses stay ignored until it becomes
        // true.
        if (currentLevelID > 0) {
            isGameStarted = true;
        }
    }

    /**
     * Fisher-Yates over the backing arrays: from the last index down, each word is swapped with a
     * random index from 0 to itself, and the hint and original index at the same positions get the
     * same swap, so the three arrays stay aligned.
     */
    protected void shuffleWords() {//shuffles words array and indices
        String[] wordItems = words.items;
        String[] hintItems = wordHints.items;

        //Fisher-Yates shuffle
        for (int i = words.size - 1; i >= 0; i--) {
            // Range is 0 to i inclusive; when i is 0 the entry swaps with itself.
            int ii = MathUtils.random(i);
            String temp = wordItems[i];
            wordItems[i] = wordItems[ii];
            wordItems[ii] = temp;
            //shuffle hints with the same order
            temp = hintItems[i];
            hintItems[i] = hintItems[ii];
            hintItems[ii] = temp;
            //shuffle wordIndices
            int tempIndex = wordIndices.get(i);
            wordIndices.set(i, wordIndices.get(ii));
            wordIndices.set(ii, tempIndex);
        }

    }

    /**
     * No letter lists itself, so a decoy never equals the blank it was drawn for; only the 26
     * upper-case letters have entries.
     */
    private void storeReplacementLetters() {
        charReplaceMap.put("A", "EHIOUVWY");
        charReplaceMap.put("B", "DJKPQT");
        charReplaceMap.put("C", "EFGSXZ");
        charReplaceMap.put("D", "BGPT");
        charReplaceMap.put("E", "AIOUYZ");
        charReplaceMap.put("F", "ELOP");
        charReplaceMap.put("G", "JKQR");
        charReplaceMap.put("H", "AIJOSU");
        charReplaceMap.put("I", "AEOUY");
        charReplaceMap.put("J", "BDGK");
        charReplaceMap.put("K", "DGPQTZ");
        charReplaceMap.put("L", "DKPQRSTZ");
        charReplaceMap.put("M", "BDKNPQST");
        charReplaceMap.put("N", "EHIOUVWY");
        charReplaceMap.put("O", "AEIUWY");
        charReplaceMap.put("P", "BDQT");
        charReplaceMap.put("Q", "JGKPT");
        charReplaceMap.put("R", "DELQS");
        charReplaceMap.put("S", "BDPQT");
        charReplaceMap.put("T", "EHIOUVWY");
        charReplaceMap.put("U", "AEOIY");
        charReplaceMap.put("V", "EHIOUWY");
        charReplaceMap.put("W", "EHIOUVY");
        charReplaceMap.put("X", "SHZ");
        charReplaceMap.put("Y", "EHIOUVW");
        charReplaceMap.put("Z", "DKPQRST");
    }

    /**
     * Lays out words.get(currentWord) on the static tiles; when noBlankTiles is false it also
     * picks blank positions, hides their letters and builds the shuffled choice row, while
     * revision passes true to show whole words. Callers hide the previous word first, since only
     * the first length tiles are reset here.
     */
    private void setUpCurrentWord(boolean noBlankTiles) {

        //////////////	Start the next word

        activeWord = words.get(currentWord);

        //////////////	Number of blanks increases with difficulty
        if (correctNumWords > threshold2) {
            // Past 15 correct words: 2 plus 0 to 2, so 2 to 4 blanks.
            numBlankSpaces = minBlanks2 + MathUtils.random(blankRange2);
        } else if (correctNumWords > threshold1) {
            // From 11 to 15 correct words: 2 or 3 blanks.
            numBlankSpaces = minBlanks1 + MathUtils.random(blankRange1);
        } else {
            numBlankSpaces = minBlanks1;
        }

        // The first tutorial word gets a single blank.
        if (isTutorial && currentWord == 0) {
            numBlankSpaces = 1;
        }
        // A word never gets more blanks than it has letters, so CAT gets at most 3.
        numBlankSpaces = Math.min(numBlankSpaces, activeWord.length());

        //////////////	Choose random spaces to be blank

        currentBlankSpace = 0;
        // Cleared even when noBlankTiles is true; the positions are then unused because the blank
        // layout is skipped.
        wordFillSpaces.clear();
        int rand;
        // Each position is kept with a one-in-two chance until enough are picked, so earlier
        // letters are favoured; for a word needing 2 blanks, positions 0 and 1 are both taken with
        // chance one in four.
        for (int i = 0; i < activeWord.length(); i++) {
            if (MathUtils.randomBoolean()) {
                wordFillSpaces.add(i);
                if (wordFillSpaces.size >= numBlankSpaces) {
                    break;
                }
            }
        }
        // The loop ends once numBlankSpaces distinct positions exist, which the cap above to the
        // word's length makes sure of.
        if (wordFillSpaces.size < numBlankSpaces) {
            // Adds random positions from 0 to length - 1, skipping ones already chosen, until the
            // count reaches numBlankSpaces.
            do {
                rand = MathUtils.random(activeWord.length() - 1);
                if (!wordFillSpaces.contains(rand, true)) {
                    wordFillSpaces.add(rand);
                }
            } while (wordFillSpaces.size < numBlankSpaces);
        }

        // Sorting makes currentBlankSpace walk the blanks left to right, the order onTouched
        // expects letters in.
        wordFillSpaces.sort();

        //////////////	Set up tiles to show current word here

        float tileWidth = 65f * scaleFactor;
        // A 5-letter word on a phone is 325 wide, so startX is (800 - 325) / 2 = 237.5 and the row
        // is centred.
        float wordWidth = tileWidth * activeWord.length();
        float startX = (gameWidth - wordWidth) * 0.5f;
        staticStartY = 180f * scaleFactor;

        int i;//index
        for (i = 0; i < activeWord.length(); i++) {
            staticTilesArray.get(i).visible = true;
            staticTilesArray.get(i).setChar(activeWord.charAt(i));
            staticTilesArray.get(i).setColor(colors.StaticColor);
            staticTilesArray.get(i).setPosition(i * tileWidth + startX, staticStartY);
        }

        if (!noBlankTiles) {
            // The indicator sits 8 phone units right of the first blank's tile and 112 above its
            // bottom; alpha is restored because checkGameIsComplete hides it when a word is
            // finished.
            blankIcon.setPosition(8f * scaleFactor + staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX(), staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getY() + 112f * scaleFactor);
            blankIcon.setAlpha(1f);

            char blankChar;
            String replaceLetters;
            String blankLetters = "";

            // isBlankTile hides the letter in Tile.draw while the letter itself is kept for
            // matching.
            for (i = 0; i < numBlankSpaces; i++) {
                staticTilesArray.get(wordFillSpaces.get(i)).isBlankTile = true;
                staticTilesArray.get(wordFillSpaces.get(i)).setColor(colors.DarknTextColor);
                blankChar = activeWord.charAt(wordFillSpaces.get(i));
                blankLetters += blankChar;
                // The lookup result is used without a null check, so every blank character must be
                // an upper-case A to Z key of charReplaceMap.
                replaceLetters = charReplaceMap.get(Character.toString(blankChar));
                // One random decoy per blank, so the choice row has twice as many tiles as blanks.
                blankLetters += replaceLetters.charAt(MathUtils.random(replaceLetters.length() - 1));
            }
            ArrayList<Character> chars = new ArrayList<Character>(blankLetters.length());
            for (char c : blankLetters.toCharArray()) {
                chars.add(c);
            }
            // Mixes correct letters and decoys so each pair is not left side by side.
            Collections.shuffle(chars);
            char[] shuffled = new char[chars.size()];
            for (i = 0; i < shuffled.length; i++) {
                shuffled[i] = chars.get(i);
            }
            String shuffledLetters = new String(shuffled);

            tileWidth = 80f * scaleFactor;
            // Choice tiles are 80 wide; 4 tiles on a phone give 320, starting at x 240.
            wordWidth = tileWidth * shuffledLetters.length();
            startX = (gameWidth - wordWidth) * 0.5f;
            dynamicStartY = 60f * scaleFactor;

            for (i = 0; i < shuffledLetters.length(); i++) {
                dynamicTilesArray.get(i).visible = true;
                dynamicTilesArray.get(i).setChar(shuffledLetters.charAt(i));
                dynamicTilesArray.get(i).setColor(colors.AvailableColor);
                dynamicTilesArray.get(i).setPosition(i * tileWidth + startX, dynamicStartY);
            }
        }

    }

    /**
     * Installs a multiplexer that offers each event first to the touch detector and then to the
     * key handler; onTap unprojects the touch before onTapped, while onTouched does its own
     * unprojection.
     */
    private void setTouchListeners() {

        InputProcessor backProcessor = new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                boolean processed = false;
                // Android back and desktop escape share the same pause and exit handling.
                if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
                    mainGame.musicManager.playSound(MusicManager.CLICK_BUTTON);
                    processed = handleBackButtonClick();
                }
                return processed;
            }
        };

        SimpleDetector touchDetector = new SimpleDetector(new SimpleDetector.DirectionListener() {
            @Override
            public void onTouch() {
                onTouched();
            }

            @Override
            public void onTap() {

                camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                onTapped();
            }
        });

        InputMultiplexer multiplexer = new InputMultiplexer(touchDetector, backProcessor);
        Gdx.input.setInputProcessor(multiplexer);

    }

    /**
     * During play the key toggles pause; after time is up it leaves for level select only once the
     * revision period is over, and otherwise plays the wrong-letter sound. It returns true in
     * every case, so the multiplexer treats the key as consumed.
     */
    protected boolean handleBackButtonClick() {//true:handled false:not handled
        if (!isTimeUp) {
            if (isGamePaused) {
                isGamePaused = false;
            } else {
                isGamePaused = true;
            }
        } else {
            if (isReviseTimeOver) {
                // Clearing the input processor first stops this screen's handlers from receiving
                // events after the switch.
                Gdx.input.setInputProcessor(null);
                mainGame.setScreen(new LevelSelectScreen(mainGame));
            } else {
                mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
            }
        }

        return true;
    }

    /**
     * Handles button taps with touchPoint already unprojected by onTap, and does nothing while a
     * tile slides. After time is up it serves back, restart and word navigation; during play it
     * serves the pause menu and pause button; in either phase the sound and vibrate toggles work
     * when not paused.
     */
    protected void onTapped() {
        if (!isTileAnimating) {
            if (isTimeUp) {

                if (pointInRectangle(backToMenuButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

                    // End buttons are drawn at 0.45 alpha until the revision period ends and
                    // respond only afterwards.
                    if (!isReviseTimeOver) {
                        mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
                        return;
                    }

                    Gdx.input.setInputProcessor(null);
                    mainGame.setScreen(new LevelSelectScreen(mainGame));

                } else if (pointInRectangle(restartButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

                    if (!isReviseTimeOver) {
                        mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
                        return;
                    }
                    restartCurrentLevel();
                } else if (pointInRectangle(nextWordButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                    wordShowTimer = 0f;
                    // Navigation wraps within the words spelled this run; with correctNumWords 3,
                    // next from index 2 goes back to 0.
                    currentWord++;
                    if (currentWord >= correctNumWords) {
                        currentWord = 0;
                    }
                    hideAllTiles();
                    setUpCurrentWord(true);
                } else if (pointInRectangle(prevWordButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                    wordShowTimer = 0f;
                    // Previous from 0 wraps to correctNumWords - 1; the following check keeps the
                    // index at 0 when no word was spelled, where that would be -1.
                    currentWord--;
                    if (currentWord < 0) {
                        currentWord = correctNumWords - 1;
                    }
                    if (correctNumWords == 0) {
                        currentWord = 0;
                    }
                    hideAllTiles();
                    setUpCurrentWord(true);
                }
            } else {
                if (isGamePaused) {
                    if (pointInRectangle(backToMenuButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                        Gdx.input.setInputProcessor(null);
                        mainGame.setScreen(new LevelSelectScreen(mainGame));
                    } else if (pointInRectangle(restartButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                        Gdx.input.setInputProcessor(null);
                        restartCurrentLevel();
                    }
                }

                // The else-if keeps a tap that pauses the game from also being read as resume in
                // the same call.
                if (!isGamePaused && pointInRectangle(pauseButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                    isGamePaused = true;
                } else if (isGamePaused) {
                    if (pointInRectangle(resumeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                        isGamePaused = false;

                    }
                }
            }

            if (!isGamePaused) {
                //////////////////////////////////////////CONTROL Buttons

                if (pointInRectangle(soundButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {

                    // The toggle reads musicManager.isMute rather than isSoundEnabled, and the
                    // saved preference is the new mute state inverted.
                    if (mainGame.musicManager.isMute) {
                        mainGame.musicManager.PlayMusic(MusicManager.MUSICGAME);
                        mainGame.musicManager.playSound(MusicManager.CLICK_BUTTON);
                        soundButton.setRegion(gameAtlas.findRegion("sound_enabled"));
                    } else {
                        soundButton.setRegion(gameAtlas.findRegion("sound_disable"));

                        mainGame.musicManager.muteMusic();
                    }

                    Spellit.prefs.putBoolean("soundenabled", !mainGame.musicManager.isMute);
                    Spellit.prefs.flush();
                } else if (pointInRectangle(vibrateButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                    if (isVibrate) {
                        isVibrate = false;
                        vibrateButton.setRegion(gameAtlas.findRegion("vibrate_disabled"));
                    } else {
                        isVibrate = true;
                        // A short buzz confirms vibration was switched on.
                        Gdx.input.vibrate(100);
                        vibrateButton.setRegion(gameAtlas.findRegion("vibrate_enabled"));
                    }
                    Spellit.prefs.putBoolean("vibrateenabled", isVibrate);
                    Spellit.prefs.flush();
                }
            }

        }
    }

    /**
     * Builds a new screen for the same level, so every per-run field starts fresh and words are
     * reshuffled for levels above 0.
     */
    protected void restartCurrentLevel() {
        mainGame.setScreen(new CorrectionGameLevel(mainGame, currentLevelID));
    }

    /**
     * Handles letter presses. A press counts only after the game has started, before time is up,
     * and while no error flash, finished-word display, pause or slide is active. A correct press
     * must carry the letter of the next blank in left-to-right order; any visible choice tile with
     * that letter is accepted.
     */
    protected void onTouched() {

        if (isGameStarted) {

            if (!errorLetterClicked && !wordShowing && !isGamePaused && !isTileAnimating) {
                ////////////////////////// Letter Clicked

                if (isTimeUp) {
                    return;//can't click after time is up
                }

                for (Tile tile : dynamicTilesArray) {
                    // Unprojected inside the loop; the result is the same for each tile.
                    camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                    if (isTileAnimating) {
                        break;
                    }
                    // Only tiles still in the choice row count: hidden ones and those already slid
                    // into a blank are passed over.
                    if (tile.visible && tile.getY() == dynamicStartY && pointInRectangle(tile.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                        // Compares with the next blank's letter, so with blanks at positions 1 and
                        // 3 of CRANE the R must be placed before the N.
                        if (tile.letter == staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).letter) {

                            mainGame.musicManager.playSound(MusicManager.CORRECT_LETTER);

                            // The blank tile's position is the slide target and, offset by 40 and
                            // 80 units, the particle position.
                            float targetX = staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX();
                            float targetY = staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getY();
                            particleX = 40f * scaleFactor + targetX;
                            particleY = 80f * scaleFactor + targetY;
                            /////////////////ANIMATION
                            currentBlankSpace++;

                            // The tile joins the word row; the slide's completion callback then
                            // decides whether the word is done.
                            animateTile(tile, targetX, targetY);


                            // Break so one press selects at most one tile even where tiles
                            // overlap.
                            break;
                        }
                        /////////Wrong Letter
                        else {
                            if (isVibrate) {
                                Gdx.input.vibrate(100);
                            }
                            mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);

                            wrongLetterPressed = true;

                            // Blocks further letter presses until render clears the flash after
                            // 1.25 seconds.
                            errorLetterClicked = true;
                            errorLetterIndex = dynamicTilesArray.indexOf(tile, true);
                            wrongNumLetters++;
                            tile.setColor(colors.ErrorColor);
                            break;
                        }
                    }
                }
            } else
			/////////// Dont hit the letter
            {
                // During an error flash, further presses get the wrong-letter sound instead of
                // being silently ignored.
                if (errorLetterClicked) {
                    mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
                }
            }

        }
    }

    /**
     * Sets isTileAnimating so input is ignored during the slide, recolours the tile as part of the
     * word and slides it over slideDuration seconds; on completion it clears the flag and calls
     * checkGameIsComplete, so completion is judged only after the tile lands.
     */
    protected void animateTile(final Tile tile, float x, float y) {
        isTileAnimating = true;
        tile.setColor(colors.StaticColor);
        Tween
                .to(tile, tileTweener.POS_XY, slideDuration)
                .target(x, y)
                .ease(TweenEquations.easeOutSine)
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Only the COMPLETE event ends the slide; other callback types are
                        // ignored.
                        if (type == TweenCallback.COMPLETE) {
                            isTileAnimating = false;
                            checkGameIsComplete();
                        }
                    }
                })
                .start(tweenManager);
    }

    /**
     * Slides the indicator horizontally to x over 0.2 seconds with an overshooting ease; its y
     * stays at the word row's height, shared by every blank.
     */
    protected void animateBlankIndicator(float x) {
        Tween
                .to(blankIcon, SpriteTweener.POS_X, 0.2f)
                .target(x)
                .ease(TweenEquations.easeOutBack)
                .start(tweenManager);
    }

    /**
     * Inclusive on all four edges, so a touch exactly on the border counts as inside.
     */
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
    }

    protected boolean isTouched(Sprite button) {
        return pointInRectangle(button.getBoundingRectangle(), touchPoint.x, touchPoint.y);
    }

    /**
     * Runs after each slide ends. With all blanks filled it either starts the 1.25-second
     * finished-word display or, for the last word in the list, ends the game at once; otherwise it
     * bursts particles at the filled blank and moves the indicator to the next blank.
     */
    private void checkGameIsComplete() {
        if (currentBlankSpace >= numBlankSpaces) {
            // On the last word the game ends at once, so correctNumWords reaches words.size.
            if (currentWord < words.size - 1) {
                blankIcon.setAlpha(0f);
                wordShowing = true;
                // Counted only here and in the last-word branch, so words left unfinished at time
                // up are not counted.
                correctNumWords++;
                // Called after each completed word except the last; empty here, and being
                // protected it can be overridden.
                updateScore();

                particles.setPosition(particleX, particleY);
                particles.reset();
                particles.start();
                mainGame.musicManager.playSound(MusicManager.NEXT_WORD);

            } else {
                correctNumWords++;
                gameOver();
            }
        } else {
            particles.setPosition(particleX, particleY);
            particles.reset();
            particles.start();
            // Eight units right of the next blank's tile, the same offset used when the indicator
            // is first placed.
            animateBlankIndicator(staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX() + 8f * scaleFactor);
        }
    }

    protected void updateScore() {

    }

    /**
     * Resets visibility and blank flags on every pooled tile, so a shorter next word leaves no
     * leftover tiles.
     */
    private void hideAllTiles() {
        for (int i = 0; i < maxWordLength; i++) {
            staticTilesArray.get(i).visible = false;
            staticTilesArray.get(i).isBlankTile = false;
            dynamicTilesArray.get(i).visible = false;
            dynamicTilesArray.get(i).isBlankTile = false;
        }
    }

    /**
     * Draws one frame. While paused it draws only the pause menu and advances neither tweens nor
     * timers. Otherwise it advances tweens and timers, switches words, draws the word row and
     * either the choice row with time bar or the revision screen, then checks the end conditions.
     */
    @Override
    public void render(float delta) {
        clearBG();
        if (isGamePaused) {
            shapes.setProjectionMatrix(camera.combined);
            shapes.begin(ShapeRenderer.ShapeType.Filled);
            shapes.setColor(colors.BGColor);
            shapes.rect(0f, 0f, gameWidth, gameHeight);
            shapes.setColor(colors.TopBarColor);
            shapes.rect(0f, gameHeight - topBarHeight, gameWidth, topBarHeight);
            shapes.end();

            mainGame.batch.begin();
            resumeButton.draw(mainGame.batch);
            mainGame.gameFont30.draw(mainGame.batch, "Paused it", 335f * scaleFactor, 460f * scaleFactor);
            timeBarBG.draw(mainGame.batch);
            restartButton.draw(mainGame.batch);
            backToMenuButton.draw(mainGame.batch);
            mainGame.batch.end();
        } else {
            // Tweens advance only here, so a slide in progress, and its completion callback, wait
            // while paused.
            tweenManager.update(Gdx.graphics.getDeltaTime());

            if (!isTimeUp && !mainGame.isRelaxedMode) {
                gameTime += Gdx.graphics.getDeltaTime();
            }

            if (errorLetterClicked) {
                errorTimer += Gdx.graphics.getDeltaTime();
                // After 1.25 seconds the wrong tile gets its normal colour back and letters can be
                // pressed again.
                if (errorTimer > 1.25f) {
                    errorTimer = 0f;
                    errorLetterClicked = false;
                    dynamicTilesArray.get(errorLetterIndex).setColor(colors.AvailableColor);
                }
            }

            // The isTimeUp check keeps this step out of revision, which has its own 2.5-second
            // cycle below.
            if (wordShowing && !isTimeUp) {

                wordShowTimer += Gdx.graphics.getDeltaTime();
                // Moves on only after the display; checkGameIsComplete has already ended the game
                // for the last word, so currentWord stays within range.
                if (wordShowTimer > 1.25f) {

                    wordShowTimer = 0.0f;
                    wordShowing = false;
                    currentWord++;
                    hideAllTiles();
                    setUpCurrentWord(false);

                }
            }
            // The background fills the world, then the top bar covers the top topBarHeight units.
            shapes.setProjectionMatrix(camera.combined);
            shapes.begin(ShapeRenderer.ShapeType.Filled);
            shapes.setColor(colors.BGColor);
            shapes.rect(0f, 0f, gameWidth, gameHeight);
            shapes.setColor(colors.DarknTextColor);
            shapes.rect(0f, gameHeight - topBarHeight, gameWidth, topBarHeight);
            shapes.end();

            mainGame.batch.setProjectionMatrix(camera.combined);
            mainGame.batch.begin();

            // The time bar background is drawn only during timed play.
            if (!isTimeUp && !mainGame.isRelaxedMode) {
                timeBarBG.draw(mainGame.batch);
            }

            for (Tile tile : staticTilesArray) {
                tile.draw(mainGame.batch);
            }

            // Revision phase: shows each spelled word in full for 2.5 seconds, wrapping at
            // correctNumWords.
            if (isTimeUp) {
                reviseTime += delta;
                wordShowTimer += delta;
                if (wordShowTimer > 2.5f) {

                    wordShowTimer = 0.0f;
                    currentWord++;
                    if (currentWord >= correctNumWords) {
                        currentWord = 0;
                    }
                    hideAllTiles();
                    setUpCurrentWord(true);
                }

                if (isCongratsShowing) {

                    // 4 seconds into revision the congratulation text gives way to the end
                    // buttons.
                    if (reviseTime > 4) {
                        isCongratsShowing = false;
                    }
                }

                // With maxReviseTime 10, the end buttons turn fully opaque and active at 10
                // seconds, and the banner is hidden 6 seconds later.
                if (reviseTime > maxReviseTime) {
                    if (!isReviseTimeOver) {
                        backToMenuButton.setAlpha(1f);
                        restartButton.setAlpha(1f);
                        isReviseTimeOver = true;
                    } else if (isAdShowing) {
                        adHideTimer += delta;
                        if (adHideTimer > 6f) {
                            isAdShowing = false;
                            if (mainGame.adHandler != null) {
                                mainGame.adHandler.hideAd();
                            }
                        }
                    }
                }

                nextWordButton.draw(mainGame.batch);
                prevWordButton.draw(mainGame.batch);
                if (!isCongratsShowing) {
                    restartButton.draw(mainGame.batch);
                    backToMenuButton.draw(mainGame.batch);
                } else {
                    timeIsUpSprite.draw(mainGame.batch);
                }

            } else {
                // Choice tiles and the blank indicator appear only during play.
                for (Tile tile : dynamicTilesArray) {
                    tile.draw(mainGame.batch);
                }

                // Shrinks horizontally with elapsed time: at 35 of 70 seconds the scale is 0.5,
                // and at maxTime it reaches 0.
                timeBar.setScale(1f - gameTime / maxTime, 1f);
                if (!mainGame.isRelaxedMode) {
                    timeBar.draw(mainGame.batch);
                }

                blankIcon.draw(mainGame.batch);

            }

            mainGame.gameFont30.setColor(colors.StaticColor);
            mainGame.gameFont2.setColor(colors.StaticColor);
            if (!mainGame.isRelaxedMode) {
                mainGame.gameFont30.draw(mainGame.batch, "words:" + correctNumWords, 16f * scaleFactor, 460f * scaleFactor);
            } else {
                // In relaxed mode the error count replaces the word count only while an error
                // flash is showing.
                if (errorLetterClicked) {
                    mainGame.gameFont30.draw(mainGame.batch, "Errors:" + wrongNumLetters + "/" + maxWrongLetters, 16f * scaleFactor, 460f * scaleFactor);
                } else {
                    mainGame.gameFont30.draw(mainGame.batch, "words:" + correctNumWords, 16f * scaleFactor, 460f * scaleFactor);
                }
            }
            // The hint for currentWord is wrapped to 700 units and centred; the same index drives
            // play and revision.
            mainGame.gameFont2.draw(mainGame.batch, wordHints.get(currentWord), 60f * scaleFactor, gameHeight - 75f * scaleFactor, 700f * scaleFactor, Align.center, true);
            if (!isTimeUp) {
                if (!mainGame.isRelaxedMode) {
                    mainGame.gameFont30.draw(mainGame.batch, "Correct it", 352f * scaleFactor, 460f * scaleFactor);
                } else {
                    mainGame.gameFont30.draw(mainGame.batch, "Correct it - Relax Mode", 282f * scaleFactor, 460f * scaleFactor);
                }
            } else {
                if (!isReviseTimeOver) {
                    // Counts down whole seconds: 3.6 seconds in gives (int) 6.4, shown as 6s.
                    mainGame.gameFont30.draw(mainGame.batch, "Revise it for " + ((int) (maxReviseTime - reviseTime)) + "s", 300f * scaleFactor, 460f * scaleFactor);
                } else {
                    mainGame.gameFont30.draw(mainGame.batch, "Replay it or Quit it?", 274f * scaleFactor, 460f * scaleFactor);
                }
                if (isCongratsShowing) {
                    mainGame.gameFontFreeHand.draw(mainGame.batch, congratWord, 150.0f * scaleFactor, 180f * scaleFactor, 500f * scaleFactor, Align.center, true);
                }
            }
            // Checked after drawing, so the frame where time runs out still shows the play screen;
            // gameOver sets isTimeUp, so this fires once.
            if (!isTimeUp && gameTime >= maxTime) {
                gameOver();
            }

            /////////////Relax mode ends after maxWrongLetters wrong letters pressed
            if (mainGame.isRelaxedMode && !isTimeUp && wrongNumLetters >= maxWrongLetters) {
                gameOver();
            }

            pauseButton.draw(mainGame.batch);
            soundButton.draw(mainGame.batch);
            vibrateButton.draw(mainGame.batch);

            // Drawn last so particles appear over tiles and buttons; delta advances the effect.
            particles.draw(mainGame.batch, delta);
            mainGame.batch.end();
        }
    }

    /**
     * Ends the run. Saving comes before the achievement checks because the trophy checks read
     * saved word flags, this run's included. It then switches to revision on the first word
     * without blanks, shows a banner, and counts game overs in preferences to show an interstitial
     * on every third count.
     */
    protected void gameOver() {

        mainGame.musicManager.playSound(MusicManager.SUCCESS);
        // End buttons stay dimmed until the revision period is over.
        backToMenuButton.setAlpha(0.45f);
        restartButton.setAlpha(0.45f);

        saveGameEndData();

        checkForAchievements();

        // Level 0 unlocks the next level on any game over; other levels go through
        // checkForAchievements.
        if (currentLevelID == 0) {
            unlockNextLevel();
        }

        isTimeUp = true;
        currentWord = 0;
        wordShowTimer = 0f;//set this to 0 to start from first word
        hideAllTiles();
        // currentWord and wordShowTimer are reset first so revision starts at the first word with
        // a full 2.5 seconds.
        setUpCurrentWord(true);

        if (mainGame.adHandler != null && !mainGame.adHandler.isAdsRemoved()) {
            mainGame.adHandler.showAd();
        }
        // A missing count reads as 1, so the first game over stores 2 and the second stores 3 and
        // shows an interstitial; after that every third one does.
        int adShown = Spellit.prefs.getInteger("interAdShown", 1);
        adShown++;
        Spellit.prefs.putInteger("interAdShown", adShown);
        Spellit.prefs.flush();
        if ((adShown % 3) == 0) {
            if (mainGame.adHandler != null && !mainGame.adHandler.isAdsRemoved()) {
                mainGame.adHandler.showInterstitialAd();
            }
        }

    }

    private void checkForAchievements() {
        // Relaxed runs and level 0 earn nothing here.
        if (mainGame.isRelaxedMode || currentLevelID == 0) {
            return;
        }
        int minWordsToScore = WordsManager.getInstance().getMinimumWordsCount(currentLevelID);
        // The next level unlocks only when this run reaches the minimum; the perfect trophy also
        // needs no wrong letter.
        if (correctNumWords >= minWordsToScore) {
            if (!wrongLetterPressed) {
                getPerfectTrophy();
            }
            unlockNextLevel();
        }

        // Runs whether or not the minimum was reached, since those trophies depend on word flags
        // saved across runs.
        unlockSpecialTrophies();
    }

    /**
     * Each trophy is granted at most once, guarded by its own preference flag, and needs at least
     * 90 percent of a level's words marked as spelled. The two-level trophy is checked on ids 2
     * and 3 and needs level 4 unlocked plus both ids at 90 percent. A level with no words gives 0
     * / 0, NaN as a float, which casts to 0 and never passes.
     */
    private void unlockSpecialTrophies() {

        if ((currentLevelID == 2 || currentLevelID == 3) && !Spellit.prefs.getBoolean("lvl34ninjatrophyunlocked", false)) {
            String lvl4SaveKey = "lvl4unlocked";
            // Without a default, a missing key reads as false.
            if (Spellit.prefs.getBoolean(lvl4SaveKey)) {

                float score = 0f;
                int lvl3MaxWords = WordsManager.getInstance().getLevelWordsCount(2);
                String wordPrefix = "lvl3word";
                int i;

                // Counts flags written by saveGameEndData, whose keys use the one-based level
                // number, so id 2 is "lvl3word".
                for (i = 0; i < lvl3MaxWords; i++) {
                    if (Spellit.prefs.getBoolean(wordPrefix + i, false)) {
                        score += 1f;
                    }
                }

                // Each divisor here and below is the level's word count. The
                // cast truncates, so 32 of 35 gives 91 and passes, while 31 of 35 gives 88 and
                // fails.
                int priorPercentage = (int) ((score / lvl3MaxWords) * 100);

                if (priorPercentage >= 90) {
                    int lvl4MaxWords = WordsManager.getInstance().getLevelWordsCount(3);
                    wordPrefix = "lvl4word";
                    score = 0f;

                    for (i = 0; i < lvl4MaxWords; i++) {
                        if (Spellit.prefs.getBoolean(wordPrefix + i, false)) {
                            score += 1f;
                        }
                    }
                    // score is reset above, so this percentage covers level 4's own saved words,
                    // out of 25.
                    priorPercentage = (int) ((score / lvl4MaxWords) * 100);

                    if (priorPercentage >= 90) {
                        Spellit.prefs.putBoolean("lvl34ninjatrophyunlocked", true);
                        Spellit.prefs.flush();
                        // Reported only when the ad handler exists and the player is signed in;
                        // the local flag is set either way.
                        if (mainGame.adHandler != null && mainGame.adHandler.getSignedInGPGS()) {
                            mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_NINJA");
                        }
                    }

                }

            }
        }

        // Same 90 percent rule applied to level id 6's saved words.
        if (currentLevelID == 6 && !Spellit.prefs.getBoolean("lvl7iqmastertrophyunlocked", false)) {
            float score = 0f;
            int lvl7MaxWords = WordsManager.getInstance().getLevelWordsCount(6);
            String wordPrefix = "lvl7word";

            for (int i = 0; i < lvl7MaxWords; i++) {
                if (Spellit.prefs.getBoolean(wordPrefix + i, false)) {
                    score += 1f;
                }
            }

            // Truncating percentage again; 9 of 10 gives exactly 90 and passes.
            int priorPercentage = (int) ((score / lvl7MaxWords) * 100);

            if (priorPercentage >= 90) {
                Spellit.prefs.putBoolean("lvl7iqmastertrophyunlocked", true);
                Spellit.prefs.flush();
                if (mainGame.adHandler != null && mainGame.adHandler.getSignedInGPGS()) {
                    mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_IQ_MASTER");
                }
            }
        }

        // Same rule for level id 7.
        if (currentLevelID == 7 && !Spellit.prefs.getBoolean("lvl8animalLovertrophyunlocked", false)) {
            float score = 0f;
            int lvl8MaxWords = WordsManager.getInstance().getLevelWordsCount(7);
            String wordPrefix = "lvl8word";

            for (int i = 0; i < lvl8MaxWords; i++) {
                if (Spellit.prefs.getBoolean(wordPrefix + i, false)) {
                    score += 1f;
                }
            }

            // With 25 words, 23 saved words give 92 and pass, while 22 give 88 and fail.
            int priorPercentage = (int) ((score / lvl8MaxWords) * 100);

            if (priorPercentage >= 90) {
                Spellit.prefs.putBoolean("lvl8animalLovertrophyunlocked", true);
                Spellit.prefs.flush();
                if (mainGame.adHandler != null && mainGame.adHandler.getSignedInGPGS()) {
                    mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_ANIMAL_LOVER");
                }
            }
        }

        // Same rule for level id 8.
        if (currentLevelID == 8 && !Spellit.prefs.getBoolean("lvl9masterhistorytrophyunlocked", false)) {
            float score = 0f;
            int lvl9MaxWords = WordsManager.getInstance().getLevelWordsCount(8);
            String wordPrefix = "lvl9word";

            for (int i = 0; i < lvl9MaxWords; i++) {
                if (Spellit.prefs.getBoolean(wordPrefix + i, false)) {
                    score += 1f;
                }
            }

            // With 20 words, 18 saved give 90 and pass, while 17 give 85 and fail.
            int priorPercentage = (int) ((score / lvl9MaxWords) * 100);

            if (priorPercentage >= 90) {
                Spellit.prefs.putBoolean("lvl9masterhistorytrophyunlocked", true);
                Spellit.prefs.flush();
                if (mainGame.adHandler != null && mainGame.adHandler.getSignedInGPGS()) {
                    mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_MASTER_HISTORY");
                }
            }
        }

        // Same rule for level id 9.
        if (currentLevelID == 9 && !Spellit.prefs.getBoolean("lvl10humanbodyphdtrophyunlocked", false)) {
            float score = 0f;
            int lvl10MaxWords = WordsManager.getInstance().getLevelWordsCount(9);
            String wordPrefix = "lvl10word";

            for (int i = 0; i < lvl10MaxWords; i++) {
                if (Spellit.prefs.getBoolean(wordPrefix + i, false)) {
                    score += 1f;
                }
            }

            // With 45 words, 41 saved words give 91 and pass, while 40 give 88 and fail.
            int priorPercentage = (int) ((score / lvl10MaxWords) * 100);

            if (priorPercentage >= 90) {
                Spellit.prefs.putBoolean("lvl10humanbodyphdtrophyunlocked", true);
                Spellit.prefs.flush();
                if (mainGame.adHandler != null && mainGame.adHandler.getSignedInGPGS()) {
                    mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_HUMAN_BODY_PHD");
                }
            }
        }
    }

    /**
     * The unlock key uses the next level's one-based number, so id 0 writes "lvl2unlocked". The
     * congratulation text gains a note only when the key was not already set, so replays do not
     * repeat it.
     */
    private void unlockNextLevel() {
        int nextLevel = currentLevelID + 1;// level id starts from 0
        String unlockSaveKey = "lvl" + (nextLevel + 1) + "unlocked";
        if (!Spellit.prefs.getBoolean(unlockSaveKey, false)) {
            Spellit.prefs.putBoolean(unlockSaveKey, true);
            Spellit.prefs.flush();
            congratWord += ", New Level Unlocked";
        }
    }

    /**
     * A single flag for the whole game, so only the first perfect run on any level adds the trophy
     * note.
     */
    private void getPerfectTrophy() {
        if (!Spellit.prefs.getBoolean("lvl3trophyunlocked", false)) {
            congratWord += "& Trophy ";
            Spellit.prefs.putBoolean("lvl3trophyunlocked", true);
            Spellit.prefs.flush();
            if (mainGame.adHandler != null && mainGame.adHandler.getSignedInGPGS()) {
                mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_PERFECT");
            }
        }
    }

    /**
     * Clears to opaque black before the background rectangle is drawn.
     */
    protected void clearBG() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Marks each word spelled this run under its original index and raises the saved best score
     * when this run beats it; relaxed runs save nothing.
     */
    private void saveGameEndData() {
        if (!mainGame.isRelaxedMode) {

            // The first correctNumWords entries are the words finished in order, and wordIndices
            // maps them back to pre-shuffle positions; if slot 0 holds original word 7 on id 1,
            // this sets "lvl2word7".
            for (int i = 0; i < correctNumWords; i++) {
                Spellit.prefs.putBoolean(savePrefix + wordIndices.get(i), true);
            }

            Spellit.prefs.flush();
            int prevScore = Spellit.prefs.getInteger(saveLevelScoreKey, 0);
            if (correctNumWords > prevScore) {
                Spellit.prefs.putInteger(saveLevelScoreKey, correctNumWords);
                Spellit.prefs.flush();
            }
        }
    }

    /**
     * Resets camera, world size and scale on each resize and fits the world into the window with
     * Scaling.fit; the top-bar buttons are placed here, which needs show to have created them
     * first.
     */
    @Override
    public void resize(int width, int height) {
        if (Spellit.isTablet) {
            camera.setToOrtho(false, 1280f, 768);
            gameWidth = 1280f;
            gameHeight = 768f;
            scaleFactor = 1.6f;
            scaleViewport = new ScalingViewport(Scaling.fit, 1280, 768, camera);
        } else {
            camera.setToOrtho(false, 800f, 480);
            gameWidth = 800f;
            gameHeight = 480f;
            scaleFactor = 1f;
            scaleViewport = new ScalingViewport(Scaling.fit, 800, 480, camera);
        }

        // Centring the camera keeps world 0,0 at the bottom-left of the fitted area.
        scaleViewport.update(width, height, true);

        // On phones the three buttons sit at x 620, 680 and 740 along the top bar.
        soundButton.setPosition(680f * scaleFactor, 423f * scaleFactor);
        vibrateButton.setPosition(620f * scaleFactor, 423f * scaleFactor);
        pauseButton.setPosition(740f * scaleFactor, 423f * scaleFactor);

    }

    /**
     * Letter tile: a tinted sprite with its letter drawn on top unless it is a blank. Position
     * lives in the sprite, so the tween accessor moves the tile by moving the sprite.
     */
    public class Tile {
        private Sprite tileSprite;
        /**
         * Own copy, so setColor changes it without altering the palette colour passed in.
         */
        private Color color;
        /**
         * Kept even while blank, because onTouched matches presses against it.
         */
        public char letter;
        public boolean visible = true;
        public boolean isBlankTile = false;
        /**
         * Offsets from the sprite's corner to the text position; tablet tiles use -4 and 120.
         */
        private float textOffsetx = 4f;
        private float textOffsety = 73f;

        public Tile(TextureAtlas atlas, char letter, float x, float y, Color color, boolean isBlank, boolean isHD) {
            this.letter = letter;
            this.tileSprite = atlas.createSprite("tile_blankspaced", -1);
            this.color = new Color(color);
            this.tileSprite.setColor(color);
            this.tileSprite.setPosition(x, y);
            isBlankTile = isBlank;
            if (isHD) {
                textOffsetx = -4f;
                textOffsety = 120f;
            }
        }

        public void setChar(char letter) {
            this.letter = letter;
        }

        public void setColor(Color color) {
            this.color.set(color);
            this.tileSprite.setColor(color);
        }

        public void setPosition(float x, float y) {
            this.tileSprite.setPosition(x, y);
        }

        public float getX() {
            return tileSprite.getX();
        }

        public float getY() {
            return tileSprite.getY();
        }

        public Rectangle getBoundingRectangle() {
            return tileSprite.getBoundingRectangle();
        }

        public void draw(SpriteBatch batch) {
            if (visible) {
                tileSprite.draw(batch);
                if (!isBlankTile) {
                    mainGame.gameFont.setColor(colors.DarknTextColor);
                    // The letter is drawn with a leading space, textOffsety above the sprite's
                    // bottom edge.
                    mainGame.gameFont.draw(batch, " " + this.letter, tileSprite.getX() - textOffsetx, tileSprite.getY() + textOffsety);
                }
            }
        }

        public void setX(float x) {
            this.tileSprite.setX(x);
        }

        public void setY(float y) {
            this.tileSprite.setY(y);
        }
    }

    /**
     * Lets the tween engine read and write tile positions; getValues returns how many floats it
     * filled, which the engine uses as the value count. animateTile uses POS_XY.
     */
    public class tileTweener implements TweenAccessor<Tile> {
        public static final int POS_X = 1;
        public static final int POS_Y = 2;
        public static final int POS_XY = 3;

        @Override
        public int getValues(Tile target, int tweenType, float[] returnValues) {
            switch (tweenType) {
                case POS_X:
                    returnValues[0] = target.getX();
                    return 1;
                case POS_Y:
                    returnValues[0] = target.getY();
                    return 1;
                case POS_XY:
                    returnValues[0] = target.getX();
                    returnValues[1] = target.getY();
                    return 2;
                default:
                    // Unknown tween types return -1; the assert fires only when assertions are
                    // enabled.
                    assert false;
                    return -1;
            }
        }

        @Override
        public void setValues(Tile target, int tweenType, float[] newValues) {
            switch (tweenType) {
                case POS_X:
                    target.setX(newValues[0]);
                    break;
                case POS_Y:
                    target.setY(newValues[0]);
                    break;
                case POS_XY:
                    target.setX(newValues[0]);
                    target.setY(newValues[1]);
                    break;
                default:
                    assert false;
                    break;
            }
        }
    }

    /**
     * Accessor for sprites with horizontal position only, used to slide the blank indicator.
     */
    public class SpriteTweener implements TweenAccessor<Sprite> {
        public static final int POS_X = 1;

        @Override
        public int getValues(Sprite target, int tweenType, float[] returnValues) {
            switch (tweenType) {
                case POS_X:
                    returnValues[0] = target.getX();
                    return 1;
                default:
                    assert false;
                    return -1;
            }
        }

        @Override
        public void setValues(Sprite target, int tweenType, float[] newValues) {
            switch (tweenType) {
                case POS_X:
                    target.setX(newValues[0]);
                    break;
                default:
                    assert false;
                    break;
            }
        }
    }

    /**
     * Releases the atlas, shape renderer and particle effect before the base class cleanup.
     */
    @Override
    public void dispose() {
        gameAtlas.dispose();
        shapes.dispose();
        particles.dispose();
        super.dispose();
    }


}
