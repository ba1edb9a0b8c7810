/*
 * Runs a twenty-five-word round of historical firsts on GameLevel and records progress when it
 * ends. The constructor sets matching word and hint arrays, the save keys, the limits and the
 * blank tiers, then shuffles. In normal mode, gameOver unlocks level 10 after 12 correct words and
 * may set the shared no-mistake trophy. It also awards a trophy once most of this level's stored
 * word flags are set.
 */
package com.belmevo.game;

import com.badlogic.gdx.utils.Array;
import com.belmevo.spellfill.SpellFill;

public class Lvl9FirstOnes extends GameLevel {

	public Lvl9FirstOnes(SpellFill game) {
		super(game);

		// Each index selects a word together with the hint at the same position, so the two lists
		// below must stay the same length and order.
		wordIndices = new Array<Integer>(new Integer[]{0,1,2,3,4,5,6,7,8,9,10,11,
				12,13,14,15,16,17,18,19,20,21,22,23,24});

		words = new Array<String>(new String[]{
				"ALEXANDRIA",
				"SPUTNIK",
				"GAGARIN",
				"VALENTINA",
				"WASHINGTON",
				"JAWAHARLAL",			
				"MAGELLAN",			
				"TENSING",			
				"AMUNDSEN",			
				"ROBERT",  		
				"KAROLINE",			
				"PHIPPS",			
				"LAKSHMI",			
				"EDISON",			
				"ATHENS",			
				"NEWDELHI",		
				"URUGUAY",	
				"ARMSTRONG",
				"RUDOLF",
				"WRIGHT",
				"ARCHIMEDES",
				"FLEMING",
				"COLUMBIA",
				"MARCO",
				"ALEXANDER"
		});

		// Each hint marks its word with underscores or asks for it directly.
		wordHints = new Array<String>((new String[]{
				"World's first known lighthouse\nis the Pharos of ____ in Egypt",
				"First artificial satellite was Russia's\n____ which weighs 83kg",					
				"First man in space is USSR's\nYuri ___ in 1961",
				"First woman in space was\n____ Tereskova in 1963",
				"First president of\nUSA was George ______",						
				"First Prime minister of\nIndia was pandit ___ nehru",
				"First person to sail\naround the world",
				"First men to climb everest\nwas _____ & Hillary",
				"___ is the first person to\nreach South Pole(Antarctica) in 1911",         
				"____ Peary became first person\nto reach north pole(arctic) in 1912",
				"First woman to reach\nsouth pole was ____Mikkelsen",
				"First woman to reach north pole was fran ___",				
				"First woman president of\nUN general assembly is Vijaya ___ pandit",
				"Who first used the word\nhello on telephone",
				"The first olympics was held\nin ____, greece",                
				"In which place in India, the first\nAsian games was held",
				"First world cup football was\nheld and won by ____", 
				"First human to land\non the moon was Neil ___",
				"____ Diesel Invented the\nDiesel Engine ", 
				"First flight in the world\nwas done by ____ brothers",
				"____ invented the\nprinciple of lever",
				"Alexander __ first \ndiscovered penicillin",
				"First shuttle to go\nin space",
				"First European to reach\nChina was ___ Polo",
				"First European to attack\nIndia was ____, The Great"
		}));

		// These keys are separate from level 8, and the lvl9word prefix is what the trophy count
		// in gameOver reads.
		saveLevelScoreKey = "lvl9score";
		savePrefix = "lvl9word";

		// The value is in seconds, the same as levels 6 and 8.
		maxTime = 60;		//seconds

		maxWordLength = 14;
		maxNumWords = 25;
		maxReviseTime = 12;

		threshold1 = 3;
		minBlanks1 = 2;
		blankRange1 = 1;

		threshold2 = 10;
		minBlanks2 = 3;
		blankRange2 = 1;

		shuffleWords();
	}

	@Override
	public void show() {
		super.show();
		// The round is live the moment the screen appears.
		isGameStarted = true;
	}

	@Override
	protected void restartCurrentLevel() {
		super.restartCurrentLevel();
		// Building a new screen reruns the constructor, giving a new shuffle and cleared round
		// counters.
		mainGame.setScreen(new Lvl9FirstOnes(mainGame));
	}

	@Override
	public void render(float delta) {
		clearBG();		
		// The background is cleared before the base class draws the frame.
		super.render(delta);
	}

	@Override
	protected void gameOver() {
		super.gameOver();
		
		// In relaxed mode no unlock or trophy is written.
		if(!mainGame.isRelaxedMode) {

			// This needs 12 or more of the 25 words correct in this round.
			if(correctNumWords >= 12) {
				// The flag is tested first so that the unlock text and flush happen only once.
				if(!SpellFill.prefs.getBoolean("lvl10unlocked",false)) {
					SpellFill.prefs.putBoolean("lvl10unlocked", true);
					congratWord += ", New Level Unlocked";
					SpellFill.prefs.flush();
				}

				// A round with no wrong letter sets lvl3trophyunlocked, and the achievement is
				// reported only if adHandler is present and signed in.
				if(!wrongLetterPressed && !SpellFill.prefs.getBoolean("lvl3trophyunlocked",false)) {
					congratWord += " & Trophy Unlocked";
					SpellFill.prefs.putBoolean("lvl3trophyunlocked", true);
					SpellFill.prefs.flush();
					if(mainGame.adHandler != null)
						if(mainGame.adHandler.getSignedInGPGS())
							mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_1");
				}
			}

			// Once this flag is true, the count below is never run again.
			if(!SpellFill.prefs.getBoolean("lvl9masterhistorytrophyunlocked",false)) {

				float score = 0;

				// The loop counts the flags lvl9word0 to lvl9word24 held in preferences, which can
				// include words saved in earlier rounds.
				for(int i=0;i<maxNumWords;i++) {
					if(SpellFill.prefs.getBoolean(savePrefix + i,false)) {
						score++;
					}
				}

				// score is a float, so 23 of 25 becomes 0.92 and then 92, which passes; 22 becomes
				// 88, which fails.
				int finalScorePercent = (int)((score/maxNumWords) * 100);

				if(finalScorePercent >= 90) {
					SpellFill.prefs.putBoolean("lvl9masterhistorytrophyunlocked", true);
					SpellFill.prefs.flush();
					// The trophy flag is saved whether or not the achievement report can be sent.
					if(mainGame.adHandler != null)
						if(mainGame.adHandler.getSignedInGPGS())
							mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_3");
				}

			}
		
		}
	}
}
