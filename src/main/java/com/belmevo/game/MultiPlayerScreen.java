package com.belmevo.game;

import com.badlogic.gdx.utils.Array;
import com.belmevo.spellfill.SpellFill;
import com.belmevo.spellit.game.WordsManager;

/**
 * The tournament screen: the 30 general words of WordsManager's level 1, in an order that the
 * tournament's seed fixes, so every player of one tournament gets the same words.
 */
public class MultiPlayerScreen extends MultiGameLevel {

	public MultiPlayerScreen(SpellFill game) {
		super(game);

		words = WordsManager.getInstance().getWordsArray(1);
		wordHints = WordsManager.getInstance().getWordHintsArray(1);
		maxNumWords = WordsManager.getInstance().getLevelWordsCount(1);
		wordIndices = new Array<Integer>(Integer.class); // typed, as shuffleWords reads its items as Integer[]
		for (int i = 0; i < maxNumWords; i++)
			wordIndices.add(i);

		maxTime = 60;		//seconds

		// At most 3 blanks, since the shortest word has 3 letters.
		threshold1 = 3;
		minBlanks1 = 2;
		blankRange1 = 1;

		threshold2 = 6;
		minBlanks2 = 3;
		blankRange2 = 0;

		shuffleWords();
	}

	@Override
	public void show() {
		super.show();
		isGameStarted = true;
	}
}
