package com.belmevo.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * A line of text, centred near the bottom of the stage, that show() puts up for a few seconds.
 */
public class TextActor extends Actor {
	private static final float SHOW_SECONDS = 3f;
	private final BitmapFont font;
	private String text = "";
	private float timeLeft = 0;

	public TextActor(BitmapFont font) {
		this.font = font;
	}

	public void show(String text) {
		this.text = text;
		timeLeft = SHOW_SECONDS;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		timeLeft -= delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (timeLeft > 0)
			font.draw(batch, text, 0, 45f * getScaleY(), getStage().getWidth(), Align.center, true);
	}
}
