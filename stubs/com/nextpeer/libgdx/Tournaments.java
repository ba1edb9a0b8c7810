package com.nextpeer.libgdx;

/**
 * Replacement for the tournament SDK's platform bridge (no registry serves the SDK): what the game
 * and NextpeerPlugin call on the platform's tournament service.
 */
public interface Tournaments {
    boolean isSupported();

    void setTournamentsCallback(TournamentsCallback callback);

    void launch();

    void reportControlledTournamentOverWithScore(int score);
}
