package com.belmevo.utils;

import com.badlogic.gdx.InputAdapter;

/**
 * Turns touches into two calls: onTouch as soon as a finger goes down (letter tiles), and onTap
 * when the press ends as a tap, near where it began (buttons).
 */
public class SimpleDetector extends InputAdapter {
	private static final int TAP_SQUARE = 20; // pixels a tap may move and still count

	public interface DirectionListener {
		void onTouch();
		void onTap();
	}

	private final DirectionListener listener;
	private int downX, downY;

	public SimpleDetector(DirectionListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		downX = screenX;
		downY = screenY;
		listener.onTouch();
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (Math.abs(screenX - downX) <= TAP_SQUARE && Math.abs(screenY - downY) <= TAP_SQUARE)
			listener.onTap();
		return true;
	}
}
