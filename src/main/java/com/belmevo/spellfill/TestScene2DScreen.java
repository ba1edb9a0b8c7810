/*
 * Scene2D test screen with four toggle buttons stacked in a table inside a vertically scrolling
 * pane on a 1280x800 fit viewport. show() builds the stage, loads the skin and hands input to the
 * stage. hide() frees both, and dispose() does nothing. Only the first button has a listener, and
 * it prints to the console.
 */
package com.belmevo.spellfill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class TestScene2DScreen implements Screen {

	private Stage stage;
	private Skin uiSkin;
	/**
	 * Never changed, so every size below is used exactly as written.
	 */
	private float scaleFactor = 1.0f;
	
	
	@Override
	public void render(float delta) {
		stage.act(delta);
		// Turns on table layout debug lines, which stage.draw() draws over the widgets.
		stage.setDebugAll(true);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		stage = new Stage(new FitViewport(1280, 800));
		uiSkin = new Skin(Gdx.files.internal("data/uiskin.json"));
		TextButton button = new TextButton("Unlock the Level1", uiSkin,"toggle");
		TextButton button2 = new TextButton("Unlock the Level2", uiSkin,"toggle");
		TextButton button3 = new TextButton("Unlock the Level3", uiSkin,"toggle");
		TextButton button4 = new TextButton("Unlock the Level4", uiSkin,"toggle");
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("clicked");
			}
		});
		Table table = new Table();
		
		// With padding, the rows need at least 105 + 95 + 95 + 85 = 380 units, more than the
		// pane's 295, so the table scrolls vertically.
		float minButtonWidth = 450.0f*scaleFactor;
		float minButtonHeight = 75.0f*scaleFactor;
		float padHeight = 20.0f*scaleFactor;
		float smallPadHeight = 10.0f*scaleFactor;
		
		table.add(button).expandX().minWidth(minButtonWidth).minHeight(minButtonHeight).padBottom(padHeight).padTop(smallPadHeight);
		table.row();
		table.add(button2).expandX().minWidth(minButtonWidth).minHeight(minButtonHeight).padBottom(padHeight);
		table.row();
		table.add(button3).expandX().minWidth(minButtonWidth).minHeight(minButtonHeight).padBottom(padHeight);
		table.row();
		table.add(button4).expandX().minWidth(minButtonWidth).minHeight(minButtonHeight).padBottom(smallPadHeight);
		
		
		// The scroll bars stay visible, and with horizontal scrolling off only vertical drags move
		// the table; the 450 minimum button width fits inside the 470-wide pane.
		ScrollPane scrollPane = new ScrollPane(table,uiSkin);
		scrollPane.setFadeScrollBars(false);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setPosition(160.0f*scaleFactor, 60.0f*scaleFactor);
		scrollPane.setSize(470.0f*scaleFactor, 295.0f*scaleFactor);
		stage.addActor(scrollPane);
		// The stage alone receives input, so this screen has no key handling of its own.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		// show() builds both again.
		stage.dispose();
		uiSkin.dispose();
	}

	@Override
	public void pause() {	}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

}
