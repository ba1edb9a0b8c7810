/*
 * Loads the two background tracks and five sound effects, and plays them by integer id. Music ids
 * (0, 1) and sound ids (2 to 6) share one numbering, but PlayMusic and playSound each act only on
 * their own ids. The isMute flag links the two paths: muteMusic sets it and pauses the current
 * track, playSound stays silent while it is set, and only PlayMusic clears it. dispose releases
 * every loaded asset.
 */
package com.belmevo.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MusicManager {
	/*Music*/
	public static final int MUSICMENU = 0;
	public static final int MUSICGAME = 1;
	public boolean isMute = false;
	/*Sound Effects*/
	public static final int CORRECT_LETTER = 2;
	public static final int SUCCESS = 3;
	public static final int WRONG_LETTER = 4;
	public static final int NEXT_WORD = 5;
	public static final int CLICK_BUTTON = 6;
	
	/**
	 * Set by PlayMusic so that muteMusic knows which track to pause. It starts as the menu track.
	 */
	private int currentMusicId = 0;
	
	/**
	 * This runs as a field initializer before the constructor body, so Gdx.audio must already be
	 * set up when a MusicManager is built.
	 */
	private Music bgmMenuMusic = Gdx.audio.newMusic(Gdx.files.internal("music/ElevatorMusic(loop).ogg"));
	private Music bgmGameMusic; 
	private Sound sfxCorrectLetter, sfxSuccess, sfxWrongLetter, sfxNextWord, sfxClickButton;
	
	public MusicManager() {
		bgmMenuMusic.setVolume(.75f);
		bgmMenuMusic.setLooping(true);
		bgmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("music/Pamgaea.ogg"));
		bgmGameMusic.setVolume(.75f);
		bgmGameMusic.setLooping(true);
		sfxCorrectLetter = Gdx.audio.newSound(Gdx.files.internal("sounds/correctLetter.mp3"));
		sfxSuccess = Gdx.audio.newSound(Gdx.files.internal("sounds/kastenfrosch__successful.mp3"));
		sfxWrongLetter = Gdx.audio.newSound(Gdx.files.internal("sounds/wrongLetter.mp3"));
		sfxNextWord = Gdx.audio.newSound(Gdx.files.internal("sounds/nextWord.mp3"));
		sfxClickButton = Gdx.audio.newSound(Gdx.files.internal("sounds/looperman_click_button.mp3"));
	}
	
	/**
	 * Clearing isMute here also turns sound effects back on. Any id other than MUSICMENU or
	 * MUSICGAME stops both tracks, starts none, and is still stored as the current id.
	 */
	public void PlayMusic(int id){
		isMute = false;
		currentMusicId = id;
		// Both tracks are paused rather than stopped. Afterwards neither reports playing, so the
		// check below always passes, and play() resumes the chosen track from where it was paused.
		stopAllMusic();
		if (id == MUSICMENU) {
			if (!bgmMenuMusic.isPlaying()) {
				bgmMenuMusic.play();
			}
		}else if (id == MUSICGAME) {
			if (!bgmGameMusic.isPlaying()) {
				bgmGameMusic.play();
			}
		}
	}

	private void stopAllMusic() {
		if (bgmGameMusic.isPlaying()) {
			bgmGameMusic.pause();
		}
		if (bgmMenuMusic.isPlaying()){
			bgmMenuMusic.pause();
		}
	}
	
	/**
	 * Pauses only the track last chosen by PlayMusic. If that id matches neither track, nothing is
	 * paused, but effects are still silenced.
	 */
	public void muteMusic() {
		isMute = true;
		if (currentMusicId == MUSICMENU) {
			if (bgmMenuMusic.isPlaying()) {
				bgmMenuMusic.pause();
			}
		}
		else if (currentMusicId == MUSICGAME) {
			if (bgmGameMusic.isPlaying()) {
				bgmGameMusic.pause();
			}
		}
	}

	/**
	 * Ids 0 and 1, and any unknown id, play nothing. Each play() call starts a new instance, so
	 * repeated calls can overlap.
	 */
	public void playSound(int id) {
		if (!isMute) {
			if (id == CLICK_BUTTON) {
				sfxClickButton.play();
			}else if (id == CORRECT_LETTER) {
				sfxCorrectLetter.play();
			}else if (id == SUCCESS) {
				sfxSuccess.play();
			}else if (id == WRONG_LETTER) {
				sfxWrongLetter.play();
			}else if (id == NEXT_WORD) {
				sfxNextWord.play();
			}
		}
	}
	
	/**
	 * Releases all seven audio handles, so none of this object's methods can be used afterwards.
	 */
	public void dispose() {
		bgmMenuMusic.dispose();
		bgmGameMusic.dispose();
		sfxCorrectLetter.dispose();
		sfxSuccess.dispose();
		sfxWrongLetter.dispose();
		sfxNextWord.dispose();
		sfxClickButton.dispose();
	}
	
}
