/*
 * Holds one public array of fifteen message-key strings.
 */
package engine.shared.base.ui.fields.view;

public class ViewStrings {
  public static final String[] messageKeys = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
}
