package pt.torreno.bmiweightcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the app's own screens for the tests: users are registered through RegistryActivity, as a
 * person registers them, and MainActivity is opened for one of them as the login screen opens it.
 */
final class AppDriver {

	static final int MALE = 0, FEMALE = 1, KG = 0, LB = 1;

	static void fill( RegistryActivity registry, String name, String born, String weight, String height,
			String desire, int sex, int activity, int unit ) {
		registry.nameField.setText( name );
		RegistryActivity.dateView.setText( born );
		( (RadioButton) registry.sexGroup.getChildAt( sex ) ).performClick();
		( (RadioButton) registry.activityGroup.getChildAt( activity ) ).performClick();
		( (RadioButton) registry.unitGroup.getChildAt( unit ) ).performClick();
		registry.weightField.setText( weight );
		registry.heightField.setText( height );
		registry.desireField.setText( desire );
	}

	/* Registers a user as New on the login screen does and returns the id handed to MainActivity */
	static int register( String name, String born, String weight, String height, String desire, int sex,
			int activity, int unit ) {
		Intent intent = new Intent( RuntimeEnvironment.getApplication(), RegistryActivity.class ).putExtra( "value_flag", 0 );
		RegistryActivity registry = Robolectric.buildActivity( RegistryActivity.class, intent ).setup().get();
		fill( registry, name, born, weight, height, desire, sex, activity, unit );
		registry.okButton.performClick();
		return shadowOf( registry ).getNextStartedActivity().getIntExtra( "value_id", -1 );
	}

	static MainActivity openMain( int userId ) {
		Intent intent = new Intent( RuntimeEnvironment.getApplication(), MainActivity.class ).putExtra( "value_id", userId );
		MainActivity main = Robolectric.buildActivity( MainActivity.class, intent ).setup().get();
		idle();
		return main;
	}

	static void idle() {
		shadowOf( Looper.getMainLooper() ).idle();
	}

	static AlertDialog latestDialog() {
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private AppDriver() {
	}

}
