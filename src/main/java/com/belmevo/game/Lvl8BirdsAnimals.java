/*
 * Runs a twenty-five-word birds and animals round on GameLevel and grants progress at the end. The
 * constructor fills matching word and hint arrays, sets the save keys, limits and blank settings,
 * then shuffles. Outside relaxed mode, gameOver unlocks level 9 and may award the no-mistake
 * trophy. It also counts the saved per-word flags toward a second trophy.
 */
package com.belmevo.game;

import com.badlogic.gdx.utils.Array;
import com.belmevo.spellfill.SpellFill;

public class Lvl8BirdsAnimals extends GameLevel {

	public Lvl8BirdsAnimals(SpellFill game) {
		super(game);

		// There are twenty-five indices, one for each word and its hint at the same position.
		wordIndices = new Array<Integer>(new Integer[]{0,1,2,3,4,5,6,7,8,9,10,11,
				12,13,14,15,16,17,18,19,20,21,22,23,24});

		words = new Array<String>(new String[]{
				"EMPEROR",
				"ALBATROSS",
				"FALCON",
				"HUMMING",
				"CUCKOO",
				"OSTRICH",			
				"COCKROACH",			
				"OSTRICH",			
				"GIRAFFE",			
				"HERBIVORE",  		
				"CHAMELEON",			
				"CHEETAH",			
				"KOMODO",			
				"GOLIATH",			
				"PIRANHA",			
				"CROCODILE",		
				"ANACONDA",	
				"ECOLOGY",
				"ETHOLOGY",
				"OOLOGY",
				"ORNITHOLOGY",
				"ZOOLOGY",
				"KERATIN",
				"BUSTARD",
				"PELICAN"
		});

		wordHints = new Array<String>((new String[]{
				"Bird which incubate egg\non its feet is ___ penguin",
				"Bird with longest wingspan\nwith span of 12 ft",					
				"Fastest bird with a\ndiving speed of 298kmph!!",
				"Bird which can fly backwards",
				"Bird which doesn't build\nits own nest",						
				"Biggest bird which weighs\nupto 156kg",
				"Creature with colorless\nblood",
				"Biggest cell is the\negg of the bird ____",
				"Tallest living animal",
				"Plant eating animals\nare called ____",       
				"Animal with it's tongue\nlonger than it's body",
				"Which animal runs at\na speed of 70kmph?",				
				"largest lizard, found in\nIndonesian islands-___ dragon",
				"Heaviest insect is the\n___ beetle found in Africa",
				"Fish which is called\nby the name Man-Eater",                
				"Largest & heaviest reptile\nwhich weighs around 500kg",
				"Largest Snake in the world\nis the Common or Green ____",
				"Study of relation of animals &\nplants to surroundings",
				"Study of animal behaviour",
				"Study of eggs",
				"Study of birds",
				"Study of animal life",
				"Feathers are made of ___ the same\nmaterial as our nails & hair",
				"Largest of flying birds\nis the Great ____ (20.9kg)",			
				"Bird with the longest beak\nis the Australian ____"
		}));

		// savePrefix also builds the per-word flag keys that gameOver counts, from lvl8word0 to
		// lvl8word24.
		saveLevelScoreKey = "lvl8score";
		savePrefix = "lvl8word";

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
		isGameStarted = true;
	}

	@Override
	protected void restartCurrentLevel() {
		super.restartCurrentLevel();
		// A fresh instance rebuilds and reshuffles the round instead of reusing this one's state.
		mainGame.setScreen(new Lvl8BirdsAnimals(mainGame));
	}

	@Override
	public void render(float delta) {
		clearBG();		
		super.render(delta);
	}

	@Override
	protected void gameOver() {
		super.gameOver();
		
		if(!mainGame.isRelaxedMode) {

			// This round needs at least 12 of 25 words correct before any unlock or trophy is
			// considered.
			if(correctNumWords >= 12) {
				// The unlock message is added only when the flag flips for the first time.
				if(!SpellFill.prefs.getBoolean("lvl9unlocked",false)) {
					SpellFill.prefs.putBoolean("lvl9unlocked", true);
					congratWord += ", New Level Unlocked";
					SpellFill.prefs.flush();
				}

				// This sets the same lvl3trophyunlocked flag used by other levels, so earning it
				// on any of those levels stops it from being awarded here.
				if(!wrongLetterPressed && !SpellFill.prefs.getBoolean("lvl3trophyunlocked",false)) {
					congratWord += " & Trophy Unlocked";
					SpellFill.prefs.putBoolean("lvl3trophyunlocked", true);
					SpellFill.prefs.flush();
					if(mainGame.adHandler != null)
						if(mainGame.adHandler.getSignedInGPGS())
							mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_1");
				}
			}

			// The whole check is skipped once this trophy is earned, so the count below runs only
			// until then.
			if(!SpellFill.prefs.getBoolean("lvl8animalLovertrophyunlocked",false)) {

				// A float keeps the division below from being integer division, which would give 0
				// for any count under 25.
				float score = 0;

				// The loop reads the stored flags rather than correctNumWords, so the total covers
				// what is saved across rounds, not only this one.
				for(int i=0;i<maxNumWords;i++) {
					if(SpellFill.prefs.getBoolean(savePrefix + i,false)) {
						score++;
					}
				}

				// For example, 23 of 25 gives 92 and earns the trophy, while 22 gives 88 and does
				// not, so 23 saved words is the minimum.
				int finalScorePercent = (int)((score/maxNumWords) * 100);

				if(finalScorePercent >= 90) {
					SpellFill.prefs.putBoolean("lvl8animalLovertrophyunlocked", true);
					SpellFill.prefs.flush();
					// The local flag is already flushed, so a missing adHandler or a signed-out
					// player only skips the achievement report.
					if(mainGame.adHandler != null)
						if(mainGame.adHandler.getSignedInGPGS())
							mainGame.adHandler.addAchievement("YOUR_ACHIEVEMENT_ID_2");
				}

			}
		
		}
	}
}
