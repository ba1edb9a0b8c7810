package com.belmevo.stubs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.belmevo.helper.AdHandler;

/**
 * Stand-in for the platform's ads, billing and game services, which are not rebuilt here. It prints
 * each call. Ads are never removed and a purchase never completes (unpaid), so there is nothing to
 * restore. Sign-in is local, and the achievements shown are the ids it was given. Exit closes the
 * app.
 */
public class StandInAdHandler implements AdHandler {
    private boolean signedIn = false;
    private final Array<String> achievements = new Array<String>();

    @Override
    public void showAd() {
        System.out.println("AdHandler: show banner ad");
    }

    @Override
    public void hideAd() {
        System.out.println("AdHandler: hide banner ad");
    }

    @Override
    public void showInterstitialAd() {
        System.out.println("AdHandler: show interstitial ad");
    }

    @Override
    public boolean isAdsRemoved() {
        return false;
    }

    @Override
    public void removeAdsInApp() {
        System.out.println("AdHandler: remove-ads purchase not completed (no billing here)");
    }

    @Override
    public void processPurchases() {
        System.out.println("AdHandler: no purchases to restore");
    }

    @Override
    public void showExit() {
        System.out.println("AdHandler: exit");
        Gdx.app.exit();
    }

    @Override
    public boolean getSignedInGPGS() {
        return signedIn;
    }

    @Override
    public void loginGPGS() {
        signedIn = true;
        System.out.println("AdHandler: signed in to game services");
    }

    @Override
    public void showAchievements() {
        System.out.println("AdHandler: achievements " + achievements);
    }

    @Override
    public void addAchievement(String achievementId) {
        if (!achievements.contains(achievementId, false)) {
            achievements.add(achievementId);
        }
        System.out.println("AdHandler: achievement unlocked " + achievementId);
    }
}
