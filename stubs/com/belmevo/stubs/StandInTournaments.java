package com.belmevo.stubs;

import com.nextpeer.libgdx.Tournaments;
import com.nextpeer.libgdx.TournamentsCallback;

import java.util.Random;

/**
 * Stand-in for the online tournament service, which is not rebuilt here. launch() starts a
 * tournament at once with a random seed; a reported score is printed and ends the tournament.
 */
public class StandInTournaments implements Tournaments {
    private final Random random = new Random();
    private TournamentsCallback callback;

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void setTournamentsCallback(TournamentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void launch() {
        long seed = random.nextLong();
        System.out.println("Tournaments: tournament started, seed " + seed);
        callback.onTournamentStart(seed);
    }

    @Override
    public void reportControlledTournamentOverWithScore(int score) {
        System.out.println("Tournaments: tournament over, score " + score);
        callback.onTournamentEnd();
    }
}
