/*
 * Builds its only view in code: a VideoView set as the whole content, given the intent's path and
 * started at once in onCreate, with no media controller attached.
 */
package com.dragonlabmp3converter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the file named by the "videoPath" extra.
 */
public class VideoViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
		videoView.start();
	}
}
