/*
 * Lets the user pick a flower image from a grid of ten thumbnails built from one set of drawables.
 * Tapping a cell decodes a different, matching full image from the flower set into the shared
 * static mydata.flw and finishes the activity. onCreate first repeats the banner and interstitial
 * setup used by the other screens, wrapped in a try that ignores any failure, so the grid is built
 * even when ads cannot be. Position n in the grid selects flower(n+1).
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

public class flowers extends Activity {
	/**
	 * Assigned in onCreate and in each loadAds call; the ad listeners look it up when they fire.
	 */
	InterstitialAd interstitial;
	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	/**
	 * Thumbnail bitmaps decoded from ful1 to ful10; the grid shows these, not the full flower
	 * images.
	 */
	Bitmap f1,f2,f3,f4,f5,f6,f7,f8,f9,f10;
	
	/**
	 * Requests a new interstitial and shows it once loaded; a load failure is ignored and nothing
	 * is shown.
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
                                      
                         
                         // The show happens only if the interstitial currently in the field has
                         // finished loading.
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
		// Has to precede setContentView, where Android would otherwise throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.flowers);
		Syronex.getInstance().init(this, "app.syrelio.Shankar");
		if(Global.isAdVisible)
		{
			
		}
			try {
	            AdView adView = new AdView(this);
	            adView.setAdSize(AdSize.SMART_BANNER); 
	            adView.setAdUnitId(Global.BANNER_AD_PUB_ID); 
	            
	            // Depends on R.layout.flowers having a RelativeLayout with id mainLayout; any
	            // exception here ends the ad setup early and is swallowed by the catch.
	            RelativeLayout layout = findViewById(R.id.mainLayout);
	            layout.addView(adView);
	            AdRequest adRequest = new AdRequest.Builder().build();       
	             adView.loadAd(adRequest); // To load Ad into Banner
				// Reuses the banner's request object for the interstitial load.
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
				// Thumbnails come from the ful resources, while a tap later decodes the flower
				// resource of the same number.
				f1=BitmapFactory.decodeResource(getResources(),R.drawable.ful1);
				f2=BitmapFactory.decodeResource(getResources(),R.drawable.ful2);
				f3=BitmapFactory.decodeResource(getResources(),R.drawable.ful3);
				f4=BitmapFactory.decodeResource(getResources(),R.drawable.ful4);
				f5=BitmapFactory.decodeResource(getResources(),R.drawable.ful5);
				f6=BitmapFactory.decodeResource(getResources(),R.drawable.ful6);
				f7=BitmapFactory.decodeResource(getResources(),R.drawable.ful7);
				f8=BitmapFactory.decodeResource(getResources(),R.drawable.ful8);
				f9=BitmapFactory.decodeResource(getResources(),R.drawable.ful9);
				f10=BitmapFactory.decodeResource(getResources(),R.drawable.ful10);
				// Add order defines grid positions: f1 is position 0, f10 is position 9.
				gridArray.add(new Item(f1, "f1"));
				gridArray.add(new Item(f2, "f2"));
				gridArray.add(new Item(f3, "f3"));
				gridArray.add(new Item(f4, "f4"));
				gridArray.add(new Item(f5, "f5"));
				gridArray.add(new Item(f6, "f6"));
				gridArray.add(new Item(f7, "f7"));
				gridArray.add(new Item(f8, "f8"));
				gridArray.add(new Item(f9, "f9"));
				gridArray.add(new Item(f10, "f10"));
				 gridView = findViewById(R.id.flowers);
				 gridView.setVerticalScrollBarEnabled(false);
				 // Unlike the background picker, cells here use R.layout.grid.
				 customGridAdapter = new CustomGridViewAdapter(this, R.layout.grid, gridArray);
				 gridView.setAdapter(customGridAdapter);
				 gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			         public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
			        	             
			           // Maps position to the full flower image: tapping the fifth cell gives
			           // position 4 and decodes flower5. Positions outside 0 to 9 use flower1.
			           switch(position)
			           {
			           case 0:
			        	      // Decoded on demand, so only the chosen full image is loaded; it
			        	      // replaces whatever mydata.flw held, including the default set by
			        	      // MainActivity.
			        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower1);
			           break;
			           case 1:
			        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower2);
			        	  
			        	   break;
			           case 2:
			        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower3);
			        	   
			        	   break;
			          case 3:
			        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower4);
			        	  
			        	   break;
			          case 4:
			        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower5);
			        	   
			        	   break;
			         case 5:
			        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower6);
			        	   
			        	   break;
			         case 6:
			        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower7);
			        	              	   
				        	   break;
				         case 7:
				        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower8);
				        	  
					        	   break;
				         case 8:
				        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower9);
				        	   
					        	   break;
				          case 9:
				        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower10);
				        	  
					        	   break;
			         
			           default:
			        	      mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower1);
			           }
			            // Called after the switch on every path, so each tap ends the picker right
			            // after storing the choice.
			            finish();
			             }
			           });
	}
	
	 @Override
	    protected void onRestart() {
	        // No state is rebuilt on restart; the grid from onCreate stays as it is.
	        super.onRestart();
	       
	    }
	 @Override
	   public void onBackPressed() {
	            
	            // Backing out leaves mydata.flw unchanged.
	            super.onBackPressed(); // the last thing to do is end the Activity.
	            
	     }
	
}
