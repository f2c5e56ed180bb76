package com.custom.videogallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.dragonlabmp3converter.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the folders that hold videos, and opens the tapped one in NewVidePhotoActivity.
 */
public class NewVideoAlbumActivity extends AppCompatActivity implements OnItemClickListener {
	// NewVidePhotoActivity finishes this screen through act when a video is played.
	public static NewVideoAlbumActivity act;
	private GridView mGridView = null;
	ArrayList<String> listItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act=this;
		DisplayMetrics dm=getResources().getDisplayMetrics();
		Utils.w=dm.widthPixels;
		Utils.h=dm.heightPixels;
		setContentView(R.layout.activity_new_video_images);
		listItems=albumList();
		mGridView = (GridView) findViewById(R.id.gridview);
		mGridView.setAdapter(new MyGridAdapter(this, listItems));
		mGridView.setOnItemClickListener(this);
	}

	/**
	 * Returns the folder of column index 1 of each video row, once each, in MediaStore's order.
	 * Gives an empty list on any exception.
	 */
	private ArrayList<String> albumList(){
		ArrayList<String> list=new ArrayList<>();
		try{
			Cursor mVideoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					null, null, null, null);
			while(mVideoCursor.moveToNext()){
				String folder=new File(mVideoCursor.getString(1)).getParent();
				if(!list.contains(folder)){
					list.add(folder);
				}
			}
			mVideoCursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		String currentPath = listItems.get(position);
		Intent it = new Intent(getApplicationContext(),NewVidePhotoActivity.class);
		it.putExtra("albumName", new File(currentPath).getName());
		it.putExtra("currentPath", currentPath);
		startActivity(it);
	}
}
