package fr.pcsoft.wdjava.ui.e;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

// Rich text drawn in a typeface
public class j extends TypefaceSpan {
    public j(Typeface typeface) {
        super(typeface);
    }
}
