package com.custom.videogallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dragonlabmp3converter.R;
import com.dragonlabmp3converter.VideoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import phone.MediaProvider;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	private static final int KEEP_SCREEN_ON = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
	private NewVideoAlbumActivity albums;

	@Before
	public void setUp() {
		// The provider must be registered before Phone.add inserts through the content resolver,
		// and before the activity is built, because albumList queries MediaStore in onCreate.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// The dates taken are 1, 4, 3 and 2. Camera therefore holds a=1, c=2 and b=3, which the
		// newest-first test expects as b, c, a. Camera is inserted first, so it is the expected
		// cell 0.
		Phone.add(new File("/sdcard/Camera/a.mp4"), 1);
		Phone.add(new File("/sdcard/Camera Uploads2/d.mp4"), 4);
		Phone.add(new File("/sdcard/Camera/b.mp4"), 3);
		Phone.add(new File("/sdcard/Camera/c.mp4"), 2);
		albums = Robolectric.buildActivity(NewVideoAlbumActivity.class).setup().get();
	}

	/**
	 * A null convertView makes the adapter inflate a fresh cell, so any position can be read even
	 * if it is not laid out on screen.
	 */
	private static View cell(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	private static String text(View cell) {
		return ((TextView) cell.findViewById(R.id.tvAlbumName)).getText().toString();
	}

	/** Taps the album cell and starts the video list with the intent that the tap gave. */
	private ActivityController<NewVidePhotoActivity> openAlbum() throws Exception {
		((GridView) albums.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		// Pops the intent that the click started; the list screen is built from exactly that
		// intent, so its extras come from onItemClick.
		Intent intent = shadowOf(albums).getNextStartedActivity();
		ActivityController<NewVidePhotoActivity> list = Robolectric.buildActivity(NewVidePhotoActivity.class, intent).setup();
		Phone.settle();
		return list;
	}

	@Test
	public void albumsShowOneCellPerFolderWithCountAndCutName() {
		GridView grid = albums.findViewById(R.id.gridview);
		// Four videos in two folders collapse to two cells, one for each distinct parent path.
		assertEquals(2, grid.getCount());
		assertEquals("Camera (3)", text(cell(grid, 0)));
		// "Camera Uploads2" is cut to its first 12 characters, "Camera Uploa", with ".." appended,
		// followed by its count of 1.
		assertEquals("Camera Uploa.. (1)", text(cell(grid, 1)));
		assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.ivPlaybtn).getVisibility());
	}

	@Test
	public void albumWithNoVideosShowsZeroAndHidesPlayIcon() {
		// Calls the adapter directly with a folder that matches no video row, so the count is 0
		// and the play icon is hidden.
		View cell = new MyGridAdapter(albums, Arrays.asList("/sdcard/Empty")).getView(0, null, null);
		assertEquals("Empty (0)", text(cell));
		assertEquals(View.GONE, cell.findViewById(R.id.ivPlaybtn).getVisibility());
	}

	@Test
	public void albumTapListsItsVideosNewestFirst() throws Exception {
		NewVidePhotoActivity list = openAlbum().get();
		assertEquals("Camera", list.getIntent().getStringExtra("albumName"));
		assertEquals("/sdcard/Camera", list.getIntent().getStringExtra("currentPath"));
		GridView grid = list.findViewById(R.id.gridview);
		assertEquals(3, grid.getCount());
		assertEquals("/sdcard/Camera/b.mp4", grid.getItemAtPosition(0));
		assertEquals("/sdcard/Camera/c.mp4", grid.getItemAtPosition(1));
		assertEquals("/sdcard/Camera/a.mp4", grid.getItemAtPosition(2));
	}

	@Test
	public void bucketWithNoVideosShowsToastAndNoGrid() throws Exception {
		// Only albumName is set and it matches no bucket. The screen shows a toast and never sets
		// the grid's adapter.
		Intent intent = new Intent().putExtra("albumName", "Empty");
		NewVidePhotoActivity list = Robolectric.buildActivity(NewVidePhotoActivity.class, intent).setup().get();
		Phone.settle();
		assertEquals("you have no videos in gallery to hide.", ShadowToast.getTextOfLatestToast());
		assertNull(((GridView) list.findViewById(R.id.gridview)).getAdapter());
	}

	@Test
	public void videoTapPlaysThatVideoAndFinishesBothScreens() throws Exception {
		NewVidePhotoActivity list = openAlbum().get();
		((GridView) list.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// Position 1 in the newest-first order b, c, a is c.mp4, which the player is expected to
		// receive.
		assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
		// The list screen finishes itself and also the album screen, through
		// NewVideoAlbumActivity's static act.
		assertTrue(albums.isFinishing() && list.isFinishing());
		VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
		// VideoViewActivity sets its VideoView directly as the content view, so the VideoView is
		// the first child of android.R.id.content.
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("/sdcard/Camera/c.mp4", shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());
	}

	@Test
	public void upButtonGoesBackToAlbums() throws Exception {
		NewVidePhotoActivity list = openAlbum().get();
		assertTrue((list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// The home item must finish only the list screen, which leaves the album grid underneath
		// alive.
		shadowOf(list).clickMenuItem(android.R.id.home);
		assertTrue(list.isFinishing());
		assertFalse(albums.isFinishing());
	}

	@Test
	public void videoListKeepsScreenOnReportsToAnalyticsAndLoadsAd() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		ActivityController<NewVidePhotoActivity> list = openAlbum();
		assertTrue((list.get().getWindow().getAttributes().flags & KEEP_SCREEN_ON) != 0);
		// The screen is driven through pause, stop and destroy so that the analytics stop line is
		// printed and the test can check that the keep-screen-on flag has been cleared.
		list.pause().stop().destroy();
		System.setOut(out);
		assertEquals(0, list.get().getWindow().getAttributes().flags & KEEP_SCREEN_ON);
		assertTrue(printed.toString().contains("analytics: start NewVidePhotoActivity"));
		assertTrue(printed.toString().contains("analytics: stop NewVidePhotoActivity"));
		// The ad unit id comes from the app's adId string resource, so the printed request line
		// has to carry that same value.
		assertTrue(printed.toString().contains("ad: interstitial " + albums.getString(R.string.adId)));
	}
}
