/*
 * Shows a grid of ten background thumbnails. When one is tapped, it decodes the matching full
 * background into the shared static mydata.bkg field and closes itself, so code that reads that
 * field picks up the choice. Before that, onCreate sets up the same banner and interstitial ads as
 * the start screen inside a try that swallows any failure. The grid order fixes the mapping: the
 * item added at index n selects resource back(n+1).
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

public class background extends Activity {

	GridView gridView;
	InterstitialAd interstitial;
	/**
	 * Backs the grid adapter; the order items are added in is the order positions are numbered,
	 * which the click switch relies on.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	/**
	 * Thumbnails decoded once in onCreate and held for the life of the activity.
	 */
	Bitmap b1,b2,b3,b4,b5,b6,b7,b8,b9,b10;
	/**
	 * Same as the start screen's loadAds: each call replaces the interstitial field with a fresh
	 * instance that is shown as soon as it loads.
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
                                      
                         
                         // Checks the field, not the instance that fired, so only the most
                         // recently assigned interstitial can be shown.
                         if (interstitial.isLoaded()) 
                                          interstitial.show();
                                      
                       }
       });

  }
	 @Override
	    protected void onPause() {
	        super.onPause();
	        
	    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must stay before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.background);
		Syronex.getInstance().init(this, "app.syrelio.Shankar");
		if(Global.isAdVisible)
		{
			
		}
			try {
	            AdView adView = new AdView(this);
	            adView.setAdSize(AdSize.SMART_BANNER); 
	            adView.setAdUnitId(Global.BANNER_AD_PUB_ID); 
	            
	            // R.layout.background must contain a RelativeLayout with id mainLayout; otherwise
	            // the cast fails and the catch below skips the rest of the ad setup.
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

		// All ten thumbnails are decoded synchronously here, before the grid appears.
		b1=BitmapFactory.decodeResource(getResources(),R.drawable.b1);
		b2=BitmapFactory.decodeResource(getResources(),R.drawable.b2);
		b3=BitmapFactory.decodeResource(getResources(),R.drawable.b3);
		b4=BitmapFactory.decodeResource(getResources(),R.drawable.b4);
		b5=BitmapFactory.decodeResource(getResources(),R.drawable.b5);
		b6=BitmapFactory.decodeResource(getResources(),R.drawable.b6);
		b7=BitmapFactory.decodeResource(getResources(),R.drawable.b7);
		b8=BitmapFactory.decodeResource(getResources(),R.drawable.b8);
		b9=BitmapFactory.decodeResource(getResources(),R.drawable.b9);
		b10=BitmapFactory.decodeResource(getResources(),R.drawable.b10);
		// Labels b1 to b10 go with positions 0 to 9 in this order.
		gridArray.add(new Item(b1, "b1"));
		gridArray.add(new Item(b2, "b2"));
		gridArray.add(new Item(b3, "b3"));
		gridArray.add(new Item(b4, "b4"));
		gridArray.add(new Item(b5, "b5"));
		gridArray.add(new Item(b6, "b6"));
		gridArray.add(new Item(b7, "b7"));
		gridArray.add(new Item(b8, "b8"));
		gridArray.add(new Item(b9, "b9"));
		gridArray.add(new Item(b10, "b10"));
		 
		 gridView = findViewById(R.id.background);
		 gridView.setVerticalScrollBarEnabled(false);
		 // The adapter is given R.layout.row_grid and this list.
		 customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
		 gridView.setAdapter(customGridAdapter);
		 
	     gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	         public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
	        	             
	           // Position picks the full-size background: tapping the third cell gives position 2
	           // and decodes back3. Any position outside 0 to 9 falls back to back1, though ten
	           // items give only positions 0 to 9.
	           switch(position)
	           {
	           case 0:
	        	      // The full background is decoded only on tap, replacing the earlier bitmap
	        	      // reference in mydata.bkg.
	        	      mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back1);
	           break;
	           case 1:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back2);
	        	  
	        	   break;
	           case 2:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back3);
	        	   
	        	   break;
	          case 3:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back4);
	        	  
	        	   break;
	          case 4:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back5);
	        	   
	        	   break;
	         case 5:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back6);
	        	   
	        	   break;
	         case 6:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back7);
	        	              	   
		        	   break;
	         case 7:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back8);
	        	  
		        	   break;
	         case 8:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back9);
	        	   
		        	   break;
	          case 9:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back10);
	        	  
		        	   break;
	         
	           default:
	        	   mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back1);
	           }
	            // Runs after every branch, so one tap always both stores a choice and closes the
	            // picker.
	            finish();
	             }
	           });
	}
	
	
	 @Override
	    protected void onRestart() {
	        super.onRestart();
	        
	    }
	 @Override
	   public void onBackPressed() {
	         
	            // Leaving with Back stores nothing, so mydata.bkg keeps its previous bitmap.
	            super.onBackPressed(); // the last thing to do is end the Activity.
	            
	     }

}
