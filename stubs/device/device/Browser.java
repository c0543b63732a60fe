/*
 * The browser stand-in behind the app's WebViews, which load nothing on Robolectric: a plain browser
 * of forms and links, not a renderer (no JavaScript, no styles, no layout). It fetches what the app
 * asks a WebView to load (loadUrl: a GET; loadDataWithBaseURL: the given HTML), keeps cookies in
 * the WebView cookie store (android.webkit.CookieManager) as a WebView does, describes the page,
 * fills its fields and submits its forms or follows its links. Each address it is then sent to (a
 * redirect, a meta refresh, a link, a GET form) is first offered to the app's WebViewClient and
 * loaded only when the app doesn't take it. Not part of the app.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.FormElement;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Browser {

	/** Redirects and refreshes followed in a row before the browser gives up, as a browser does. */
	private static final int MAX_HOPS = 20;
	private static final Pattern REFRESH = Pattern.compile("(?i)\\s*[\\d.]+\\s*[;,]\\s*(?:url\\s*=\\s*)?['\"]?([^'\"]+?)['\"]?\\s*");
	private static final Pattern CHARSET = Pattern.compile("(?i)charset=\"?([^\";\\s]+)");

	/** What a WebView shows: its page, and the last loads asked of it that the browser has taken. */
	private static class Tab {
		Document page;
		String url;
		/** What the shadow recorded of the last loadUrl and loadDataWithBaseURL taken, compared by identity. */
		Object seenUrl, seenData;
	}

	private final Map<WebView, Tab> tabs = new WeakHashMap<>();

	/** Loads what the app newly asked of the WebViews in the view tree; whether anything was loaded. */
	boolean follow(View root) {
		boolean loaded = false;
		for (WebView view : webViews(root, new ArrayList<>())) {
			Tab tab = tabs.computeIfAbsent(view, v -> new Tab());
			String url = shadowOf(view).getLastLoadedUrl();
			Object data = shadowOf(view).getLastLoadDataWithBaseURL();
			if (url != null && url != tab.seenUrl) {
				tab.seenUrl = url;
				load(view, tab, url, null, false);
				loaded = true;
			}
			if (data != null && data != tab.seenData) {
				tab.seenData = data;
				org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL d = shadowOf(view).getLastLoadDataWithBaseURL();
				String base = d.baseUrl != null ? d.baseUrl : "about:blank";
				String shown = d.historyUrl != null ? d.historyUrl : base;
				started(view, shown);
				show(view, tab, Jsoup.parse(d.data, base), shown);
				loaded = true;
			}
		}
		return loaded;
	}

	private static List<WebView> webViews(View v, List<WebView> out) {
		if (v instanceof WebView && v.isShown())
			out.add((WebView) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				webViews(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/**
	 * Goes to an address (a POST when a body is given), following redirects and meta refreshes;
	 * each address but a first one asked by the app or a posted form's is offered to the app first.
	 */
	private void load(WebView view, Tab tab, String url, byte[] post, boolean offer) {
		WebViewClient client = shadowOf(view).getWebViewClient();
		CookieManager cookies = CookieManager.getInstance();
		for (int hop = 0; hop < MAX_HOPS; hop++) {
			if (offer && client != null && client.shouldOverrideUrlLoading(view, request(url, hop > 0)))
				return;
			offer = true;
			started(view, url);
			Document page;
			try {
				// Only http and https are fetched here; any other scheme (data:, file:, about:)
				// shows the error page, where a WebView loads it.
				if (!url.startsWith("http:") && !url.startsWith("https:"))
					throw new IOException("unknown address scheme");
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setInstanceFollowRedirects(false);
				if (cookies.acceptCookie() && cookies.getCookie(url) != null)
					c.setRequestProperty("Cookie", cookies.getCookie(url));
				if (post != null) {
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = c.getOutputStream()) {
						out.write(post);
					}
				}
				int code = c.getResponseCode();
				for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet())
					if ("Set-Cookie".equalsIgnoreCase(header.getKey()) && cookies.acceptCookie())
						for (String cookie : header.getValue())
							cookies.setCookie(url, cookie);
				// The body is dropped after the first response, so a 307 or 308 redirect is
				// followed as a GET, unlike a browser, which sends the POST again to the new
				// address.
				post = null;
				String location = c.getHeaderField("Location");
				if (code / 100 == 3 && location != null) {
					url = new URL(new URL(url), location).toString();
					continue;
				}
				Matcher charset = CHARSET.matcher(String.valueOf(c.getContentType()));
				try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
					page = in == null ? Jsoup.parse("", url) : Jsoup.parse(in, charset.find() ? charset.group(1) : null, url);
				}
			} catch (IOException e) {
				// A failed load only becomes this page: the WebViewClient's onReceivedError is
				// never called here, unlike a WebView.
				page = Jsoup.parse("<title>Web page not available</title><p>" + url + " could not be loaded: " + e + "</p>", url);
			}
			show(view, tab, page, url);
			Element refresh = page.selectFirst("meta[http-equiv=refresh]");
			Matcher m = refresh == null ? null : REFRESH.matcher(refresh.attr("content"));
			if (m == null || !m.matches())
				return;
			try {
				// The refresh's delay is ignored and the next address is loaded at once, where a
				// browser waits the given seconds.
				url = new URL(new URL(page.location()), m.group(1)).toString();
			} catch (IOException e) {
				return;
			}
		}
	}

	private static void started(WebView view, String url) {
		if (shadowOf(view).getWebViewClient() != null)
			shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
	}

	private static void show(WebView view, Tab tab, Document page, String url) {
		tab.page = page;
		tab.url = url;
		if (shadowOf(view).getWebViewClient() != null)
			shadowOf(view).getWebViewClient().onPageFinished(view, url);
	}

	/** A main-frame GET as a WebView hands it to shouldOverrideUrlLoading. */
	private static WebResourceRequest request(String url, boolean redirect) {
		return new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return true; }
			public boolean isRedirect() { return redirect; }
			public boolean hasGesture() { return !redirect; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
		};
	}

	// ---------------------------------------------------------------------------------------------
	// A person's actions on the page
	// ---------------------------------------------------------------------------------------------

	/** Taps a button (submitting its form) or a link; false when no page shown has it. */
	boolean tap(View root, String label) {
		for (WebView view : webViews(root, new ArrayList<>())) {
			Tab tab = tabs.get(view);
			if (tab == null || tab.page == null)
				continue;
			for (Element e : tab.page.select("a[href], button, input[type=submit], input[type=image]")) {
				if (!label.equalsIgnoreCase(label(e)) && !label.equalsIgnoreCase(e.attr("name")))
					continue;
				// A button typed reset is found but does nothing, where a browser puts the form's
				// fields back to their first values.
				if (e.is("a"))
					load(view, tab, e.absUrl("href"), null, true);
				else if (!e.is("button") || e.attr("type").isEmpty() || e.attr("type").equalsIgnoreCase("submit"))
					submit(view, tab, e);
				return true; // a plain button does nothing without scripts
			}
		}
		return false;
	}

	/** Fills a field by its name, placeholder or label; false when no page shown has one. */
	boolean type(View root, String name, String text) {
		for (WebView view : webViews(root, new ArrayList<>())) {
			Tab tab = tabs.get(view);
			if (tab == null || tab.page == null)
				continue;
			for (Element field : tab.page.select("input, textarea")) {
				boolean named = name.equalsIgnoreCase(field.attr("name")) || name.equalsIgnoreCase(field.attr("placeholder"));
				for (Element label : tab.page.select("label"))
					named |= !field.id().isEmpty() && label.attr("for").equals(field.id()) && name.equalsIgnoreCase(label.text());
				if (!named || !fillable(field))
					continue;
				field.val(text);
				return true;
			}
		}
		return false;
	}

	private static boolean fillable(Element field) {
		return !field.is("input") || !field.attr("type").toLowerCase().matches("hidden|submit|image|button|reset|file|checkbox|radio");
	}

	private static String label(Element e) {
		return e.is("input") ? e.hasAttr("value") ? e.val() : e.attr("alt") : e.text();
	}

	/** Submits the form of a button with the form's fields and the button's own name and value. */
	private void submit(WebView view, Tab tab, Element button) {
		for (Element f : tab.page.select("form")) {
			FormElement form = (FormElement) f;
			if (!form.elements().contains(button))
				continue;
			StringBuilder data = new StringBuilder();
			for (Element c : form.elements()) {
				String name = c.attr("name"), type = c.attr("type").toLowerCase();
				String value = null;
				if (name.isEmpty() || c.hasAttr("disabled"))
					continue;
				// Checked checkboxes and radios, select menus and an image button's click
				// coordinates are never sent, unlike a browser, which sends the checked ones, the
				// selected options and name.x and name.y.
				if (c == button)
					value = c.val();
				else if (c.is("textarea") || c.is("input") && !type.matches("submit|image|button|reset|file|checkbox|radio"))
					value = c.val();
				if (value != null)
					data.append(data.length() > 0 ? "&" : "").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
							.append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
			}
			String action = form.hasAttr("action") && !form.attr("action").isEmpty() ? form.absUrl("action") : tab.url;
			if (form.attr("method").equalsIgnoreCase("post"))
				load(view, tab, action, data.toString().getBytes(StandardCharsets.UTF_8), false);
			else
				load(view, tab, action.replaceAll("[?#].*", "") + "?" + data, null, true);
			return;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// The screen
	// ---------------------------------------------------------------------------------------------

	/** The page a WebView shows: its address and title, then its text, fields, buttons and links in order, one a line. */
	String describe(WebView view, String indent) {
		Tab tab = tabs.get(view);
		if (tab == null || tab.page == null)
			return "(nothing loaded)";
		List<String> lines = new ArrayList<>();
		StringBuilder text = new StringBuilder();
		walk(tab.page.body(), lines, text);
		flush(text, lines);
		StringBuilder out = new StringBuilder(tab.url).append(" \"").append(tab.page.title()).append('"');
		for (String line : lines)
			out.append('\n').append(indent).append(line);
		return out.toString();
	}

	private static void walk(Element parent, List<String> lines, StringBuilder text) {
		for (Node n : parent.childNodes()) {
			if (n instanceof TextNode) {
				text.append(((TextNode) n).text());
				continue;
			}
			if (!(n instanceof Element))
				continue;
			Element e = (Element) n;
			if (e.is("script, style, template, noscript, input[type=hidden]"))
				continue;
			String entry = null;
			if (e.is("a[href]"))
				entry = "link \"" + e.text() + "\" " + e.absUrl("href");
			else if (e.is("button, input[type=submit], input[type=image], input[type=button], input[type=reset]"))
				entry = "button \"" + label(e) + "\"";
			else if (e.is("input, textarea") && fillable(e))
				entry = "field " + e.attr("name") + " \"" + e.val() + "\"" + (e.val().isEmpty() && e.hasAttr("placeholder") ? " [" + e.attr("placeholder") + "]" : "");
			if (entry != null || e.isBlock() || e.is("br"))
				flush(text, lines);
			if (entry != null)
				lines.add(entry + (e.hasAttr("disabled") ? " (disabled)" : ""));
			else
				walk(e, lines, text);
			if (e.isBlock())
				flush(text, lines);
		}
	}

	private static void flush(StringBuilder text, List<String> lines) {
		String line = text.toString().replaceAll("\\s+", " ").trim();
		if (!line.isEmpty())
			lines.add("\"" + line + "\"");
		text.setLength(0);
	}
}
