/*
 * Runs one round of a spelling screen. A hinted word is shown with some letters blanked out, and a
 * shuffled row below holds each missing letter plus one decoy per blank. show() loads the atlas
 * and a fixed pool of tiles, and setUpCurrentWord lays out each word; taps reach onTouched for
 * letter picks and onTapped for buttons. A correct pick slides its tile into the blank, and the
 * tween's completion callback calls checkGameIsComplete, which moves the blank marker on, queues
 * the next word or ends the round. render drives every timer and draws the screen, and gameOver
 * turns the same screen into a review phase that cycles through the solved words and saves
 * progress to preferences.
 */
package com.belmevo.game;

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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.belmevo.spellit.screens.LevelSelectScreen;
import com.belmevo.spellfill.SpellFill;
import com.belmevo.utils.GameColors;
import com.belmevo.utils.MusicManager;
import com.belmevo.utils.SimpleDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GameLevel extends ScreenAdapter {
	/**
	 * Length in seconds of the tween that slides a chosen tile into its blank.
	 */
	float slideDuration = .15f;
	/**
	 * True only while a slide tween runs; onTapped and onTouched ignore input meanwhile, so at
	 * most one tile moves at a time.
	 */
	boolean isTileAnimating = false;
	
	Sprite timeIsUpSprite;
	Sprite nextWordButton, prevWordButton, backToMenuButton,restartButton, pauseButton;
	Sprite resumeButton, soundButton, vibrateButton, blankIcon;
	Sprite timeBarBG, timeBar;
	
	TextureAtlas gameAtlas;
	
	final SpellFill mainGame;
	GameColors colors;

	
	OrthographicCamera camera;
	Vector3 touchPoint;
	ShapeRenderer shapes;

	boolean isTimeUp = false;
	ScalingViewport scaleViewport;

	/**
	 * Fixed pools of maxWordLength tiles each, built in show() and reused for every word: the
	 * static pool holds the word's letters, the dynamic pool the choice row beneath it.
	 */
	Array<Tile> staticTilesArray, dynamicTilesArray;
	
	/**
	 * show() picks from these with MathUtils.random(14), whose upper bound is inclusive, so only
	 * indices 0 to 14 can come up.
	 */
	Array<String> congratsWords = new Array<String>(new String[]{"Impressive","Eloquent","Well-Done","Absorbing",
			"Remarkable","Extraordinary","Momentous","Intellectual","Awesome","Illustrious","Ambitious","Stupendous",
			"Awe-inspiring","Monumental","Amazing","Amazing"});
	
	String congratWord = "";
	int currentWord = 0;


	
	/**
	 * Word positions that are blank, sorted ascending; currentBlankSpace indexes this list, so
	 * blanks must be filled from left to right.
	 */
	Array<Integer> wordFillSpaces = new Array<Integer>();
	private int numBlankSpaces;

	private int currentBlankSpace = 0;
	public int maxWordLength = 12;
	

	
	String activeWord;

	int correctNumWords = 0;
	/**
	 * Each wrong pick adds one to wrongNumLetters, but reaching maxWrongLetters ends the round
	 * only in relaxed mode.
	 */
	int wrongNumLetters = 0, maxWrongLetters = 5;
	
	/**
	 * Maps each uppercase letter to a string of decoy letters; one decoy is drawn per blank so the
	 * choice row never simply lists the answers.
	 */
	private HashMap<String, String> charReplaceMap = new HashMap<String, String>();
	/**
	 * Seconds of play so far; render advances it only in timed mode and ends the round once it
	 * reaches maxTime.
	 */
	float gameTime = 0;
	/**
	 * Seconds spent in the review phase after gameOver; menu and restart stay locked until it
	 * passes maxReviseTime.
	 */
	float reviseTime = 0f;
	float maxReviseTime = 10;
	private boolean isReviseTimeOver = false;
	private boolean isCongratsShowing = true;
	
	/**
	 * Seconds since a wrong pick; after 1.5 s render clears errorLetterClicked and restores that
	 * tile's colour, which unlocks picking again.
	 */
	private float errorTimer = 0f;
	private boolean errorLetterClicked = false;
	private int errorLetterIndex = 0;

	
	/**
	 * True for the 1.25 s pause after a word is finished, during which picks are ignored before
	 * render loads the next word.
	 */
	private boolean wordShowing = false;
	private float wordShowTimer= 0;
	private boolean isGamePaused = false;
	private boolean isVibrate = false;
	
	protected boolean isSoundEnabled = false;
	protected boolean isGameStarted = false;
	
	/**
	 * Parallel lists with one entry per word at the same index; setUpCurrentWord reads words when
	 * show() runs, so these must be set before the screen is shown.
	 */
	Array<String> words;
	Array<String> wordHints;
	Array<Integer> wordIndices;
	
	
	/**
	 * Y of the choice row; onTouched compares tile Y to it to tell tiles still waiting from those
	 * already moved into a blank.
	 */
	private float dynamicStartY;

	private float staticStartY;

	protected float scaleFactor = 1;

	private float gameWidth = 800;

	private float gameHeight = 480;

	private float topBarHeight = 60;
	
	/**
	 * Counts seconds after the review buttons unlock; the banner ad is hidden once it passes 6 s.
	 */
	private float adHideTimer = 0;
	private boolean isAdShowing = true;
	
	
	/**
	 * Where the burst plays once a slide ends; set from the target blank in onTouched and read in
	 * checkGameIsComplete.
	 */
	private float particleX = 0, particleY = 0;
	boolean wrongLetterPressed = false;
	private ParticleEffect particles;
	
	
	/**
	 * Preference keys for this level: savePrefix plus a word index marks that word as solved, and
	 * saveLevelScoreKey holds the best word count.
	 */
	String saveLevelScoreKey;
	String savePrefix;
	protected boolean isTutorial = false;
	protected boolean isAnimationInProgress = false;
	private TweenManager tweenManager;
	
	/**
	 * Blank-count tiers: minBlanks1 blanks at first, minBlanks1 plus up to blankRange1 more after
	 * threshold1 correct words, and minBlanks2 plus up to blankRange2 more after threshold2.
	 */
	int threshold1, minBlanks1, blankRange1;
	int threshold2, minBlanks2, blankRange2;
	float maxTime;
	int maxNumWords;

	/**
	 * Builds only objects that need no screen size or atlas; sprites and tiles wait until show().
	 */
	public GameLevel(SpellFill mainGame) {
		this.mainGame = mainGame;
		colors = new GameColors();
		storeReplacementLetters();

		// Essentials
		camera = new OrthographicCamera();
		touchPoint = new Vector3();
		
		shapes = new ShapeRenderer();

		staticTilesArray = new Array<Tile>();
		dynamicTilesArray = new Array<Tile>();
		
		// Tween keeps accessors in a static registry keyed by class, so each construction replaces
		// the accessor used for every Tile and Sprite tween.
		Tween.registerAccessor(Tile.class, new tileTweener());
		Tween.registerAccessor(Sprite.class, new SpriteTweener());
		
		tweenManager = new TweenManager();
	}

	@Override
	public void show() {

		//initialize stuff for level
		if(mainGame.adHandler!= null)
			mainGame.adHandler.hideAd();
		
		congratWord = congratsWords.get(MathUtils.random(14));
		wrongLetterPressed = false;
		isCongratsShowing = true;
			
		
		//load particle system if not already loaded
		if (particles == null)
		{
			particles = new ParticleEffect();
			particles.load(Gdx.files.internal("fx/letterparticles.p"), Gdx.files.internal("fx"));
			particles.allowCompletion();
		}
		
		// Screen specific sprites
		if (SpellFill.isTablet == true)
		{
			scaleFactor = 1.6f;
			gameWidth = 1280;
			gameHeight = 768;
		
			gameAtlas = new TextureAtlas("graphics/gamescreenLarge.pack");
		}
		else
		{
			scaleFactor = 1;
			gameWidth = 800;
			gameHeight = 480;
			
			gameAtlas = new TextureAtlas("graphics/gamescreen.pack");
		}
		
		// Height of the dark top bar that render draws across the top of the screen.
		topBarHeight = 60f*scaleFactor;
		
		// Both settings default to on when no preference is stored yet.
		isVibrate = SpellFill.prefs.getBoolean("vibrateenabled",true);
		isSoundEnabled = SpellFill.prefs.getBoolean("soundenabled",true);
		
		if (isSoundEnabled)	{
			soundButton = gameAtlas.createSprite("sound_enabled", -1);
			mainGame.musicManager.PlayMusic(MusicManager.MUSICGAME);
		}
		else {
			mainGame.musicManager.muteMusic();
			soundButton = gameAtlas.createSprite("sound_disable", -1);
		}
		
		if (isVibrate)	{
			vibrateButton = gameAtlas.createSprite("vibrate_enabled", -1);
		}
		else {
			vibrateButton = gameAtlas.createSprite("vibrate_disabled", -1);
		}
		
		pauseButton = gameAtlas.createSprite("pause_button", -1);
		
		nextWordButton = gameAtlas.createSprite("nextWordBtn", -1);
		nextWordButton.setPosition(690f*scaleFactor, 194f*scaleFactor);
		
		prevWordButton = gameAtlas.createSprite("prevWordBtn", -1);
		prevWordButton.setPosition(20f*scaleFactor, 194f*scaleFactor);
		
		resumeButton = gameAtlas.createSprite("resumeButton", -1);
		resumeButton.setPosition(300f*scaleFactor, 220f*scaleFactor);
		
		backToMenuButton = gameAtlas.createSprite("backToMenuButton", -1);
		restartButton = gameAtlas.createSprite("restartButton", -1);
		
		backToMenuButton.setPosition(180f*scaleFactor, 60f*scaleFactor);
		restartButton.setPosition(420f*scaleFactor, 60f*scaleFactor);

		
		timeIsUpSprite = gameAtlas.createSprite("Timesup", -1);
		timeIsUpSprite.setPosition(320f*scaleFactor, 60f*scaleFactor);
		
		timeBarBG = gameAtlas.createSprite("time_bar_bg", -1);
		timeBarBG.setColor(colors.DarknTextColor);
		timeBarBG.setPosition(0,20f*scaleFactor);
		
		timeBar = gameAtlas.createSprite("time_bar", -1);
		timeBar.setColor(colors.ErrorColor);
		timeBar.setPosition(0,23f*scaleFactor);
		
		blankIcon = gameAtlas.createSprite("blank_indicator", -1);
		blankIcon.setColor(colors.StaticColor);
		
		
		// make basic tiles for screen
		for (int i = 0; i < maxWordLength; i++) {
			Tile newTile = new Tile(gameAtlas,'A', 0, 0,colors.StaticColor,false,SpellFill.isTablet);
			newTile.visible = false;
			staticTilesArray.add(newTile);

			Tile newDynamicTile = new Tile(gameAtlas,'B', 0, 0,colors.AvailableColor,false,SpellFill.isTablet);
			newDynamicTile.visible = false;
			dynamicTilesArray.add(newDynamicTile);
		}
		
		// Lays out the first word with blanks before any input listener is attached.
		setUpCurrentWord(false);
		setTouchListeners();
		
	}
	
	/**
	 * Fisher–Yates shuffle over the backing arrays: the same swap is applied to words, hints and
	 * indices, so entry i of each still describes one word.
	 */
	protected void shuffleWords() {
		String[] wordItems = words.items;
		String[] hintItems = wordHints.items;
		Integer[] indexItems = wordIndices.items;
		//shuffle words array
		for (int i = words.size-1;i>=0;i--)
		{
			// MathUtils.random(i) is inclusive, so ii runs 0..i and a slot may swap with itself,
			// which gives each order equal odds.
			int ii = MathUtils.random(i);
			
			String temp = wordItems[i];
			wordItems[i] = wordItems[ii];
			wordItems[ii] = temp;
			
			temp = hintItems[i];
			hintItems[i] = hintItems[ii];
			hintItems[ii] = temp;
			
			int temp2 = indexItems[i];
			indexItems[i] = indexItems[ii];
			indexItems[ii] = temp2;
			
		}
	}

	/**
	 * Only uppercase A–Z have entries, so every letter that becomes a blank must be one of them.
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
	 * Loads words[currentWord] into the static row; with noBlankTiles false it also picks the
	 * blanks and fills the choice row, and with true the full word is shown with no choices, as in
	 * review.
	 */
	private void setUpCurrentWord(boolean noBlankTiles) {
		
		activeWord = words.get(currentWord);
		
		// Example with threshold1 = 3, minBlanks1 = 1, blankRange1 = 1: after four correct words
		// the count is 1 or 2, since the random bound is inclusive.
		if (correctNumWords > threshold2)
			numBlankSpaces = minBlanks2 + MathUtils.random(blankRange2);
		else if (correctNumWords > threshold1)
			numBlankSpaces = minBlanks1 + MathUtils.random(blankRange1);
		else
			numBlankSpaces = minBlanks1;
		
		// The first tutorial word always has exactly one blank.
		if (isTutorial && currentWord == 0)
			numBlankSpaces = 1;
		
		
		currentBlankSpace = 0;
		
		//choose spaces for blank tiles
		wordFillSpaces.clear();
		
		int i;
		// First pass walks the word left to right, keeping each position on a coin flip, and stops
		// once enough are chosen.
		for (i = 0; i < activeWord.length(); i++) {
			if (MathUtils.randomBoolean()) {
				wordFillSpaces.add(i);
				if (wordFillSpaces.size >= numBlankSpaces)
					break;
			}
		}
		
		// Tops up with random unused positions; this loop ends only when numBlankSpaces is no more
		// than the word's length.
		if (wordFillSpaces.size < numBlankSpaces) {
			while(true) {
				int rand = MathUtils.random(activeWord.length()-1);
				if (wordFillSpaces.contains(rand, true) == false) {
					wordFillSpaces.add(rand);
					if (wordFillSpaces.size >= numBlankSpaces)
						break;
				}
			}
		}
		
		// Sorting makes the fill order and the marker's path run left to right whatever order the
		// passes picked.
		wordFillSpaces.sort();
		
		
		
		// Centres the word. A 5-letter word on a phone is 5 × 65 = 325 wide, so startX = (800 −
		// 325) / 2 = 237.5.
		float tileWidth = 65.0f*scaleFactor;
		float wordWidth = tileWidth*activeWord.length();
		float startX = (gameWidth - wordWidth)*0.5f;
		staticStartY = 180f*scaleFactor;
		
		//put letters in slots for further game
		for (i = 0; i < activeWord.length(); i++) {
			staticTilesArray.get(i).visible = true;
			staticTilesArray.get(i).setChar(activeWord.charAt(i)); //char index in word string
			staticTilesArray.get(i).setColor(colors.StaticColor);
			staticTilesArray.get(i).setPosition(startX+(i*tileWidth), staticStartY);
		}
		
			
		if (noBlankTiles == false) {
			//set blank indicator
			blankIcon.setPosition(staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX()+(8*scaleFactor), staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getY()+(112f*scaleFactor));
			// Alpha is restored because checkGameIsComplete hides the marker while a finished word
			// is on show.
			blankIcon.setAlpha(1);
			
			// Collects the correct letter and one decoy for each blank, so the choice row has 2 ×
			// numBlankSpaces tiles and at most six blanks fit the pool of twelve.
			String blankLetters = "";
			
			//make the blank tiles
			for (i = 0; i < numBlankSpaces; i++) {
				// Blank tiles draw no letter; the flag is cleared only by hideAllTiles, so that
				// must run before the next word.
				staticTilesArray.get(wordFillSpaces.get(i)).isBlankTile = true;
				staticTilesArray.get(wordFillSpaces.get(i)).setColor(colors.DarknTextColor);
				
				char blankChar = activeWord.charAt(wordFillSpaces.get(i));
				blankLetters += blankChar;
				// Draws one decoy at random from the blank letter's list.
				String replaceLetters = charReplaceMap.get(Character.toString(blankChar));
				blankLetters += replaceLetters.charAt(MathUtils.random(replaceLetters.length()-1));
				
			}
			
			//scramble the blank letters
			ArrayList<Character> chars = new ArrayList<Character>(blankLetters.length());
			// Boxed into a list so Collections.shuffle can reorder the letters, which hides which
			// tile is correct.
			for (char c : blankLetters.toCharArray()) {
			    chars.add(c);
			}
			Collections.shuffle(chars);
			char[] shuffled = new char[chars.size()];
			for (i= 0; i < shuffled.length; i++) {
			    shuffled[i] = chars.get(i);
			}
			blankLetters = new String(shuffled);
			
			//place them below word
			tileWidth = 80f*scaleFactor;
			// Two blanks give 4 tiles × 80 = 320 wide, so the row starts at (800 − 320) / 2 = 240.
			wordWidth = tileWidth*blankLetters.length();
			startX = (gameWidth - wordWidth)*0.5f;
			// Fixed row height; onTouched relies on a waiting tile's Y being exactly this value.
			dynamicStartY = 60f*scaleFactor;
			
			for (i = 0; i < blankLetters.length(); i++) {
				dynamicTilesArray.get(i).visible = true;
				dynamicTilesArray.get(i).setChar(blankLetters.charAt(i));
				dynamicTilesArray.get(i).setColor(colors.AvailableColor);
				dynamicTilesArray.get(i).setPosition(startX+(i*tileWidth), dynamicStartY);
			}
		}
	}

	/**
	 * Sends input through SimpleDetector first and then the key handler, so Back and Escape are
	 * handled whatever the gesture handler does with keys.
	 */
	private void setTouchListeners() {
		InputProcessor backProcessor = new InputAdapter() {
			public boolean keyDown(int keycode) {
				boolean handled = false;
		    	if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
		    		mainGame.musicManager.playSound(MusicManager.CLICK_BUTTON);
		    		// The key counts as consumed only when handleBackButtonClick says so.
		    		handled = handleBackButtonClick();
		    	}
		    	return handled;
			}
		};
		
		
		SimpleDetector.DirectionListener detector =
			new SimpleDetector.DirectionListener() {
			// Touch-down reaches onTouched, which unprojects the pointer itself for each tile
			// test.
			public void onTouch() {
				onTouched();
			}
			
			public void onTap() {
				// Converts the screen point to world units before button hit tests, since button
				// rectangles are in world units.
				camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
				onTapped();
			}
		};
				
		InputMultiplexer multiplexer = new InputMultiplexer (new SimpleDetector(detector), backProcessor);
		Gdx.input.setInputProcessor(multiplexer);
	}
	
	/**
	 * During play Back toggles pause; after the round it leaves for level select only once the
	 * review time is over, otherwise it plays the wrong-letter sound.
	 */
	protected boolean handleBackButtonClick() {
		if (isTimeUp == false)
		{
			if (isGamePaused == true)
				isGamePaused  = false;
			else
				isGamePaused = true;
		}
		else
		{
			if (isReviseTimeOver == true){
				Gdx.input.setInputProcessor(null);
				mainGame.setScreen(new LevelSelectScreen(mainGame));
			}
			else{
				mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
			}
		}
			
		// Always true, so the key is never passed on to later handlers.
		return true;

	}

	
	/**
	 * Handles button taps; touchPoint must already hold the world point, which onTap sets just
	 * before calling this.
	 */
	protected void onTapped() {
		if (isTileAnimating == true)
			return;
		
		// After the round, menu and restart stay locked until review ends, while next and previous
		// step through the solved words.
		if (isTimeUp == true) {
			if (pointInRectangle(backToMenuButton.getBoundingRectangle(), touchPoint.x, touchPoint.y))  {
				if (isReviseTimeOver == false)
				{
					mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
					return;
				}
				
				Gdx.input.setInputProcessor(null);
				mainGame.setScreen(new LevelSelectScreen(mainGame));
			}
			else if (pointInRectangle(restartButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				
				if (isReviseTimeOver == false)
				{
					mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
					return;
				}
				
				restartCurrentLevel();
			}
			else if (pointInRectangle(nextWordButton.getBoundingRectangle(), touchPoint.x, touchPoint.y))
			{
				// Cycles over the solved words only: with correctNumWords = 3 and currentWord = 2,
				// next wraps to 0.
				wordShowTimer = 0;
				currentWord++;
				if (currentWord >= correctNumWords)
					currentWord = 0;
				hideAllTiles();
				setUpCurrentWord(true);
			}
			else if (pointInRectangle(prevWordButton.getBoundingRectangle(), touchPoint.x, touchPoint.y))
			{
				wordShowTimer = 0;
				// From 0, previous wraps to correctNumWords − 1, e.g. 2; with no solved words that
				// would be −1, so it is forced back to 0.
				currentWord--;
				if (currentWord < 0)
					currentWord = correctNumWords-1;
				if (correctNumWords == 0)
					currentWord = 0;
				
				hideAllTiles();
				setUpCurrentWord(true);
			}
		}
		else {
			// Menu and restart on the pause overlay act only while paused.
			if (isGamePaused == true && pointInRectangle(backToMenuButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				Gdx.input.setInputProcessor(null);
				mainGame.setScreen(new LevelSelectScreen(mainGame));
			}
			else if (isGamePaused == true && pointInRectangle(restartButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				Gdx.input.setInputProcessor(null);
				restartCurrentLevel();
			}
			
			// The else-if stops one tap from pausing and then resuming in the same call.
			if (isGamePaused == false && pointInRectangle(pauseButton.getBoundingRectangle(), touchPoint.x, touchPoint.y))
				isGamePaused = true;
			else if (isGamePaused == true && pointInRectangle(resumeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y))
				isGamePaused = false;
		}
		
		// sound vibrate toggle checks
		if (isGamePaused == false && pointInRectangle(soundButton.getBoundingRectangle(), touchPoint.x, touchPoint.y))
		{
			// Uses the music manager's mute flag as the current state, then stores its inverse as
			// the sound setting.
			if (mainGame.musicManager.isMute == true){
				mainGame.musicManager.PlayMusic(MusicManager.MUSICGAME);
				mainGame.musicManager.playSound(MusicManager.CLICK_BUTTON);
				soundButton.setRegion(gameAtlas.findRegion("sound_enabled"));
			}
			else{
				soundButton.setRegion(gameAtlas.findRegion("sound_disable"));
				mainGame.musicManager.muteMusic();
			}
			
			SpellFill.prefs.putBoolean("soundenabled", !mainGame.musicManager.isMute);
			SpellFill.prefs.flush();
		}
		else if(isGamePaused == false && pointInRectangle(vibrateButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)){
			// Turning vibration on gives a 100 ms pulse as feedback.
			if (isVibrate == true){
				isVibrate = false;
				vibrateButton.setRegion(gameAtlas.findRegion("vibrate_disabled"));
			}
			else {
				isVibrate = true;
				Gdx.input.vibrate(100);
				vibrateButton.setRegion(gameAtlas.findRegion("vibrate_enabled"));
			}
			
			SpellFill.prefs.putBoolean("vibrateenabled", isVibrate);
			SpellFill.prefs.flush();
			
		}
		
	}
	
	/**
	 * Empty hook; restart buttons call it, so it does nothing unless overridden.
	 */
	protected void restartCurrentLevel() {
		// don't implement in general class

	}

	/**
	 * Handles letter picks; it ignores input before isGameStarted, after the round, while paused,
	 * during a slide, in the word pause or during an error lock.
	 */
	protected void onTouched() {
		if (isGameStarted == false)
			return;
		
		// letter matching logic
		
		if (errorLetterClicked == false && wordShowing == false && isGamePaused == false && isTileAnimating == false)	{
			if (isTimeUp == false) {
				for (Tile tile : dynamicTilesArray) {
					
					// Unprojected again on each pass so hit tests use the current pointer in world
					// units.
					camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
					// Only tiles still in the choice row count: hidden ones and those already slid
					// into a blank are passed over.
					if (isTileAnimating == false && tile.visible && tile.getY() == dynamicStartY && pointInRectangle(tile.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
						
						// Decoy tiles count as wrong in the else branch below.
						char letter = tile.letter;
						
						// Compares letters only, so when a decoy shows the same letter as the
						// answer, either tile is accepted.
						if (letter == staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).letter) {
							mainGame.musicManager.playSound(MusicManager.CORRECT_LETTER);
							// set letter
							float targetX = staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX();
							float targetY = staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getY();

							// Offsets aim the burst at the blank's centre and upper part, 40 and
							// 80 world units in from its corner on a phone.
							particleX = (40f*scaleFactor)+(targetX);
							particleY = (80f*scaleFactor)+targetY;
							
							// Advanced before the slide so that checkGameIsComplete, run on tween
							// completion, sees the next blank or the word finished.
							currentBlankSpace++;
							animateTile(tile,targetX,targetY);
							return;
						}
						else {
							if (isVibrate)
								Gdx.input.vibrate(100);
							mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
							wrongLetterPressed = true;
							errorLetterClicked = true;
							// Remembered so render can restore this tile's colour when the 1.5 s
							// lock ends.
							errorLetterIndex = dynamicTilesArray.indexOf(tile, true);
							wrongNumLetters++;
							tile.setColor(colors.ErrorColor);
							return;
						}
					}
				}
			}
		}
		else if (errorLetterClicked == true) {
			// A tap during the error lock only replays the wrong sound.
			mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);
		}
				
	}

	
	/**
	 * Recolours the tile as placed and tweens its x and y together to the blank; render advances
	 * tweenManager, so a pause freezes the slide.
	 */
	protected void animateTile(Tile tile, float targetX, float targetY) {
		isTileAnimating = true;
		
		tile.setColor(colors.StaticColor);
		
		Tween.to(tile, tileTweener.POS_XY, slideDuration).target(targetX, targetY).ease(TweenEquations.easeOutSine)
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				if (type == TweenCallback.COMPLETE)
				{
					// Input is released before checkGameIsComplete so the next blank can be picked
					// at once.
					isTileAnimating = false;
					checkGameIsComplete();
				}
			}
		})
		.start(tweenManager);
	}
	
	/**
	 * Slides the marker along x only; easeOutBack lets it overshoot a little before settling.
	 */
	protected void animateBlankIndicator(float targetX) {
		Tween.to(blankIcon, SpriteTweener.POS_X, .2f).target(targetX).ease(TweenEquations.easeOutBack)
		.start(tweenManager);
	}
	
	
	
	/**
	 * Uses whatever touchPoint last held, so it is only valid after a tap or touch has unprojected
	 * it.
	 */
	protected boolean isTouched(Sprite button) {
		return pointInRectangle(button.getBoundingRectangle(), touchPoint.x, touchPoint.y);
	}

	/**
	 * Runs after each slide ends: the last blank either pauses before the next word or ends the
	 * round on the final word, and any other blank moves the marker on.
	 */
	private void checkGameIsComplete() {
		if (currentBlankSpace >= numBlankSpaces) {
			// The last word in the list skips the pause and goes straight to gameOver.
			if (currentWord < words.size-1)
			{
				// temporarily hide blank indicator
				blankIcon.setAlpha(0);
				
				// render watches this flag and loads the next word 1.25 s later.
				wordShowing = true;
				correctNumWords++;
				updateScore();
				
				particles.setPosition(particleX, particleY);
				particles.reset();
				particles.start();
				
				mainGame.musicManager.playSound(MusicManager.NEXT_WORD);
					
			}
			else{
				correctNumWords++;
				gameOver();
			}
		}
		else {
			// move on to next blank char
			particles.setPosition(particleX, particleY);
			particles.reset();
			particles.start();
			
			// The 8-unit offset matches the marker's x placement in setUpCurrentWord.
			animateBlankIndicator(staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX()+(8f*scaleFactor));
		}
	}
	/**
	 * Empty hook called once per finished word before the last.
	 */
	protected void updateScore() {
		//don't implement in general class
		
	}


	/**
	 * Hides both whole pools and clears every blank flag, because setUpCurrentWord only sets flags
	 * on the new word's tiles and never clears them.
	 */
	private void hideAllTiles()
	{
		for (int i = 0; i < maxWordLength; i++) {
			staticTilesArray.get(i).visible = false;
			staticTilesArray.get(i).isBlankTile = false;
			dynamicTilesArray.get(i).visible = false;
			dynamicTilesArray.get(i).isBlankTile = false;
		}
	}
	
	/**
	 * Advances timers, word changes and end checks, then draws; nothing advances while paused, and
	 * only the pause overlay is drawn.
	 */
	@Override
	public void render(float delta) {
		
		if (isGamePaused == false)
		{
			// Tweens are stepped only here, so slides and marker moves stop during pause.
			tweenManager.update(Gdx.graphics.getDeltaTime());
			
			// Relaxed mode never advances gameTime, so its round ends only on the final word or on
			// errors.
			if (isTimeUp == false && mainGame.isRelaxedMode == false)
				gameTime += Gdx.graphics.getDeltaTime();
			
			if (errorLetterClicked == true) {
				errorTimer += Gdx.graphics.getDeltaTime();
				if (errorTimer > 1.5f) {
					errorTimer = 0;
					errorLetterClicked = false;
					dynamicTilesArray.get(errorLetterIndex).setColor(colors.AvailableColor);
				}
			}
			
			// Ends the 1.25 s pause after a finished word by loading the next one with new blanks.
			if (wordShowing == true && isTimeUp == false)
			{
				wordShowTimer += Gdx.graphics.getDeltaTime();
				if (wordShowTimer > 1.25f){
					wordShowTimer = 0;
					wordShowing = false;
					currentWord++;
					hideAllTiles();
					setUpCurrentWord(false);
				}
			}
			
			shapes.setProjectionMatrix(camera.combined);
			shapes.begin(ShapeRenderer.ShapeType.Filled);
			shapes.setColor(colors.BGColor);
			shapes.rect(0, 0, gameWidth, gameHeight);
			shapes.setColor(colors.DarknTextColor);
			shapes.rect(0, gameHeight-topBarHeight, gameWidth, topBarHeight);
			shapes.end();
			
			mainGame.batch.setProjectionMatrix(camera.combined);
			mainGame.batch.begin();
			
			if (isTimeUp == false && mainGame.isRelaxedMode == false) {
				timeBarBG.draw(mainGame.batch);
			}
			
			// Static tiles go first, so a tile that slid into a blank is drawn over the letterless
			// blank tile and shows its letter.
			for (Tile tile : staticTilesArray) {
				tile.draw(mainGame.batch);
			}
			
			if (isTimeUp == false) {
				for (Tile tile : dynamicTilesArray) {
					tile.draw(mainGame.batch);
				}
	
				// The bar shrinks as time runs: with maxTime 60 and gameTime 15 the x scale is
				// 0.75.
				timeBar.setScale(1.0f-gameTime/maxTime, 1);
				if (mainGame.isRelaxedMode == false) timeBar.draw(mainGame.batch);
				
				blankIcon.draw(mainGame.batch);
			}
			else
			{
				// Review phase: tiles hold full words and the choice row, timer and marker are not
				// drawn.
				reviseTime += delta;
				
				wordShowTimer += delta;
				// Shows each solved word for 2.5 s, wrapping to 0 after the last one.
				if (wordShowTimer > 2.5f){
					wordShowTimer = 0;
					currentWord++;
					if (currentWord >= correctNumWords)
						currentWord = 0;
					hideAllTiles();
					setUpCurrentWord(true);
				}
				
				// The time's-up sprite and congratulation word show for the first 4 s, then give
				// way to the buttons.
				if (isCongratsShowing == true && reviseTime > 4)
				{
					isCongratsShowing = false;
				}
				
				// First frame past the limit brings the dimmed buttons to full alpha and unlocks
				// them; later frames count down the ad timer.
				if (reviseTime > maxReviseTime)
				{
					if (isReviseTimeOver == false)
					{
						backToMenuButton.setAlpha(1);
						restartButton.setAlpha(1);
						isReviseTimeOver = true;
					}
					else
					{
						if (isAdShowing == true)
						{
							adHideTimer += delta;
							if (adHideTimer > 6.0f)
							{
								isAdShowing = false;
								if (mainGame.adHandler!= null)
									mainGame.adHandler.hideAd();
							}
						}
						
					}
				}
				
				nextWordButton.draw(mainGame.batch);
				prevWordButton.draw(mainGame.batch);
				if (isCongratsShowing == false)
				{
					restartButton.draw(mainGame.batch);
					backToMenuButton.draw(mainGame.batch);
				}
				else
				{
					timeIsUpSprite.draw(mainGame.batch);
				}
				
			}
			
			mainGame.gameFont30.setColor(colors.StaticColor);
			mainGame.gameFont2.setColor(colors.StaticColor);
			// In relaxed mode the top-left label shows the error count only during an error lock.
			if (mainGame.isRelaxedMode == false)
				mainGame.gameFont30.draw(mainGame.batch,"words:" + correctNumWords, 16f*scaleFactor, 460f*scaleFactor);
			else
			{
				if (errorLetterClicked == true)
					mainGame.gameFont30.draw(mainGame.batch,"Errors:" + wrongNumLetters + "/" + maxWrongLetters, 16f*scaleFactor, 460f*scaleFactor);
				else
					mainGame.gameFont30.draw(mainGame.batch,"words:" + correctNumWords, 16f*scaleFactor, 460f*scaleFactor);
			}
			// The hint of the current word is wrapped and centred in a 700-unit box below the top
			// bar.
			mainGame.gameFont2.draw(mainGame.batch,wordHints.get(currentWord),60f*scaleFactor,gameHeight-75f*scaleFactor,700f*scaleFactor,Align.center,true);
			
			if (isTimeUp == false)
			{
				if (mainGame.isRelaxedMode == false)
					mainGame.gameFont30.draw(mainGame.batch,"Spell it", 352f*scaleFactor, 460f*scaleFactor);
				else
					mainGame.gameFont30.draw(mainGame.batch,"Spell it - Relax Mode", 282f*scaleFactor, 460f*scaleFactor);
			}
			else
			{
				// Whole seconds left are truncated: at reviseTime 3.4 it reads 10 − 3.4 = 6.6,
				// shown as "6s".
				if (isReviseTimeOver == false)
					mainGame.gameFont30.draw(mainGame.batch,"Revise it for " + (int)(maxReviseTime - reviseTime) + "s", 300f*scaleFactor, 460f*scaleFactor);
				else
					mainGame.gameFont30.draw(mainGame.batch,"Replay it or Quit it?", 274f*scaleFactor, 460f*scaleFactor);
				
				if (isCongratsShowing)
					mainGame.gameFontFreeHand.draw(mainGame.batch, congratWord, 150f*scaleFactor, 180f*scaleFactor,500f*scaleFactor,Align.center,true);
			}
			
			// Both end checks run only while the round is live, so gameOver runs once.
			if (isTimeUp == false && gameTime >= maxTime)
				gameOver();
			
			if (mainGame.isRelaxedMode == true && isTimeUp == false && wrongNumLetters >= maxWrongLetters)
				gameOver();
			
			pauseButton.draw(mainGame.batch);
			soundButton.draw(mainGame.batch);
			vibrateButton.draw(mainGame.batch);
			
			particles.draw(mainGame.batch, delta);
			
			mainGame.batch.end();
		}
		else
		{
			// The paused overlay uses the top-bar colour for the bar and shows resume, restart and
			// menu.
			shapes.setProjectionMatrix(camera.combined);
			shapes.begin(ShapeRenderer.ShapeType.Filled);
			shapes.setColor(colors.BGColor);
			shapes.rect(0, 0, gameWidth, gameHeight);
			shapes.setColor(colors.TopBarColor);
			shapes.rect(0, gameHeight-topBarHeight, gameWidth, topBarHeight);
			shapes.end();
			
			mainGame.batch.begin();
			resumeButton.draw(mainGame.batch);
			mainGame.gameFont30.draw(mainGame.batch,"Paused it", 335f*scaleFactor, 460f*scaleFactor);
			timeBarBG.draw(mainGame.batch);
			restartButton.draw(mainGame.batch);
			backToMenuButton.draw(mainGame.batch);
			mainGame.batch.end();
		}
		
	}

	/**
	 * Saves results, then switches to review with the first word in full and no choice row.
	 */
	protected void gameOver() {
		mainGame.musicManager.playSound(MusicManager.SUCCESS);
		// Menu and restart start dimmed while locked; render raises them to full alpha when review
		// time ends.
		backToMenuButton.setAlpha(0.45f);
		restartButton.setAlpha(0.45f);
		// Runs while isTimeUp is still false and before currentWord is reset, using the final
		// correctNumWords.
		saveGameEndData();
		isTimeUp = true;
		currentWord = 0;
		wordShowTimer = 0;
		hideAllTiles();
		setUpCurrentWord(true);
		
		
		if (mainGame.adHandler != null && mainGame.adHandler.isAdsRemoved() == false)
			mainGame.adHandler.showAd();
		
		// Counts rounds in preferences starting from 1: the first round stores 2, the second 3 and
		// shows an interstitial, then every third round does.
		int adShown = SpellFill.prefs.getInteger("interAdShown",1);
		adShown++;
		SpellFill.prefs.putInteger("interAdShown", adShown);
		SpellFill.prefs.flush();
		
		if (adShown%3 == 0)
		{
			if (mainGame.adHandler != null && mainGame.adHandler.isAdsRemoved() == false)
				mainGame.adHandler.showInterstitialAd();
		}
	}
	
	/**
	 * Clears the colour buffer to opaque black.
	 */
	protected void clearBG()	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
	
	/**
	 * Timed mode only: marks the first correctNumWords words as solved and keeps the best word
	 * count.
	 */
	private void saveGameEndData() {
		//common save
		if (mainGame.isRelaxedMode == false) {
			// Words are solved in list order, so the first correctNumWords entries of wordIndices
			// are exactly the solved ones.
			for (int i = 0; i < correctNumWords; i++)
				SpellFill.prefs.putBoolean(savePrefix + wordIndices.get(i), true);
			
			SpellFill.prefs.flush();
			
			// The stored best is replaced only by a strictly higher count.
			int prevScore = SpellFill.prefs.getInteger(saveLevelScoreKey, 0);
			if (correctNumWords > prevScore) {
				SpellFill.prefs.putInteger(saveLevelScoreKey, correctNumWords);
				SpellFill.prefs.flush();
			}
		}
	}
	
	/**
	 * Rebuilds the camera and fit viewport for the same fixed world size that show() chose, so the
	 * world is letterboxed and not stretched.
	 */
	@Override
	public void resize (int width, int height)
	{
		if (SpellFill.isTablet == true)
		{
			camera.setToOrtho(false,1280,768);
			gameWidth = 1280;
			gameHeight = 768;
			scaleFactor = 1.6f;
			scaleViewport = new ScalingViewport(Scaling.fit, 1280, 768, camera);
		}
		else
		{
			camera.setToOrtho(false,800,480);
			gameWidth = 800;
			gameHeight = 480;
			scaleFactor = 1;
			scaleViewport = new ScalingViewport(Scaling.fit, 800, 480, camera);
		}
		
		scaleViewport.update(width, height, true);
		
		// Positions the top-bar buttons, which show() has already created.
		soundButton.setPosition(680f*scaleFactor, 423f*scaleFactor);
		vibrateButton.setPosition(620f*scaleFactor, 423f*scaleFactor);
		pauseButton.setPosition(740f*scaleFactor, 423f*scaleFactor);
		
		
	}



	/**
	 * Frees the atlas, shape renderer and particle effect this screen loaded.
	 */
	@Override
	public void dispose ()
	{
		gameAtlas.dispose();
		shapes.dispose();
		particles.dispose();
		super.dispose();
	}
	
	/**
	 * Edges count as inside, so a point exactly on a border hits.
	 */
	public static boolean pointInRectangle (Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x &&
		r.y <= y && r.y + r.height >= y;
	}
	
	/**
	 * One letter tile: a tinted sprite plus a character drawn on top, unless it is a blank; it is
	 * an inner class so it can use the game's font and colours.
	 */
	public class Tile {
		public char letter;
		
		private Sprite tileSprite;
		private Color color;
		
		public boolean visible = true;
		public boolean isBlankTile = false;
		
		private float textOffsetx = 4;
		private float textOffsety = 73;
		
		public Tile(TextureAtlas atlas, char letter, float x, float y,Color color,boolean isBlankTile, boolean isHD) {
			this.letter = letter;
			tileSprite = atlas.createSprite("tile_blankspaced", -1);
			// Copied, so later setColor calls on this tile never change the colour object passed
			// in.
			this.color = new Color(color);
			tileSprite.setColor(color);
			tileSprite.setPosition(x, y);
			
			this.isBlankTile=isBlankTile;
			
			// Text offsets differ on the large atlas so the letter stays centred on the bigger
			// tile.
			if (isHD == true)
			{
				textOffsetx = -4;
				textOffsety = 120;
			}

		}

		public void setChar (char letter)
		{
			this.letter = letter;
		}
		
		public void setColor (Color color)
		{
			this.color.set(color);
			tileSprite.setColor(color);
		}

		public void setPosition (float x, float y)
		{
			tileSprite.setPosition(x, y);
		}
		
		public float getX ()
		{
			return tileSprite.getX();
		}
		
		public float getY ()
		{
			return tileSprite.getY();
		}

		public Rectangle getBoundingRectangle ()
		{
			return tileSprite.getBoundingRectangle();
		}
		
		/**
		 * Hidden tiles draw nothing, and blank tiles draw their sprite without the letter.
		 */
		public void draw(SpriteBatch batch) {
    		if (visible == true) {
    			tileSprite.draw(batch);
    			if (isBlankTile == false) {
    				mainGame.gameFont.setColor(colors.DarknTextColor);
    				mainGame.gameFont.draw(batch, " " +letter, tileSprite.getX() - textOffsetx,tileSprite.getY() + textOffsety);
    			}
    		}
    	}
		
		public void setX (float x)
		{
			tileSprite.setX(x);
		}
		
		public void setY (float y)
		{
			tileSprite.setY(y);
		}
	}
	
	/**
	 * Lets the tween engine read and write a tile's position; getValues returns how many floats it
	 * filled, 1 for x or y alone and 2 for both.
	 */
	public class tileTweener implements TweenAccessor<Tile> {

		public static final int POS_X = 1;
		public static final int POS_Y = 2;
		public static final int POS_XY = 3;
		
		@Override
		public int getValues(Tile target, int tweenType, float[] returnValues)
		{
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
					assert false;
					return -1;
			}
		}

		/**
		 * Writes back the same values in the same order that getValues produced for each tween
		 * type.
		 */
		@Override
		public void setValues(Tile target, int tweenType, float[] newValues)
		{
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
	 * Gives the tween engine a sprite's x position, used to slide the blank marker.
	 */
	public class SpriteTweener implements TweenAccessor<Sprite> {

		public static final int POS_X = 1;
		
		@Override
		public int getValues(Sprite target, int tweenType, float[] returnValues)
		{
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
		public void setValues(Sprite target, int tweenType, float[] newValues)
		{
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
}
