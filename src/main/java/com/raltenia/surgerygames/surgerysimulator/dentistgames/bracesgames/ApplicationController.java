/*
 * Holds app-wide state in static fields: service keys, some of which AddsClass reads, counters,
 * and a cross-promotion list. It also offers paired setters and getters that persist flags and
 * counts in the app's default SharedPreferences. Each setter writes one key with commit, so the
 * value is on disk when it returns. Each getter reads the same key, falling back to false or 0
 * when the key is unset. The statics last only as long as the process; only the preference values
 * survive a restart.
 */
package com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.melrenor.guess.flag.helping.CrossPromotionItems;

import java.util.ArrayList;

public class ApplicationController extends Application {
    static String yourTime = "00:00";
    static Time time1;
    static Time time2;
    static boolean isSplash = true;
    /**
     * A single list is shared by the whole process; it starts empty and is neither filled nor
     * cleared here.
     */
    public static ArrayList<CrossPromotionItems> itemList = new ArrayList<CrossPromotionItems>();
    static int mode = 1;
    /**
     * Starts at 1 for each new process, since it is not persisted.
     */
    public static int Notification_id = 1;

    public static String question = "";
    public static int imageNumber = 1;

    /*Section for PlayHeaven*/
    public static String playHeavenappID = "YOUR_PLAYHEAVEN_APP_ID";
    public static String playHeavenSecretId = "YOUR_PLAYHEAVEN_SECRET";
    /* Section for Playheaven end */

    /* Section for flurry start */
    public static String flurryId = "YOUR_FLURRY_API_KEY";

    /**
     * Section for InMobi Start
     */

    public static String inMobiId = "YOUR_INMOBI_ID";
    /**
     * AddsClass.calladmob reads this for every new banner.
     */
    public static String admobId = "YOUR_ADMOB_BANNER_UNIT_ID";
    /**
     * AddsClass.initializeAdmobInterstitial reads this when creating the interstitial.
     */
    public static String admobIdIntersitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    /**
     * Section for InMobi close
     */

    /*Section for Direct App start*/
    public static String exchangeApplicationCode = "YOUR_EXCHANGE_APPLICATION_CODE";
    public static String dirctAppApplicationCode = "YOUR_DIRECTAPP_APPLICATION_CODE";
    /*Section for Direct App end*/

    /*section for chartBoast start*/
    public static String chartBoastAppID = "YOUR_CHARTBOOST_APP_ID";
    /**
     * This is passed together with chartBoastAppID to Chartboost.startWithAppId.
     */
    public static String chartBoastAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
    /*section for chartBoast end*/


    /* section for leadbolt start */
    public static String LeadBoltIdDialogId = "YOUR_LEADBOLT_DIALOG_ID";
    public static String LeadBoltIdIntersitial = "YOUR_LEADBOLT_INTERSTITIAL_ID";
    public static String LeadBoltIdAppTrack = "YOUR_LEADBOLT_APP_TRACK_ID";
    /* section for leadbolt close */


    /* Section for StartApp */
    public static String startAppPublisherID = "YOUR_STARTAPP_PUBLISHER_ID";
    public static String startAppAppID = "YOUR_STARTAPP_APP_ID";


    /* Section for UnityAds start */
    public static String Unityid = "YOUR_UNITY_GAME_ID";
    /* Section for UnityAds close */

	/* Section for HeyZap start */
    public static String heyzAppPublisherID = "YOUR_HEYZAP_PUBLISHER_ID";
	/* Section for HeyZap end */

	/* Section for Facebook start */

    public static String FaceBookKey = "YOUR_FACEBOOK_APP_ID";

    /* Section for Facebook end */

	/* Section for inApp purchase start */

    // RSA public key for in-app billing
    public static String publicKey = "YOUR_BILLING_PUBLIC_KEY";

	/* Section for inApp purchase end */


    public static void setSessionLength(Context c, long sessionLength) {
        // Stores the value under the key "abc_paid"; getSessionLength reads that same key.
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("abc_paid", sessionLength);
        // commit writes before returning, so a read right after this, even in a new process, sees
        // the value.
        editor.commit();
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public static long getSessionLength(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong(
                "abc_paid", 0);

    }


        /**
         * Uses the key "cross_promotion"; because the getter defaults to false, the flag reads off
         * until it is set to true.
         */
        public static void setShouldCallCP(Context c, boolean shouldCallCP) {
            SharedPreferences pref = PreferenceManager
                    .getDefaultSharedPreferences(c);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("cross_promotion", shouldCallCP);
            editor.commit();
        }

        public static boolean getShouldCallCP(Context ctx) {
            return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(
                    "cross_promotion", false);

        }


    /**
     * Uses the key "is_unlock_all"; on a fresh install, getApplicationPaid returns false until
     * this stores true.
     */
    public static void setApplicationPaid(Context c, boolean paid) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("is_unlock_all", paid);
        editor.commit();
    }

    public static boolean getApplicationPaid(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(
                "is_unlock_all", false);
    }


    /**
     * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
     */
    public static void sethomeButtonPressed(Context c, Boolean homeButton) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("home_button", homeButton);
        editor.commit();
    }

    /**
     * Returns false when the key has never been written.
     */
    public static boolean gethomeButtonPressed(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(
                "home_button", false);

    }

    /**
     * Stores the given count as-is rather than adding to it, so a caller must increment it: for
     * example, read 2, then set 3.
     */
    public static void setRatingDialogCount(Context c, int count) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("rating_count", count);
        editor.commit();
    }

    /**
     * Returns 0 before the first setRatingDialogCount.
     */
    public static int getRatingDialogCount(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(
                "rating_count", 0);
    }
}
