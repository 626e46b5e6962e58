package app.image.view;

import app.widget.Element2;

public interface ImageObject extends Element2 {
	void setInt(String property, int value);
}
