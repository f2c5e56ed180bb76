/*
 * Activity that shows the videos of one MediaStore bucket, named by the "albumName" extra, in a
 * grid with the newest first, and opens a tapped video in VideoViewActivity. The query runs in an
 * AsyncTask. onPostExecute stores the result in listItems, which onItemClick indexes by grid
 * position in the same order the adapter uses. An interstitial ad is requested at creation and
 * shown on a tap only if it has loaded by then. The screen stays on from onCreate until onDestroy,
 * and analytics tracking follows onStart and onStop.
 */
package com.custom.videogallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.dragonlabmp3converter.R;
import com.dragonlabmp3converter.VideoViewActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class NewVidePhotoActivity extends AppCompatActivity implements OnItemClickListener {
	private GridView mGridView = null;
	ArrayList<String> listItems;
	boolean isFiles;
	MyGridVideoAdapter adapter;
	private InterstitialAd interstitial;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	  currentPath=getIntent().getStringExtra("currentPath");
	   setContentView(R.layout.activity_new_video_images);
	   interstitial = new InterstitialAd(this);
		 
		 interstitial.setAdUnitId(getResources().getString(R.string.adId));
		 interstitial.loadAd(new AdRequest.Builder().build()); 
	   getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	   
	   mGridView = (GridView) findViewById(R.id.gridview);
	   mGridView.setOnItemClickListener(this);
	   	// Final so the anonymous AsyncTask can capture it.
	   	final String bucketName = getIntent().getStringExtra("albumName");
	   
	   new AsyncTask<Void, Void, ArrayList<String>>(){
		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			return videoListByAlbum(bucketName);
		}
		@Override
		protected void onPostExecute(ArrayList<String> result) {
			
			listItems=result;
			// With no results a toast is shown and no adapter is set, so the grid stays empty and
			// cannot be tapped.
			if(result.size()>0){
				adapter=new MyGridVideoAdapter(NewVidePhotoActivity.this, result);
				 adapter.setVisible(View.VISIBLE);
				 mGridView.setAdapter(adapter);
			}else{
				Toast.makeText(getApplicationContext(), "you have no videos in gallery to hide.", Toast.LENGTH_LONG).show();
			}
			
			
		};
		   
	   }.execute();
	 }
	
	/**
	 * Returns column 1 of every row whose bucket display name equals bucket, ordered by DATE_TAKEN
	 * descending. On any exception it returns the rows collected so far, possibly none, and never
	 * null.
	 */
	private ArrayList<String> videoListByAlbum(String bucket){
		ArrayList<String> list=new ArrayList<>();
		try{
			String searchParams =MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
			Cursor  mVideoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
					null, searchParams, new String[]{bucket}, MediaStore.Video.Media.DATE_TAKEN+" DESC");
			if(mVideoCursor.getCount()>0){
				mVideoCursor.moveToFirst();
				// The do-while is safe because getCount was above 0 and moveToFirst placed the
				// cursor on row 0.
				do{
					String filePath=mVideoCursor.getString(1);
					
					list.add(filePath);
					
				}while(mVideoCursor.moveToNext());
				mVideoCursor.close();
				
			}else{
				mVideoCursor.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	@Override
	protected void onDestroy() {
		// Clears the keep-screen-on flag that onCreate added.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		super.onDestroy();
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		
		String videoPath = listItems.get(position);
		
		Intent it = new Intent(getApplicationContext(),VideoViewActivity.class);
		it.putExtra("videoPath", videoPath);
		startActivity(it);
		// Also finishes the activity held in NewVideoAlbumActivity.act, so neither the album list
		// nor this grid stays below the player.
		NewVideoAlbumActivity.act.finish();
		// The ad is not waited for. If it has not loaded by the tap, none is shown.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		finish();

	}
	 
	 @Override
	protected void onStart() {
		 EasyTracker.getInstance(this).activityStart(this);
		super.onStart();
	}
	 @Override
	protected void onStop() {
		 EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}
	 String currentPath;
	
	 
	 
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getItemId() == android.R.id.home) {
				// The action-bar Up arrow acts like Back, then the call still falls through to
				// super.
				onBackPressed();
			}
			return super.onOptionsItemSelected(item);
		}
	
}
