/*
 * Stand-in for the phone (mvn test -Dtest=Phone): fills the MediaStore stand-in from -Dmedia=DIR as
 * a media scanner would, starts the launcher, performs the steps of -Dtaps= (a cell number, or "up")
 * and prints the screen on top after each; with -Dshots=DIR it also writes a PNG of each screen.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dragonlabmp3converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads each video file found under the media folder's subfolders into the video table, launches
 * the app and replays the tap steps, keeping its own list of activity controllers as the back
 * stack: each step starts every activity it launched, closes finishing ones and restarts the new
 * top when nothing started, then prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
	private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private int toasts, shots;

	/** Adds a video row: the file's path, its folder's name as bucket, and the date taken. */
	public static void add(File file, long dateTaken) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.DATA, file.getPath());
		values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
		values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	}

	/** Lets background work (AsyncTask, Glide) end and runs what it posts to the main thread. */
	public static void settle() throws InterruptedException {
		// Unlike a device, background work gets only twenty rounds of a 25 ms sleep plus a
		// main-looper idle, about half a second, and work still running after that is missing from
		// the next print.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		File[] folders = new File(System.getProperty("media")).getAbsoluteFile().listFiles(File::isDirectory);
		Arrays.sort(folders);
		for (File folder : folders) {
			File[] files = folder.listFiles((dir, name) -> name.matches("(?i).*\\.(mp4|3gp|webm|mkv)"));
			Arrays.sort(files);
			for (File file : files) {
				add(file, file.lastModified());
			}
		}
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		show();
		for (String step : System.getProperty("taps", "").split(",")) {
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("> tap " + step);
			Activity top = top();
			if (step.equals("up")) {
				shadowOf(top).clickMenuItem(android.R.id.home);
			} else {
				GridView grid = top.findViewById(R.id.gridview);
				int position = Integer.parseInt(step);
				grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			boolean started = next != null;
			for (; next != null; next = shadowOf(app).getNextStartedActivity()) {
				start(next);
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					System.out.println("finished: " + stack.get(i).get().getClass().getSimpleName());
					stack.remove(i).close();
				}
			}
			if (!started && top() != top) {
				stack.get(stack.size() - 1).restart().resume();
			}
			show();
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	private void start(Intent intent) throws Exception {
		if (!stack.isEmpty() && !top().isFinishing()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.add(Robolectric.buildActivity(type, intent).setup());
	}

	private void show() throws Exception {
		settle();
		Activity top = top();
		System.out.println("== " + top.getClass().getName());
		GridView grid = top.findViewById(R.id.gridview);
		for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			TextView name = cell.findViewById(R.id.tvAlbumName);
			Object shown = name != null ? name.getText() : grid.getItemAtPosition(grid.getFirstVisiblePosition() + i);
			boolean play = cell.findViewById(R.id.ivPlaybtn).getVisibility() == View.VISIBLE;
			System.out.println("  cell " + (grid.getFirstVisiblePosition() + i) + ": " + shown + (play ? "  [play icon]" : "  [no play icon]"));
		}
		View content = ((ViewGroup) top.findViewById(android.R.id.content)).getChildAt(0);
		if (content instanceof VideoView) {
			VideoView video = (VideoView) content;
			System.out.println("  video: " + shadowOf(video).getVideoPath() + (video.isPlaying() ? ", playing" : ", not playing"));
		}
		for (; toasts < ShadowToast.shownToastCount(); toasts++) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		String dir = System.getProperty("shots");
		if (dir != null) {
			View decor = top.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(shot));
			File file = new File(dir, ++shots + "-" + top.getClass().getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  shot: " + file);
		}
	}
}
