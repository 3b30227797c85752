package app.syrelio.Shankar;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * Static state shared by the picker screens and the wallpaper service. The wallpaper scales bkg,
 * gd and flw on every frame; its service sets any left null to the start screen's defaults.
 */
public class mydata extends Application {
	public static Integer background=0;
	public static Integer flowers=0;
	public static Integer god=0;
	public static Integer quantity=0;
	public static Integer speed=0;
	public static Bitmap bkg=null;
	public static Bitmap flw=null;
	public static Bitmap gd=null;
}
