/*
 * Runs a side-scrolling test scene where a tapped, gravity-bound bird flies past floating letter
 * tiles and collects them in word order. The constructor loads the tile atlas, fills two reused
 * pools of maxWordLength tiles and lays out the first word. show loads the background and bird
 * sheet, which hide frees. resize creates the camera that the touch handling in render uses, so
 * show and resize must both run before the first render. Each render moves the bird, background
 * and tiles, tests only the next expected tile against the bird's rectangle, and on a hit fills
 * that letter into the row of slots along the bottom.
 */
package com.belmevo.spellfill;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.belmevo.utils.GameColors;

import java.util.HashMap;

public class TestSceneFlappyScreen implements Screen{
	
	private static final int		FRAME_COLS = 4;
	private static final int		FRAME_ROWS = 2;
	/**
	 * Holds one sprite from the tile region plus the letter drawn over it. The offsets place the
	 * letter relative to the sprite's lower-left corner, and the HD flag replaces the default 4,73
	 * with -4,120.
	 */
	public class Tile
	{
		public Tile( TextureAtlas atlas, char letter, float x, float y, Color color, boolean isBlank, boolean isHD )
		{
			this.letter = letter;
			tileSprite = atlas.createSprite( "tile_blankspaced", -1 );
			// Keeps a copy of the colour, so a later setColor changes only this tile and not the
			// caller's Color.
			this.color = new Color(color);
			tileSprite.setColor( color );
			tileSprite.setPosition(x, y);
			isBlankTile = isBlank;
			if( isHD )
			{
				textOffsetx = -4.0f;
				textOffsety = 120.0f;
			}
		}
		
		public Rectangle GetRect( )
		{
			return tileSprite.getBoundingRectangle();
		}
		
		public void setChar( char letter )
		{
			this.letter = letter;
		}
		
		public void setColor( Color color )
		{
			this.color.set( color );
			tileSprite.setColor( color );
		}
		
		public void setPosition( float x, float y )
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
		
		public void draw( SpriteBatch batch )
		{
			// Hidden tiles draw nothing. Blank tiles draw the sprite but no letter, which is how
			// the bottom slots look until their letter is collected.
			if( visible )
			{
				tileSprite.draw(batch);
				if( !isBlankTile )
				{
					mainGame.gameFont.setColor(colors.DarknTextColor);
					// The letter is written with a leading space at x minus textOffsetx and y plus
					// textOffsety; with the default offsets, a tile at (120, 30) gets its text at
					// (116, 103).
					mainGame.gameFont.draw(batch, " " + letter, tileSprite.getX()-textOffsetx, tileSprite.getY()+textOffsety );
				}
			}
		}
		public void setX(float x) {tileSprite.setX(x);	}
		public void setY(float y){tileSprite.setY(y);	}
		public char letter;
		private Sprite tileSprite;
		private Color color;
		public boolean visible = true;
		public boolean isBlankTile = false;
		private float textOffsetx = 4.0f;
		private float textOffsety = 73.0f;
	};
	
		
    TextureRegion currentFrame;

	private OrthographicCamera camera;

	private ScalingViewport scaleViewport;
	private Texture flySheet;
	private TextureRegion[] flyFrames;
	
	private Animation<TextureRegion> flyingAnim;
	private Sprite bg1;
	private Sprite bg2;
	
	/**
	 * Spacing between the two background copies; render also wraps bgPos by this amount.
	 */
	private float bgWidth = 818.0f;
	private float bgPos;
	private float screenVelocity;
	
	private float stateTime;
	private float birdVelocity;
	/**
	 * Upward step that a touch sets. It is added to posBird without a frame-time factor, so it is
	 * in world units per rendered frame.
	 */
	private float maxBirdVelocity = 5.0f;
	/**
	 * Subtracted from birdVelocity scaled by frame time: at 60 frames per second that is about
	 * 0.23 per frame, so a full push of 5 turns into a fall after about 21 frames.
	 */
	private float gravity;
	private float posBird;
	
	private Rectangle birdRect;
	
	private TextureAtlas gameAtlas;
	private GameColors colors;
	Array<Tile> dynamicTilesArray;
	Array<Tile> staticTilesArray;
	
	private HashMap<String, String> charReplaceMap =  new HashMap<String, String>();
	int currentWordIndex = 0;
	Array<String> words;
	Array<String> wordHints;
	String activeWord;
	private int maxWordLength = 10;
	
	private float scaleFactor = 1.0f;
	/**
	 * Index of the only tile the bird can collect next. render advances it on each hit and resets
	 * it to 0 after the last letter.
	 */
	private int letterIndex = 0;
	final SpellFill mainGame;
	
	public TestSceneFlappyScreen(final SpellFill main )
	{
		mainGame = main;
		screenVelocity = 100.0f;
		birdVelocity = 0;
		gravity = 14.0f;
		posBird = 240.0f;
		birdRect = new Rectangle(120.0f, posBird, 100.0f, 85.0f);
		staticTilesArray = new Array<Tile>();
		dynamicTilesArray = new Array<Tile>();
		storeReplacementLetters();
		setupWordArrays();
		
		gameAtlas = new TextureAtlas("graphics/gamescreen.pack");
		colors = new GameColors();
		
		// Both pools are sized up front and reused, hidden until setupCurrentWord shows as many
		// tiles as the word has letters. A word longer than maxWordLength would index past the
		// pools.
		for( int i = 0; i < maxWordLength; i++ )
		{
			Tile newTile = new Tile( gameAtlas, 'A', 0.0f, 0.0f, colors.StaticColor, false, false );
			newTile.visible = false;
			staticTilesArray.add(newTile );
			Tile newTile1 = new Tile( gameAtlas, 'B', 0.0f, 0.0f, colors.AvailableColor, false, false );
			newTile1.visible =false;
			dynamicTilesArray.add(newTile1);
		}
		setupCurrentWord();
	}
	
	private void setupCurrentWord( )
	{
		activeWord = words.get( currentWordIndex );

		float tileWidth = 65.0f * scaleFactor;
		float totalWidth = tileWidth * activeWord.length();
		float startX = 120.0f;
		float staticStartY = 30.0f * scaleFactor;
		
		int i = 0;
		// Slots start at x 120 and step by the 65-unit tile width, so for GAME they sit at 120,
		// 185, 250 and 315 along y 30.
		for( i = 0; i < activeWord.length(); ++i )
		{
			staticTilesArray.get(i).visible = true;
			// Marked blank so that only the empty slot shows; render clears this flag when the
			// matching letter is picked up.
			staticTilesArray.get(i).isBlankTile =true;
			staticTilesArray.get(i).setChar( activeWord.charAt(i) );
			staticTilesArray.get(i).setColor( colors.DarknTextColor);
			staticTilesArray.get(i).setPosition( i*tileWidth + startX, staticStartY);
		}
		
		for( i = 0; i < activeWord.length(); ++i )
		{
			dynamicTilesArray.get(i).visible = true;
			dynamicTilesArray.get(i).setChar( activeWord.charAt(i) );
			dynamicTilesArray.get(i).setColor( colors.AvailableColor);
			// Each floating tile is placed 440 units further right than the previous one, plus 0
			// to 250 of jitter. Letter 0 starts between 440 and 690 and letter 1 between 880 and
			// 1130, with y between 100 and 300.
			float distanceBetween = (i+1)*440 + MathUtils.random(250 );
		    dynamicTilesArray.get(i).setPosition( distanceBetween , MathUtils.random( 200 ) + 100 );
		}
	}
	
	private void setupWordArrays( ) 
	{
		// words and wordHints are matched by index, so both arrays must keep the same order and
		// length.
		words = new Array<String>(new String[]
		{
				"GAME", "PHONE" ,"EASY" , "RANDOM" , "QUESTION"
		});
	
		wordHints = new Array<String>(new String[]
		{
				"You are playing a ___", 
				"Your gaming Device ?", 
				"This Section is\nso  ____.", 
				"Each time you play,\nwords will be _____.",
				"Will have a ? symbol\nafter it."
		});
	}
	/**
	 * Maps each letter A to Z, keyed as a one-character string, to a string of other letters.
	 */
	private void storeReplacementLetters( )
	{
		charReplaceMap.put("A" , "EHIOUVWY" );
		charReplaceMap.put("B" , "DJKPQT" );
		charReplaceMap.put("C" , "EFGSXZ" );
		charReplaceMap.put("D" , "BGPT" );
		charReplaceMap.put("E" , "AIOUYZ" );
		charReplaceMap.put("F" , "ELOP" );
		charReplaceMap.put("G" , "JKQR" );
		charReplaceMap.put("H" , "AIJOSU" );
		charReplaceMap.put("I" , "AEOUY" );
		charReplaceMap.put("J" , "BDGK" );
		charReplaceMap.put("K" , "DGPQTZ" );
		charReplaceMap.put("L" , "DKPQRSTZ" );
		charReplaceMap.put("M" , "BDKNPQST" );
		charReplaceMap.put("N" , "EHIOUVWY" );
		charReplaceMap.put("O" , "AEIUWY" );
		charReplaceMap.put("P" , "BDQT" );
		charReplaceMap.put("Q" , "JGKPT" );
		charReplaceMap.put("R" , "DELQS" );
		charReplaceMap.put("S" , "BDPQT" );
		charReplaceMap.put("T" , "EHIOUVWY" );
		charReplaceMap.put("U" , "AEOIY" );
		charReplaceMap.put("V" , "EHIOUWY" );
		charReplaceMap.put("W" , "EHIOUVY" );
		charReplaceMap.put("X" , "SHZ" );
		charReplaceMap.put("Y" , "EHIOUVW" );
		charReplaceMap.put("Z" , "DKPQRST" );
		
	}
	

	/**
	 * Frees only the tile atlas; the background textures and the bird sheet are freed in hide
	 * instead.
	 */
	@Override
	public void dispose() {
		gameAtlas.dispose();
	}

	@Override
	public void hide() {
		// show() loads these again.
		bg1.getTexture().dispose();
		bg2.getTexture().dispose();
		flySheet.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		
		// birdVelocity is a per-frame step, capped at 5. Above 396 the factor (480 - posBird)/84
		// falls from 1 toward 0 at the top: posBird 438 gives 0.5.
		if( Gdx.input.isTouched()) 
		{
		    Vector3 touchPos = new Vector3();
		    touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		    camera.unproject(touchPos);

		    // damp the upward push near the top of the screen
		    if (posBird > 396.0f)
		    	birdVelocity = maxBirdVelocity * ((480.0f - posBird)/84.0f);
		    else
		        birdVelocity = maxBirdVelocity;
		}
		// birdRect.y tracks the drawn sprite, so the overlap test below uses the bird's current
		// height.
		posBird += birdVelocity; birdRect.y = posBird;
	    birdVelocity -= gravity  * Gdx.graphics.getDeltaTime();
				
		bgPos -= Gdx.graphics.getDeltaTime() * screenVelocity;
		// bgPos starts at 818 from show. Once it drops below -18 it jumps forward by 818 to about
		// 800, which puts bg1 where bg2 just was and brings bg2 back on the right, so the two
		// copies scroll without a gap.
		if (bgPos < -18.0f)
			bgPos += bgWidth;
		bg1.setX(bgPos - bgWidth);
		bg2.setX(bgPos);
		    
		// The wing animation advances only while the bird is rising, so it holds its current frame
		// during a fall.
		if (birdVelocity > 0.0f)
				stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = flyingAnim.getKeyFrame(stateTime, true);
		
		mainGame.batch.begin();
		
		bg1.draw(mainGame.batch);
		bg2.draw(mainGame.batch);

		// Drawn at the same x of 120 as birdRect, but the 120x95 frame is larger than the 100x85
		// rectangle used for hits.
		mainGame.batch.draw(currentFrame, 120.0f, posBird);
		
		for( Tile tile : dynamicTilesArray )
		{
			// Every pooled tile scrolls at the background speed, hidden ones included.
			tile.setX( tile.getX()-Gdx.graphics.getDeltaTime() * screenVelocity);
			tile.draw( mainGame.batch );
		}
		
		// Only the tile at letterIndex is tested, so letters must be collected in word order;
		// touching any other tile has no effect.
		if( dynamicTilesArray.get(letterIndex ).visible && dynamicTilesArray.get(letterIndex ).GetRect().overlaps(birdRect) )
		{
			dynamicTilesArray.get(letterIndex ).visible = false;
			staticTilesArray.get( letterIndex ).isBlankTile = false;
			staticTilesArray.get( letterIndex ).setChar( activeWord.charAt(letterIndex));
			staticTilesArray.get( letterIndex ).setColor(colors.StaticColor );
			letterIndex ++;
			// Wraps back to the first letter. That tile is already hidden, so no further hits
			// occur for this word.
			if( letterIndex >= activeWord.length() )
			{
				letterIndex = 0;
			}
			
		}
		// Static slots are drawn last, so they sit above the background and the floating tiles.
		for( Tile tile : staticTilesArray )
			tile.draw( mainGame.batch );
		mainGame.batch.end();
	}

	@Override
	public void resize(int width, int height) 
	{
		// A new camera with a fixed 800x480 world is made on every resize, whatever width and
		// height are passed.
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);

		scaleViewport = new ScalingViewport(Scaling.fit,800,480,camera);

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() 
	{
		// bg1 starts at x 0 and bg2 at 818, the same layout that render restores after each wrap.
		bgPos = bgWidth;
		bg1 = new Sprite(new Texture ("graphics/flap/flapbg.png"));
		bg2 = new Sprite(new Texture ("graphics/flap/flapbg.png"));
		bg1.setX(bgPos - bgWidth);
		bg2.setX(bgPos);
		
		flySheet = new Texture(Gdx.files.internal("graphics/flap/birdsheet.png"));
		// Splits the sheet into 120x95 cells and copies the first two rows of four into a flat
		// array in row order, giving eight frames.
		TextureRegion[][] tmp = TextureRegion.split(flySheet, 120, 95);
    		flyFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
		  for (int j = 0; j < FRAME_COLS; j++) {
			 flyFrames[index++] = tmp[i][j];
		  }
		}
    		// Each frame lasts 0.085 s, so the looping eight-frame cycle takes 0.68 s.
    		flyingAnim = new Animation(0.085f, flyFrames);
    		stateTime = 0f;

	}
	
	/**
	 * Lets a tween engine read and write a Tile's position. getValues returns how many entries of
	 * returnValues it filled: 1 for a single axis, 2 for both.
	 */
	public class tileTweener implements TweenAccessor<Tile>
	{
		public static final int POS_X = 1;
		public static final int POS_Y = 2;
		public static final int POS_XY = 3;

		@Override
		public int getValues(Tile target, int tweenType, float[] returnValues) {
			switch (tweenType) {
            case POS_X: returnValues[0] = target.getX(); return 1;
            case POS_Y: returnValues[0] = target.getY(); return 1;
            case POS_XY:returnValues[0] = target.getX(); returnValues[1] = target.getY(); return 2;
            default:
		    // Unknown tween types return -1; the assert only fires when assertions are enabled.
		    assert false; return -1;
		    }
		}

		@Override
		public void setValues(Tile target, int tweenType, float[] newValues)
		{
		    switch (tweenType)
		    {
            case POS_X: target.setX(newValues[0]); break;
            case POS_Y: target.setY(newValues[0]); break;
            case POS_XY:target.setX(newValues[0]); target.setY(newValues[1]); break;
            default:
		    assert false; break;
		    }
		    
		}
		
	}
	
	
	

}
