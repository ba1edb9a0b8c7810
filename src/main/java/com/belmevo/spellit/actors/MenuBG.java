package com.belmevo.spellit.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A full-screen image: its region is drawn over the screen's virtual size, 800x480, or 1280x800 on
 * tablets. setAlpha fades it, as the menu does with its pulsing rays.
 */
public class MenuBG extends Actor {
    private final TextureRegion region;

    public MenuBG(TextureRegion region, boolean isTablet) {
        this.region = region;
        if (isTablet) {
            setSize(1280, 800);
        } else {
            setSize(800, 480);
        }
    }

    public void setAlpha(float alpha) {
        getColor().a = alpha;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        batch.setColor(Color.WHITE);
    }
}
