package com.ac.remote.control.air.conditioner.temperature;

import android.net.Uri;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import remoteserver.RemoteServer;

/**
 * The start command: the app in its host (Robolectric) with the server stand-in, the phone's
 * screen printed as text after each step, and the user's commands (see Phone) read from standard
 * input, one a line, until its end.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneHost {

  public static void main(String[] args) {
    Result result = new JUnitCore().run(Request.method(PhoneHost.class, "run"));
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
    RemoteServer server = RemoteServer.start(Uri.parse(url).getPort());
    Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("(the app has exited)")));
    Phone phone = new Phone();
    phone.launch();
    phone.print();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      System.out.println("> " + line);
      try {
        phone.command(line);
      } catch (RuntimeException e) {
        System.out.println("(" + e.getMessage() + ")");
        phone.settle();
      }
      phone.print();
    }
    server.stop();
  }
}
