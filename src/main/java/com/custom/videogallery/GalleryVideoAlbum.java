/*
 * Plain holder for one video album's bucket id, display name, date taken, path and item count,
 * with a checked flag read and written through setChecked and getchecked.
 */
package com.custom.videogallery;

import android.graphics.Bitmap;

public class GalleryVideoAlbum {
	
	public String bucketName;
	public long bucketId;
	public Bitmap thumb;
	public String data;
	public String dateTaken;
	public int totalCount;
	public boolean isChecked;

	public GalleryVideoAlbum(long b_id,String b_name,String dateTaken,String path,int totalItems,Bitmap bmp){
		bucketId=b_id;bucketName=b_name;
		this.dateTaken=dateTaken;
		data=path;
		totalCount=totalItems;
	}
	
	public void setChecked(boolean ch){
		this.isChecked=ch;
	}
	public boolean getchecked(){
		return this.isChecked;
	}
}
