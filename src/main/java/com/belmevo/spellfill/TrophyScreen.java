/*
 * Shows the trophy screen: three trophy buttons in a horizontally scrolling pane, plus a back
 * button. A trophy is drawn enabled, with a click message, only when its preference flag is set.
 * show loads the atlas and skins and builds the actors. resize creates the stage on its first
 * call, then rebuilds its contents, positions the actors and installs input, so it depends on show
 * having run first. hide calls dispose, which frees the atlas and both skins and empties the
 * stage. The back button or the Escape/Back key switches to a new MenuScreen.
 */
package com.belmevo.spellfill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.belmevo.spellit.actors.MenuBG;
import com.belmevo.spellit.screens.MenuScreen;
import com.belmevo.actors.TextActor;
import com.belmevo.utils.MusicManager;

public class TrophyScreen implements Screen {
	
	SpellFill mainClass;
	private Skin skin;
	private Skin uiSkin;
	private Stage stage;
	private ScrollPane scrollPane;
	private MenuBG menuBG;
	private TextureAtlas trophyAtlas;
	private ImageButton trophy1;
	private ImageButton trophy2;
	private ImageButton trophy3;
	private ImageButton backToMenuButton;
	private TextActor trophyText;
	private float scaleFactor = 1.0f;
	
	public TrophyScreen(final SpellFill mainClass)
	{
		this.mainClass = mainClass;
		// The text actor is made once here and kept across show and hide; resize sets its scale.
		trophyText = new TextActor( mainClass.gameFont2 );
	}
	@Override
	public void dispose() {
		// hide calls this, so the atlas and skins are freed on leaving. show rebuilds them, while
		// the stage is only cleared and stays for reuse.
		trophyAtlas.dispose();
		skin.dispose();
		uiSkin.dispose();
		stage.clear( );
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.867f,0.5764f,0.1176f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act(delta);
		stage.draw();
		
	}

	@Override
	public void resize(int width, int height) 
	{
		// The stage and its world size are chosen only on the first resize; later calls reuse it
		// and just update the viewport. The tablet world is 1.6 times the phone world in width.
		if( stage == null )
		{
			if( SpellFill.isTablet )
			{
				scaleFactor = 1.6f;
				stage = new Stage(new FitViewport(1280, 800));
				trophyText.setScale( 1.6f );
			}
			else
			{
				scaleFactor = 1.0f;
				stage = new Stage(new FitViewport(800, 480));
				trophyText.setScale( 1.0f );
			}
		}
		
		
		
		stage.getViewport().update(width, height, true);

		// Clearing first and then re-adding the actors stops repeated resizes from stacking
		// duplicate actors.
		stage.clear();

		// Handles Escape or the Back key. Returning false for every other key leaves those keys
		// unhandled.
		InputProcessor backProcessor = new InputAdapter() { 
			@Override
			public boolean keyDown (int keycode) {
				
	    	     if(keycode == Keys.ESCAPE|| keycode== Keys.BACK)
	    	     {
	    	    	 mainClass.musicManager.playSound( MusicManager.CLICK_BUTTON );
		    	     mainClass.setScreen(new MenuScreen(mainClass));
		    	     return true;
	    	     }
	    	     return false;               
	    		} };
	    		
		// The stage is listed first, so UI input reaches it before the back-key handler.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);
    	Gdx.input.setInputProcessor(multiplexer);
		
		// Positions are given for the 800x480 layout and then scaled, so the back button sits at
		// (40, 380) on phones and (64, 608) on tablets.
		backToMenuButton.setX(40.0f * scaleFactor);
		backToMenuButton.setY(380f * scaleFactor);
		
		trophy1.setX(190.0f * scaleFactor);
		trophy1.setY(215.0f * scaleFactor);
		
		trophy2.setX(360.0f * scaleFactor);
		trophy2.setY(215.0f * scaleFactor);
		
		trophy3.setX(530.0f * scaleFactor);
		trophy3.setY(215.0f * scaleFactor);
		
		stage.addActor(menuBG);
		stage.addActor(backToMenuButton);
		stage.addActor(scrollPane);
		stage.addActor( trophyText );
	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
	
		// The table and scroll pane below are sized with it, before resize runs.
		scaleFactor = SpellFill.isTablet ? 1.6f : 1.0f;
		if( SpellFill.isTablet )
			trophyAtlas = new TextureAtlas("graphics/trophyscreenLarge.pack");
		else
			trophyAtlas = new TextureAtlas("graphics/trophyscreen.pack");
	
		menuBG = new MenuBG(trophyAtlas.findRegion("trophymenu_bg"),SpellFill.isTablet);
	
		skin = new Skin();
		skin.addRegions( trophyAtlas );
		
		// A missing preference counts as locked. A locked trophy gets the disabled drawable and no
		// listener, so clicking it does nothing.
		if( SpellFill.prefs.getBoolean("lvl1trophyunlocked", false))
		{
			trophy1 = new ImageButton(skin.getDrawable("trophy1_enable")); 
			trophy1.addListener(new ClickListener()
			{
				
				@Override
				public void clicked(InputEvent event, float x, float y) 
		        { 
					mainClass.musicManager.playSound( MusicManager.CLICK_BUTTON );
					trophyText.show("For Learning to Play Spell it");
		        } 
			});
		}
		else
			trophy1 = new ImageButton(skin.getDrawable("trophy1_disable"));
		
		if( SpellFill.prefs.getBoolean("lvl2trophyunlocked", false))
		{
			trophy2 = new ImageButton(skin.getDrawable("trophy2_enable")); 
			trophy2.addListener(new ClickListener()
			{
				
				@Override
				public void clicked(InputEvent event, float x, float y) 
		        {
					mainClass.musicManager.playSound( MusicManager.CLICK_BUTTON );
					trophyText.show("Completing all words in a Pack");
		        } 
			});
		}
		else
			trophy2 = new ImageButton(skin.getDrawable("trophy2_disable"));
		
		if( SpellFill.prefs.getBoolean("lvl3trophyunlocked", false))
		{
			trophy3 = new ImageButton(skin.getDrawable("trophy3_enable")); 
			trophy3.addListener(new ClickListener()
			{
				
				@Override
				public void clicked(InputEvent event, float x, float y) 
		        { 
					mainClass.musicManager.playSound( MusicManager.CLICK_BUTTON );
					trophyText.show("Score 15 without a single misspell");
		        } 
			});
		}
		else
			trophy3 = new ImageButton(skin.getDrawable("trophy3_disable"));
		
		Table table = new Table();
		
		// Each cell is at least 80x75 with 20 units of right padding, all scaled by scaleFactor
		// like the pane.
		table.add(trophy1).expandY().minWidth(80.0f * scaleFactor).minHeight(75f * scaleFactor).padRight(20.f * scaleFactor);
		table.add(trophy2).expandY().minWidth(80.0f * scaleFactor).minHeight(75f * scaleFactor).padRight(20.f * scaleFactor);
		table.add(trophy3).expandY().minWidth(80.0f * scaleFactor).minHeight(75f * scaleFactor).padRight(20.f * scaleFactor);
		
		
		uiSkin= new Skin(Gdx.files.internal("data/uiskin.json"));
		scrollPane = new ScrollPane(table,uiSkin);
		scrollPane.setFadeScrollBars(false);
		// Allows horizontal scrolling only, and the scroll bars stay visible instead of fading.
		scrollPane.setScrollingDisabled(false, true);
		scrollPane.setColor(0.41f, 0.207f, 0.054f, 1);
		scrollPane.setPosition(160.0f * scaleFactor, 55.0f * scaleFactor);
		scrollPane.setSize(470.0f * scaleFactor, 285.0f * scaleFactor);
		
		// Built with up and down drawables. Its click plays the click sound and opens a new
		// MenuScreen, the same as the back key.
		backToMenuButton= new ImageButton(skin.getDrawable("backtomenu_up"),skin.getDrawable("backtomenu_down"));
		backToMenuButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
	        { 
				mainClass.musicManager.playSound( MusicManager.CLICK_BUTTON );
				mainClass.setScreen(new MenuScreen(mainClass));
	        } 
		});
	}

}
