package com.nextpeer.libgdx;

/**
 * Replacement for the tournament SDK's callback (no registry serves the SDK): the service calls it
 * when a tournament starts, with the seed every player shares, and when it ends.
 */
public interface TournamentsCallback {
    void onTournamentStart(long tournamentRandomSeed);

    void onTournamentEnd();
}
