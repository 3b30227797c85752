/*
 * Plain pair of bitmap and label, read by CustomGridViewAdapter.getView through the two getters
 * for each cell.
 */
package app.syrelio.Shankar;

import android.graphics.Bitmap;

/**
 * One grid cell of a picker screen: a thumbnail and its label.
 */
public class Item {
	Bitmap image;
	String title;

	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
