package com.nextpeer.libgdx;

/**
 * Replacement for the tournament SDK's plug-in (no registry serves the SDK). load() keeps the
 * platform's bridge; until then instance() is null and the calls do nothing. The game keeps the
 * running tournament's seed in lastKnownTournamentRandomSeed.
 */
public class NextpeerPlugin {
    private static NextpeerPlugin instance;

    public long lastKnownTournamentRandomSeed = 0;
    private final Tournaments tournaments;

    private NextpeerPlugin(Tournaments tournaments) {
        this.tournaments = tournaments;
    }

    public static NextpeerPlugin instance() {
        return instance;
    }

    public static void load(Tournaments tournaments) {
        instance = new NextpeerPlugin(tournaments);
    }

    public static void launch() {
        if (instance != null) {
            instance.tournaments.launch();
        }
    }

    public static void reportControlledTournamentOverWithScore(int score) {
        if (instance != null) {
            instance.tournaments.reportControlledTournamentOverWithScore(score);
        }
    }
}
