/*
 * Loads one looping background track and five sound effects at construction and plays them by
 * integer id. PlayMusic records the id, clears the mute flag and pauses the menu track before
 * resuming it for MUSICMENU. muteMusic sets the flag and pauses that track when it is the current
 * one. playSound checks the flag, so effects stay silent from a mute until the next PlayMusic
 * call, and dispose releases all six assets.
 */
package com.belmevo.spellit.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MusicManager {
	public boolean isMute=false;
	private int currentMusicId=0;
	
	/**
	 * Field initializers open the audio files during construction, so an instance can only be
	 * built once Gdx.audio and Gdx.files are available.
	 */
	private Music bgmMenuMusic      = Gdx.audio.newMusic(Gdx.files.internal("music/ElevatorMusic(loop).ogg"));
	// bgm = background music
	
	private Sound sfxCorrectLetter = Gdx.audio.newSound(Gdx.files.internal("sounds/correctLetter.mp3"));
	private Sound sfxSuccess       = Gdx.audio.newSound(Gdx.files.internal("sounds/kastenfrosch__successful.mp3"));
	private Sound sfxWrongLetter   = Gdx.audio.newSound(Gdx.files.internal("sounds/wrongLetter.mp3"));
	private Sound sfxNextWord   =    Gdx.audio.newSound(Gdx.files.internal("sounds/nextWord.mp3"));
	private Sound sfxClickButton   = Gdx.audio.newSound(Gdx.files.internal("sounds/looperman_click_button.mp3"));
	
	public static final int MUSICMENU   = 0 ;
	public static final int MUSICGAME   = 1 ;
	public static final int CORRECT_LETTER = 2;
	public static final int SUCCESS        = 3;
	public static final int WRONG_LETTER   = 4;
	public static final int NEXT_WORD      = 5;
	public static final int CLICK_BUTTON   = 6;     
	
	public MusicManager(){
		bgmMenuMusic.setVolume(0.75f);
		bgmMenuMusic.setLooping(true);
		
	}
	
	public void PlayMusic(int id){    /********************** plays the music and triggers the music methods **********************/
		isMute=false;
		currentMusicId=id;
		stopAllMusic();  // stops all the previous music (if any) 
		// stopAllMusic has just paused the track, so the isPlaying check passes and play resumes
		// it from where it stopped; MUSICGAME and other ids leave it silent.
		if(id==MUSICMENU && !bgmMenuMusic.isPlaying())
		bgmMenuMusic .play();
	
		
	}
		
	
	private void stopAllMusic()
	{
		if(bgmMenuMusic.isPlaying() )     //  pause the music
		bgmMenuMusic       .pause();
		
	}
	
	public void muteMusic()
	{   
		isMute=true;
		if(currentMusicId==MUSICMENU)
		{
			if(bgmMenuMusic.isPlaying())
			   bgmMenuMusic.pause();
		}else if(currentMusicId==MUSICGAME){
			
		}
	}
	
	public void playSound(int id) {   /********************** triggers the sound effect methods **********************/
		if(isMute==false) {
			// Ids with no matching sound, such as MUSICMENU or MUSICGAME, fall through every
			// branch and play nothing.
			if(id == CLICK_BUTTON)
				sfxClickButton.play();
			else if(id == CORRECT_LETTER)
				sfxCorrectLetter.play();
			else if(id == SUCCESS)
				sfxSuccess.play();
			else if(id == WRONG_LETTER)
				sfxWrongLetter.play();
			else if(id == NEXT_WORD)
				sfxNextWord.play();
		}
	}
	
	public void dispose(){
		bgmMenuMusic      .dispose();
		sfxCorrectLetter.dispose();
		sfxSuccess      .dispose();
		sfxWrongLetter  .dispose();
		sfxNextWord     .dispose();
		sfxClickButton  .dispose();
		
	}

}
