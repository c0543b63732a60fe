/*
 * Static helpers that push values onto views: colours, visibility, icons, typefaces, Glide images
 * and HTML text. Most theme colours come from SettingsProvider.getTheme as strings and go through
 * Color.parseColor. Only some setters catch a bad string and fall back to grey or black. HTML
 * flows from loadHtmlAsync to a new worker thread, then to loadHtmlWithImages. That method fetches
 * each inline image synchronously through fetchHtmlImage, then posts the built text back to the
 * main looper for setHtmlText. No state is shared between calls.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cynenix.mrshop.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.concurrent.TimeUnit;

public class BindingUtils {

	private static final String TAG = "BindingUtils";

	/**
	 * API 16 and up use setBackground; older versions use setBackgroundDrawable. Both get the same
	 * drawable from ContextCompat.
	 */
	private static void setBackgroundResource(View view, int drawableResId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(ContextCompat.getDrawable(view.getContext(), drawableResId));
		} else {
			view.setBackgroundDrawable(ContextCompat.getDrawable(view.getContext(), drawableResId));
		}
	}

	/**
	 * The view's background must be a GradientDrawable, or the cast throws. A null or unparsable
	 * colour string gives the framework's darker_gray.
	 */
	public static void setAvailabilityColor(View v, String color) {
		// mutate(): the dots' backgrounds share one state, and a colour set on it would paint every dot
		GradientDrawable background = (GradientDrawable) v.getBackground().mutate();
		if (color == null) {
			background.setColor(ContextCompat.getColor(v.getContext(), android.R.color.darker_gray));
			return;
		}
		try {
			background.setColor(Color.parseColor(color));
		} catch (Exception ex) {
			Log.e("BindingUtils", "IllegalArgumentException in availabilityColor: ");
			background.setColor(ContextCompat.getColor(v.getContext(), android.R.color.darker_gray));
		}
	}

	/**
	 * Grey when the order hides its status. Otherwise it uses the current state's colour, and an
	 * unparsable colour also gives grey.
	 */
	public static void setOrderMarkerColor(View v, Order order) {
		// mutate(): the dots' backgrounds share one state, and a colour set on it would paint every dot
		GradientDrawable background = (GradientDrawable) v.getBackground().mutate();
		if (!order.fetchShowOrderStatus()) {
			background.setColor(ContextCompat.getColor(v.getContext(), android.R.color.darker_gray));
			return;
		}
		try {
			background.setColor(Color.parseColor(order.fetchCurrentStateColor()));
		} catch (Exception ex) {
			Log.e("BindingUtils", "IllegalArgumentException in orderMarkerColor: ");
			background.setColor(ContextCompat.getColor(v.getContext(), android.R.color.darker_gray));
		}
	}

	/**
	 * With resolveRefs true, resolveAttribute follows the theme attribute to a concrete resource
	 * id. A non-selectable view gets the transparent colour resource instead.
	 */
	public static void setSelectableBackground(View view, boolean selectable) {
		int resId;
		if (selectable) {
			TypedValue value = new TypedValue();
			view.getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, value, true);
			resId = value.resourceId;
		} else {
			resId = android.R.color.transparent;
		}
		setBackgroundResource(view, resId);
	}

	/**
	 * A null view is ignored, so callers can pass an optional view.
	 */
	public static void setImageResourceIfNotNull(ImageView imageView, int resId) {
		if (imageView != null) {
			imageView.setImageResource(resId);
		}
	}

	/**
	 * Topics without a case return early and leave the current image in place. PAYMENT_FAILED uses
	 * the Stripe library's error drawable.
	 */
	public static void setStatusIcon(ImageView image, EmptyStateTopic emptyState) {
		Drawable icon = null;
		switch (emptyState) {
			case WISHLIST:
				icon = ContextCompat.getDrawable(image.getContext(), R.drawable.ic_empty_wishlist);
				break;
			case CART:
				icon = ContextCompat.getDrawable(image.getContext(), R.drawable.ic_empty_cart);
				break;
			case PAYMENT_OK:
				icon = ContextCompat.getDrawable(image.getContext(), R.drawable.ic_payment_ok);
				break;
			case PAYMENT_FAILED:
				icon = ContextCompat.getDrawable(image.getContext(), com.stripe.android.R.drawable.ic_error);
				break;
			default:
				return;
		}
		image.setImageDrawable(icon);
	}

	/**
	 * A null source shows the local placeholder without ImageOptions.defaultOptions. A URL is
	 * loaded with those options.
	 */
	public static void loadImage(ImageView image, final String src) {
		(src == null ? Glide.with(image.getContext()).asDrawable().load(Integer.valueOf(R.drawable.placeholder))
				: Glide.with(image.getContext()).load(src).apply(ImageOptions.defaultOptions())).into(image);
	}

	/**
	 * True tints black. False tints with the theme's secondary colour, or black if that colour
	 * can't be parsed. SRC_ATOP paints the colour only over the icon's opaque pixels.
	 */
	public static void tintIcon(ImageView imageView, boolean condition) {
		int color;
		if (condition) {
			color = ContextCompat.getColor(imageView.getContext(), android.R.color.black);
		} else {
			try {
				color = Color.parseColor(SettingsProvider.getTheme(imageView.getContext()).getSecondaryColor());
			} catch (Exception ex) {
				Log.e("BindingUtils", "IllegalArgumentException in tintDrawable: ");
				color = ContextCompat.getColor(imageView.getContext(), android.R.color.black);
			}
		}
		imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	private static void setHtmlText(TextView view, Spanned spanned) {
		view.setText(spanned);
	}

	/**
	 * A null string leaves the current colour. A malformed string is not caught here, so
	 * IllegalArgumentException reaches the caller.
	 */
	public static void setTextColorFromHex(TextView textView, String colorStr) {
		if (colorStr != null) {
			Log.d("bind", "color: " + colorStr);
			textView.setTextColor(Color.parseColor(colorStr.toLowerCase()));
		}
	}

	/**
	 * The flag is only added; false leaves the paint flags as they were.
	 */
	public static void setStrikeThrough(final TextView view, boolean strike) {
		if (strike) {
			view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	/**
	 * False keeps the existing scrim colour.
	 */
	public static void setScrimColor(CollapsingToolbarLayout collapsingToolbarLayout, boolean condition) {
		if (condition) {
			collapsingToolbarLayout.setContentScrimColor(Color.parseColor(SettingsProvider.getTheme(collapsingToolbarLayout.getContext()).getPrimaryColor()));
		}
	}

	/**
	 * True shows the filled heart tinted with the theme's secondary colour. False shows the
	 * outline icon without a tint.
	 */
	public static void setFabTint(FloatingActionButton fl, boolean condition) {
		Drawable fab;
		if (condition) {
			fab = ContextCompat.getDrawable(fl.getContext(), R.drawable.ic_favorite);
			DrawableCompat.setTint(fab, Color.parseColor(SettingsProvider.getTheme(fl.getContext()).getSecondaryColor()));
			fl.setImageDrawable(fab);
		} else {
			fl.setImageResource(R.drawable.ic_favorite_border);
		}
	}

	/**
	 * Same choice as setFabTint, applied to a plain ImageView.
	 */
	public static void setIconWithTint(ImageView imageView, boolean condition) {
		if (condition) {
			Drawable fab = ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_favorite);
			DrawableCompat.setTint(fab, Color.parseColor(SettingsProvider.getTheme(imageView.getContext()).getSecondaryColor()));
			imageView.setImageDrawable(fab);
		} else {
			imageView.setImageResource(R.drawable.ic_favorite_border);
		}
	}

	/**
	 * INVISIBLE hides the view but keeps its layout space.
	 */
	public static void setViewVisibleOrInvisible(View view, boolean condition) {
		applyVisibleOrInvisible(view, condition);
	}

	/**
	 * GONE removes the view from layout, so its neighbours close the gap.
	 */
	public static void setViewVisible(View view, boolean condition) {
		applyVisibleOrGone(view, condition);
	}

	public static void setViewEnabled(View view, boolean enabled) {
		view.setEnabled(enabled);
	}

	/**
	 * A null view is ignored. True selects the filled radio icon.
	 */
	public static void setImageByState(ImageView v, boolean condition) {
		if (v != null) {
			v.setImageResource(condition ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
		}
	}

	/**
	 * The weight comes from the font family, medium when true; the style stays NORMAL in both
	 * cases.
	 */
	public static void setTypefaceByState(TextView view, boolean condition) {
		int style = Typeface.NORMAL;
		view.setTypeface(Typeface.create(condition ? "sans-serif-medium" : "sans-serif", style));
	}

	public static void setTextColorByState(TextView view, boolean condition) {
		int color = condition ? ContextCompat.getColor(view.getContext(), android.R.color.black) : ContextCompat.getColor(view.getContext(), R.color.text_unselected);
		view.setTextColor(color);
	}

	public static void setTextColorAccent(TextView view, boolean condition) {
		int color = condition ? ContextCompat.getColor(view.getContext(), R.color.accent_on) : ContextCompat.getColor(view.getContext(), R.color.accent_off);
		view.setTextColor(color);
	}

	/**
	 * False leaves the existing text colour.
	 */
	public static void setTextColorPrimary(TextView view, boolean condition) {
		if (condition) {
			view.setTextColor(Color.parseColor(SettingsProvider.getTheme(view.getContext()).getSecondaryColor()));
		}
	}

	/**
	 * Unlike tintIcon, an unparsable theme colour is not caught and throws.
	 */
	public static void setTextColorByConfig(TextView view, boolean condition) {
		int color =
				condition ?
						Color.parseColor(SettingsProvider.getTheme(view.getContext()).getSecondaryColor()) :
						ContextCompat.getColor(view.getContext(), android.R.color.black);
		view.setTextColor(color);
	}

	/**
	 * Fills the count_format string with the shop settings' count. False leaves the text
	 * unchanged.
	 */
	public static void setFormattedCount(TextView view, boolean condition) {
		if (condition) {
			view.setText(String.format(view.getContext().getString(R.string.count_format),
					SettingsProvider.getShopSettings(view.getContext()).getCount()));
		}
	}

	private static void applyVisibleOrGone(View view, boolean condition) {
		view.setVisibility(condition ? View.VISIBLE : View.GONE);
	}

	private static void applyVisibleOrInvisible(View view, boolean condition) {
		view.setVisibility(condition ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Runs on the worker thread and blocks until the image arrives, 5 seconds at most. An empty
	 * source or any failure returns null, so no image is drawn.
	 */
	private static Drawable fetchHtmlImage(TextView view, String source) {
		if (TextUtils.isEmpty(source)) {
			return null;
		}
		try {
			// MIN_VALUE for both sizes asks Glide for the image at its original size. get() blocks
			// the calling thread, which is why this runs on loadHtmlAsync's worker thread.
			Drawable drawable = Glide.with(view.getContext()).asDrawable().load(source).apply(ImageOptions.defaultOptions())
					.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get(5000L, TimeUnit.MILLISECONDS);
			if (drawable != null) {
				// Html's image spans draw within the drawable's bounds, so without this the image
				// would take no space.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			}
			return drawable;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void loadHtmlWithImages(String html, TextView view) {
		// fromHtml calls the getter for each img tag while parsing. Images therefore download one
		// after another, each waiting up to 5 seconds.
		Spanned result = Html.fromHtml(html, source -> fetchHtmlImage(view, source), null);
		// Views may only be changed on the main thread, so the finished text is posted there.
		new Handler(Looper.getMainLooper()).post(() -> setHtmlText(view, result));
	}

	/**
	 * A null string leaves the view's text unchanged. Each call starts its own thread.
	 */
	public static void loadHtmlAsync(TextView view, String html) {
		if (html != null) {
			new Thread(() -> loadHtmlWithImages(html, view)).start();
		}
	}

	/**
	 * A null source shows the wide placeholder. A URL uses ImageOptions.alternateOptions and a
	 * one-second cross-fade.
	 */
	public static void loadImageWithFallback(final ImageView image, String src) {
		(src == null ? Glide.with(image.getContext()).asDrawable().load(Integer.valueOf(R.drawable.placeholder_wide))
				: Glide.with(image.getContext()).load(src).apply(ImageOptions.alternateOptions())
						.transition(DrawableTransitionOptions.withCrossFade(1000))).into(image);
	}
}
