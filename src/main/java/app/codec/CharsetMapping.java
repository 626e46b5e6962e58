/*
 * Converts between locales, charset names and integer codes, using a static table of strings that
 * is built once when the class initializes. For a locale, localeCode runs a chain of tests in
 * order to pick an intermediate language number. It then passes that number to convertLanguageCode
 * with a second argument of 0 to get the value it returns. getCharsetName and charsetCode
 * translate in opposite directions between fifteen shared integer codes and entries 50 to 64 of
 * the table, and names are compared without regard to case. convertCode separately remaps one
 * integer range onto another. Every member is static, and the only shared state is the strings
 * array together with the AppRuntime.instance field read by getCharsetName.
 */
package app.codec;

import app.convert.CodeTable;
import app.runtime.AppRuntime;
import app.strings.StringDecoder;
import java.nio.charset.Charset;
import java.util.Locale;

/**
   Maps locales, charset names and charset codes to the application's
   numeric codes.
 */  
public class CharsetMapping implements CodeTable
{
 /**
  * Each element is made at class initialization by passing a literal through toKeyChars and then
  * decodeString, so building the table depends on StringDecoder. The other methods read elements
  * by fixed index: 50 to 64 are charset names used by getCharsetName and charsetCode, and 65 to
  * 105 are compared with Locale.getLanguage or getVariant in localeCode. Inserting, removing or
  * reordering an element shifts what every later index refers to, so each lookup that uses those
  * indexes must be updated with it. Each call gets its own fresh array from toKeyChars, so the
  * in-place overwrite done by decodeString never leaks between elements.
  */
 public static final String strings[]={decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars("")),
   decodeString(toKeyChars("")), decodeString(toKeyChars("")), decodeString(toKeyChars(""))};
 
 /**
  * Returns the intermediate number picked below after it has been translated by
  * convertLanguageCode. Tests that use equals against a Locale constant require language, country
  * and variant to match exactly. Tests that compare getLanguage() with a table entry ignore
  * country. For example, a locale with language de and country AT equals neither GERMAN nor
  * GERMANY, so it continues down the chain. Locale.GERMANY matches, gives 7, and
  * convertLanguageCode(7,0) returns 1. A null locale throws NullPointerException on the first
  * equals call.
  */
 public static int localeCode (Locale locale) {
  // Holds a number in the same scheme as the first parameter of convertLanguageCode. -1 means no
  // test matched, and convertLanguageCode's default case turns that into 0.
  int languageCode;
  // This outer if has no braces, and its else is the final assignment of 12 just before the
  // return. So FRENCH, FRANCE and CANADA_FRENCH all give 12, which convertLanguageCode(12,0) turns
  // into 5, because the second argument is not 3. Every other locale enters the chain, where the
  // first test that matches wins. In that chain, US, UK, ENGLISH or a variant equal to
  // strings[101] gives 9, and then 3 after conversion.
  if( !locale.equals(Locale.FRENCH)&&
    !locale.equals(Locale.FRANCE)&&
    !locale.equals(Locale.CANADA_FRENCH))
   if(     locale.equals(Locale.US)
        ||locale.equals(Locale.UK)
        ||locale.equals(Locale.ENGLISH)
        ||locale.getVariant().equals(strings[101]))
    languageCode=9;
   else if(locale.getLanguage().equals(strings[74]))
    languageCode=10;
   else if(locale.equals(Locale.GERMAN)||
           locale.equals(Locale.GERMANY))
    languageCode=7;
   else
   if(locale.equals(Locale.ITALIAN)||
      locale.equals(Locale.ITALY))
    languageCode=16;
   else
   if(locale.equals(Locale.JAPANESE)||
      locale.equals(Locale.JAPAN))
    languageCode=17;
   else
   if(locale.getLanguage().equals(strings[105]))
    languageCode=22;
   else
   if(locale.equals(Locale.TRADITIONAL_CHINESE)||
      locale.equals(Locale.SIMPLIFIED_CHINESE)||
      locale.equals(Locale.CHINESE)||
      locale.equals(Locale.CHINA))
    languageCode=4;
   else
   if(locale.getLanguage().equals(strings[69]))
    languageCode=1;
   else
   if(locale.getLanguage().equals(strings[90]))
    languageCode=2;
   else
   if(locale.equals(Locale.KOREAN)||
      locale.equals(Locale.KOREA))
    languageCode=18;
   else
   if(locale.getLanguage().equals(strings[94])||
      locale.getLanguage().equals(strings[93]))
    languageCode=26;
   else
   if(locale.getLanguage().equals(strings[79]))
    languageCode=6;
   else
   if (locale.getLanguage().equals(strings[95]))
    languageCode=37;
   else
   if (locale.getLanguage().equals(strings[68]))
    languageCode=11;
   else
   if(locale.getLanguage().equals(strings[66]))
    languageCode=8;
   else
   if(locale.getLanguage().equals(strings[83]))
    languageCode=13;
   else
   if(locale.getLanguage().equals(strings[99]))
    languageCode=14;
   else
   if(locale.getLanguage().equals(strings[97]))
    languageCode=15;
   else
   if(locale.getLanguage().equals(strings[89]))
    languageCode=38;
   else
   if(locale.getLanguage().equals(strings[72]))
    languageCode=39;
   else
   if(locale.getLanguage().equals(strings[76]))
    languageCode=19;
   else
   if(locale.getLanguage().equals(strings[84]))
    languageCode=20;
   else
   if(locale.getLanguage().equals(strings[104]))
    languageCode=21;
   else
   if(locale.getLanguage().equals(strings[80]))
    languageCode=24;
   else
   if(locale.getLanguage().equals(strings[103]))
    languageCode=25;
   else
   if(locale.getLanguage().equals(strings[85]))
    languageCode=27;
   else
   {
    // The braces nesting from here down act exactly like the flat else-if chain above. Each level
    // is reached only when every earlier test has failed. All the remaining tests compare the
    // language part alone, so any country or variant matches. For example, strings[96] gives 36,
    // which convertLanguageCode(36,0) turns into 38.
    if(locale.getLanguage().equals(strings[96]))
     languageCode=36;
    else
    {
     // A match on strings[65] gives intermediate 29, which convertLanguageCode turns into 17.
     if(locale.getLanguage().equals(strings[65]))
      languageCode=29;
     else
     {
      // A match on strings[88] gives 5, which convertLanguageCode maps to 18. Intermediate and
      // final numbers differ, so any new branch here has to be checked against both methods.
      if(locale.getLanguage().equals(strings[88]))
       languageCode=5;
      else
      {
       // A match on strings[82] gives 30, which becomes 39 after conversion.
       if(locale.getLanguage().equals(strings[82]))
        languageCode=30;
       else
       {
        // A match on strings[100] gives 31, which becomes 40 after conversion.
        if(locale.getLanguage().equals(strings[100]))
         languageCode=31;
        else
        {
         // A match on strings[86] gives 42, which becomes 41 after conversion.
         if(locale.getLanguage().equals(strings[86]))
          languageCode=42;
         else
         {
          // A match on strings[98] gives 35, which becomes 44 after conversion.
          if(locale.getLanguage().equals(strings[98]))
           languageCode=35;
          else
          {
           // A match on strings[67] gives 47, one of the few numbers that convertLanguageCode
           // returns unchanged.
           if(locale.getLanguage().equals(strings[67]))
            languageCode=47;
           else
           {
            // A match on strings[71] gives 54, which becomes 42 after conversion.
            if(locale.getLanguage().equals(strings[71]))
             languageCode=54;
            else
            {
             // A match on strings[75] gives 69, which becomes 43 after conversion.
             if (locale.getLanguage().equals(strings[75]))
              languageCode=69;
             else
             {
              // A match on strings[81] gives 3, which becomes 45 after conversion.
              if (locale.getLanguage().equals(strings[81]))
               languageCode=3;
              else
              {
               // A match on strings[102] gives 33, which becomes 46 after conversion.
               if (locale.getLanguage().equals(strings[102]))
                languageCode=33;
               else
               {
                // A match on strings[78] gives 70, which becomes 48 after conversion.
                if (locale.getLanguage().equals(strings[78]))
                 languageCode=70;
                else
                {
                 if (locale.getLanguage().equals(strings[69]))
                  languageCode=89;
                 else
                 {
                  // A match on strings[73] gives 57, which becomes 50 after conversion.
                  if (locale.getLanguage().equals(strings[73]))
                   languageCode=57;
                  else
                  {
                   if (locale.getLanguage().equals(strings[91]))
                    languageCode=28;
                   else
                   {
                    if (locale.getLanguage().equals(strings[92]))
                     languageCode=34;
                    else
                    {
                     if (locale.getLanguage().equals(strings[70]))
                      languageCode=43;
                     else
                     {
                      if (locale.getLanguage().equals(strings[77]))
                       languageCode=55;
                      else
                      {
                       // This is the last test. A language matching none of the branches gets -1,
                       // which convertLanguageCode's default case turns into 0, so callers see 0
                       // for an unrecognized locale.
                       if (locale.getLanguage().equals(strings[87]))
                        languageCode=67;
                       else 
                        languageCode=-1;
                      }
                     }
                    }
                   }
                  }
                 }
                }
               }
              }
             } 
            } 
           } 
          } 
         } 
        } 
       } 
      } 
     } 
    } 
   } 
  else
   languageCode=12;
  // Passing 0 as the second argument fixes the choice in every case of convertLanguageCode that
  // depends on it. 4 gives 23, 9 gives 3, 12 gives 5, 22 gives 14 and 26 gives 25, because 0
  // equals none of 1, 2, 3 or 6.
  return convertLanguageCode(languageCode,0);
 }
 
 /**
  * Returns a charset name for an integer code. The fifteen codes handled here besides 255 map to
  * the same table entries that charsetCode maps back from. getCharsetName(c) followed by
  * charsetCode therefore returns c for those codes, as long as entries 50 to 64 differ from one
  * another even ignoring case, because charsetCode returns its first match.
  */
 public static final String getCharsetName(int charsetCode)
 {
  // Placing default first in the switch does not change which branch runs. Java jumps to the
  // matching case label wherever it sits, and uses default only when no label matches.
  switch(charsetCode)
  {
   default:
    // Any code without a case, such as 1 or the 0x7F that charsetCode returns for an unknown name,
    // gets the name of the JVM's default charset. So the result depends on the platform the
    // program runs on.
    return Charset.defaultCharset().name();
   case 0:
    return strings[53];
   case 136:
    return strings[50];
   case 186:
    return strings[60];
   case 222:
    return strings[54];
   case 134:
    return strings[57];
   case 129:
    return strings[59];
   case 238:
    return strings[56];
   case 161:
    return strings[64];
   case 177:
    return strings[58];
   case 128:
    return strings[52];
   case 178:
    return strings[61];
   case 162:
    return strings[63];
   case 65001:
    return strings[51];
   case 163:
    return strings[62];
   case 204:
    return strings[55];
   case 255:
    // Code 255 reads AppRuntime.instance.charset at call time, so the result follows whatever that
    // field holds at that moment. It has no counterpart in charsetCode, so passing the returned
    // name back gives whichever code matches it there, or 0x7F.
    return AppRuntime.instance.charset; 
  }
 }
 
 /**
  * Remaps an integer code piece by piece. Inputs 2 to 9 are permuted among 1 to 9, 10 to 18 are
  * returned unchanged, 19 to 30 have 182 added, 31 to 61 have 12 subtracted, and 65 gives 50. For
  * example, convertCode(4) is 2, convertCode(25) is 207 and convertCode(40) is 28. Every other
  * input, including 0, 1, 62 to 64 and negatives, gives 5. No input from 2 to 9 produces 5.
  */
 public static int convertCode(final int code)
 {
  switch(code)
  { 
   // The fallback for any code not listed below is 5. Because several inputs collapse onto this
   // one value, the mapping cannot be inverted for them.
   default:
    return 5;
   case 2:
    return 3;
   case 3:
    return 1;
   case 4:
    return 2;
   case 5:
    return 4;
   case 6:
    return 9;
   case 7:
    return 6;
   case 8:
    return 7;
   case 9:
    return 8;
   // Codes 10 through 18 fall through to a single return, so each one maps to itself.
   case 10:
   case 11:
   case 12:
   case 13:
   case 14:
   case 15:
   case 16:
   case 17:
   case 18:
    return code;
   // Codes 19 to 30 each map to their value plus 182. So 19 gives 201 and 30 gives 212, one case
   // per code.
   case 19:
    return 201;
   case 20:
    return 202;
   case 21:
    return 203;
   case 22:
    return 204;
   case 23:
    return 205;
   case 24:
    return 206;
   case 25:
    return 207;
   case 26:
    return 208;
   case 27:
    return 209;
   case 28:
    return 210;
   case 29:
    return 211;
   case 30:
    return 212; 
   // All codes from 31 through 61 share this return and shift down by 12. So 31 gives 19 and 61
   // gives 49, producing a contiguous output range.
   case 31:
   case 32:
   case 33:
   case 34:
   case 35:
   case 36:
   case 37:
   case 38:
   case 39:
   case 40:
   case 41:
   case 42:
   case 43:
   case 44:
   case 45:
   case 46:
   case 47:
   case 48:
   case 49:
   case 50:
   case 51:
   case 52:
   case 53:
   case 54:
   case 55:
   case 56:
   case 57:
   case 58:
   case 59:
   case 60:
   case 61:
    return code-12;
   // 65 gives 50, continuing the range 19 to 49 produced by the shifted codes above. Codes 62 to
   // 64 are not listed and fall to the default of 5.
   case 65:
    return 50;
  }
 }
 
 /**
  * Translates the intermediate number from localeCode into a final language number. The second
  * parameter only matters for first values 4, 9, 12, 22 and 26, where it selects between
  * alternatives. For example, convertLanguageCode(9,1) is 2, convertLanguageCode(9,3) is 4,
  * convertLanguageCode(9,6) is 30 and any other second value gives 3. Any first value without a
  * case, including -1, returns 0.
  */
 public static int convertLanguageCode(final int ocrLanguageCode, final int appLanguageCode)
 {
  switch (ocrLanguageCode)
  {default:
    return 0;
   case 1:
    return 19;
   case 2:
    return 21;
   case 3:
    return 45;
   case 4:
    // For 4, only a second argument of exactly 1 gives 22, and everything else gives 23.
    return appLanguageCode != 1 ? 23 : 22;
   case 5:
    return 18;
   case 6:
    return 6;
   case 7:
    return 1;
   case 8:
    return 27;
   case 9:
    // For 9, a second argument of 1 returns 2 here, before the nested conditional is evaluated.
    if (appLanguageCode == 1)
     return 2;
    // Reading the nested conditional: a second argument of 3 gives 4, 6 gives 30, and any other
    // value gives 3. For example, localeCode's call with 0 gives 3.
    return appLanguageCode != 3 ? appLanguageCode != 6 ? 3 : 30 : 4;
   case 10:
    return 7;
   case 11:
    return 8;
   case 12:
    // For 12, which localeCode uses for its French locales, a second argument of 3 gives 9 and
    // anything else gives 5.
    return appLanguageCode != 3 ? 5 : 9;
   case 13:
    return 28;
   case 14:
    return 29;
   case 15:
    return 10;
   case 16:
    return 11;
   case 17:
    return 31;
   case 18:
    return 24;
   case 19:
    return 12;
   case 20:
    return 13;
   case 21:
    return 34;
   case 22:
    // For 22, a second argument of 1 gives 15 and anything else gives 14.
    return appLanguageCode != 1 ? 14 : 15;
   case 24:
    return 35;
   case 25:
    return 16;
   case 26:
    // For 26, a second argument of 2 or 3 gives 36. Any other value, including localeCode's 0,
    // gives 25.
    return appLanguageCode != 2 && appLanguageCode != 3 ? 25 : 36;
   case 27:
    return 37;
   case 29:
    return 17;
   case 30:
    return 39;
   case 31:
    return 40;
   case 33:
    return 46;
   case 35:
    return 44;
   case 36:
    return 38;
   case 37:
    return 26;
   case 38:
    return 32;
   case 39:
    return 33;
   case 42:
    return 41;
   case 47:
    // 47 is returned unchanged. Every other listed case changes the number, so keep this in mind
    // when assuming the two schemes differ everywhere.
    return 47;
   case 54:
    return 42;
   case 57:
    return 50;
   case 69:
    return 43;
   case 70:
    return 48;
   case 89:
    return 49;
  }
 }
 
 /**
  * Maps a charset name back to an integer code by case-insensitive comparison with table entries
  * 50 to 64, trying them in the order written and returning the first match. The order differs
  * from the case order in getCharsetName, which matters only if two entries are equal ignoring
  * case. A null name throws NullPointerException on the first equalsIgnoreCase call.
  */
 public static final int charsetCode(final String charsetName)
 {
  // Entry 53 is tested first, and its code 0 is also the code that getCharsetName maps to entry
  // 53.
  if(charsetName.equalsIgnoreCase(strings[53]))
    return 0;
  if(charsetName.equalsIgnoreCase(strings[61]))
    return 178;
  if(charsetName.equalsIgnoreCase(strings[60]))
    return 186;
  if(charsetName.equalsIgnoreCase(strings[57]))
   return 134;
  if(charsetName.equalsIgnoreCase(strings[50]))
    return 136;
  if(charsetName.equalsIgnoreCase(strings[59]))
    return 129;
  if(charsetName.equalsIgnoreCase(strings[56]))
    return 238;
  if(charsetName.equalsIgnoreCase(strings[64]))
    return 161;
  if(charsetName.equalsIgnoreCase(strings[58]))
    return 177;
  if(charsetName.equalsIgnoreCase(strings[52]))
    return 128;
  // Entry 51 corresponds to the only code here above 255. getCharsetName's case for 65001 returns
  // the same entry, so the pair round-trips.
  if(charsetName.equalsIgnoreCase(strings[51]))
    return 65001;//CP65001;
  if(charsetName.equalsIgnoreCase(strings[55]))
    return 204;
  if(charsetName.equalsIgnoreCase(strings[54]))
    return 222;
  if(charsetName.equalsIgnoreCase(strings[63]))
    return 162;
  if(charsetName.equalsIgnoreCase(strings[62]))
    return 163;
  // 0x7F is 127. getCharsetName has no case for it, so passing it there yields the JVM default
  // charset's name rather than the name that failed to match.
  return 0x7F;//default
 }

 /**
  * XORs every char of the given array in place with a key that cycles 4, 69, 49, 70, 62 by
  * position modulo 5, then hands the altered array to StringDecoder.decode. For example, a char of
  * value 100 at index 1 becomes 100 XOR 69, which is 33. Because XOR with the same key undoes
  * itself, applying the loop twice restores the input. The argument is overwritten, so callers
  * must pass an array they no longer need, as toKeyChars provides. A zero-length array skips the
  * loop and goes straight to decode.
  */
 public static String decodeString(final char[] chars)
 {
  // The array length is read once into a local, which is safe because the loop rewrites chars but
  // never resizes the array.
  for(int i=0,length=chars.length;i<length;i++)
  {
   char c=chars[i];
   // The key depends only on i%5, so index 0 and index 5 both use 4, and index 7 uses 49. Both
   // operands fit in 16 bits, so the int produced by XOR always fits back into a char, and the
   // cast loses no bits.
   chars[i]=(char)(c^((i%5==0)
                        ?(char)4
                        :((i%5==1)
                             ?(char)69
                             :((i%5==2)
                                  ?(char)49
                                  :((i%5==3)
                                       ?(char)70
                                       :(char)62)))));
  }
  // The XOR-ed array, not a copy, is passed on. Any later change to the same array would also be
  // seen by whatever decode keeps of it.
  return StringDecoder.decode(chars);
 }
 
 /**
  * Copies the key into a new char array. Only when the key is exactly one char long is that char
  * XORed with 62, and keys of any other length are returned unchanged. Combined with decodeString,
  * whose key at index 0 is 4, a one-char input ends up XORed with 62 XOR 4, which is 58.
  */
 public static char[] toKeyChars(final String key)
 {
  // toCharArray returns a fresh array, so the in-place overwrite in decodeString never touches the
  // caller's String. A null key throws NullPointerException here.
  char[] out = key.toCharArray();
  // The length check keeps this extra XOR to a single char. A two-char key gets no change here and
  // only the per-position keys in decodeString.
  if(out.length == 1)
   out[0]^=(char)62;
  return out;
 }
 
}
