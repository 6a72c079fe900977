/*
 * Stand-in for the device's launcher, the host program that starts the app, run in Robolectric:
 *   mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 * host() brings up the academy's service stand-in, points the app's HTTPS at it (the JVM's proxy
 * settings), has the JVM trust the stand-in's certificate as a device trusts the academy's, and
 * gives Robolectric's MediaPlayer media info for every clip; the tests use it too.
 * start() then opens the manifest's launcher activity as a launcher does and follows each screen
 * that the app opens, printing its name.
 */
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import academy.AcademyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.net.ssl.HttpsURLConnection;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static AcademyService host() throws Exception {
		AcademyService service = new AcademyService(0);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(service.port()));
		HttpsURLConnection.setDefaultSSLSocketFactory(AcademyService.tls().getSocketFactory());
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		return service;
	}

	@Test
	public void start() throws Exception {
		host();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			System.out.println("Screen: " + intent.getComponent().getShortClassName());
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Splash opens its next screen from its own thread after about 5 s.
			for (int waited = 0; (intent = shadowOf(activity).getNextStartedActivity()) == null && waited < 8000; waited += 100) {
				Thread.sleep(100);
			}
		}
	}
}
