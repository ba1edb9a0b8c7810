/*
 * Holds the game's six named colors and swaps them between themes stored as rows of packed RGBA
 * values. The constructor picks a random starting row, then calls changeColors, which moves to a
 * different random row and copies its six values into the existing Color objects.
 * changeColorToMulti loads one fixed row instead. Code that keeps references to the public Color
 * fields sees each change without reading them again.
 */
package com.belmevo.spellit.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public final class GameColors {

	/**
	 * Eleven rows of six RGBA8888 values, 66 in all; row r fills slots r*6 to r*6+5 in the order
	 * background, dark text, error, available, static, top bar.
	 */
	public Array<Integer> colors = new Array<>(new Integer[]{0x03809CFF, 0x05527DFF, 0xFC4349FF, 0x97DEFFFF, 0xFFFFFFFF, 0x05527DFF, 0x2F3440FF, 0x6C594CFF, 0xDB4442FF, 0xF3DFCEFF, 0xFFFFFFFF, 0x685548FF, 0x3F5666FF, 0x542437FF, 0xFE411EFF, 0xF9CB8FFF, 0xFFFFCBFF, 0x542437FF, 0x25B798FF, 0x013440FF, 0xEA6045FF, 0xF2DC99FF, 0xFFFFDCFF, 0x013440FF, 0x4F3A5BFF, 0x332F40FF, 0xFC4349FF, 0xF1B2A1FF, 0xEDECE1FF, 0x332F40FF, 0x2C858DFF, 0x332F40FF, 0xFC4349FF, 0xF5E5C0FF, 0xEDECE1FF, 0x013440FF, 0x593C31FF, 0x1E1E20FF, 0xF34D51FF, 0xD9B589FF, 0xFFFFDCFF, 0x1E1E20FF, 0x162B38FF, 0x1E1E20FF, 0xEF3A4EFF, 0x6DBCDBFF, 0xB3DEFDFF, 0x2B688CFF, 0x412B31FF, 0x542437FF, 0xF04132FF, 0xFFDDB4FF, 0xE8E8E8FF, 0x982134FF, 0x8C6E64FF, 0x0D0D0DFF, 0xFC4349FF, 0xFFDDB4FF, 0xFFFFFFFF, 0x492234FF, 0x332F40FF, 0x162B38FF, 0xEF3A4EFF, 0xE0CBBDFF, 0xFFFFFFFF, 0x8C3048FF});
	/**
	 * Highest row index, inclusive, because MathUtils.random(int) can return the bound itself; row
	 * 10 ends at slot 65, the last entry.
	 */
	private int maxColorThemes=10;
	private int currentTheme=0;
	private final int MAX_TYPES=6;
	/**
	 * These objects are changed in place by set, never replaced, so shared references stay valid
	 * across theme changes.
	 */
	public Color BGColor=new Color(0x4682B4FF);
	public Color DarknTextColor=new Color(0x003366FF);
	public Color ErrorColor=new Color(0xDC143CFF);
	public Color AvailableColor=new Color(0x29CFFFFF);
	public Color StaticColor=new Color(0xFFFFFFFF);
	public Color TopBarColor=new Color(0xFFFFFFFF);
	
	
	public GameColors()
	{
		currentTheme=MathUtils.random(maxColorThemes);
		changeColors();
		
	}
	
	public void changeColors()
	{
		int temp = MathUtils.random(maxColorThemes);
		// Stepping past an equal draw makes the new theme always differ from the old one: with
		// currentTheme 10 and a draw of 10, temp becomes 11 and wraps to 0.
		if(temp==currentTheme)
		{
			temp++;
			if(temp>maxColorThemes)
			{
				temp=0;  // the next color will be the first one.
			}
		}
		currentTheme=temp;
		BGColor          .set(colors.get((currentTheme*MAX_TYPES)+0));
		DarknTextColor   .set(colors.get((currentTheme*MAX_TYPES)+1));
		ErrorColor       .set(colors.get((currentTheme*MAX_TYPES)+2));
		AvailableColor   .set(colors.get((currentTheme*MAX_TYPES)+3));
		StaticColor      .set(colors.get((currentTheme*MAX_TYPES)+4));
		TopBarColor      .set(colors.get((currentTheme*MAX_TYPES)+5));
	
	}
	
	public void changeColorToMulti()
	{
		// Reads the fixed theme row 4, slots 24 to 29, and ignores currentTheme, so a later
		// changeColors() still excludes only the old theme.
		BGColor          .set(colors.get(24));
		DarknTextColor   .set(colors.get(25));
		ErrorColor       .set(colors.get(26));
		AvailableColor   .set(colors.get(27));
		StaticColor      .set(colors.get(28));
		TopBarColor      .set(colors.get(29));
	
	}
	

}
