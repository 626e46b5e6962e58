package app.bridge;

public class LabelStrings {
	// Hidden table: its strings are not in the checkout
	public static final String[] labelKeys = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
}
