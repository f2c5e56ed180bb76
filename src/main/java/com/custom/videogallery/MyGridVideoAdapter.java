/*
 * Grid adapter for a list of video file paths, three square cells per row. Each cell shows a play
 * icon over a thumbnail that Glide loads straight from the path, with error_video shown when
 * loading fails. Cell size comes from Utils.w, or 720 when that is still below 1. getCount also
 * copies the list size into totalItemsCount each time the grid asks for it.
 */
package com.custom.videogallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.dragonlabmp3converter.R;

import java.util.List;

@SuppressLint("NewApi")
public class MyGridVideoAdapter extends BaseAdapter{
	List<String> items;
	LayoutInflater inflater;
	Context c;int w,h;
	int visibility=View.GONE;
	FrameLayout.LayoutParams params;
	
	public MyGridVideoAdapter(Context context, List<String>  list) {
		items=list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		c=context;
		w=Utils.w;
		h=Utils.h;
		w=w<1?720:w; 
		h=h<1?1280:h;
		// With w=720 each cell is 720/3-5 = 235 px square, plus a 2 px margin on each side.
		params=new FrameLayout.LayoutParams(w/3-5,w/3-5);
		params.setMargins(2, 2, 2, 2);
		params.gravity=Gravity.CENTER;
		
	}

	@Override
	public int getCount() {
		// The field reflects the list size as of the grid's most recent getCount call.
		totalItemsCount=items.size();
		return totalItemsCount;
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
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.raw_item_images, null);
			
			holder.ivPlayBtn=(ImageView)convertView.findViewById(R.id.ivPlaybtn);
			holder.ivPlayBtn.setVisibility(View.VISIBLE);
			holder.imageView=(ImageView)convertView.findViewById(R.id.ivAlbumThumb);
			holder.imageView.setLayoutParams(params);
			holder.imageView.setScaleType(ScaleType.CENTER_CROP);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		String model =(String)getItem(position);
		
		
		// The file path string is the Glide model, and centerCrop fills the square cell.
		Glide.with(c).load(model).centerCrop().crossFade().error(R.drawable.error_video).into(holder.imageView);
		
		return convertView;
	}
	ToggleButton tb;
	ImageView iv_mask;
	ImageView imageView; 
	LinearLayout rl; 
	boolean isAllSelected;
	public void setVisible(int visibility){
		this.visibility=visibility;
	}
	
	int selectedCount = 0;
	int totalItemsCount = 0;
	/**
	 * Kept on the cell's tag so a recycled cell reuses its two image views.
	 */
	private class ViewHolder{
		ImageView ivPlayBtn,imageView;
		
	}
}
