/*
 * Static values shared app-wide: an ad flag, two link fields, and the banner and interstitial ad
 * unit IDs that activities read.
 */
package app.syrelio.Shankar;

import android.app.Application;

public class Global extends Application {

	public static boolean isAdVisible = true;
	
	
	   public static String MORE_APP_LINK;
	   public static String RATE_APP_LINK;
       //Ad unit IDs
	   public static String BANNER_AD_PUB_ID = "YOUR_BANNER_AD_UNIT_ID";
	   public static String INTRESTITIAL_AD_PUB_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
   

}
