/*
 * Runs the guided first round. A help image with a got-it button stays on screen until the button
 * is tapped, then normal GameLevel play takes over with eight fixed teaching words. show loads the
 * image textures for tablet or phone, hide frees them, and onTapped and render both switch on
 * isGameStarted. gameOver unlocks level 2 after any correct word.
 */
package com.belmevo.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.belmevo.spellfill.SpellFill;
import com.belmevo.utils.MusicManager;

public class NewTutorial extends GameLevel {

	/**
	 * These sprites are created in show and their textures disposed in hide, so they hold textures
	 * only while the screen is shown.
	 */
	private Sprite tutorCloseButton,tutorImage;
	
	public NewTutorial(SpellFill game) {
		super(game);

		wordIndices = new Array<Integer>(new Integer[]{0,1,2,3,4,5,6,7,8});

		words = new Array<String>(new String[]{
				"WORD", 
				"WRONG", 
				"STUDIES", 
				"BELIEVE", 
				"SOMEDAY", 
				"TIME", 
				"MEMORY", 
				"LUCK"});

		wordHints = new Array<String>((new String[]{
				"WORD contains 4 Letters.\nTap the missing Letter.", 
				"Tap WR__G Letter &\nyou will lose time", 
				"Our STU___ show 90% chance\nof spell improvement",
				"But You won't BE______ it\nDon't you?",
				"Maybe you will!\nSO___D_Y.",
				"After T____ is up\nwait some time to Revise",
				"Good for improving\nyour ME____Y",
				"Good ____ !!" 
		}));

		// This reuses level 1's keys, so tutorial results are saved under the same records as
		// level 1.
		saveLevelScoreKey = "lvl1score";
		savePrefix = "lvl1word";

		maxWordLength = 12;
		maxTime = 70;		//seconds
		maxNumWords = 8;
		maxReviseTime = 10;
		// isTutorial is set here, and unlike the numbered levels this constructor does not call
		// shuffleWords().
		isTutorial = true;

		threshold1 = 10;
		minBlanks1 = 2;
		blankRange1 = 1;

		threshold2 = 15;
		minBlanks2 = 2;
		blankRange2 = 2;
		
	}

	@Override
	protected void restartCurrentLevel() {
		super.restartCurrentLevel();
		mainGame.setScreen(new NewTutorial(mainGame));
	}
	
	@Override
	public void show() {
		super.show();
		
		if(SpellFill.isTablet) {
			tutorCloseButton = new Sprite(new Texture("graphics/gametutorgotitbuttonLarge.png"));
			tutorImage = new Sprite(new Texture("graphics/gametutorLarge.png"));
		} else {
			tutorCloseButton = new Sprite(new Texture("graphics/gametutorgotitbutton.png"));
			tutorImage = new Sprite(new Texture("graphics/gametutor.png"));
		}
		// Only the button is moved; the help image keeps the sprite's default position of 0,0.
		tutorCloseButton.setPosition(335 * scaleFactor, 15 * scaleFactor);
	}
	
	@Override
	public void hide() {
		// show() loads both again.
		tutorCloseButton.getTexture().dispose();
		tutorImage.getTexture().dispose();
	}
	
	@Override
	protected void onTapped() { 
		// Before play starts, taps outside the button do nothing and never reach the base handler.
		if(!isGameStarted) {
			if(pointInRectangle(tutorCloseButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
				mainGame.musicManager.playSound(MusicManager.CORRECT_LETTER);
				isGameStarted = true;
			}
		} else {
			super.onTapped();
		}
	}
	
	@Override
	public void render(float delta) {
		clearBG();
		
		// Until the button is tapped only the help screen is drawn, and super.render is not
		// called.
		if(!isGameStarted) {
			mainGame.batch.setProjectionMatrix(camera.combined);
			mainGame.batch.begin();
			tutorImage.draw(mainGame.batch);
			tutorCloseButton.draw(mainGame.batch);
			mainGame.batch.end();
		} else {
			super.render(delta);
		}
	}
	
	@Override
	protected void gameOver() {
		super.gameOver();
		

		// Any one correct word unlocks level 2, and unlike the other levels this check also
		// applies in relaxed mode.
		if(correctNumWords>0) {
			if(!SpellFill.prefs.getBoolean("lvl2unlocked",false)) {
				SpellFill.prefs.putBoolean("lvl2unlocked", true);
				SpellFill.prefs.flush();
				congratWord += ", New Level unlocked";				
			}
		}		
	}
}
