package com.ac.remote.control.air.conditioner.temperature;

import android.app.Application;
import android.net.Uri;
import android.provider.Settings;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashActivity;
import com.ac.remote.control.air.conditioner.temperature.common.MainApiClient;
import com.ac.remote.control.air.conditioner.temperature.interfaces.MainApiInterface;
import com.google.firebase.FirebaseApp;
import irdevice.ShadowConsumerIrManager;
import java.io.OutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import remoteserver.RemoteServer;

/** The app on a phone with an IR emitter, against the server stand-in on the configured port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

  /** One server for the whole run: every test shares the one sandbox. */
  protected static RemoteServer server;

  protected Application app;
  protected Phone phone;

  @Before
  public void startPhone() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // another run on this machine may hold the port for a while: wait for it
    for (int i = 0; server == null; i++) {
      try {
        server = RemoteServer.start(Uri.parse(app.getString(R.string.server_url)).getPort());
      } catch (java.net.BindException e) {
        if (i == 900) {
          throw e;
        }
        Thread.sleep(1000);
      }
    }
    ShadowConsumerIrManager.reset();
    phone = new Phone();
    phone.out = new PrintStream(OutputStream.nullOutputStream());
  }

  /** This phone's id, as the app sends it to the server. */
  protected String device() {
    return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /** The server, through the app's own client. */
  protected MainApiInterface api() {
    return new MainApiClient().getClient().create(MainApiInterface.class);
  }

  /** Deletes this phone's favourites on the server, as My remotes' delete-all does. */
  protected void clearFavourites() throws java.io.IOException {
    api().get_help_to_fav_data(null, SplashActivity.text, 0, device(), 0, 1, "", "").execute();
  }

  @After
  public void clearFirebase() {
    FirebaseApp.clearInstancesForTest();
  }
}
