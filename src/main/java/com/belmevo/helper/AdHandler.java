package com.belmevo.helper;

/**
 * The platform's ads, in-app purchases and game services (sign-in and achievements). The launcher
 * hands one in; it may be null, and every caller checks for that.
 */
public interface AdHandler {
	void showAd();
	void hideAd();
	void showInterstitialAd();
	boolean isAdsRemoved();
	void removeAdsInApp();
	void processPurchases();
	void showExit();
	boolean getSignedInGPGS();
	void loginGPGS();
	void showAchievements();
	void addAchievement(String achievementId);
}
