package com.belmevo.spellit;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belmevo.stubs.StandInAdHandler;
import com.belmevo.stubs.StandInTournaments;

/**
 * Starts the game in an 800x480 desktop window, with the stand-ins for ads and tournaments.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Spell it");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(new Spellit(new StandInAdHandler(), new StandInTournaments(), 1), config);
    }
}
