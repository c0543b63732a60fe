/*
 * The device stand-in: plays the part of an Android device for the app running on Robolectric.
 * It keeps the activity stack (starting, finishing and returning results as the system would),
 * lets a person's actions through (tap, type, back, menu), describes the screen and saves it as
 * a picture; the app's WebViews show their pages through the browser stand-in (Browser).
 * Activities of other apps are not run: the intents sent to them are kept in `outside`. Not part
 * of the app.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shop.ShopServer;

public class Device {

	/** Wall-clock time without a new request or main-thread work after which the app counts as idle. */
	private static final long QUIET_MS = 60;
	/** Delayed main-thread work is waited for, as a person would, up to this far ahead. */
	private static final long WAIT_AHEAD_MS = 5000;
	/** An SDK's screens that are not run but kept in outside, as another app's: their animations loop forever here. */
	private static final String NOT_RUN = "com.braintreepayments.api.dropin.";
	/** Play services' sign-in hub: it hands over to the Play services app, which isn't on this device, so it is kept in outside too. */
	private static final String SIGN_IN_HUB = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity";

	public final Application app = RuntimeEnvironment.getApplication();
	/** The activity stack, top last. */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/** Intents that no activity of the app handles (a browser, the dialer, a share sheet ...). */
	public final List<Intent> outside = new ArrayList<>();
	/** Why the last activity asked for could not be created, or null. */
	public String failure;

	private final ShopServer server;
	/** The browser behind the app's WebViews. */
	private final Browser browser = new Browser();
	private final List<Integer> requestCodes = new ArrayList<>();
	/** The system's permission question that the top activity asked, until a person taps Allow or Deny. */
	private ShadowActivity.PermissionsRequest asked;
	private int toastsSeen;
	/** The snackbars' text views seen so far, and the texts of those shown since the screen was last described. */
	private final List<View> snackbarsSeen = new ArrayList<>();
	private final List<String> snackbars = new ArrayList<>();

	/** A device with the app's process started anew: the app's static state is as at class loading, then the application created. */
	public Device(ShopServer server) {
		this.server = server;
		freshProcess();
		// the process creates the manifest's content providers before the application: the Facebook SDK's
		Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");
		shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET); // granted at install, as the manifest asks
		// the device's media store
		Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
		// the maps of Play services, which isn't on this device: a plain map stand-in
		Maps.install();
		app.onCreate();
	}

	/** Clears the static fields of the app's classes that are loaded, as a new process would have them. */
	private static void freshProcess() {
		for (String root : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File dir = new File(root);
			if (dir.isDirectory())
				for (String pkg : new String[]{"unnamed", "com/cynenix", "io/realm"})
					reset(new File(dir, pkg), pkg.replace('/', '.'));
		}
		// Firebase's apps, its instance id's store and its messaging hold the context of the process that made them
		com.google.firebase.FirebaseApp.clearInstancesForTest();
		for (Class<?> c : new Class<?>[]{com.google.firebase.iid.FirebaseInstanceId.class, FirebaseMessaging.class})
			for (java.lang.reflect.Field field : c.getDeclaredFields())
				if (field.getModifiers() == java.lang.reflect.Modifier.PRIVATE + java.lang.reflect.Modifier.STATIC)
					try {
						field.setAccessible(true);
						field.set(null, null);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
	}

	@SuppressWarnings("deprecation")
	private static sun.misc.Unsafe unsafe() throws ReflectiveOperationException {
		java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		return (sun.misc.Unsafe) f.get(null);
	}

	private static void reset(File dir, String pkg) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			String name = f.getName();
			if (f.isDirectory()) {
				reset(f, pkg + "." + name);
				continue;
			}
			if (!name.endsWith(".class") || name.equals("R.class") || name.startsWith("R$") || name.equals("BR.class"))
				continue;
			try {
				Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6), false, Device.class.getClassLoader());
				if (unsafe().shouldBeInitialized(c))
					continue;
				for (java.lang.reflect.Field field : c.getDeclaredFields()) {
					int m = field.getModifiers();
					if (!java.lang.reflect.Modifier.isStatic(m) || field.isSynthetic())
						continue;
					field.setAccessible(true);
					// Non-final statics become zero, false or null rather than being set by the
					// class's initializers again, as a new process would set them, so a field
					// given a value in its declaration starts empty here.
					if (!java.lang.reflect.Modifier.isFinal(m))
						field.set(null, field.getType() == boolean.class ? (Object) false : field.getType().isPrimitive()
								? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(field.getType(), 1), 0) : null);
					else if (!pkg.startsWith("io.realm"))
						continue; // the app's own final tables (the binding mapper's lookups) are constants
					else if (java.util.Map.class.isAssignableFrom(field.getType()) && field.get(null) != null)
						((java.util.Map<?, ?>) field.get(null)).clear();
					else if (java.util.Collection.class.isAssignableFrom(field.getType()) && field.get(null) != null)
						((java.util.Collection<?>) field.get(null)).clear();
				}
			} catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
				// a class that can't be loaded has no state yet
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Activities
	// ---------------------------------------------------------------------------------------------

	/** Starts the launcher activity as the home screen would, with a link as its data when given. */
	public Activity launch(String uri) {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The link always goes to the launcher activity, where Android would start the activity
		// whose intent filter matches the link.
		if (uri != null)
			intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		start(intent, -1);
		settle();
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	private void start(Intent intent, int requestCode) {
		if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
			// The question is held instead of the system's permission activity being shown. Going
			// back leaves it open here, where Android ends the request with empty result arrays.
			asked = shadowOf(top()).getLastRequestedPermission();
			return;
		}
		ComponentName component = intent.getComponent();
		if (component == null) {
			ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
			if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName))
				component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		}
		if (component == null || !app.getPackageName().equals(component.getPackageName())
				&& !component.getClassName().startsWith(app.getPackageName())
				|| component.getClassName().startsWith(NOT_RUN) || component.getClassName().equals(SIGN_IN_HUB)) {
			outside.add(intent);
			return;
		}
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException | LinkageError e) {
			failure = component.getClassName() + " can't be created: its class is not in the build (" + e + ")";
			return;
		}
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
			while (!stack.isEmpty())
				destroy(stack.size() - 1);
		else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)
			for (int i = stack.size() - 1; i >= 0; i--)
				if (stack.get(i).get().getClass() == cls) {
					while (stack.size() > i + 1)
						destroy(stack.size() - 1);
					// An activity found below always gets onNewIntent here. For a standard launch
					// mode without FLAG_ACTIVITY_SINGLE_TOP, Android finishes and recreates it
					// instead. launchMode and the other flags are not looked at.
					stack.get(i).newIntent(intent).resume();
					return;
				}
		// The old top is stopped before the new one is created, where Android stops it only after
		// the new one has resumed.
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).pause().stop();
		try {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
			if (requestCode >= 0 && !stack.isEmpty()) // one started for a result knows its caller
				shadowOf(controller.get()).setCallingActivity(stack.get(stack.size() - 1).get().getComponentName());
			stack.add(controller);
			requestCodes.add(requestCode);
			controller.setup();
			failure = null;
		} catch (RuntimeException | LinkageError e) {
			// A crash during creation is kept in failure and the activity below comes back, where
			// Android would end the process.
			failure = cls.getName() + " can't be created: " + e;
			stack.remove(stack.size() - 1);
			requestCodes.remove(requestCodes.size() - 1);
			if (!stack.isEmpty())
				stack.get(stack.size() - 1).start().resume();
		}
	}

	private void destroy(int index) {
		ActivityController<? extends Activity> c = stack.remove(index);
		requestCodes.remove(index);
		try {
			c.pause().stop().destroy();
		} catch (RuntimeException e) {
			// an activity torn down twice or half created: nothing left to do
		}
	}

	/** Starts the activities the app asked for and removes the finished ones. Returns whether anything changed. */
	private boolean route() {
		boolean changed = false;
		List<ShadowActivity.IntentForResult> started = new ArrayList<>();
		if (top() != null) {
			ShadowActivity.IntentForResult next;
			while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null)
				started.add(0, next);
		}
		while (shadowOf(app).getNextStartedActivity() != null)
			changed = true;
		for (ShadowActivity.IntentForResult s : started) {
			start(s.intent, s.requestCode);
			changed = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity a = stack.get(i).get();
			if (!a.isFinishing() && !a.isDestroyed())
				continue;
			int requestCode = requestCodes.get(i);
			boolean wasTop = i == stack.size() - 1;
			// the result is the one set when it finished: what its teardown sets is not sent
			int resultCode = shadowOf(a).getResultCode();
			Intent result = shadowOf(a).getResultIntent();
			destroy(i);
			changed = true;
			if (wasTop && !stack.isEmpty()) {
				ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
				if (requestCode >= 0)
					shadowOf(below.get()).receiveResult(a.getIntent(), resultCode, result);
				below.start().resume();
			}
		}
		return changed;
	}

	/**
	 * Runs the main looper until the app is idle: no main-thread work, no call of the app's HTTP
	 * client or image loader running, no request to the server in progress or newly made, no
	 * activity to start or finish; delayed work is waited for, as a person would.
	 */
	public void settle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long quietSince = System.currentTimeMillis();
		long requests = -1;
		for (int round = 0; round < 20000; round++) {
			looper.idle();
			noteSnackbar();
			boolean busy = route();
			busy |= top() != null && browser.follow(top().getWindow().getDecorView());
			busy |= workersBusy();
			if (server != null) {
				long seen = server.requestCount();
				busy |= server.inFlight() > 0 || seen != requests;
				requests = seen;
			}
			busy |= !looper.isIdle();
			long now = System.currentTimeMillis();
			if (busy) {
				quietSince = now;
			} else if (now - quietSince >= QUIET_MS) {
				long ahead = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
				if (looper.getNextScheduledTaskTime().isZero() || ahead > WAIT_AHEAD_MS || onlyCursorBlinks())
					return;
				looper.idleFor(Duration.ofMillis(Math.max(ahead, 1)));
				quietSince = now;
				continue;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Whether the main thread's work waited for is only a text cursor's blinking, which goes on while a field has the focus. */
	private static boolean onlyCursorBlinks() {
		android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
		synchronized (queue) {
			for (android.os.Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next"))
				if (m.getWhen() - SystemClock.uptimeMillis() <= WAIT_AHEAD_MS
						&& (m.getCallback() == null || !m.getCallback().getClass().getName().equals("android.widget.Editor$Blink")))
					return false;
		}
		return true;
	}

	/** Whether a worker thread of the app's HTTP client, image loader, the app's own background tasks or its payment SDK's is at work. */
	private static boolean workersBusy() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			String name = e.getKey().getName();
			boolean pooled = name.startsWith("AsyncTask") || name.startsWith("pool-");
			if (!(name.startsWith("OkHttp") && !name.startsWith("OkHttp ConnectionPool")
					|| name.startsWith("glide-") && !name.equals("glide-active-resources") || pooled))
				continue;
			boolean waiting = false, apps = !pooled;
			for (StackTraceElement frame : e.getValue()) {
				waiting |= frame.getMethodName().equals("getTask") && frame.getClassName().endsWith("ThreadPoolExecutor");
				// the payment SDK's requests (Stripe's card list) are awaited as the app's own
				apps |= frame.getClassName().startsWith("com.cynenix.") || frame.getClassName().startsWith("unnamed.")
						|| frame.getClassName().startsWith("com.stripe.");
			}
			// a library's own background task (one waiting for a service that never binds) isn't the app's work
			if (!waiting && apps && e.getKey().isAlive())
				return true;
		}
		return false;
	}

	// ---------------------------------------------------------------------------------------------
	// A person's actions
	// ---------------------------------------------------------------------------------------------

	/** Runs one command line of the start: screen, tap, type, back, menu, shot, open, push, location. */
	public String run(String line) throws IOException {
		String[] w = line.trim().split("\\s+", 3);
		switch (w[0]) {
			case "screen":
				return screen();
			case "tap":
				tap(line.trim().substring(4).trim());
				break;
			case "type":
				// a hint of several words is given in quotes: type "Coupon code" WELCOME10
				Matcher quoted = Pattern.compile("type\\s+\"([^\"]+)\"\\s*(.*)").matcher(line.trim());
				if (quoted.matches())
					type(quoted.group(1), quoted.group(2));
				else
					type(w[1], w.length > 2 ? w[2] : "");
				break;
			case "back":
				back();
				break;
			case "menu":
				menu(line.trim().substring(5).trim());
				break;
			case "shot":
				shot(new File(w[1]));
				return "saved " + w[1];
			case "open":
				launch(w[1]);
				break;
			case "push":
				push(line.trim().substring(4).trim());
				break;
			case "location":
				location(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
				break;
			default:
				return "unknown command: " + w[0] + " (screen, tap, type, back, menu, shot, open, push, location)";
		}
		return failure != null ? failure : "ok";
	}

	public void tap(String idOrText) {
		if (asked != null && (idOrText.equalsIgnoreCase("Allow") || idOrText.equalsIgnoreCase("Deny"))) {
			answer(idOrText.equalsIgnoreCase("Allow"));
			return;
		}
		View v;
		try {
			v = find(idOrText);
		} catch (IllegalArgumentException e) {
			if (Maps.tap(top(), idOrText) || top() != null && browser.tap(top().getWindow().getDecorView(), idOrText))
				settle();
			else if (!tapNotification(idOrText))
				throw e;
			return;
		}
		// The view is clicked through performClick, which runs its click listener without touch
		// events. It runs even on a disabled view, which a real tap wouldn't reach.
		View target = v;
		// a finger on the middle of a group that takes no taps lands on what is drawn there (a pager's page)
		for (View under; !target.isClickable() && target instanceof ViewGroup && (under = middleChild((ViewGroup) target)) != null; )
			target = under;
		while (target != null && !target.isClickable()) {
			if (target.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) target.getParent();
				int position = list.getPositionForView(target);
				list.performItemClick(target, position, list.getItemIdAtPosition(position));
				settle();
				return;
			}
			target = target.getParent() instanceof View ? (View) target.getParent() : null;
		}
		(target != null ? target : v).performClick();
		settle();
	}

	private static View middleChild(ViewGroup group) {
		int x = group.getScrollX() + group.getWidth() / 2, y = group.getScrollY() + group.getHeight() / 2;
		for (int i = group.getChildCount() - 1; i >= 0; i--) {
			View child = group.getChildAt(i);
			if (child.isShown() && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())
				return child;
		}
		return null;
	}

	/** Answers the permission question as the system's dialog does: the permissions granted or not, the result to the activity. */
	private void answer(boolean allow) {
		String[] permissions = asked.requestedPermissions;
		int[] results = new int[permissions.length];
		java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
		if (allow)
			shadowOf(app).grantPermissions(permissions);
		int requestCode = asked.requestCode;
		asked = null;
		top().onRequestPermissionsResult(requestCode, permissions, results);
		settle();
	}

	/** Sets where the device is, as its GPS gives it. */
	public void location(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
		settle();
	}

	public void type(String idOrHint, String text) {
		View v;
		try {
			v = find(idOrHint);
		} catch (IllegalArgumentException e) {
			// a field of a web page
			if (top() == null || !browser.type(top().getWindow().getDecorView(), idOrHint, text))
				throw e;
			settle();
			return;
		}
		if (!(v instanceof EditText) && v == dialogTitle())
			v = dialogField();
		if (!(v instanceof EditText))
			throw new IllegalArgumentException(idOrHint + " is not a text field");
		// The text replaces the field's text in one step: no key events reach the field or its key
		// listeners, though TextWatchers still see the change.
		v.requestFocus();
		((EditText) v).setText(text);
		settle();
	}

	public void back() {
		// Back calls onBackPressed directly, so an override of onKeyDown or dispatchKeyEvent for
		// the back key is never reached.
		Dialog dialog = topDialog();
		if (dialog != null)
			dialog.onBackPressed();
		else if (top() != null)
			top().onBackPressed();
		settle();
	}

	/** Chooses an options-menu entry by id name or title ("home" is the toolbar's up button). */
	public void menu(String idOrTitle) {
		Activity a = top();
		int id = "home".equals(idOrTitle) ? android.R.id.home : idOf(idOrTitle);
		if (id == 0)
			for (Menu m : menus(a.getWindow().getDecorView(), new ArrayList<>()))
				for (int i = 0; i < m.size(); i++)
					if (String.valueOf(m.getItem(i).getTitle()).equalsIgnoreCase(idOrTitle))
						id = m.getItem(i).getItemId();
		if (id == 0 && shadowOf(a).getOptionsMenu() != null)
			for (int i = 0; i < shadowOf(a).getOptionsMenu().size(); i++) {
				MenuItem item = shadowOf(a).getOptionsMenu().getItem(i);
				if (String.valueOf(item.getTitle()).equalsIgnoreCase(idOrTitle))
					id = item.getItemId();
			}
		if (id == 0)
			throw new IllegalArgumentException("no menu entry " + idOrTitle);
		shadowOf(a).clickMenuItem(id);
		settle();
	}

	private List<Menu> menus(View v, List<Menu> out) {
		if (v instanceof Toolbar)
			out.add(((Toolbar) v).getMenu());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				menus(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** A view shown on the topmost window, by id name, text, hint or description. */
	public View find(String idOrText) {
		List<View> roots = new ArrayList<>();
		Dialog dialog = topDialog();
		if (dialog != null)
			roots.add(dialog.getWindow().getDecorView());
		if (top() != null)
			roots.add(top().getWindow().getDecorView());
		int id = idOf(idOrText);
		for (View root : roots) {
			View found = id != 0 ? byId(root, id) : null;
			if (found == null)
				found = byText(root, idOrText);
			if (found != null)
				return found;
		}
		throw new IllegalArgumentException("nothing on screen matches " + idOrText);
	}

	private int idOf(String name) {
		if (!name.matches("[A-Za-z_][A-Za-z0-9_]*"))
			return 0;
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
	}

	private View byId(View v, int id) {
		if (v.getId() == id && v.isShown())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = byId(((ViewGroup) v).getChildAt(i), id);
				if (found != null)
					return found;
			}
		return null;
	}

	private View byText(View v, String text) {
		if (v.isShown() && (text.equalsIgnoreCase(String.valueOf(v.getContentDescription()))
				|| v instanceof TextView && (text.equalsIgnoreCase(((TextView) v).getText().toString())
				|| text.equalsIgnoreCase(String.valueOf(((TextView) v).getHint())))))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = byText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The title of the dialog on top, or null. */
	private View dialogTitle() {
		Dialog dialog = topDialog();
		return dialog == null ? null : byId(dialog.getWindow().getDecorView(), idOf("alertTitle"));
	}

	/** The only text field of the dialog on top, which goes by the dialog's title; null when there is none or several. */
	private EditText dialogField() {
		Dialog dialog = topDialog();
		List<EditText> fields = dialog == null ? List.of() : textFields(dialog.getWindow().getDecorView(), new ArrayList<>());
		return fields.size() == 1 ? fields.get(0) : null;
	}

	private List<EditText> textFields(View v, List<EditText> out) {
		if (v instanceof EditText && v.isShown())
			out.add((EditText) v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			textFields(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** Keeps the text of a snackbar newly shown on the top activity: it is gone before the screen is described. */
	private void noteSnackbar() {
		View text = top() == null ? null : byId(top().getWindow().getDecorView(), idOf("snackbar_text"));
		if (text instanceof TextView && !snackbarsSeen.contains(text)) {
			snackbarsSeen.add(text);
			snackbars.add(((TextView) text).getText().toString());
		}
	}

	public Dialog topDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--)
			if (dialogs.get(i).isShowing())
				return dialogs.get(i);
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// Push notifications
	// ---------------------------------------------------------------------------------------------

	/**
	 * Delivers a push data message (key=value pairs; a value runs up to the next key=) to the app's
	 * own messaging service, as Firebase would.
	 */
	public void push(String pairs) {
		Bundle data = new Bundle();
		Matcher m = Pattern.compile("(\\w+)=(.*?)(?=\\s+\\w+=|\\s*$)").matcher(pairs);
		while (m.find())
			data.putString(m.group(1), m.group(2));
		Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
		for (ResolveInfo info : app.getPackageManager().queryIntentServices(event, 0)) {
			if (!info.serviceInfo.name.startsWith(app.getPackageName()))
				continue;
			try {
				// onMessageReceived runs on the main thread here, while Firebase calls it on a
				// worker thread. The service gets no onStartCommand.
				ServiceController<? extends Service> service = Robolectric.buildService(
						Class.forName(info.serviceInfo.name).asSubclass(Service.class), event).create();
				((FirebaseMessagingService) service.get()).onMessageReceived(new RemoteMessage(data));
				service.destroy();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(info.serviceInfo.name + " is not in the build", e);
			}
		}
		settle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Taps the shown notification with that title, as the notification shade would; false when none is shown. */
	private boolean tapNotification(String title) {
		for (StatusBarNotification n : notifications().getActiveNotifications()) {
			Notification shown = n.getNotification();
			if (!title.equalsIgnoreCase(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE))))
				continue;
			if ((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				notifications().cancel(n.getTag(), n.getId());
			if (shown.contentIntent != null && !shadowOf(shown.contentIntent).isCanceled())
				start(shadowOf(shown.contentIntent).getSavedIntent(), -1);
			settle();
			return true;
		}
		return false;
	}

	// ---------------------------------------------------------------------------------------------
	// The screen
	// ---------------------------------------------------------------------------------------------

	/** The foreground activity, its title, its visible views in order, and any dialog or toast shown. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		if (failure != null)
			out.append(failure).append('\n');
		Activity a = top();
		if (a == null)
			out.append("no activity\n");
		else {
			out.append("activity ").append(a.getClass().getName()).append(" \"").append(a.getTitle()).append("\"\n");
			describe(a.getWindow().getDecorView(), out, "  ");
			out.append(Maps.describe(a, "  "));
		}
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing()) {
				out.append("dialog ").append(d.getClass().getSimpleName()).append('\n');
				describe(d.getWindow().getDecorView(), out, "  ");
			}
		if (asked != null)
			out.append("permission question ").append(String.join(", ", asked.requestedPermissions)).append(": Allow, Deny\n");
		List<Toast> toasts = shadowOf(app).getShownToasts();
		for (int i = toastsSeen; i < toasts.size(); i++)
			out.append("toast \"").append((String) ReflectionHelpers.getField(shadowOf(toasts.get(i)), "text")).append("\"\n");
		toastsSeen = toasts.size();
		for (String s : snackbars)
			out.append("snackbar \"").append(s).append("\"\n");
		snackbars.clear();
		for (Intent i : outside)
			out.append("outside ").append(i.toUri(0)).append('\n');
		outside.clear();
		for (StatusBarNotification n : notifications().getActiveNotifications())
			out.append("notification \"").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE))
					.append("\" \"").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).append("\"\n");
		return out.toString();
	}

	private void describe(View v, StringBuilder out, String indent) {
		if (!v.isShown())
			return;
		String id = v.getId() != View.NO_ID && v.getId() > 0 ? name(v.getId()) : null;
		String line = null;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence text = t.getText();
			// a dialog's only text field with neither id nor hint goes by the dialog's title
			boolean titled = t.getHint() == null && id == null && v == dialogField() && dialogTitle() instanceof TextView;
			if (text.length() > 0 || t.getHint() != null || id != null || titled)
				line = "\"" + text + "\"" + (titled ? " [" + ((TextView) dialogTitle()).getText() + "]"
						: text.length() == 0 && t.getHint() != null ? " [" + t.getHint() + "]" : "");
		} else if (v instanceof ImageView || v instanceof ProgressBar) {
			if (id != null || v.getContentDescription() != null)
				line = v.getContentDescription() != null ? "(" + v.getContentDescription() + ")" : "";
		} else if (v instanceof WebView) {
			line = browser.describe((WebView) v, indent + "  ");
		} else if (v instanceof RecyclerView || v instanceof AdapterView) {
			int n = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() == null ? 0
					: ((RecyclerView) v).getAdapter().getItemCount() : ((AdapterView<?>) v).getCount();
			line = n + " rows";
		} else if (id != null && v.isClickable())
			line = "";
		if (line != null) {
			out.append(indent).append(id != null ? id + " " : "").append(v.getClass().getSimpleName()).append(' ').append(line);
			if (v instanceof CompoundButton || v instanceof CheckedTextView)
				out.append(((Checkable) v).isChecked() ? " (checked)" : " (unchecked)");
			if (!v.isEnabled())
				out.append(" (disabled)");
			out.append('\n');
		}
		if (v instanceof ViewGroup) {
			String inner = v instanceof RecyclerView || v instanceof AdapterView ? indent + "  - " : indent;
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), out, inner.replace("  -   - ", "    - "));
		}
	}

	private String name(int id) {
		try {
			return app.getResources().getResourceEntryName(id);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Saves the screen (the activity's window with any dialog drawn over it) as a PNG file. */
	public void shot(File file) throws IOException {
		View root = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		Dialog d = topDialog();
		if (d != null) {
			View dv = d.getWindow().getDecorView();
			// The dialog is drawn centred over a half-black dim, whatever gravity, offsets or dim
			// amount its window sets.
			canvas.drawColor(0x80000000);
			canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
			dv.draw(canvas);
		}
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
	}
}
