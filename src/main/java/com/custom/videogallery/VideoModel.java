/*
 * Holds one video's name, duration text, file path, thumbnail bitmap and checked flag.
 */
package com.custom.videogallery;

import android.graphics.Bitmap;

public class VideoModel {
	String path,name;
	boolean isChecked;
	Bitmap thumb;
	String Duration;
	public VideoModel(String name, String Duration,String path,Bitmap bmp){
		this.name=name;this.Duration=Duration;this.path=path;this.thumb=bmp;
	}
}
