/*
 * Splash screen that fades an image in and then out on a white background before opening the menu.
 * The constructor loads a small image centred on an 800x480 camera. resize(), which Game.setScreen
 * calls right after show(), replaces it with the large image centred in the real window size.
 * hide() frees the texture.
 */
package com.belmevo.spellfill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.belmevo.spellit.screens.MenuScreen;

public class SplashScreen implements Screen {
	private SpellFill mainClass;
	private OrthographicCamera camera;
    private Sprite splashImage;
    private float alpha=0.0f;
	
    public SplashScreen(SpellFill main) {
    	this.mainClass = main;
    	
    	camera = new OrthographicCamera();
        camera.setToOrtho(false, 800, 480);
        
        splashImage = new Sprite(new Texture("splash/SplashImage.png"));
    	int posx = (int) ((800-splashImage.getWidth())*0.5f);
    	int posy = (int) ((480-splashImage.getHeight())*0.5f);
    	splashImage.setPosition(posx,posy);
    	splashImage.setAlpha(0);
    }

	@Override
	public void dispose() {
		splashImage.getTexture().dispose();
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
		Gdx.gl.glClearColor(1,1,1,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	mainClass.batch.setProjectionMatrix(camera.combined);
	    mainClass.batch.begin();
	    // alpha grows by 0.5 per second, so sin(alpha) reaches full opacity after about 3.1
	    // seconds, and the switch at 3.14 comes after about 6.3 seconds.
	    alpha += Gdx.graphics.getDeltaTime()*0.5;
	    // Fade in and out over half a sine period, then go to the menu
	    splashImage.setAlpha(MathUtils.sin(alpha));
	    if(alpha>3.14){
	    	mainClass.setScreen(new MenuScreen(mainClass));
	    	// end() still runs after the screen switch, so the batch's begin and end calls stay
	    	// paired.
	    	mainClass.batch.end();
	    }else{
	    	splashImage.draw(mainClass.batch);
	    	mainClass.batch.end();
	    }
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
		splashImage.getTexture().dispose();
		splashImage = new Sprite(new Texture("splash/SplashImageLarge.png"));
		// The camera now works in window pixels, so the image shows at its own pixel size, centred
		// in the window.
		camera.setToOrtho(false, width, height);
    	int posx = (int) ((width-splashImage.getWidth())*0.5f);
    	int posy = (int) ((height-splashImage.getHeight())*0.5f);
    	splashImage.setPosition(posx,posy);
    	splashImage.setAlpha(0);
	}



}
