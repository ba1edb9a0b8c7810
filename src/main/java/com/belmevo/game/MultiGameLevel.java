/*
 * A timed spelling round in which each word from words is shown as a centred row of static tiles
 * with some letters blanked out. Below it sits a shuffled choice row of dynamic tiles: every
 * missing letter plus one decoy per blank. A touch goes through SimpleDetector to onTouched, which
 * compares the touched tile with the leftmost unfilled blank and slides a match into place on the
 * TweenManager; when the slide ends, checkGameIsComplete either moves the blank indicator or
 * finishes the word. render advances the tweens and timers, moves to the next word, and calls
 * gameOver when the clock runs out, after which it cycles through solved words for review. words,
 * wordHints, wordIndices, maxTime and the threshold and blank fields are never assigned in this
 * class, so they must be set before show() calls setUpCurrentWord.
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
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.belmevo.spellfill.SpellFill;
import com.belmevo.utils.GameColors;
import com.belmevo.utils.MusicManager;
import com.belmevo.utils.SimpleDetector;
import com.nextpeer.libgdx.NextpeerPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class MultiGameLevel implements Screen
{
	final SpellFill mainGame;
    OrthographicCamera camera;
	Vector3 touchPoint;
    
    /**
     * Fixed pool of maxWordLength tiles reused for every word, indexed by letter position, so no
     * word may be longer than maxWordLength.
     */
    Array<Tile> staticTilesArray;
    /**
     * Choice-row pool of the same size; a word uses two tiles per blank, so numBlankSpaces must
     * stay at or below 7 to fit the 15 tiles.
     */
    Array<Tile> dynamicTilesArray;
	String activeWord;
	float slideDuration = 0.15f;
	boolean isTileAnimating = false;
	boolean isTimeUp = false;
    int currentWord = 0;
    /**
     * Sorted positions of the blanks in activeWord; currentBlankSpace indexes into it, so blanks
     * are filled strictly left to right.
     */
    Array<Integer> wordFillSpaces = new Array<Integer>();
	private int currentBlankSpace = 0;
	GameColors colors;
    private TweenManager tweenManager;  
    protected int maxWordLength = 15;
    Sprite blankIcon;
    /**
     * Words completed so far; serves as the score, selects the difficulty tier and bounds the
     * review cycle after time runs out.
     */
    int correctNumWords = 0;
    
    int maxNumWords;
	Array<Integer> wordIndices;
	Array<String> words;
	Array<String> wordHints;

    /**
     * Maps each uppercase letter to the letters a decoy may be drawn from when that letter is
     * blanked.
     */
    private HashMap<String, String> charReplaceMap = new HashMap<String, String>();
    
    ScalingViewport scaleViewport;
    
    protected float scaleFactor = 1.0f; //used for resolution scaling
    private float gameWidth = 800, gameHeight = 480, topBarHeight = 60;

    Sprite gameBG, topBar, soundButton;
    
	boolean wrongLetterPressed = false;
	
	protected boolean isTutorial = false;
	protected boolean isAnimationInProgress = false;
	
	/**
	 * Used only by shuffleWords, so a shared tournament seed fixes the word order; blank positions
	 * and decoys come from MathUtils and Collections.shuffle instead.
	 */
	public Random random; //our random number generator

	public MultiGameLevel(SpellFill game)
	{        
		mainGame = game;
		colors= new GameColors();
		colors.changeColors();

		storeReplacementLetters();

		camera = new OrthographicCamera();
        touchPoint = new Vector3();
        staticTilesArray = new Array<Tile>();
        dynamicTilesArray = new Array<Tile>();
        
        // Sized for the phone layout here; show() and resize() resize them for tablets.
        gameBG = new Sprite(mainGame.mBgTexture, 0,0, (int)gameWidth, (int)gameHeight);
        topBar = new Sprite(mainGame.mBgDarkTexture, 0,0, (int)gameWidth, (int)topBarHeight);
        topBar.setY(gameHeight-topBarHeight);
        
        //initialize all the tiles. the actual letters will be determined later.
        for(int i=0; i < maxWordLength; i++)
        {
        	// Placeholder letters and hidden state; setUpCurrentWord overwrites letter, colour and
        	// position before a tile is shown.
        	Tile newTile = new Tile('A', 0, 0, colors.StaticColor, false, SpellFill.isTablet);
        	newTile.visible = false;
        	staticTilesArray.add(newTile);
        	Tile newTile1 = new Tile('B', 0, 0, colors.AvailableColor, false, SpellFill.isTablet);
        	newTile1.visible = false;
        	dynamicTilesArray.add(newTile1);
        }
        
        // Accessor registration is global to the tween engine; both accessors are inner classes,
        // so they need this instance to be built.
        Tween.registerAccessor(Tile.class, new tileTweener());
        Tween.registerAccessor(Sprite.class, new SpriteTweener());
        tweenManager = new TweenManager();
        
        if (NextpeerPlugin.instance() != null) {
            // In tournament mode, seed the RNG using the tournament seed so we get the
            // same sequence of words.
            random = new Random(NextpeerPlugin.instance().lastKnownTournamentRandomSeed);
        } else {
            // In non-tournament mode, just use the platform's default RNG.
            random = new Random();
        }
	}
	
	@Override
	public void show() 
	{
		// Per-round display state is reset here, because show() runs each time the screen becomes
		// active.
		wrongLetterPressed = false;
		
		if(SpellFill.isTablet)
        {
        	scaleFactor = 1.6f;
        	gameWidth = 1280;
        	gameHeight = 768;
        }
        else
        {
        	scaleFactor = 1.0f;
        	gameWidth = 800;
        	gameHeight = 480;
        }
		
		topBarHeight = 60 * scaleFactor;
		gameBG.setSize(gameWidth, gameHeight);
		topBar.setSize(gameWidth, topBarHeight);
		topBar.setY(gameHeight-topBarHeight);
		
        soundButton = new Sprite(mainGame.mSndEnabled);

        // Read once per show; onTouched checks it before vibrating on a wrong letter.
        isVibrate = SpellFill.prefs.getBoolean("vibrateenabled", true);

        // A disabled-sound preference also switches the button to its disabled texture, so
        // onTapped's toggle starts from the right state.
        if(SpellFill.prefs.getBoolean("soundenabled", true))
        	mainGame.musicManager.PlayMusic(MusicManager.MUSICGAME);
        else
        {
        	mainGame.musicManager.muteMusic();
        	soundButton.setTexture(mainGame.mSndDisabled);
        }
		
		blankIcon = new Sprite(mainGame.mBlankIndicator);
		blankIcon.setColor(colors.StaticColor);

		// The first word must be laid out before input is hooked up, since onTouched reads
		// wordFillSpaces and dynamicStartY.
		setUpCurrentWord(false);
		setTouchListeners();
	}
	
	//Fisher–Yates shuffle method
	protected void shuffleWords()
	{
	  // Works on the backing items arrays and swaps all three arrays with the same pair of
	  // indices, so word i, hint i and index i stay matched; the hint and index arrays must hold
	  // at least words.size entries.
	  String[] wordItems = words.items;
	  String[] hintItems = wordHints.items;
	  Integer[] indexItems = wordIndices.items;
	  for (int i = words.size - 1; i >= 0; i--) 
	  {
	      // nextInt(i + 1) returns 0..i inclusive, so an element may stay where it is; for example
	      // with i = 2, ii is 0, 1 or 2.
	      int ii = random.nextInt(i + 1);
	      String temp = wordItems[i];
	      wordItems[i] = wordItems[ii];
	      wordItems[ii] = temp;
	      
	      String temp2 = hintItems[i];
	      hintItems[i] = hintItems[ii];
	      hintItems[ii] = temp2;
	      
	      int temp3 = indexItems[i];
	      indexItems[i] = indexItems[ii];
	      indexItems[ii] = temp3;
	  }
	}

	private void storeReplacementLetters()
	{
		// Only uppercase A to Z have entries, so a blanked character outside that range gets null
		// at setUpCurrentWord's decoy lookup and fails there.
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
	
	
	//treat threshold1 and threshold2 as the number of words to be cleared before more letters are hidden
    float maxTime;
	/**
	 * Comparisons against these are strict: with threshold1 = 3, tier-one blank counts begin on
	 * the word after the fourth correct one.
	 */
	int threshold1, threshold2;
	int minBlanks1, minBlanks2, blankRange1, blankRange2;

	private int numBlankSpaces;
	
	@SuppressWarnings("unchecked")
	private void setUpCurrentWord(boolean noBlankTiles)
	{
		// Reused both for play and for review; the noBlankTiles flag selects which.
		activeWord = words.get(currentWord);
		
		//decide how many spaces to have for this word
		if(correctNumWords > threshold2) //if you are in second tier..
			numBlankSpaces = minBlanks2 + MathUtils.random(blankRange2);
		else if(correctNumWords > threshold1)  //first tier
			numBlankSpaces = minBlanks1 + MathUtils.random(blankRange1);
		else //no tier -- easy level
			numBlankSpaces = minBlanks1;
		
		//player is starting out, give him only 1 empty space.
		if(isTutorial && currentWord == 0)
			numBlankSpaces = 1;
		
		// Restarting at the first blank matters because onTouched and checkGameIsComplete both
		// index wordFillSpaces with this counter.
		currentBlankSpace = 0;
		int i=0;
		
		wordFillSpaces.clear();
		//determine the positions of blank tiles in the name
		for(i=0; i < activeWord.length(); i++)
		{
			// Each position gets a coin flip, stopping once enough blanks are chosen, which
			// favours earlier letters; the loop below makes up any shortfall.
			if(MathUtils.randomBoolean())
			{
				wordFillSpaces.add(i);
				if(wordFillSpaces.size >= numBlankSpaces)
					break;
			}
		}
		
		int rand=0;
		
		// Adds random distinct positions until the count is reached; if numBlankSpaces exceeds the
		// word length, this loop never ends.
		while(wordFillSpaces.size < numBlankSpaces)
		{
			rand = MathUtils.random(activeWord.length()-1);
			if(wordFillSpaces.contains(rand, true) == false)
			{
				wordFillSpaces.add(rand);
				if(wordFillSpaces.size >= numBlankSpaces)
					break;
			}
		}
		// Sorting makes currentBlankSpace walk the blanks from left to right.
		wordFillSpaces.sort();
		
		//initialize the first array -- the static tiles with the name. 
		//first, decide the start position to center-align the word
		float tileWidth = 65 * scaleFactor;
		float wordWidth = tileWidth * activeWord.length();
		// Centres the row: a five-letter word on the phone layout is 5 × 65 = 325 wide, so startX
		// = 0.5 × (800 − 325) = 237.5.
		float startX = 0.5f*(gameWidth - wordWidth);
		staticStartY = 200 * scaleFactor;
		
		for(i=0; i < activeWord.length(); i++)
		{
			staticTilesArray.get(i).visible = true;
			staticTilesArray.get(i).setChar(activeWord.charAt(i));
			staticTilesArray.get(i).setColor(colors.StaticColor);
			staticTilesArray.get(i).setPosition(i*tileWidth + startX, staticStartY);
		}	
		
		//if blank tiles are needed
		if(!noBlankTiles)
		{
			//position the blank indicator
			blankIcon.setPosition(10 * scaleFactor + staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX(), 
					staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getY() +103 * scaleFactor);
			// Opacity is restored because checkGameIsComplete sets it to zero while a finished
			// word is shown.
			blankIcon.setAlpha(1);
			
			//determine which tiles will be blank tiles, and add additional letters
			String blankLetters = "";
			// Each blank hides its static letter and adds two characters to the pool, the true
			// letter and one decoy. Blanks at C and T in CAT give, for example, C plus a letter
			// from EFGSXZ and T plus a letter from EHIOUVWY.
			for(i=0; i < numBlankSpaces; i++)
			{
				staticTilesArray.get(wordFillSpaces.get(i)).isBlankTile = true;
				staticTilesArray.get(wordFillSpaces.get(i)).setColor(colors.DarknTextColor);
				char blankChar = activeWord.charAt(wordFillSpaces.get(i));
				blankLetters = blankLetters + blankChar;
				
				//get the replacements string from magic map
				String replaceLetters = charReplaceMap.get(Character.toString(blankChar));							
				// A decoy may equal another blank's true letter; onTouched compares letters only,
				// so any tile carrying the needed letter is accepted.
				blankLetters += replaceLetters.charAt(MathUtils.random(replaceLetters.length()-1));
			}
			
			//shuffle the letters of the string
			ArrayList<Character> chars = new ArrayList<Character>(blankLetters.length());
			for(char c : blankLetters.toCharArray()) 
			{
			    chars.add(c);
			}
			// Uses the default shuffle source, so the tile order differs between tournament
			// players even with the same seed.
			Collections.shuffle(chars);
			
			char[] shuffled = new char[chars.size()];
			for(i=0; i < shuffled.length; i++) 
			{
			    shuffled[i] = chars.get(i);
			}
			blankLetters = new String(shuffled);	
			
			//initialize the second array -- the draggable corner tiles. 
			tileWidth = 80 * scaleFactor;
			wordWidth = tileWidth * (blankLetters.length());
			// Four choice tiles on the phone layout are 4 × 80 = 320 wide, so startX = 240.
			startX = 0.5f*(gameWidth - wordWidth);
			// onTouched compares a tile's Y with this exact value to tell tiles still in the
			// choice row from those already moved into a blank.
			dynamicStartY = 75 * scaleFactor;
			
	        //configure all tiles in the active word, and random letters in between for better feel
			for(i=0; i < blankLetters.length(); i++)
			{
				dynamicTilesArray.get(i).visible = true;
				dynamicTilesArray.get(i).setChar(blankLetters.charAt(i));
				dynamicTilesArray.get(i).setColor(colors.AvailableColor);
				dynamicTilesArray.get(i).setPosition(i*tileWidth + startX, dynamicStartY);
			}
		}
	}
	
	private void setTouchListeners()
	{
		
		//back button handler
		InputProcessor backProcessor = new InputAdapter()
		{
			@Override 
			public boolean keyDown(int keycode)
			{
				boolean handled = false;
			
				if(keycode == Keys.ESCAPE || keycode == Keys.BACK) 
				{  			
					mainGame.musicManager.playSound(MusicManager.CLICK_BUTTON);
					handled = handleBackButtonClick();
				}
				
				return handled;
			}
		};

		//touch direction handler
		SimpleDetector touchDetector = new SimpleDetector(new SimpleDetector.DirectionListener() 
														{
					                                         @Override
					                                         public void onTouch ()
					                                         {
					                                        	 onTouched();
					                                         }
													
					                                         @Override
					                                         public void onTap ()
					                                         {
					                                             // Only taps unproject here; onTouched unprojects for
					                                             // itself, and onTapped relies on touchPoint being
					                                             // current.
					                                             camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
					                             	        	 onTapped();
					                                         }

					                                    });
		
		// The touch detector is offered events first; the back handler gets only what it leaves
		// unhandled.
		InputMultiplexer multiplexer = new InputMultiplexer(touchDetector, backProcessor);
        Gdx.input.setInputProcessor(multiplexer);
	}
	
	protected boolean handleBackButtonClick() 
	{
		// Returning true consumes the key, so the back key does not reach any other processor.
		NextpeerPlugin.reportControlledTournamentOverWithScore(correctNumWords);
		return true;
    }
	
	protected void onTapped()
	{
		// Taps are ignored during a slide or pause; the sound button is the only tap target.
		if(isTileAnimating || isGamePaused)
			return;

    	//if sound button is touched..
        if(pointInRectangle(soundButton.getBoundingRectangle(), touchPoint.x, touchPoint.y))
        {
        	if(mainGame.musicManager.isMute)
        	{
        		mainGame.musicManager.PlayMusic(MusicManager.MUSICGAME);
        		mainGame.musicManager.playSound(MusicManager.CLICK_BUTTON);
        		soundButton.setTexture(mainGame.mSndEnabled);
        	}
        	else
        	{
        		soundButton.setTexture(mainGame.mSndDisabled);
        		mainGame.musicManager.muteMusic();
        	}
	        
        	// The saved preference is the inverse of the mute state after the toggle, which show()
        	// reads on the next entry.
        	SpellFill.prefs.putBoolean("soundenabled", !mainGame.musicManager.isMute);
        	SpellFill.prefs.flush();       	
        }
	}

	//implemented in sub-classes
	protected void restartCurrentLevel()
	{
	}
	
	protected void onTouched()
	{
		if(!isGameStarted)
			return;
    	//if game is paused, then no touch should be allowed...
        if(errorLetterClicked || wordShowing || isGamePaused || isTileAnimating)
        {
        	if(errorLetterClicked)
    			mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);        	
        	return;
        }
        
    	//if time is up, then also the player cant play.
        if(isTimeUp)
        	return;

        //check all letter tiles
		for (Tile tile: dynamicTilesArray) 
		{
       		// The screen point is unprojected into world units so it can be compared with the
       		// tiles' positions.
       		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));

       		// Stops the scan once a slide has begun, so one touch moves at most one tile.
       		if(isTileAnimating)
				break;
        	
			// Only tiles still in the choice row count: hidden ones and those already slid into a
			// blank are passed over.
			if(tile.visible && tile.getY() == dynamicStartY && pointInRectangle(tile.getBoundingRectangle(), touchPoint.x, touchPoint.y))
	        {
				// Compares by letter only against the leftmost unfilled blank; the tile's identity
				// does not matter.
				if(tile.letter == staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).letter)
				{
	        		mainGame.musicManager.playSound(MusicManager.CORRECT_LETTER);        	

					float targetX = staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX();
					float targetY = staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getY();
	        		// Incremented before the slide starts; checkGameIsComplete runs when the slide
	        		// ends and reads the new value.
	        		currentBlankSpace++;	
	        		
	        		//move the tile into its slot; completion is checked once the animation ends
					animateTile(tile, targetX, targetY);
					break;
				}
				else
				{
					//add error color to this tile
		        	if(isVibrate)
		        		Gdx.input.vibrate(100);
					mainGame.musicManager.playSound(MusicManager.WRONG_LETTER);        	
					
					wrongLetterPressed = true;
					//this is used to reset the same tile color later
					errorLetterClicked = true;
					// render uses this index to restore the tile's colour once the 1.5 s lock
					// ends.
					errorLetterIndex = dynamicTilesArray.indexOf(tile, true);
					tile.setColor(colors.ErrorColor);
					break;
				}
	        }
		}
	}
	
    protected void animateTile(Tile tile, float targetX, float targetY)
    {
    	// Blocks both touch and tap handling until the tween's COMPLETE callback clears it.
    	isTileAnimating = true;
    	tile.setColor(colors.StaticColor);

    	// POS_XY moves both coordinates over slideDuration (0.15 s), landing the tile exactly on
    	// the blank's static tile.
    	Tween.to(tile, tileTweener.POS_XY, slideDuration).target(targetX, targetY)
    	.ease(TweenEquations.easeOutSine).setCallback(new TweenCallback() 
    	{
			@Override
			public void onEvent(int type, BaseTween<?> tween) 
			{
				if(type == TweenCallback.COMPLETE)
				{
					isTileAnimating = false;
					checkGameIsComplete();
				}
			}
		}
		).start(tweenManager);
    }
    
    protected void animateBlankIndicator(float targetX)
    {
    	// Only X is tweened because every static tile shares staticStartY.
    	Tween.to(blankIcon, SpriteTweener.POS_X, 0.2f).target(targetX)
    	.ease(TweenEquations.easeOutBack).start(tweenManager);
    }
    
    protected boolean isTouched(Sprite button)
    {
    	// Uses the last unprojected touchPoint, so it is only meaningful after an unproject in the
    	// current input event.
    	return pointInRectangle(button.getBoundingRectangle(), touchPoint.x, touchPoint.y);
    }

	private boolean wordShowing = false;
	private float wordShowTimer = 0;
	/**
	 * With numBlankSpaces = 2, the second correct slide leaves currentBlankSpace = 2 and the word
	 * is finished. A word that is not the last sets wordShowing, and render moves on after 0.45 s;
	 * the last word ends the game at once.
	 */
	private void checkGameIsComplete()
	{
		if( currentBlankSpace >= numBlankSpaces)
		{
			if (currentWord < (words.size-1))
			{
				blankIcon.setAlpha(0);
				wordShowing = true;
				correctNumWords += 1;
				updateScore();
				mainGame.musicManager.playSound(MusicManager.NEXT_WORD);
			}
			else
			{
	        	correctNumWords += 1;
				//game done, display results..
				gameOver();
			}
		}
		else // more blanks left: move the indicator to the next one
		{
			// The +10 offset matches the offset used when the indicator is first placed in
			// setUpCurrentWord.
			animateBlankIndicator(staticTilesArray.get(wordFillSpaces.get(currentBlankSpace)).getX() + 10 * scaleFactor);
		}
	}
	
	protected void updateScore()
	{}
	
	private void hideAllTiles()
	{
		int i=0;
        // Clears every pool entry, blank flags included, so the next setUpCurrentWord starts from
        // hidden, unblanked tiles.
        for(i=0; i < maxWordLength; i++)
        {
        	staticTilesArray.get(i).visible = false;
        	staticTilesArray.get(i).isBlankTile = false;
        	dynamicTilesArray.get(i).visible = false;
        	dynamicTilesArray.get(i).isBlankTile = false;
        }
	}
	
	private float staticStartY, dynamicStartY;
	float gameTime = 0, reviseTime = 0, maxReviseTime = 10;

	private float errorTimer = 0;
	private boolean errorLetterClicked = false;
	private int errorLetterIndex = 0;
	private boolean isGamePaused = false;
	
	protected boolean isGameStarted = false;
	@Override
	public void render(float delta) 
	{
        // Tweens and game timers use the graphics frame delta, while the review cycle further down
        // uses the delta parameter.
        tweenManager.update(Gdx.graphics.getDeltaTime());
		// The clock freezes once time is up, so the timer text stops changing.
		if(!isTimeUp)
			gameTime += Gdx.graphics.getDeltaTime();

        if(errorLetterClicked)
        {
        	errorTimer += Gdx.graphics.getDeltaTime();
        	// After 1.5 s the wrong tile returns to its available colour and touches are accepted
        	// again.
        	if(errorTimer > 1.5f)
        	{
        		errorTimer = 0;
        		errorLetterClicked = false;
    			//reset the original tile color
    			dynamicTilesArray.get(errorLetterIndex).setColor(colors.AvailableColor);
        	}
        }
        
        if(wordShowing && !isTimeUp)
        {
        	wordShowTimer += Gdx.graphics.getDeltaTime();
        	// The completed word stays on screen for 0.45 s before the pools are cleared and the
        	// next word is laid out.
        	if(wordShowTimer > 0.45f)
        	{
        		wordShowTimer = 0;
        		wordShowing = false;
    			currentWord += 1;
				hideAllTiles();
        		setUpCurrentWord(false);
        	}
        }

		mainGame.batch.setProjectionMatrix(camera.combined);
		mainGame.batch.begin();
		gameBG.draw(mainGame.batch);
		topBar.draw(mainGame.batch);

        //draw static tiles
        for (Tile tile: staticTilesArray) 
        {
        	tile.draw(mainGame.batch);
        }

        //draw dynamic tiles
        if(!isTimeUp)
        {
	        for (Tile tile: dynamicTilesArray) 
	        {
	        	tile.draw(mainGame.batch);
	        }
	        blankIcon.draw(mainGame.batch);
        }
        
        if(isTimeUp)
        {
			reviseTime += delta;
			
			//cycle through the solved words for review
			wordShowTimer += delta;
			// Every 2.5 s the review shows the next solved word, wrapping at correctNumWords: with
			// 3 solved words it shows 0, 1, 2, 0. With none solved, currentWord goes 1, is reset
			// to 0, and word 0 keeps showing.
			if(wordShowTimer > 2.5f)
			{
				wordShowTimer = 0;
				currentWord += 1;
				if(currentWord >= correctNumWords)
					currentWord = 0;
				hideAllTiles();
				setUpCurrentWord(true);
			}
        }
        
        mainGame.gameFont30.setColor(colors.StaticColor); 
        mainGame.gameFont2.setColor(colors.StaticColor); 
        
        // Truncates the remaining time; with maxTime 60 and gameTime 12.7 it shows 47.
        mainGame.gameFont30.draw(mainGame.batch, "Timer:"+((int)(maxTime-gameTime)), 16 * scaleFactor, scaleFactor*460);
        // The hint follows currentWord, so during review it changes along with the word being
        // shown.
        mainGame.gameFont2.draw(mainGame.batch, wordHints.get(currentWord), 60 * scaleFactor, gameHeight-70*scaleFactor, 700 * scaleFactor, Align.center, true);
        if(!isTimeUp)
			mainGame.gameFont30.draw(mainGame.batch, "Score:"+correctNumWords, 352 * scaleFactor, scaleFactor*460);

        if(!isTimeUp)
        {
	        // Checked after the tiles are drawn; gameOver sets isTimeUp, so this triggers only
	        // once.
	        if(gameTime >= maxTime) //its game over!
	        	gameOver();
        }
        
        soundButton.draw(mainGame.batch);
    	mainGame.batch.end();
	}

	protected void gameOver()
	{
    	mainGame.musicManager.playSound(MusicManager.SUCCESS);        	
		saveGameEndData();
		// Setting isTimeUp freezes the clock, hides the choice row and the indicator in render,
		// and switches render into review mode.
		isTimeUp = true;
		currentWord = 0;
    	wordShowTimer = 0;
		hideAllTiles();
		// Review starts at word 0 with every letter visible, because noBlankTiles skips the blank
		// flags and the choice row.
		setUpCurrentWord(true);
	}
	
	protected void clearBG()
	{
	}

	private boolean isVibrate = false;
	private void saveGameEndData()
	{
		// Stores only a new best score; a lower or equal result leaves the preference unchanged.
		int prevScore = SpellFill.prefs.getInteger("lvlmultiplayerScore", 0);
		if(correctNumWords > prevScore)
		{
			SpellFill.prefs.putInteger("lvlmultiplayerScore", correctNumWords);
			SpellFill.prefs.flush();
		}
	}
	
	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height)
	{    
		// The camera uses a fixed virtual size, and Scaling.fit letterboxes it into the real
		// window. soundButton is created in show(), which libGDX's Game.setScreen calls before
		// resize.
		if(SpellFill.isTablet)
        {
        	camera.setToOrtho(false, 1280, 768);
        	gameWidth = 1280;
        	gameHeight = 768;
        	scaleFactor = 1.6f;
	        scaleViewport = new ScalingViewport(Scaling.fit, 1280, 768, camera);
        }
        else
        {
        	camera.setToOrtho(false, 800, 480);
        	gameWidth = 800;
        	gameHeight = 480;
        	scaleFactor = 1.0f;
	        scaleViewport = new ScalingViewport(Scaling.fit, 800, 480, camera);
        }
		
        // Passing true recentres the camera on the virtual area after the viewport updates.
        scaleViewport.update(width, height, true);
        soundButton.setPosition(740 * scaleFactor, 423 * scaleFactor);
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
	
	public static boolean pointInRectangle (Rectangle r, float x, float y) 
	{
		// Edges count as inside, so a touch exactly on a tile border hits it.
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
	
	/**
	 * Tween accessor for tiles; getValues returns how many values the tween type uses, so POS_XY,
	 * used by animateTile, returns 2.
	 */
	public class tileTweener implements TweenAccessor<Tile> 
	{
		public static final int POS_X = 1;
		public static final int POS_Y = 2;
		public static final int POS_XY = 3;

		@Override
		public int getValues(Tile target, int tweenType, float[] returnValues) 
		{
			switch (tweenType) 
			{
			    case POS_X: returnValues[0] = target.getX();
			        return 1;
			    case POS_Y: returnValues[0] = target.getY();
			        return 1;
			    case POS_XY: 
			    	returnValues[0] = target.getX();
			    	returnValues[1] = target.getY();
			        return 2;
			    default: assert false; return -1;
			}

		}

		@Override
		public void setValues(Tile target, int tweenType, float[] newValues) 
		{
			switch (tweenType) 
			{
			    case POS_X: target.setX(newValues[0]);
			        break;
			    case POS_Y: target.setY(newValues[0]);
			        break;
			    case POS_XY:
			    	target.setX(newValues[0]);
				    target.setY(newValues[1]);
			    	break;
			    default: assert false; break;
			}
		}
	}
	
	/**
	 * Accessor for sprites that supports only horizontal movement, as used for the blank
	 * indicator.
	 */
	public class SpriteTweener implements TweenAccessor<Sprite> 
	{
		public static final int POS_X = 1;

		@Override
		public int getValues(Sprite target, int tweenType, float[] returnValues) 
		{
			switch (tweenType) 
			{
			    case POS_X: returnValues[0] = target.getX();
			        return 1;
			    default: assert false; return -1;
			}

		}

		@Override
		public void setValues(Sprite target, int tweenType, float[] newValues) 
		{
			switch (tweenType) 
			{
			    case POS_X: target.setX(newValues[0]);
			        break;
			    default: assert false; break;
			}
		}
	}

	/**
	 * A sprite-backed letter tile whose visible and isBlankTile flags decide what draw renders.
	 */
	public class Tile 
	{
		private Sprite tileSprite;
		private Color color;
		public char letter;
		public boolean visible = true;
		public boolean isBlankTile = false;
		private float textOffsetx = 4, textOffsety = 73;
		
		public Tile(char letter, float x, float y, Color color, boolean isBlank, boolean isHD)
		{
			this.letter = letter;
			tileSprite = new Sprite(mainGame.mTileTexture);
			// Keeps its own copy of the colour, so setColor writes into that copy rather than into
			// the shared GameColors value.
			this.color = new Color(color);
			tileSprite.setColor(color);
			tileSprite.setPosition(x, y);
			isBlankTile = isBlank;
			// The tablet layout uses different text offsets so the letter sits correctly on the
			// larger tile texture.
			if(isHD)
			{
	    		textOffsetx = -4;
	    		textOffsety = 120;
			}
		}
		
		public void setChar(char letter)
		{
			this.letter = letter;
		}
		
	   public void setColor(Color color)
	   {
		   this.color.set(color);
		   tileSprite.setColor(color);
	   }

	   public void setPosition(float x, float y)
	   {
		   tileSprite.setPosition(x, y);
	   }
	   
	   public float getX()
	   {
		   return tileSprite.getX();
	   }
	   
	   public float getY()
	   {
		   return tileSprite.getY();
	   }
	   
	   public Rectangle getBoundingRectangle()
	   {
		   return tileSprite.getBoundingRectangle();
	   }
	   
	   public void draw(SpriteBatch batch)
	   {
		   if(visible)
		   {
			   tileSprite.draw(batch);

			   // Blank tiles draw only the empty tile, which hides the letter the player has to
			   // find.
			   if(!isBlankTile)
			   {
					mainGame.gameFont.setColor(colors.DarknTextColor);
					// The letter is drawn with a leading space and shifted by the offsets relative
					// to the sprite's lower-left corner.
					mainGame.gameFont.draw(batch, " "+letter, tileSprite.getX() - textOffsetx, tileSprite.getY() + textOffsety);
			   }
		   }
	   }

	   public void setX(float x)
	   {
		   tileSprite.setX(x);
	   }
	   
	   public void setY(float y)
	   {
		   tileSprite.setY(y);
	   }
	}
}
