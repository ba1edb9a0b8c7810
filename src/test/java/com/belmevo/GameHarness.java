package com.belmevo;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.belmevo.spellit.Spellit;
import com.belmevo.stubs.StandInAdHandler;
import com.belmevo.stubs.StandInTournaments;

import java.io.File;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the game without a display: libGDX's headless files, mock audio, preferences in a temporary
 * file, a mocked GL20 that lets shaders compile, a mocked Graphics whose frame time the test sets,
 * and a mocked Input that keeps the processor a screen sets and reports the pointer a test taps.
 * The mocked GL20 keeps the handles of the textures and shader programs made and not yet deleted.
 */
public final class GameHarness {
    public static Spellit game;
    public static StandInAdHandler ads;
    public static StandInTournaments tournaments;
    public static final Set<Integer> liveGlObjects = new HashSet<Integer>();
    private static float delta;
    private static InputProcessor processor;
    private static int pointerX, pointerY;

    private GameHarness() {
    }

    /** A new game, created and sized to 800x480, with empty preferences; it shows the splash. */
    public static Spellit start() throws Exception {
        GdxNativesLoader.load();
        File prefsFile = File.createTempFile("spellfill", ".xml");
        prefsFile.delete();
        prefsFile.deleteOnExit();
        Application app = mock(Application.class);
        when(app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
        when(app.getPreferences(any())).thenReturn(new HeadlessPreferences(new HeadlessFileHandle(prefsFile, Files.FileType.Absolute)));
        Gdx.app = app;
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        Gdx.net = mock(Net.class);
        Gdx.gl = Gdx.gl20 = mockGL();
        Graphics graphics = mock(Graphics.class);
        when(graphics.getDeltaTime()).thenAnswer(inv -> delta);
        when(graphics.getWidth()).thenReturn(800);
        when(graphics.getHeight()).thenReturn(480);
        when(graphics.getBackBufferWidth()).thenReturn(800);
        when(graphics.getBackBufferHeight()).thenReturn(480);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        doAnswer(inv -> processor = inv.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(inv -> processor);
        when(input.getX()).thenAnswer(inv -> pointerX);
        when(input.getY()).thenAnswer(inv -> pointerY);
        Gdx.input = input;

        ads = spy(new StandInAdHandler());
        tournaments = spy(new StandInTournaments());
        game = new Spellit(ads, tournaments, 1);
        game.create();
        game.resize(800, 480);
        return game;
    }

    private static GL20 mockGL() {
        GL20 gl = mock(GL20.class);
        liveGlObjects.clear();
        int[] next = {1};
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenAnswer(inv -> made(next[0]++));
        when(gl.glGenTexture()).thenAnswer(inv -> made(next[0]++));
        doAnswer(inv -> liveGlObjects.remove(inv.getArgument(0))).when(gl).glDeleteProgram(anyInt());
        doAnswer(inv -> liveGlObjects.remove(inv.getArgument(0))).when(gl).glDeleteTexture(anyInt());
        doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        return gl;
    }

    private static int made(int handle) {
        liveGlObjects.add(handle);
        return handle;
    }

    /** Renders frames of the given length until the given time has passed. */
    public static void run(float seconds, float frame) {
        delta = frame;
        for (float t = 0; t < seconds - 1e-4f; t += frame) {
            game.render();
        }
    }

    /** Renders the given time in frames of 1/20 s. */
    public static void run(float seconds) {
        run(seconds, 0.05f);
    }

    /** Opens the menu from a new game: the splash fades out after about 6.3 s. */
    public static Spellit startAtMenu() throws Exception {
        start();
        run(7, 0.5f);
        return game;
    }

    /** A press and release at a point of the 800x480 world, y up; one frame follows. */
    public static void tap(float worldX, float worldY) {
        pointerX = Math.round(worldX);
        pointerY = Math.round(480 - worldY);
        processor.touchDown(pointerX, pointerY, 0, 0);
        processor.touchUp(pointerX, pointerY, 0, 0);
        run(0.05f);
    }

    public static void key(int keycode) {
        processor.keyDown(keycode);
        processor.keyUp(keycode);
        run(0.05f);
    }

    /** The stage that the current screen gave the input, first in its multiplexer. */
    public static Stage stage() {
        return (Stage) ((InputMultiplexer) processor).getProcessors().get(0);
    }

    public static void tapActor(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    /** The text button of the current stage whose label starts with the given text. */
    public static TextButton button(String textStart) {
        TextButton found = findButton(stage().getRoot(), textStart);
        if (found == null) {
            throw new AssertionError("no button " + textStart);
        }
        return found;
    }

    private static TextButton findButton(Group group, String textStart) {
        for (Actor child : group.getChildren()) {
            if (child instanceof TextButton && ((TextButton) child).getText().toString().startsWith(textStart)) {
                return (TextButton) child;
            }
            if (child instanceof Group) {
                TextButton found = findButton((Group) child, textStart);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
