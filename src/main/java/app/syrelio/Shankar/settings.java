/*
 * Menu screen that opens one of three picker screens, for background, god and flowers. onCreate
 * sets up a banner and an interstitial the same way the god picker does, then registers this
 * activity as the click listener of the three buttons. onClick routes each tap by view id.
 */
package app.syrelio.Shankar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syronex.sdk.android.Syronex;

public class settings extends Activity implements View.OnClickListener {

	private static final int REQUEST_SET_LIVE_WALLPAPER=0;
	private static final int REQUEST_CODE=1;
	Button background,god,flowers,quantity,back;
	InterstitialAd interstitial;
	
	/**
	 * Builds a new interstitial with its own request and shows it once loaded. Load failures are
	 * dropped silently.
	 */
	public void loadAds(){
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitial = new InterstitialAd(settings.this);
		interstitial.setAdUnitId(Global.INTRESTITIAL_AD_PUB_ID);
		interstitial.loadAd(interstitialRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdFailedToLoad(int reason) {

			}
			public void onAdLoaded() {

				if (interstitial.isLoaded()) { interstitial.show();  }
			}
		});		
	}
	
	protected void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

	    
	    setContentView(R.layout.settings); 

	    Syronex.getInstance().init(this,"app.syrelio.Shankar");
		if(Global.isAdVisible==true){
		}
		// Ad setup is wrapped so that an exception in it cannot stop the buttons below from being
		// wired.
		try { 
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Global.BANNER_AD_PUB_ID);
			RelativeLayout layout = findViewById(R.id.mainLayout);
			layout.addView(adView);
		
			AdRequest request=new AdRequest.Builder().build();
			adView.loadAd(request);
			
			interstitial = new InterstitialAd(settings.this);
			interstitial.setAdUnitId(Global.INTRESTITIAL_AD_PUB_ID);
			interstitial.loadAd(request);
			interstitial.setAdListener(new AdListener() {
				public void onAdFailedToLoad(int reason) {

				}
				public void onAdLoaded() {

					if (interstitial.isLoaded()) { interstitial.show();  }
				}
			});				
			
		} catch (Exception e) { 
		}	
		
	    background=findViewById(R.id.background);
	    god=findViewById(R.id.god);
	    flowers=findViewById(R.id.flowers);
	    
	    // All three buttons share this activity's onClick, which tells them apart by id, so only
	    // these three ids ever reach it.
	    background.setOnClickListener(this);
	    god.setOnClickListener(this);
	    flowers.setOnClickListener(this);
	    
	}
	
	/**
	 * Each case starts a picker on top of this screen without asking for a result. A picker such
	 * as god writes its choice into mydata and finishes, which brings this screen back.
	 */
	public void onClick(View v) {
		
		switch(v.getId())	{
		
		case R.id.background:
		 {
			Intent i1=new Intent(this,background.class);
			startActivity(i1);
		    break;
		 }
		case R.id.god:
		 {
			Intent i2=new Intent(this,god.class);
			startActivity(i2);
		   break;
		 }
		case R.id.flowers:
		 {
			Intent i3=new Intent(this,flowers.class);
			startActivity(i3);
		 }
		}
	}
	
	protected void onPause() {
		super.onPause();
		
	}
	protected void onRestart() {
		super.onRestart();
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}	

}
