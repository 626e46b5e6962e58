/*
 * Checked SAX exception that the content setters throw when a supplied value fails validation.
 */
package app.animation.content;

import org.xml.sax.SAXException;

public final class AnimationParseException extends SAXException {

  public AnimationParseException(String message) {
    super(message);
  }
}
