package fr.pcsoft.wdjava.ui.text;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

// Rich text drawn in a typeface
public class CustomTypefaceSpan extends TypefaceSpan {
    public CustomTypefaceSpan(Typeface typeface) {
        super(typeface);
    }
}
