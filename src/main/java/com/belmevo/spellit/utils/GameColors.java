package com.belmevo.spellit.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public final class GameColors {

	/**
	 * Flat table of 11 themes with 6 packed RGBA8888 colors each, in the order BG, DarknText,
	 * Error, Available, Static, TopBar. Theme t occupies indices t*6 to t*6+5, so the table must
	 * hold (maxColorThemes+1)*MAX_TYPES entries.
	 */
	public Array<Integer> colors = new Array<>(new Integer[]{58760447, 89292287, -62699009, -1746993153, -1, 89292287, 791953663, 1817791743, -616283393, -203436289, -1, 1750419711, 1062627071, 1411659775, -29286657, -104099841, -13313, 1411659775, 632789247, 20201727, -362789377, -220423681, -8961, 20201727, 1329224703, 858734847, -62699009, -239951361, -303242753, 858734847, 746950143, 858734847, -62699009, -169492225, -303242753, 20201727, 1497117183, 505291007, -213036545, -642414081, -8961, 505291007, 371931391, 505291007, -281391361, 1841093631, -1277231617, 728272127, 1093349887, 1411659775, -264162561, -2247425, -387389185, -1742654209, -1938922241, 218959359, -62699009, -2247425, -1, 1226978559, 858734847, 371931391, -281391361, -523518465, -1, -1942992641});
	private int maxColorThemes=10;
	private int currentTheme=0;
	private final int MAX_TYPES=6;
	public Color BGColor=new Color(0x4682B4FF);
	public Color DarknTextColor=new Color(0x003366FF);
	public Color ErrorColor=new Color(0xDC143CFF);
	public Color AvailableColor=new Color(0x29CFFFFF);
	public Color StaticColor=new Color(0xFFFFFFFF);
	public Color TopBarColor=new Color(0xFFFFFFFF);
	
	
	public GameColors()
	{
		// MathUtils.random(int) is inclusive, giving 0 to 10, which is every theme.
		currentTheme=MathUtils.random(maxColorThemes);
		changeColors();
		
	}
	
	public void changeColors()
	{
		int temp = MathUtils.random(maxColorThemes);
		// On a repeat, step to the next theme and wrap past the last, so each call always changes
		// the theme.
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
