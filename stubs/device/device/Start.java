/*
 * The start: runs the shop server replacement and the app on Robolectric (the device stand-in),
 * from the launcher activity that the manifest names, then reads commands one a line from the
 * file given as argument, or from standard input, and prints what they give. Not part of the app.
 */
package device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	public static void main(String[] args) {
		if (args.length > 0) // a system property, as the test runs in Robolectric's own class loader
			System.setProperty("start.commands", args[0]);
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// the app's HTTP log (OkHttp's, through java.util.logging) is not part of the screen
		java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
		ShopServer server = ShopServer.start(8765);
		String commands = System.getProperty("start.commands");
		try (BufferedReader in = new BufferedReader(commands != null ? new FileReader(commands) : new InputStreamReader(System.in))) {
			Device device = new Device(server);
			device.launch(null);
			System.out.println("started; commands: screen, tap ID-or-text, type ID text, back, menu ID-or-title, shot FILE.png, open URI, push key=value ..., location LAT LON");
			for (String line; (line = in.readLine()) != null; ) {
				if (line.isBlank() || line.startsWith("#"))
					continue;
				System.out.println("> " + line);
				try {
					System.out.println(device.run(line));
				} catch (RuntimeException e) {
					System.out.println("error: " + e);
				}
			}
		} finally {
			server.stop();
		}
	}
}
