/*
 * Stand-in for com.github.reinaldoarrosi's MaskedEditText, which no registry here serves: a text
 * field that lays what is typed into a mask, where '9' takes a digit and any other character is
 * written as it stands; unfilled digits show the placeholder.
 */
package com.github.reinaldoarrosi.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

	private final String mask;
	private final char placeholder;
	private boolean formatting;

	public MaskedEditText(Context context, String mask, char placeholder) {
		super(context);
		this.mask = mask;
		this.placeholder = placeholder;
		setInputType(InputType.TYPE_CLASS_PHONE);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (formatting)
					return;
				formatting = true;
				String masked = format(digits(s.toString()));
				s.replace(0, s.length(), masked);
				formatting = false;
			}
		});
	}

	/** The text with the mask's own characters and placeholders, or only what was typed. */
	public Editable getText(boolean includeMask) {
		String text = super.getText() == null ? "" : super.getText().toString();
		return new SpannableStringBuilder(includeMask ? text : digits(text));
	}

	private String digits(String text) {
		StringBuilder typed = new StringBuilder();
		int m = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			boolean literal = m < mask.length() && mask.charAt(m) != '9' && c == mask.charAt(m);
			if (m < mask.length())
				m++;
			if (!literal && Character.isDigit(c))
				typed.append(c);
		}
		return typed.toString();
	}

	private String format(String typed) {
		if (typed.isEmpty())
			return "";
		StringBuilder out = new StringBuilder();
		int t = 0;
		for (int m = 0; m < mask.length(); m++)
			out.append(mask.charAt(m) != '9' ? mask.charAt(m) : t < typed.length() ? typed.charAt(t++) : placeholder);
		return out.toString();
	}
}
