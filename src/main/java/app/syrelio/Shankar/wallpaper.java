/*
 * Live wallpaper that redraws continuously: a background filling the screen, the chosen god image
 * in the middle and twenty flower sprites falling down the screen. The images come from the static
 * mydata bitmaps set by the picker screens, and the service fills in defaults for any that are
 * still null. Each engine keeps its sprite positions and speeds in parallel arrays. While the
 * wallpaper is visible, drawFrame reposts itself on the shared handler with no delay, so frames
 * run back to back until visibility or the surface is lost.
 */
package app.syrelio.Shankar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class wallpaper extends WallpaperService {
	
	  Bitmap bkg;
	  /**
	   * Hold the last scaled copies, which drawStars replaces on every frame.
	   */
	  Bitmap god1,flower1;
	  
	  Integer background,god,flowers,speed;
	  int speed1;
	   
	    @Override
	    public void onCreate() {
	        super.onCreate();
	        // A restart without the start screen leaves mydata empty: use MainActivity's defaults.
	        if (mydata.flw == null) mydata.flw=BitmapFactory.decodeResource(getResources(),R.drawable.flower6);
	        if (mydata.bkg == null) mydata.bkg=BitmapFactory.decodeResource(getResources(),R.drawable.back6);
	        if (mydata.gd == null) mydata.gd=BitmapFactory.decodeResource(getResources(),R.drawable.god4);
	    }

	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	    }

	    @Override
	    public Engine onCreateEngine() {
	        // Each call returns a new engine with its own random sprite positions, all drawing the
	        // same mydata bitmaps.
	        return new StarfieldEngine();
	    }

	    class StarfieldEngine extends Engine {
	        private final Paint mPaint = new Paint();
	        private String direction;
	        private boolean mVisible;
	        /**
	         * Posted to mHandler to run the next frame; removing it from the handler is how the
	         * loop is stopped.
	         */
	        private final Runnable mDrawStars = new Runnable() {
	            public void run() {
	                drawFrame();
	            }
	        };	       
	        final int nStars = 20;
	        /**
	         * Parallel arrays indexed by sprite: x and y in pixels, and speed in pixels per frame.
	         */
	        double[] stars_x = new double[nStars];
	        double[] stars_y = new double[nStars];
	        double[] stars_s = new double[nStars];
	        /**
	         * Launcher scroll offset in pixels. It is added to sprite positions only, so the
	         * background and god image stay put while the flowers shift with the pages.
	         */
	        float ox = 0;
	        float oy = 0;
	        float scale = 1;

	        StarfieldEngine() {
	        	
	        // Paint parameters initialization
	   		mPaint.setColor(Color.BLACK);
	   		mPaint.setAntiAlias(true);
	   		mPaint.setStrokeWidth(1f);
	   		mPaint.setStrokeCap(Paint.Cap.ROUND);
	   		mPaint.setStyle(Paint.Style.FILL); 
	        }

	        @Override
	        public void onCreate(SurfaceHolder surfaceHolder) {
	            super.onCreate(surfaceHolder);
	            // get initial star positions
	            for (int i = 0; i < nStars; i++) {            	
	               
	                stars_x[i] = Math.random() * getDesiredMinimumWidth();
	                stars_y[i] = Math.random() * getDesiredMinimumHeight();
	                // Speeds fall in the range 2 to just under 10 pixels per frame, so the sprites
	                // drift at different rates.
	                stars_s[i] = 2 + Math.random() * 8;                 
	            }         	
	            scale = getResources().getDisplayMetrics().density;
	            
	        }

	        @Override
	        public void onDestroy() {
	            super.onDestroy();
	            mHandler.removeCallbacks(mDrawStars);
	        }

	        @Override
	        public void onVisibilityChanged(boolean visible) {
	            // Becoming visible draws at once, which restarts the self-posting loop. Hiding
	            // removes the pending frame, and a false mVisible stops drawFrame from posting
	            // another.
	            mVisible = visible;
	            if (visible) {
	                drawFrame();           
	            } else {
	                mHandler.removeCallbacks(mDrawStars);
	            }
	        }

	        @Override
	        public void onSurfaceChanged(SurfaceHolder holder, int format,
	                int width, int height) {
	            super.onSurfaceChanged(holder, format, width, height);
	           
	        }

	        @Override
	        public void onSurfaceCreated(SurfaceHolder holder) {
	            super.onSurfaceCreated(holder);
	            
	        }

	        @Override
	        public void onSurfaceDestroyed(SurfaceHolder holder) {
	            super.onSurfaceDestroyed(holder);
	            // Clearing mVisible here keeps a frame that is already running from rescheduling
	            // after the surface is gone.
	            mVisible = false;
	            mHandler.removeCallbacks(mDrawStars);
	        }

	        @Override
	        public void onOffsetsChanged(float xOffset, float yOffset,
	                float xStep, float yStep, int xPixels, int yPixels) {
	            ox = xPixels;
	            oy = yPixels;
	        }

	        /*
	         * Draw one frame of the animation. This method gets called repeatedly
	         * by posting a Runnable while the wallpaper is visible.
	         */
	        void drawFrame() {
	            final SurfaceHolder holder = getSurfaceHolder();

	            Canvas c = null;
	            try {
	                // lockCanvas can return null when the surface is not ready. The frame is then
	                // skipped, but the loop still reschedules.
	                c = holder.lockCanvas();
	                if (c != null) {
	                    drawStars(c);	                    
	                }
	            } finally {
	                if (c != null) {
	                    holder.unlockCanvasAndPost(c); 
	                }
	            }

	            // Reschedule the next redraw
	            mHandler.removeCallbacks(mDrawStars);
	            // The removeCallbacks above keeps at most one frame pending when
	            // onVisibilityChanged and the loop both call drawFrame. A zero delay runs the next
	            // frame as soon as the handler is free.
	            if (mVisible) {
	                mHandler.postDelayed(mDrawStars,0);
	            }
	        }

	        /*
	         * Draws the background, the god image and the moving flowers on the canvas
	         */
	        void drawStars(Canvas c) {
	            c.save();
	            // Scaled to the full canvas, so the y offset (canvas height minus bitmap height)
	            // comes out as 0. mydata.bkg must be non-null here, which the service's onCreate
	            // ensures.
	            bkg=Bitmap.createScaledBitmap(mydata.bkg,c.getWidth(),c.getHeight(),true);	         
                c.drawBitmap(bkg,0,(c.getHeight()-bkg.getHeight()),mPaint);
                             
                // The god image is scaled to 80% of the width and 60% of the height, centred, then
                // moved 20 px down. On a 1080x1920 canvas it is 864x1152, drawn at (108, 404).
                god1=Bitmap.createScaledBitmap(mydata.gd, (c.getWidth()*8)/10, (c.getHeight()*6)/10, true);	         
                c.drawBitmap(god1,(c.getWidth()/2)-(god1.getWidth()/2),(c.getHeight()/2)-(god1.getHeight()/2)+20,mPaint);
                
                // Set to down on every frame, so each sprite's y grows by its speed and the other
                // branches leave it unchanged.
                direction="down";
    			for (int i = 0; i < nStars; i++) {

    		        // Move star
    		        if (direction.equals("left")) {
    		            stars_x[i] += stars_s[i];
    		        }
    		        
    		        if (direction.equals("right")) {
    		            stars_x[i] -= stars_s[i];
    		        }
    		        
    		        if (direction.equals("up")) {
    		            stars_y[i] -= stars_s[i];
    		        }

    		        if (direction.equals("down")) {
    		            stars_y[i] += stars_s[i];
    		        }

    		        // Change space if needed
    		        if (stars_x[i] > getDesiredMinimumWidth()) {
    		            stars_x[i] = 0.0;
    		        }

    		        if (stars_x[i] < 0) {
    		            stars_x[i] = getDesiredMinimumWidth();
    		        }

    		        if (stars_y[i] > getDesiredMinimumHeight()) {
    		            stars_y[i] = 0.0;
    		        }

    		        if (stars_y[i] < 0) {
    		            stars_y[i] = getDesiredMinimumHeight();
    		        }
    		        
    		        // Draw star
    		        flower1=Bitmap.createScaledBitmap(mydata.flw, (c.getHeight()*1)/15, (c.getHeight()*1)/15, true);	         
                    c.drawBitmap(flower1,(float) stars_x[i]+ox,(float) stars_y[i]+oy,mPaint);   		        
    		      }

                c.restore();
	        }
	    }
		/**
		 * Created with the service on the thread that constructs it, and shared by every engine
		 * for posting frames.
		 */
		private final Handler mHandler = new Handler();
}
