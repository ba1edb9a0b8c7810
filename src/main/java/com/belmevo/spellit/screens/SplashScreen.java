/*
 * Fades a centred splash image in and out over white, then switches to a new MenuScreen. The phase
 * grows 0.5 per second and the sprite's alpha is its sine, so the fade lasts about 6.28 s (3.14 /
 * 0.5). Each resize swaps in the large image, centred in a camera sized to the window.
 */
package com.belmevo.spellit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.belmevo.spellit.Spellit;

public class SplashScreen implements Screen {
    private Spellit mainClass;
    private OrthographicCamera camera;
    private Sprite splashImage;
    private float alpha = 0;

    /**
     * Loads the small image centred in an 800x480 camera. A 400x200 image, for example, sits at
     * (200,140).
     */
    public SplashScreen(Spellit main) {
        mainClass = main;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 800, 480);

        System.out.println("SplashScreen()");

        splashImage = new Sprite(new Texture("splash/SplashImage.png"));
        int posx = (int) ((800 - splashImage.getWidth()) * 0.5f);
        int posy = (int) ((480 - splashImage.getHeight()) * 0.5f);
        splashImage.setPosition(posx, posy);
        splashImage.setAlpha(0);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        mainClass.batch.setProjectionMatrix(camera.combined);
        mainClass.batch.begin();
        // At 0.5 per second the alpha is sin(phase): it rises to 1 near 3.14 s and falls back
        // towards 0 near 6.28 s.
        alpha += Gdx.graphics.getDeltaTime() * 0.5;
        splashImage.setAlpha(MathUtils.sin(alpha));

        // Past about π the sine would turn negative, so the menu takes over. Both branches end the
        // batch begun above.
        if (alpha > 3.14) {
            mainClass.setScreen(new MenuScreen(mainClass));
            mainClass.batch.end();
        } else {
            splashImage.draw(mainClass.batch);
            mainClass.batch.end();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The current texture is freed before the large image replaces it. The sprite is then
        // re-centred, e.g. a 1000x500 image in a 1280x800 window sits at (140,150).
        splashImage.getTexture().dispose();
        splashImage = new Sprite(new Texture(
                "splash/SplashImageLarge.png"));

        camera.setToOrtho(false, width, height);
        int posx = (int) ((width - splashImage.getWidth()) * 0.5f);
        int posy = (int) ((height - splashImage.getHeight()) * 0.5f);
        splashImage.setPosition(posx, posy);
        splashImage.setAlpha(0);
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Frees only the splash texture.
     */
    @Override
    public void dispose() {
        splashImage.getTexture().dispose();
    }
}
