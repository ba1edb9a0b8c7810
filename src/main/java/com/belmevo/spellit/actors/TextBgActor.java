package com.belmevo.spellit.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * A message in white on a plain dark band across the middle of the stage. The text wraps to the
 * stage's width; the actor's scale widens the band's padding, as on tablets.
 */
public class TextBgActor extends Actor {
    private static Texture backing; // one white pixel, tinted when drawn; shared by every instance
    private final BitmapFont font;
    private final String text;
    private final GlyphLayout layout = new GlyphLayout();

    public TextBgActor(BitmapFont font, String text) {
        this.font = font;
        this.text = text;
        if (backing == null) {
            Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixel.setColor(Color.WHITE);
            pixel.fill();
            backing = new Texture(pixel);
            pixel.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float pad = 20 * getScaleX();
        float stageWidth = getStage().getWidth();
        layout.setText(font, text, Color.WHITE, stageWidth - 2 * pad, Align.center, true);
        float top = (getStage().getHeight() + layout.height) * 0.5f;
        batch.setColor(0, 0, 0, 0.75f * parentAlpha);
        batch.draw(backing, 0, top - layout.height - pad, stageWidth, layout.height + 2 * pad);
        batch.setColor(Color.WHITE);
        font.draw(batch, layout, pad, top);
    }
}
