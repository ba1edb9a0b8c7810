/*
 * Runs a timed round of twenty quote words on top of GameLevel, then awards progress when the
 * round ends. The constructor fills matching word and hint arrays, sets the save keys, limits and
 * blank settings, and shuffles last. show starts play at once, and render clears the background
 * before the base draw. gameOver lets the base finish the round first, then writes unlock and
 * trophy flags to SpellFill.prefs.
 */
package com.belmevo.game;

import com.badlogic.gdx.utils.Array;
import com.belmevo.spellfill.SpellFill;

public class Lvl6FunQuotes extends GameLevel {
	
	public Lvl6FunQuotes(SpellFill game) {
		super(game);
		
		// Indices 0 to 19 cover all twenty entries, and index i pairs words[i] with wordHints[i],
		// so both lists must keep the same length and order.
		wordIndices = new Array<Integer>(new Integer[]{0,1,2,3,4,5,6,7,8,9,
				10,11,12,13,14,15,16,17,18,19});
		
		words = new Array<String>(new String[]{
				"IMPOSSIBLE",
				"CREDIT",
				"PROBLEMS",
				"YESTERDAY",
				"UNIQUE",
				"DISTORT",
				"JIGGLES",
				"THESAURUS",				
				"IMAGINATION",
				"TEMPTATION",
				"GUARANTEE",				
				"ORIGINALITY",
				"COMMITTEE",
				"CHEWING",
				"PESSIMIST",
				"SUCCESSFUL",
				"OFFENSE",
				"BARGAIN",
				"PLAGIARISM",
				"HAPPINESS"				
		});
		
		wordHints = new Array<String>((new String[]{
				"It's kind of fun to do\nthe _____. - Walt Disney",
				"Procrastination is like a _____ card.\nIt's a lot of fun until you get the bill.",
				"Dear Math, please grow up\nand solve your own ______.",
				"______ I did nothing and today I'm\nfinishing what I did yesterday.",
				"Always remember that you are\nabsolutely ______. Just like everyone else.",				
				"Get your facts first, then you\ncan ______ them as you please.",
				"It's simple, if it ____,\nit's fat. - Arnold",
				"What's another word\nfor _____? - Steven Wright",				
				"There are lots of people who\nmistake their ____ for their memory.",
				"Do not worry about avoiding ____.\nAs you grow older it will avoid you.",
				"If you want a ____,\nbuy a toaster.- Clint Eastwood",				
				"_________ is the fine art of remembering what\nyou hear but forgetting where you heard it.",
				"A _______ is a group that keeps minutes\nand loses hours.",				
				"TV is ______ gum for\nthe eyes. - Frank Lloyd",
				"Always borrow money from a ______.\nHe won\u2019t expect it back.",				
				"A _____ man is one who makes\nmore money than his wife can spend.",
				"Why do people say \u201cno _____\u201d right\nbefore they\u2019re about to offend you?",				
				"A ____ is something you don\u2019t need\nat a price you can\u2019t resist.",
				"If you steal from one author, it\u2019s _____;\nif you steal from many, it\u2019s research.",				
				"Some cause ______ wherever they go;\nothers, whenever they go."
				}));
		
		// Each level needs its own values here so that its records do not mix with another level's
		// records.
		saveLevelScoreKey = "lvl6score";
		savePrefix = "lvl6word";
		
		maxTime = 60;		//seconds
		
		maxWordLength = 16;
		maxNumWords = 20;
		maxReviseTime = 14;
		
		threshold1 = 5;
		minBlanks1 = 3;
		blankRange1 = 1;
		
		threshold2 = 10;
		minBlanks2 = 3;
		blankRange2 = 1;
		
		shuffleWords();
	}
	
	@Override
	public void show() {
		super.show();
		// Play begins as soon as the screen shows, with no intro step.
		isGameStarted = true;
	}
	
	@Override
	protected void restartCurrentLevel() {
		super.restartCurrentLevel();
		// A new instance reruns the constructor, so the words are reshuffled and the round state
		// starts fresh.
		mainGame.setScreen(new Lvl6FunQuotes(mainGame));
	}
	
	@Override
	public void render(float delta) {
		clearBG();		
		super.render(delta);
	}
	
	@Override
	protected void gameOver() {
		super.gameOver();
		
		// Relaxed mode never unlocks levels or trophies.
		if(!mainGame.isRelaxedMode) {
			// At least 10 of the 20 words must be correct; for example, 9 correct ends here with
			// nothing unlocked.
			if(correctNumWords >= 10) {
				// The flag check means the congratulation text only grows the first time the level
				// is unlocked, and flush writes the change to storage.
				if(!SpellFill.prefs.getBoolean("lvl7unlocked",false)) {
					SpellFill.prefs.putBoolean("lvl7unlocked", true);
					congratWord += ", New Level Unlocked";
					SpellFill.prefs.flush();
				}
			
				// The trophy also needs a round with no wrong letter tapped. The local flag is
				// always saved, but the achievement is reported only when adHandler exists and the
				// player is signed in.
				if(!wrongLetterPressed && !SpellFill.prefs.getBoolean("lvl3trophyunlocked",false)) {
					congratWord += " & Trophy Unlocked";
					SpellFill.prefs.putBoolean("lvl3trophyunlocked", true);
					SpellFill.prefs.flush();
					if(mainGame.adHandler != null)
						if(mainGame.adHandler.getSignedInGPGS())
							mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_1");
				}
			}		
		}
	}	
}
