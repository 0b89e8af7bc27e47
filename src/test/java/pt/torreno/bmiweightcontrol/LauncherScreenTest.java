/*
 * The fixed-size qualifiers give the window a known size, and native graphics mode makes drawing
 * produce real pixels. The test passes when the launch entry names LoginActivity and a non-empty
 * PNG is written.
 */
package pt.torreno.bmiweightcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does, from the manifest's launcher entry, and writes a PNG of the
 * first screen (with the dialog over it) to target/login-screen.png.
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
@Config( qualifiers = "w411dp-h891dp" )
public class LauncherScreenTest {

	@Test
	@SuppressWarnings( "unchecked" )
	public void launcherStartsLoginAndScreenIsWritten() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
		assertEquals( LoginActivity.class.getName(), launch.getComponent().getClassName() );

		// The class is loaded by the name in the intent, so the activity started is the one the
		// manifest names.
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName( launch.getComponent().getClassName() );
		Activity activity = Robolectric.buildActivity( start, launch ).setup().get();
		// Runs the queued main-looper work so that a dialog posted during setup is already showing
		// when drawing starts.
		shadowOf( Looper.getMainLooper() ).idle();

		View screen = activity.getWindow().getDecorView();
		// The size comes from the qualifiers; with a width or height of zero, createBitmap would
		// throw.
		Bitmap bitmap = Bitmap.createBitmap( screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( bitmap );
		screen.draw( canvas );
		Dialog dialog = ShadowDialog.getLatestDialog();
		if ( dialog != null && dialog.isShowing() ) {
			View window = dialog.getWindow().getDecorView();
			// Alpha 128 out of 255 paints a half-transparent black layer under the dialog, like a
			// dimmed background.
			canvas.drawARGB( 128, 0, 0, 0 );
			// Shifting by half the difference in size centres the dialog window on the screen.
			canvas.translate( ( screen.getWidth() - window.getWidth() ) / 2f, ( screen.getHeight() - window.getHeight() ) / 2f );
			window.draw( canvas );
		}

		// The path is relative to the working directory; getAbsoluteFile makes the printed path
		// complete.
		File png = new File( "target/login-screen.png" ).getAbsoluteFile();
		try ( FileOutputStream out = new FileOutputStream( png ) ) {
			bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		assertTrue( png.length() > 0 );
		System.out.println( "Screen written to " + png );
	}

}
