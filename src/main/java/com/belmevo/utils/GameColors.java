/*
 * Holds the six colors the game draws with and switches them between preset themes stored as six
 * RGBA8888 values per row in colors. The constructor creates the Color objects once and then calls
 * changeColors to fill them from a random theme. After that, changeColors and changeColorToMulti
 * only overwrite the components of those same objects, so code holding these references picks up
 * each switch. changeColors always moves to a theme other than the current one, and
 * changeColorToMulti always loads the same row.
 */
package com.belmevo.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public final class GameColors {

	public Color BGColor;
	public Color DarknTextColor;
	public Color ErrorColor;
	public Color AvailableColor;
	public Color StaticColor;
	public Color TopBarColor;
	
	/* Six RGBA8888 colors per theme: background, dark text, error, available, static, top bar */
	public Array<Integer> colors = new Array(new Integer[]{0x03809CFF,0x05527DFF,0xFC4349FF,0x97DEFFFF,0xFFFFFFFF,0x05527DFF,
	                                                   0x2F3440FF,0x6C594CFF,0xDB4442FF,0xF3DFCEFF,0xFFFFFFFF,0x685548FF,
	                                                   0x3F5666FF,0x542437FF,0xFE411EFF,0xF9CB8FFF,0xFFFFCBFF,0x542437FF,
	                                                   0x25B798FF,0x013440FF,0xEA6045FF,0xF2DC99FF,0xFFFFDCFF,0x013440FF,
	                                                   0x4F3A5BFF,0x332F40FF,0xFC4349FF,0xF1B2A1FF,0xEDECE1FF,0x332F40FF,
	                                                   0x2C858DFF,0x332F40FF,0xFC4349FF,0xF5E5C0FF,0xEDECE1FF,0x013440FF,
	                                                   0x593C31FF,0x1E1E20FF,0xF34D51FF,0xD9B589FF,0xFFFFDCFF,0x1E1E20FF,
	                                                   0x162B38FF,0x1E1E20FF,0xEF3A4EFF,0x6DBCDBFF,0xB3DEFDFF,0x2B688CFF,
	                                                   0x412B31FF,0x542437FF,0xF04132FF,0xFFDDB4FF,0xE8E8E8FF,0x982134FF,
	                                                   0x8C6E64FF,0x0D0D0DFF,0xFC4349FF,0xFFDDB4FF,0xFFFFFFFF,0x492234FF,
	                                                   0x332F40FF,0x162B38FF,0xEF3A4EFF,0xE0CBBDFF,0xFFFFFFFF,0x8C3048FF});
	
	/**
	 * Inclusive upper bound of the theme index. MathUtils.random(10) returns 0 to 10, so eleven
	 * themes can be drawn, which matches the 66 entries (11 rows of 6) in colors.
	 */
	private int maxColorThemes = 10;
	private int currentTheme = 0;
	/**
	 * Width of one theme row: the entry for a slot is at currentTheme * 6 + slot, with slots
	 * ordered as in the comment on colors.
	 */
	private final int MAX_TYPES = 6;
	
	/**
	 * The starting values below are overwritten at once by changeColors. The objects still have to
	 * exist first, because set fills them in place rather than making new ones.
	 */
	public GameColors() {
		BGColor = new Color(0x4682B4FF);
		DarknTextColor = new Color(0x003366FF);
		ErrorColor = new Color(0xDC143CFF);
		AvailableColor = new Color(0x29CFFFFF);
		StaticColor = new Color(0xFFFFFFFF);
		TopBarColor = new Color(0xFFFFFFFF);
		// A random starting theme means the first changeColors call lands on some other random
		// theme, not always on a fixed one.
		currentTheme = MathUtils.random(maxColorThemes);
		changeColors();
	}

	public void changeColors() {
		int newNumber = MathUtils.random(maxColorThemes);
		
		// A repeated draw is bumped to the next theme, and 10 wraps to 0, so each call gives a
		// theme different from the last. For example, with current 10, drawing 10 again gives 0.
		if (newNumber == currentTheme) {
			newNumber += 1;
			if (newNumber > maxColorThemes) newNumber = 0;
		}
		
		currentTheme = newNumber;
		
		// Color.set copies the packed RGBA8888 value into the existing object and returns it, so
		// each field keeps its identity. For theme 3, the six slots read indices 18 to 23.
		BGColor = BGColor.set(colors.get(currentTheme * MAX_TYPES));
		DarknTextColor = DarknTextColor.set(colors.get((currentTheme * MAX_TYPES) + 1));
		ErrorColor = ErrorColor.set(colors.get((currentTheme * MAX_TYPES) + 2));
		AvailableColor = AvailableColor.set(colors.get((currentTheme * MAX_TYPES) + 3));
		StaticColor = StaticColor.set(colors.get((currentTheme * MAX_TYPES) + 4));
		TopBarColor = TopBarColor.set(colors.get((currentTheme * MAX_TYPES) + 5));
	}
	
	/**
	 * Uses the fixed theme row 4, indices 24 to 29, whatever currentTheme holds, and leaves
	 * currentTheme unchanged.
	 */
	public void changeColorToMulti(){
		BGColor = BGColor.set(colors.get(24));
		DarknTextColor = DarknTextColor.set(colors.get(25));
		ErrorColor = ErrorColor.set(colors.get(26));
		AvailableColor = AvailableColor.set(colors.get(27));
		StaticColor = StaticColor.set(colors.get(28));
		TopBarColor = TopBarColor.set(colors.get(29));
	}

}
