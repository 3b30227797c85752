/*
 * Sets up the start screen: default bitmaps go into mydata's static fields, a banner and an
 * interstitial ad are requested, and a button opens the system live-wallpaper chooser for the
 * wallpaper class. The other click handlers open settings, the store listing, the developer page
 * or a share chooser, and all but settings first call loadAds for a fresh interstitial. Start,
 * stop and touch events are forwarded to AdSdk, with activityStart in onStart paired with
 * activityStop in onStop.
 */
package app.syrelio.Shankar;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.iinmobi.adsdk.AdSdk;
import com.syronex.sdk.android.Syronex;

public class MainActivity extends Activity {
	/**
	 * Reassigned by onCreate and by every loadAds call; the listeners read this field rather than
	 * their own instance, so a callback checks whichever ad was assigned last.
	 */
	InterstitialAd interstitial;
	
	/**
	 * Builds a new request and a new interstitial on each call, starts loading it, and shows it
	 * once the load succeeds; a failed load is dropped and nothing is shown.
	 */
	public void loadAds() {
        
     	AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitial = new InterstitialAd(this); 
		interstitial.setAdUnitId(Global.INTRESTITIAL_AD_PUB_ID); 
    // Load ads into Interstitial Ads 
		interstitial.loadAd(adRequest2); 
    
     interstitial.setAdListener(new AdListener(){
      
      // Properties one will need to override in order to correctly handle showing the Interstitial Ads
                       @Override
                       public void onAdFailedToLoad(final int error){
                       }
                       @Override
                       public void onAdLoaded() {
                                      
                         
                         // Guards show() so it runs only when the current interstitial reports a
                         // finished load.
                         if (interstitial.isLoaded()) 
                                          interstitial.show();
                                      
                       }
       });

  }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView or Android throws, so this order
		// cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// These defaults are written every time this activity is created, so a flower or
		// background picked in the other screens is replaced again if this activity is recreated.
		mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower6);
		mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back6);
	    mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god4);
	   
		Syronex.getInstance().init(this, "app.syrelio.Shankar");
		if(Global.isAdVisible)
		{
			
		}
			// Any failure in the ad setup is caught and ignored, so the activity still reaches the
			// wallpaper button wiring below.
			try {
	            AdView adView = new AdView(this);
	            adView.setAdSize(AdSize.SMART_BANNER); 
	            adView.setAdUnitId(Global.BANNER_AD_PUB_ID); 
	            
	            // This needs the view with id mainLayout to be a RelativeLayout. Otherwise
	            // it throws ClassCastException, which the catch below absorbs.
	            RelativeLayout layout = findViewById(R.id.mainLayout);
	            layout.addView(adView);
	            AdRequest adRequest = new AdRequest.Builder().build();       
	             adView.loadAd(adRequest); // To load Ad into Banner
				interstitial = new InterstitialAd(this); 
				interstitial.setAdUnitId(Global.INTRESTITIAL_AD_PUB_ID); 
	            // Load ads into Interstitial Ads 
				interstitial.loadAd(adRequest); 
	            
	             interstitial.setAdListener(new AdListener(){
                      // Properties one will need to override in order to correctly handle showing the Interstitial Ads
                                      @Override
                                      public void onAdFailedToLoad(final int error){
                                      }
                                      @Override
                                      public void onAdLoaded() {
                                                     
                                        
                                        if (interstitial.isLoaded()) 
                                                         interstitial.show();
                                                     
                                      }
                      });
	            
			}
			catch(Exception e)
			{
				
			}
			
// --Set live wallpaper button---------------------------------
		
		final Button back = findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the system chooser preset to this app's wallpaper component so the
					// user can preview and apply it.
					Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							new ComponentName(MainActivity.this, wallpaper.class));
					MainActivity.this.startActivity(intent);
				}
			});
	}

	public void settings(View v){

		 Intent in= new Intent(MainActivity.this,settings.class);
		startActivity(in);
	}
	/**
	 * Starts an interstitial load and then opens the store listing without waiting for it;
	 * showOtherApps and share follow the same pattern.
	 */
	public void rateus(View v){
		loadAds();
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=app.syrelio.Shankar"));
		startActivity(intent);
	}
	public void showOtherApps(View v){
		loadAds();
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
		startActivity(intent);
	}
	public void share(View v){
		loadAds();
	    // Any exception while building or starting the share chooser is swallowed, so a failed
	    // share leaves the screen unchanged.
	    try{
	         Intent i = new Intent(Intent.ACTION_SEND);
	         i.setType("text/plain");
	         i.putExtra(Intent.EXTRA_SUBJECT, "Shiv Live Wallpaper");
	         String sAux = "https://play.google.com/store/apps/details?id=app.syrelio.Shankar";
	         i.putExtra(Intent.EXTRA_TEXT, sAux);
	         startActivity(Intent.createChooser(i, "choose one"));
	         }catch(Exception ex){
	         }
	   }
	@Override
	protected void onRestart() {
		super.onRestart();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// AdSdk is reconfigured on each start, before activityStart registers this activity.
		AdSdk.getInstance().setLocationQuantity(0);
		AdSdk.getInstance().activityStart(this);
		AdSdk.getInstance().setTimeChestAnimation(true);

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AdSdk.getInstance().activityStop(this);
	}
	
	@Override 
	public boolean onTouchEvent(MotionEvent event) { 
	  // Touches go to AdSdk first; only events it does not consume reach the default handling.
	  if (AdSdk.getInstance().onTouchEvent(event))
	    return true;
	  return super.onTouchEvent(event);
	}

}
