/*
 * Grid adapter that shows one cell per folder path. Each cell shows the last path segment,
 * shortened, with the number of MediaStore videos in that bucket and a thumbnail of the newest
 * one. getView calls videoCountByAlbum, which writes the shared field firstVideoPath, and then
 * passes that field to Glide, so the two calls must keep their order on the UI thread. Cell sizes
 * come from Utils.w and Utils.h, with 720x1280 used when those are still below 1.
 */
package com.custom.videogallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dragonlabmp3converter.R;

import java.io.File;
import java.util.List;

@SuppressLint("NewApi") public class MyGridAdapter extends BaseAdapter{
	List<String> items;
	String firstVideoPath;
	LayoutInflater inflater;
	Context c;int w,h;
	int visibility=View.GONE;
	FrameLayout.LayoutParams params,textParams;
	
	public MyGridAdapter(Context context, List<String>  list) {
		items=list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		c=context;
		// A width below 1 means it was never recorded, so 720 is assumed. With w=720 each
		// thumbnail is 720/2-25 = 335 px square, which fits two per row.
		w=Utils.w<1?720:Utils.w;
		h=Utils.h<1?1280:Utils.h;
		params=new FrameLayout.LayoutParams(w/2-25,w/2-25);
		params.gravity=Gravity.CENTER;
		// The label is as wide as the thumbnail and 40dp high, converted to pixels for this
		// screen.
		textParams=new FrameLayout.LayoutParams(w/2-25,Utils.dpToPx(c, 40));
		textParams.gravity=Gravity.CENTER;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)   {
		final ViewHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.raw_item_folders, null);
			holder=new ViewHolder();
			holder.ivThumb=(ImageView)convertView.findViewById(R.id.ivAlbumThumb);
			holder.ivThumb.setLayoutParams(params);
			holder.tvName=(TextView)convertView.findViewById(R.id.tvAlbumName);
			holder.ivPlayIcon=(ImageView)convertView.findViewById(R.id.ivPlaybtn);
			// This is only the initial state. Every bind sets it again from the video count.
			holder.ivPlayIcon.setVisibility(View.VISIBLE);
			holder.tvName.setTypeface(Utils.tf);
			holder.ivThumb.setScaleType(ScaleType.CENTER_CROP);
			holder.tvName.setLayoutParams(textParams);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		String item_path = items.get(position);
		File file=new File(item_path);
		String name = file.getName();
		// The count must run before the Glide call, because videoCountByAlbum also sets
		// firstVideoPath, which is the thumbnail loaded for this row.
		int count = videoCountByAlbum(name);
		// The count above used the full name. Only the label is shortened, e.g. "Camera Uploads
		// Old" becomes "Camera Uploa..".
		if(name.length()>12){
			name=name.substring(0,12)+"..";
		}
		holder.tvName.setText(name+" ("+count+")");
		
		// An empty bucket hides the play icon. The Glide call below then gets a null
		// firstVideoPath, because the count reset it.
		if(count<1){
			holder.ivPlayIcon.setVisibility(View.GONE);
		}else{
			holder.ivPlayIcon.setVisibility(View.VISIBLE);
		}
		
		Glide.with(c).load(firstVideoPath).centerCrop().crossFade().error(R.drawable.error_video).into(holder.ivThumb);
		
		return convertView;
	}
	
	/**
	 * Counts videos whose bucket display name equals the argument, newest first. Stores column
	 * index 1 of the first row in firstVideoPath, or null when there is none. Returns 0 when
	 * there are no rows or any exception is thrown.
	 */
	private int videoCountByAlbum(String bucket){
		int size=0;
		firstVideoPath=null;
		try{
			// Matching is by bucket display name only, so folders with the same last segment under
			// different parents are counted together.
			String searchParams =MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
			Cursor  mVideoCursor = c.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
					null, searchParams, new String[]{bucket}, MediaStore.Video.Media.DATE_TAKEN+" DESC");
			// A null cursor makes getCount throw. The catch then leaves size at 0 and
			// firstVideoPath at null.
			if(mVideoCursor.getCount()>0){
				mVideoCursor.moveToFirst();
				firstVideoPath=mVideoCursor.getString(1);
				size=mVideoCursor.getCount();
				mVideoCursor.close();
			}else{
				mVideoCursor.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * Cached on the cell's tag so recycled cells skip the findViewById lookups.
	 */
	private class ViewHolder{
		ImageView ivThumb,ivPlayIcon;
		TextView tvName;
		
	}
}
