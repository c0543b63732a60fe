/*
 * The map stand-in: a plain map in place of the maps module of Google Play services, which isn't
 * on this device. It draws nothing. Each map fragment's getMapAsync callback gets a GoogleMap that
 * keeps what the app sets on it (markers with their title, snippet and tag, the camera, listeners,
 * my-location, UI settings); its visible region follows from the camera and the map's size, and a
 * camera move ends in one call of the camera-idle listener, as on a phone. The device lists the
 * markers on the screen and taps their info windows. Not part of the app.
 */
package device;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.UnaryOperator;

final class Maps {

	/** A stand-in object's answer for a call it leaves to the common rule: setX keeps a value that getX or isX gives back. */
	private static final Object KEPT = new Object();

	/** The maps of the activities, oldest first. */
	private static final List<MapState> maps = new ArrayList<>();

	private interface Calls {
		Object call(String name, Object[] args) throws RemoteException;
	}

	private interface RemoteCall {
		void run() throws RemoteException;
	}

	/** Puts the stand-in where the maps library keeps the maps module of Play services once loaded. */
	static void install() {
		maps.clear();
		// the library's creator: zzc makes a map fragment's delegate for an activity, zze the camera
		// updates, zzf the marker icons (the app sets none), zza hands it the library's resources
		Object creator = proxy(com.google.android.gms.maps.internal.zze.class, new HashMap<>(), (name, args) -> {
			switch (name) {
				case "zzc":
					return new MapState((Activity) ObjectWrapper.unwrap((IObjectWrapper) args[0])).fragment;
				case "zze":
					return proxy(ICameraUpdateFactoryDelegate.class, new HashMap<>(), Maps::cameraUpdate);
				case "zzf":
					return proxy(com.google.android.gms.internal.maps.zze.class, new HashMap<>(), (n, a) -> {
						// Every marker-icon call throws here, whereas the library's
						// BitmapDescriptorFactory builds icons from resources, bitmaps or default
						// hues.
						throw new UnsupportedOperationException("the map stand-in has no marker icons");
					});
				default:
					return KEPT;
			}
		});
		try {
			for (Field f : com.google.android.gms.maps.internal.zzbz.class.getDeclaredFields())
				if (f.getType() == com.google.android.gms.maps.internal.zze.class) {
					f.setAccessible(true);
					f.set(null, creator);
				}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A camera update: the camera position it makes of the current one. */
	private static Object cameraUpdate(String name, Object[] args) {
		UnaryOperator<CameraPosition> update;
		switch (name) {
			case "newCameraPosition":
				update = camera -> (CameraPosition) args[0];
				break;
			case "zoomTo":
				update = camera -> new CameraPosition(camera.target, (Float) args[0], camera.tilt, camera.bearing);
				break;
			case "newLatLngZoom":
				update = camera -> new CameraPosition((LatLng) args[0], (Float) args[1], camera.tilt, camera.bearing);
				break;
			default:
				// Only these three camera updates exist here; the library's other
				// CameraUpdateFactory updates, such as newLatLng, newLatLngBounds, scrollBy or
				// zoomIn, throw instead.
				throw new UnsupportedOperationException("the map stand-in has no camera update " + name);
		}
		return ObjectWrapper.wrap(update);
	}

	/** An object of a library interface: calls go to calls, and what it leaves to the common rule is kept in kept. */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Map<String, Object> kept, Calls calls) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
			Object[] a = args == null ? new Object[0] : args;
			switch (method.getName()) {
				case "equals":
					return self == a[0];
				case "hashCode":
					return System.identityHashCode(self);
				case "toString":
					return type.getSimpleName() + " of the map stand-in";
			}
			Object answer = calls.call(method.getName(), a);
			if (answer != KEPT)
				return answer;
			if (method.getName().startsWith("set") && a.length == 1)
				kept.put(method.getName().substring(3), a[0]);
			Object value = kept.get(method.getName().replaceFirst("^(get|is)", ""));
			Class<?> returns = method.getReturnType();
			return value != null || !returns.isPrimitive() || returns == void.class ? value
					: java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(returns, 1), 0);
		});
	}

	private static void remote(RemoteCall call) {
		try {
			call.run();
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String latLng(LatLng p) {
		return String.format(Locale.ROOT, "%.4f,%.4f", p.latitude, p.longitude);
	}

	/** The shown maps of the activity, each with its camera and its markers, one a line. */
	static String describe(Activity activity, String indent) {
		StringBuilder out = new StringBuilder();
		for (MapState m : maps) {
			if (m.activity != activity || m.view == null || !m.view.isShown())
				continue;
			out.append(indent).append("map: camera ").append(latLng(m.camera.target)).append(" zoom ").append(m.camera.zoom)
					.append(Boolean.TRUE.equals(m.kept.get("MyLocationEnabled")) ? ", my location shown" : "").append('\n');
			for (Pin pin : m.pins)
				if (Boolean.TRUE.equals(pin.kept.get("Visible")))
					out.append(indent).append("  marker ").append(pin.kept.get("Title") != null ? "\"" + pin.kept.get("Title") + "\" " : "")
							.append(pin.kept.get("Snippet") != null ? "\"" + pin.kept.get("Snippet") + "\" " : "")
							.append("at ").append(latLng((LatLng) pin.kept.get("Position"))).append('\n');
		}
		return out.toString();
	}

	/**
	 * Taps the marker with that title on the activity's map (the topmost such) and then its info
	 * window, as a person does; false when there is none.
	 */
	static boolean tap(Activity activity, String title) {
		for (int i = maps.size() - 1; i >= 0; i--) {
			MapState m = maps.get(i);
			for (int j = m.pins.size() - 1; j >= 0 && m.activity == activity; j--) {
				Pin pin = m.pins.get(j);
				if (!title.equalsIgnoreCase(String.valueOf(pin.kept.get("Title"))) || !Boolean.TRUE.equals(pin.kept.get("Visible")))
					continue;
				remote(pin.marker::showInfoWindow);
				zzab listener = (zzab) m.kept.get("OnInfoWindowClickListener");
				if (listener != null)
					remote(() -> listener.zze(pin.marker));
				return true;
			}
		}
		return false;
	}

	/** A marker: its delegate and what is set on it. */
	private static final class Pin {
		final Map<String, Object> kept = new HashMap<>();
		zzt marker;
	}

	/** One map fragment's map: its delegates, its view, its camera and what the app put on it. */
	private static final class MapState {
		final Activity activity;
		final Map<String, Object> kept = new HashMap<>();
		final List<Pin> pins = new ArrayList<>();
		final IMapFragmentDelegate fragment;
		final IGoogleMapDelegate map;
		/**
		 * UI settings that were never set read back as false here, whereas in the library gestures
		 * such as zoom and scroll are on by default.
		 */
		final IUiSettingsDelegate ui = proxy(IUiSettingsDelegate.class, new HashMap<>(), (n, a) -> KEPT);
		final Handler main = new Handler(Looper.getMainLooper());
		View view;
		CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);
		boolean idleComing;

		MapState(Activity activity) {
			this.activity = activity;
			fragment = proxy(IMapFragmentDelegate.class, new HashMap<>(), this::fragmentCall);
			map = proxy(IGoogleMapDelegate.class, kept, this::mapCall);
			maps.add(this);
		}

		private Object fragmentCall(String name, Object[] args) {
			switch (name) {
				case "onCreateView":
					view = new View(activity);
					return ObjectWrapper.wrap(view);
				case "getMapAsync": // the map is ready once the main thread has finished what it does
					main.post(() -> remote(() -> ((zzap) args[0]).zza(map)));
					return null;
				case "getMap":
					return map;
				case "isReady":
					return true;
				case "onDestroy":
					maps.remove(this);
					return null;
				default: // the fragment's other lifecycle calls: nothing to do
					return KEPT;
			}
		}

		@SuppressWarnings("unchecked")
		private Object mapCall(String name, Object[] args) {
			switch (name) {
				case "getCameraPosition":
					return camera;
				case "moveCamera":
				case "animateCamera":
				case "animateCameraWithCallback":
				case "animateCameraWithDurationAndCallback":
					// Every move, animated or not, takes effect at once, and a callback passed
					// with an animation is never called; the library animates over time and then
					// calls the callback's onFinish or onCancel.
					camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
					if (!idleComing) { // moves made together end in one idle
						idleComing = true;
						main.post(() -> {
							idleComing = false;
							zzn idle = (zzn) kept.get("OnCameraIdleListener");
							if (idle != null)
								remote(idle::onCameraIdle);
						});
					}
					return null;
				case "addMarker":
					return marker((MarkerOptions) args[0]);
				case "clear":
					pins.clear();
					return null;
				case "getUiSettings":
					return ui;
				case "getProjection":
					return proxy(IProjectionDelegate.class, new HashMap<>(), (n, a) -> {
						// Only getVisibleRegion answers here; the library's Projection also
						// converts between screen points and LatLng through toScreenLocation and
						// fromScreenLocation, which throw in this stub.
						if (!n.equals("getVisibleRegion"))
							throw new UnsupportedOperationException("the map stand-in has no projection call " + n);
						return visibleRegion();
					});
				default:
					return KEPT;
			}
		}

		private zzt marker(MarkerOptions options) {
			Pin pin = new Pin();
			pin.kept.put("Position", options.getPosition());
			pin.kept.put("Title", options.getTitle());
			pin.kept.put("Snippet", options.getSnippet());
			pin.kept.put("Visible", options.isVisible());
			pin.kept.put("Tag", ObjectWrapper.wrap(null));
			// zze and zzk set and get the tag, zzj is hashCode without an argument and equals with one
			pin.marker = proxy(zzt.class, pin.kept, (n, a) -> {
				switch (n) {
					case "getId":
						return "m" + System.identityHashCode(pin);
					case "remove":
						pins.remove(pin);
						return null;
					case "zze":
						pin.kept.put("Tag", a[0]);
						return null;
					case "zzk":
						return pin.kept.get("Tag");
					case "zzj":
						return a.length == 0 ? (Object) System.identityHashCode(pin) : (Object) (a[0] == pin.marker);
					case "showInfoWindow": // its window: the app's own view, else the app's contents in the map's frame
						zzh adapter = (zzh) kept.get("InfoWindowAdapter");
						if (adapter != null && ObjectWrapper.unwrap(adapter.zzh(pin.marker)) == null)
							adapter.zzi(pin.marker);
						pin.kept.put("InfoWindowShown", true);
						return null;
					case "hideInfoWindow":
						pin.kept.put("InfoWindowShown", false);
						return null;
					default:
						return KEPT;
				}
			});
			pins.add(pin);
			return pin.marker;
		}

		/** The corners of the map's view around the camera on the Web Mercator projection, where the world is 256 dp wide at zoom 0. */
		private VisibleRegion visibleRegion() {
			// Tilt and bearing are left out, so the region is always an upright rectangle, unlike
			// the library, where a tilted or rotated camera gives a turned or trapezoid region.
			double world = 256 * Math.pow(2, camera.zoom);
			double sin = Math.sin(Math.toRadians(camera.target.latitude));
			double x = (camera.target.longitude + 180) / 360 * world;
			double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
			float density = activity.getResources().getDisplayMetrics().density;
			double w = view.getWidth() / density / 2, h = view.getHeight() / density / 2;
			LatLng farLeft = at(x - w, y - h, world), farRight = at(x + w, y - h, world);
			LatLng nearLeft = at(x - w, y + h, world), nearRight = at(x + w, y + h, world);
			return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
		}

		private static LatLng at(double x, double y, double world) {
			return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))), x / world * 360 - 180);
		}
	}
}
