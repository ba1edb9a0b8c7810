package com.belmevo.spellit;

import com.belmevo.helper.AdHandler;
import com.belmevo.spellfill.SpellFill;
import com.nextpeer.libgdx.Tournaments;

/**
 * The game under its newer name: SpellFill, plus the app store the build is made for.
 */
public class Spellit extends SpellFill {
    private final int appStore;

    public Spellit(AdHandler adHandler, Tournaments tournamentsBridge, int appStore) {
        super(adHandler, tournamentsBridge);
        this.appStore = appStore;
    }

    /**
     * 1 is Google Play, whose store page the rate buttons open and whose game services hold the
     * achievements.
     */
    public int getAppStore() {
        return appStore;
    }
}
