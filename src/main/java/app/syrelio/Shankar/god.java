/*
 * Lets the user pick the god image for the live wallpaper from a grid of ten thumbnails. onCreate
 * first attaches a banner and an interstitial ad, then decodes ten thumbnail drawables into Item
 * rows for CustomGridViewAdapter. A tap decodes the matching full-size drawable into the static
 * mydata.gd and closes the screen. The wallpaper engine rescales mydata.gd on every frame, so the
 * choice shows on its next frame with no further calls.
 */
package app.syrelio.Shankar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syronex.sdk.android.Syronex;

import java.util.ArrayList;

public class god extends Activity {

	GridView gridView;
	/**
	 * Holds the grid rows in display order. The index of each row is the position the click
	 * listener receives, so g1 at index 0 pairs with god1.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();    
	CustomGridViewAdapter customGridAdapter;
	/**
	 * Thumbnails are decoded once in onCreate and kept for the rows; the full-size images are
	 * decoded only when a cell is tapped.
	 */
	Bitmap g1,g2,g3,g4,g5,g6,g7,g8,g9,g10;
	InterstitialAd interstitial;
	
	/**
	 * Creates a fresh interstitial, replacing any held in the field, and shows it as soon as it
	 * loads. A failed load is ignored, so nothing is shown.
	 */
	public void loadAds(){
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitial = new InterstitialAd(god.this);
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
	
	/**
	 * The content view must be set before the findViewById calls for mainLayout and the grid, or
	 * those lookups find nothing.
	 */
	protected void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.god); 

	    Syronex.getInstance().init(this,"app.syrelio.Shankar");
		if(Global.isAdVisible==true){
		}
		// Any exception during ad setup is swallowed here, so the grid below is still built.
		try { 
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Global.BANNER_AD_PUB_ID);
			// This needs R.id.mainLayout in R.layout.god to be a RelativeLayout. Otherwise it
			// throws and the rest of the ad setup is skipped.
			RelativeLayout layout = findViewById(R.id.mainLayout);
			layout.addView(adView);
			
			AdRequest request=new AdRequest.Builder().build();
			adView.loadAd(request);
			
			interstitial = new InterstitialAd(god.this);
			interstitial.setAdUnitId(Global.INTRESTITIAL_AD_PUB_ID);
			// The interstitial reuses the banner's request, and its listener shows it over this
			// screen the moment it loads.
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
	    
	    g1 = BitmapFactory.decodeResource(getResources(),R.drawable.g1);
	    g2 = BitmapFactory.decodeResource(getResources(),R.drawable.g2);
	    g3 = BitmapFactory.decodeResource(getResources(),R.drawable.g3);
	    g4 = BitmapFactory.decodeResource(getResources(),R.drawable.g4);
	    g5 = BitmapFactory.decodeResource(getResources(),R.drawable.g5);
	    g6 = BitmapFactory.decodeResource(getResources(),R.drawable.g6);
	    g7 = BitmapFactory.decodeResource(getResources(),R.drawable.g7);
	    g8 = BitmapFactory.decodeResource(getResources(),R.drawable.g8);
	    g9 = BitmapFactory.decodeResource(getResources(),R.drawable.g9);
	    g10 = BitmapFactory.decodeResource(getResources(),R.drawable.g10);
	    
	    // The order of these adds fixes the grid order. The label string is only handed to the
	    // row, because the click handler goes by position.
	    gridArray.add(new Item(g1,"g1"));
	    gridArray.add(new Item(g2,"g2"));
	    gridArray.add(new Item(g3,"g3"));
	    gridArray.add(new Item(g4,"g4"));
	    gridArray.add(new Item(g5,"g5"));
	    gridArray.add(new Item(g6,"g6"));
	    gridArray.add(new Item(g7,"g7"));
	    gridArray.add(new Item(g8,"g8"));
	    gridArray.add(new Item(g9,"g9"));
	    gridArray.add(new Item(g10,"g10"));

	    gridView = findViewById(R.id.god);
	    gridView.setVerticalScrollBarEnabled(false);
	    
	    customGridAdapter = new CustomGridViewAdapter(this, R.layout.grid, gridArray);
	    gridView.setAdapter(customGridAdapter);
	    
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    		// Maps grid position to a full-size drawable, from position 0 to god1 up to
	    		// position 9 to god10. For example, tapping the third cell (position 2) stores
	    		// god3. Any other position falls back to god1, and the new bitmap replaces the
	    		// previous mydata.gd.
	    		switch(position)
	    	    {
	    	    	case 0:
	    	    	mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god1);
	    	    	break;
	    	    	
	    	    	case 1:
	    	    	mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god2);
	    	    	break;
	    	    	
	    	    	case 2:
	    	    	mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god3);
	    	    	break;

	    	    	case 3:
	    	    	mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god4);
	    	    	break;

	    	    	case 4:
	    	    	mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god5);
	    	    	break;	    	    	

	    	    	case 5:
	    	    	mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god6);
	    	    	break;
	    	    	
	    	    	case 6:
	    	    	mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god7);
	    	    	break;
	    	    	
	    	    	case 7:
		    	    mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god8);
		    	    break;
	    	    	case 8:
		    	    mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god9);
		    	    break;
	    	    	case 9:
		    	    mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god10);
		   	    	break;
	    	    	
	   	    		default:
	   	    	    mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god1);
	   	    	    
	    	    }
	    		// Closing right after the assignment returns to the screen that started this one,
	    		// with the new image already in place for the wallpaper.
	    		finish();
	    	}
	    });
	}

	
	protected void onPause() {
		super.onPause();
	}
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Leaving with Back stores nothing, so mydata.gd keeps its earlier value, or stays null until
	 * the wallpaper service fills in its default.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
