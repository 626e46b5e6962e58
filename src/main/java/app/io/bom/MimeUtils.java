/*
 * Resolves MIME type strings for files or file names, and reports whether a file lies under one of
 * the app's external files directories. A name is lowercased and first looked up in Android's
 * MimeTypeMap. Only when the platform has no answer does it fall through a long ordered chain of
 * equality checks against the shared encodedStrings table. That table is built once during class
 * initialization by passing each literal through toXorChars and then decodeChars, so both helpers
 * run before any other member can be used. The first matching check returns, and an empty string
 * means no type was found.
 */
package app.io.bom;

import android.webkit.MimeTypeMap;

import app.codec.StringUtils;
import app.debug.DebugAssert;
import app.runtime.AppRuntime;

import androidx.core.content.ContextCompat;

import app.strings.StringDecoder;

import java.io.File;
import java.io.IOException;

/**
 * All members are static and the class holds no per-call state, so every method can be called
 * directly without an instance; the only shared data is the string table, which is filled once and
 * only read afterwards.
 */
public class MimeUtils {

    /**
     * Lookup table for the log message prefix, the fallback keys and the MIME strings they map to.
     * getMimeType(String) and isInExternalStorage address entries only by position (0 through 339,
     * in 34 rows of ten). Inserting, removing or reordering an entry shifts every later index and
     * silently changes which key maps to which result, so new entries belong at the end. Each
     * entry is computed by toXorChars followed by decodeChars when the class is first initialized.
     * Any exception thrown there makes the whole class fail to load, not just one lookup.
     */
    public static final String[] encodedStrings = new String[]{
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
            decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars(""))
    };

    /**
     * Handles File arguments by reducing the file's path through FileUtils.splitPath. The string
     * that call returns goes through the same steps as any other name given to
     * getMimeType(String).
     */
    public static final String getMimeType(File file) {
        // The second argument 8 is passed through to FileUtils.splitPath unchanged, and the String
        // overload is selected by the argument type, so this does not recurse into itself.
        return getMimeType(FileUtils.splitPath(file.getPath(), 8));
    }

    /**
     * Returns true only when the file's canonical path starts with the path of one of the
     * directories reported by ContextCompat.getExternalFilesDirs for the app context. Returns
     * false when none match or when the canonical path cannot be computed.
     */
    public static final boolean isInExternalStorage(File file) {
        try {
            // The canonical path resolves relative segments and symbolic links before comparing,
            // so a path reached through a link is judged by where it really points. This call is
            // the only source of the IOException handled below.
            String canonicalPath = file.getCanonicalPath();
            // getExternalFilesDirs can return one entry per storage volume, and an entry may be
            // null when that volume is not available. The loop checks every volume and stops at
            // the first match.
            for (File externalFile : ContextCompat.getExternalFilesDirs(AppRuntime.instance.context, null)) {
                // Both sides are lowercased with the default locale before the prefix test, so
                // letter case never affects the result. The null check must come first, because
                // calling getPath on a null entry would throw and end the whole scan.
                if (externalFile != null && canonicalPath.toLowerCase().startsWith(externalFile.getPath().toLowerCase())) {
                    return true;
                }
            }
        } catch (IOException e) {
            // Failure to canonicalize is logged with table entry 0 followed by the raw path and
            // the exception as its cause. The exception is not rethrown, so callers only see the
            // false result below.
            DebugAssert.logWithCause(encodedStrings[0] + file.getPath(), e);
        }
        // Reached both when no directory matched and after a logged IOException. Callers therefore
        // cannot tell those two cases apart.
        return false;
    }

    /**
     * Resolves a name in three stages: empty input, then the platform MimeTypeMap, then the
     * fallback chain. Every path ends in a non-null String, and the empty string stands for no
     * type at all.
     */
    public static final String getMimeType(String str) {
        // Empty input returns at once, before any lowercasing or map lookup takes place.
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        // Lowercasing here, with the default locale, makes the platform lookup and every fallback
        // comparison case-insensitive. Table keys must therefore be stored in lower case or they
        // can never match.
        String baseString = str.toLowerCase();
        String extension = baseString;
        // extension is looked up without its prefix, lookFor is compared with it
        String lookFor;
        // Chooses between two forms of the same name. When the name already begins with the
        // prefix, the lookup form loses it and the comparison form keeps the name as given.
        // Otherwise the comparison form gains the prefix and the lookup form is the name as given.
        if (extension.startsWith("")) {
            // substring(1) drops exactly one leading character.
            extension = extension.substring(1);
            lookFor = baseString;
        } else {
            // Building lookFor by concatenation leaves baseString and extension unchanged, so the
            // platform lookup below still receives the name without the prefix.
            lookFor = "" + baseString;
        }
        // The platform map is consulted before any table entry, so for any extension it knows, its
        // answer always wins over the fallback chain. getMimeTypeFromExtension returns null for an
        // unknown extension, which is the only way to reach the checks below.
        String result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (result != null) {
            return result;
        }
        // From here on the checks form one ordered chain, and the first equals that succeeds
        // decides the result. When a key is tested more than once, only its earliest test can take
        // effect, so moving a check can change results for names it shares with other checks.
        if (lookFor.equals(encodedStrings[156])) {
            return encodedStrings[335];
        }
        // This check and the next two send three different keys (entries 215, 27 and 56) to the
        // same result, entry 281. Aliases in this chain are written as repeated checks or as ||
        // groups, and both forms behave the same.
        if (lookFor.equals(encodedStrings[215])) {
            return encodedStrings[281];
        }
        if (lookFor.equals(encodedStrings[27])) {
            return encodedStrings[281];
        }
        if (lookFor.equals(encodedStrings[56])) {
            return encodedStrings[281];
        }
        if (lookFor.equals(encodedStrings[58])) {
            return encodedStrings[260];
        }
        if (lookFor.equals(encodedStrings[314])) {
            return encodedStrings[103];
        }
        if (lookFor.equals(encodedStrings[209])) {
            return encodedStrings[18];
        }
        if (lookFor.equals(encodedStrings[259])) {
            return encodedStrings[79];
        }
        if (lookFor.equals(encodedStrings[209])) {
            return encodedStrings[79];
        }
        // Entries 30 and 254 both resolve to entry 76. The two checks are independent, so either
        // one can be removed without affecting the other.
        if (lookFor.equals(encodedStrings[30])) {
            return encodedStrings[76];
        }
        if (lookFor.equals(encodedStrings[254])) {
            return encodedStrings[76];
        }
        // Key 9 yields entry 293, the same result that the nine-key group further down returns.
        if (lookFor.equals(encodedStrings[9])) {
            return encodedStrings[293];
        }
        if (lookFor.equals(encodedStrings[29])) {
            return encodedStrings[298];
        }
        if (lookFor.equals(encodedStrings[304])) {
            return encodedStrings[99];
        }
        if (lookFor.equals(encodedStrings[146])) {
            return encodedStrings[99];
        }
        // Four consecutive checks (keys 38, 271, 46 and 114) all return entry 296. A name matching
        // any of them stops the chain here.
        if (lookFor.equals(encodedStrings[38])) {
            return encodedStrings[296];
        }
        if (lookFor.equals(encodedStrings[271])) {
            return encodedStrings[296];
        }
        if (lookFor.equals(encodedStrings[46])) {
            return encodedStrings[296];
        }
        if (lookFor.equals(encodedStrings[114])) {
            return encodedStrings[296];
        }
        // Keys 154 and 249 share entry 149.
        if (lookFor.equals(encodedStrings[154])) {
            return encodedStrings[149];
        }
        if (lookFor.equals(encodedStrings[249])) {
            return encodedStrings[149];
        }
        if (lookFor.equals(encodedStrings[3])) {
            return encodedStrings[194];
        }
        if (lookFor.equals(encodedStrings[289])) {
            return encodedStrings[194];
        }
        if (lookFor.equals(encodedStrings[168])) {
            return encodedStrings[219];
        }
        if (lookFor.equals(encodedStrings[84])) {
            return encodedStrings[229];
        }
        if (lookFor.equals(encodedStrings[63])) {
            return encodedStrings[279];
        }
        if (lookFor.equals(encodedStrings[300])) {
            return encodedStrings[93];
        }
        if (lookFor.equals(encodedStrings[120])) {
            return encodedStrings[158];
        }
        if (lookFor.equals(encodedStrings[92])) {
            return encodedStrings[313];
        }
        if (lookFor.equals(encodedStrings[205])) {
            return encodedStrings[193];
        }
        if (lookFor.equals(encodedStrings[180])) {
            return encodedStrings[269];
        }
        if (lookFor.equals(encodedStrings[111])) {
            return encodedStrings[70];
        }
        // Keys 202 and 297 return entry 138, and a later check on key 35 returns the same entry.
        if (lookFor.equals(encodedStrings[202])) {
            return encodedStrings[138];
        }
        if (lookFor.equals(encodedStrings[297])) {
            return encodedStrings[138];
        }
        if (lookFor.equals(encodedStrings[222])) {
            return encodedStrings[298];
        }
        if (lookFor.equals(encodedStrings[223])) {
            return encodedStrings[272];
        }
        if (lookFor.equals(encodedStrings[234])) {
            return encodedStrings[326];
        }
        if (lookFor.equals(encodedStrings[37])) {
            return encodedStrings[42];
        }
        if (lookFor.equals(encodedStrings[196])) {
            return encodedStrings[178];
        }
        if (lookFor.equals(encodedStrings[212])) {
            return encodedStrings[270];
        }
        if (lookFor.equals(encodedStrings[65])) {
            return encodedStrings[44];
        }
        if (lookFor.equals(encodedStrings[152])) {
            return encodedStrings[44];
        }
        if (lookFor.equals(encodedStrings[283])) {
            return encodedStrings[238];
        }
        if (lookFor.equals(encodedStrings[137])) {
            return encodedStrings[157];
        }
        // Four keys in a row (73, 115, 6 and 172) resolve to entry 53.
        if (lookFor.equals(encodedStrings[73])) {
            return encodedStrings[53];
        }
        if (lookFor.equals(encodedStrings[115])) {
            return encodedStrings[53];
        }
        if (lookFor.equals(encodedStrings[6])) {
            return encodedStrings[53];
        }
        if (lookFor.equals(encodedStrings[172])) {
            return encodedStrings[53];
        }
        if (lookFor.equals(encodedStrings[19])) {
            return encodedStrings[221];
        }
        if (lookFor.equals(encodedStrings[139])) {
            return encodedStrings[325];
        }
        if (lookFor.equals(encodedStrings[239])) {
            return encodedStrings[91];
        }
        // With ||, evaluation stops at the first equal key, so adding more alternatives to a group
        // costs nothing once an earlier one matches. Entry 305 is also returned by the four-key
        // group further down.
        if (lookFor.equals(encodedStrings[255]) || lookFor.equals(encodedStrings[163])) {
            return encodedStrings[305];
        }
        if (lookFor.equals(encodedStrings[195]) || lookFor.equals(encodedStrings[50])) {
            return encodedStrings[265];
        }
        if (lookFor.equals(encodedStrings[12])) {
            return encodedStrings[59];
        }
        if (lookFor.equals(encodedStrings[253])) {
            return encodedStrings[81];
        }
        if (lookFor.equals(encodedStrings[204])) {
            return encodedStrings[221];
        }
        if (lookFor.equals(encodedStrings[320])) {
            return encodedStrings[288];
        }
        // Keys 2 and 176 both map to entry 78.
        if (lookFor.equals(encodedStrings[2])) {
            return encodedStrings[78];
        }
        if (lookFor.equals(encodedStrings[176])) {
            return encodedStrings[78];
        }
        if (lookFor.equals(encodedStrings[185])) {
            return encodedStrings[145];
        }
        if (lookFor.equals(encodedStrings[322])) {
            return encodedStrings[57];
        }
        if (lookFor.equals(encodedStrings[66])) {
            return encodedStrings[85];
        }
        if (lookFor.equals(encodedStrings[333])) {
            return encodedStrings[274];
        }
        if (lookFor.equals(encodedStrings[301])) {
            return encodedStrings[328];
        }
        if (lookFor.equals(encodedStrings[248])) {
            return encodedStrings[161];
        }
        if (lookFor.equals(encodedStrings[318])) {
            return encodedStrings[312];
        }
        if (lookFor.equals(encodedStrings[61])) {
            return encodedStrings[241];
        }
        if (lookFor.equals(encodedStrings[141])) {
            return encodedStrings[214];
        }
        if (lookFor.equals(encodedStrings[97])) {
            return encodedStrings[134];
        }
        // This check and the five after it (keys 285, 245, 4, 80, 227 and 100) all return entry
        // 165.
        if (lookFor.equals(encodedStrings[285])) {
            return encodedStrings[165];
        }
        if (lookFor.equals(encodedStrings[245])) {
            return encodedStrings[165];
        }
        if (lookFor.equals(encodedStrings[4])) {
            return encodedStrings[165];
        }
        if (lookFor.equals(encodedStrings[80])) {
            return encodedStrings[165];
        }
        if (lookFor.equals(encodedStrings[227])) {
            return encodedStrings[165];
        }
        if (lookFor.equals(encodedStrings[100])) {
            return encodedStrings[165];
        }
        // Another run of six checks, for keys 166, 291, 182, 144, 191 and 316, all returning entry
        // 287.
        if (lookFor.equals(encodedStrings[166])) {
            return encodedStrings[287];
        }
        if (lookFor.equals(encodedStrings[291])) {
            return encodedStrings[287];
        }
        if (lookFor.equals(encodedStrings[182])) {
            return encodedStrings[287];
        }
        if (lookFor.equals(encodedStrings[144])) {
            return encodedStrings[287];
        }
        if (lookFor.equals(encodedStrings[191])) {
            return encodedStrings[287];
        }
        if (lookFor.equals(encodedStrings[316])) {
            return encodedStrings[287];
        }
        if (lookFor.equals(encodedStrings[181])) {
            return encodedStrings[334];
        }
        // Three alternative keys (211, 331 and 62) share entry 319 in a single condition.
        if (lookFor.equals(encodedStrings[211]) || lookFor.equals(encodedStrings[331]) || lookFor.equals(encodedStrings[62])) {
            return encodedStrings[319];
        }
        if (lookFor.equals(encodedStrings[87])) {
            return encodedStrings[208];
        }
        if (lookFor.equals(encodedStrings[110])) {
            return encodedStrings[60];
        }
        if (lookFor.equals(encodedStrings[233])) {
            return encodedStrings[236];
        }
        if (lookFor.equals(encodedStrings[173])) {
            return encodedStrings[236];
        }
        if (lookFor.equals(encodedStrings[337])) {
            return encodedStrings[129];
        }
        if (lookFor.equals(encodedStrings[303])) {
            return encodedStrings[338];
        }
        if (lookFor.equals(encodedStrings[68])) {
            return encodedStrings[55];
        }
        // Four more keys (164, 133, 198 and 247) map to entry 305, the same result as the two-key
        // group earlier in the chain.
        if (lookFor.equals(encodedStrings[164]) || lookFor.equals(encodedStrings[133]) || lookFor.equals(encodedStrings[198]) || lookFor.equals(encodedStrings[247])) {
            return encodedStrings[305];
        }
        if (lookFor.equals(encodedStrings[282])) {
            return encodedStrings[15];
        }
        if (lookFor.equals(encodedStrings[43])) {
            return encodedStrings[106];
        }
        if (lookFor.equals(encodedStrings[101])) {
            return encodedStrings[278];
        }
        if (lookFor.equals(encodedStrings[124])) {
            return encodedStrings[48];
        }
        if (lookFor.equals(encodedStrings[240])) {
            return encodedStrings[252];
        }
        if (lookFor.equals(encodedStrings[11])) {
            return encodedStrings[228];
        }
        if (lookFor.equals(encodedStrings[122])) {
            return encodedStrings[125];
        }
        if (lookFor.equals(encodedStrings[107])) {
            return encodedStrings[132];
        }
        // Keys 310, 307 and 32 resolve to entry 82.
        if (lookFor.equals(encodedStrings[310]) || lookFor.equals(encodedStrings[307]) || lookFor.equals(encodedStrings[32])) {
            return encodedStrings[82];
        }
        if (lookFor.equals(encodedStrings[86])) {
            return encodedStrings[151];
        }
        if (lookFor.equals(encodedStrings[105])) {
            return encodedStrings[127];
        }
        if (lookFor.equals(encodedStrings[175])) {
            return encodedStrings[104];
        }
        if (lookFor.equals(encodedStrings[72])) {
            return encodedStrings[45];
        }
        if (lookFor.equals(encodedStrings[213])) {
            return encodedStrings[88];
        }
        if (lookFor.equals(encodedStrings[213])) {
            return encodedStrings[64];
        }
        if (lookFor.equals(encodedStrings[174])) {
            return encodedStrings[155];
        }
        if (lookFor.equals(encodedStrings[186])) {
            return encodedStrings[251];
        }
        if (lookFor.equals(encodedStrings[264])) {
            return encodedStrings[336];
        }
        if (lookFor.equals(encodedStrings[130])) {
            return encodedStrings[284];
        }
        // Keys 206, 188, 41 and 116 all resolve to entry 295.
        if (lookFor.equals(encodedStrings[206]) || lookFor.equals(encodedStrings[188]) || lookFor.equals(encodedStrings[41]) || lookFor.equals(encodedStrings[116])) {
            return encodedStrings[295];
        }
        if (lookFor.equals(encodedStrings[136])) {
            return encodedStrings[230];
        }
        if (lookFor.equals(encodedStrings[51])) {
            return encodedStrings[147];
        }
        if (lookFor.equals(encodedStrings[113])) {
            return encodedStrings[286];
        }
        if (lookFor.equals(encodedStrings[68])) {
            return encodedStrings[153];
        }
        // The three keys here (54, 40 and 144) lead to entry 28, but only for names that no
        // earlier check has already claimed.
        if (lookFor.equals(encodedStrings[54]) || lookFor.equals(encodedStrings[40]) || lookFor.equals(encodedStrings[144])) {
            return encodedStrings[28];
        }
        if (lookFor.equals(encodedStrings[49]) || lookFor.equals(encodedStrings[323])) {
            return encodedStrings[31];
        }
        if (lookFor.equals(encodedStrings[243]) || lookFor.equals(encodedStrings[244])) {
            return encodedStrings[67];
        }
        if (lookFor.equals(encodedStrings[232])) {
            return encodedStrings[189];
        }
        if (lookFor.equals(encodedStrings[121])) {
            return encodedStrings[123];
        }
        if (lookFor.equals(encodedStrings[16])) {
            return encodedStrings[22];
        }
        if (lookFor.equals(encodedStrings[317])) {
            return encodedStrings[237];
        }
        if (lookFor.equals(encodedStrings[69])) {
            return encodedStrings[135];
        }
        if (lookFor.equals(encodedStrings[207])) {
            return encodedStrings[102];
        }
        if (lookFor.equals(encodedStrings[33])) {
            return encodedStrings[216];
        }
        if (lookFor.equals(encodedStrings[13]) || lookFor.equals(encodedStrings[218])) {
            return encodedStrings[257];
        }
        if (lookFor.equals(encodedStrings[250])) {
            return encodedStrings[21];
        }
        if (lookFor.equals(encodedStrings[1])) {
            return encodedStrings[183];
        }
        if (lookFor.equals(encodedStrings[77])) {
            return encodedStrings[266];
        }
        if (lookFor.equals(encodedStrings[220]) || lookFor.equals(encodedStrings[169])) {
            return encodedStrings[197];
        }
        if (lookFor.equals(encodedStrings[171])) {
            return encodedStrings[308];
        }
        if (lookFor.equals(encodedStrings[273])) {
            return encodedStrings[75];
        }
        if (lookFor.equals(encodedStrings[327])) {
            return encodedStrings[276];
        }
        // Keys 224, 117 and 309 map to entry 109.
        if (lookFor.equals(encodedStrings[224]) || lookFor.equals(encodedStrings[117]) || lookFor.equals(encodedStrings[309])) {
            return encodedStrings[109];
        }
        if (lookFor.equals(encodedStrings[329])) {
            return encodedStrings[315];
        }
        if (lookFor.equals(encodedStrings[128])) {
            return encodedStrings[23];
        }
        if (lookFor.equals(encodedStrings[339])) {
            return encodedStrings[263];
        }
        if (lookFor.equals(encodedStrings[339])) {
            return encodedStrings[94];
        }
        if (lookFor.equals(encodedStrings[83])) {
            return encodedStrings[148];
        }
        if (lookFor.equals(encodedStrings[223]) || lookFor.equals(encodedStrings[96])) {
            return encodedStrings[302];
        }
        if (lookFor.equals(encodedStrings[35])) {
            return encodedStrings[138];
        }
        // Keys 261, 36 and 235 share entry 71.
        if (lookFor.equals(encodedStrings[261]) || lookFor.equals(encodedStrings[36]) || lookFor.equals(encodedStrings[235])) {
            return encodedStrings[71];
        }
        if (lookFor.equals(encodedStrings[170]) || lookFor.equals(encodedStrings[280])) {
            return encodedStrings[142];
        }
        if (lookFor.equals(encodedStrings[95])) {
            return encodedStrings[131];
        }
        if (lookFor.equals(encodedStrings[95])) {
            return encodedStrings[311];
        }
        if (lookFor.equals(encodedStrings[89])) {
            return encodedStrings[10];
        }
        if (lookFor.equals(encodedStrings[321])) {
            return encodedStrings[39];
        }
        if (lookFor.equals(encodedStrings[167])) {
            return encodedStrings[5];
        }
        if (lookFor.equals(encodedStrings[299])) {
            return encodedStrings[262];
        }
        if (lookFor.equals(encodedStrings[294])) {
            return encodedStrings[140];
        }
        if (lookFor.equals(encodedStrings[14])) {
            return encodedStrings[25];
        }
        if (lookFor.equals(encodedStrings[74])) {
            return encodedStrings[160];
        }
        if (lookFor.equals(encodedStrings[26])) {
            return encodedStrings[275];
        }
        if (lookFor.equals(encodedStrings[277]) || lookFor.equals(encodedStrings[225])) {
            return encodedStrings[159];
        }
        // Keys 330, 190 and 246 map to entry 242.
        if (lookFor.equals(encodedStrings[330]) || lookFor.equals(encodedStrings[190]) || lookFor.equals(encodedStrings[246])) {
            return encodedStrings[242];
        }
        if (lookFor.equals(encodedStrings[292]) || lookFor.equals(encodedStrings[177])) {
            return encodedStrings[306];
        }
        if (lookFor.equals(encodedStrings[187])) {
            return encodedStrings[98];
        }
        // The largest alias group in the chain: nine keys tested in the order listed, all
        // returning entry 293.
        if (lookFor.equals(encodedStrings[118]) || lookFor.equals(encodedStrings[210]) || lookFor.equals(encodedStrings[267]) || lookFor.equals(encodedStrings[217]) || lookFor.equals(encodedStrings[203]) || lookFor.equals(encodedStrings[256]) || lookFor.equals(encodedStrings[108]) || lookFor.equals(encodedStrings[332]) || lookFor.equals(encodedStrings[9])) {
            return encodedStrings[293];
        }
        if (lookFor.equals(encodedStrings[112])) {
            return encodedStrings[192];
        }
        if (lookFor.equals(encodedStrings[12])) {
            return encodedStrings[47];
        }
        if (lookFor.equals(encodedStrings[126]) || lookFor.equals(encodedStrings[143])) {
            return encodedStrings[179];
        }
        if (lookFor.equals(encodedStrings[52])) {
            return encodedStrings[290];
        }
        if (lookFor.equals(encodedStrings[200])) {
            return encodedStrings[324];
        }
        if (lookFor.equals(encodedStrings[258])) {
            return encodedStrings[8];
        }
        if (lookFor.equals(encodedStrings[226])) {
            return encodedStrings[201];
        }
        if (lookFor.equals(encodedStrings[231])) {
            return encodedStrings[150];
        }
        if (lookFor.equals(encodedStrings[168])) {
            return encodedStrings[90];
        }
        if (lookFor.equals(encodedStrings[20])) {
            return encodedStrings[24];
        }
        if (lookFor.equals(encodedStrings[119])) {
            return encodedStrings[34];
        }
        if (lookFor.equals(encodedStrings[199])) {
            return encodedStrings[268];
        }
        if (lookFor.equals(encodedStrings[17])) {
            return encodedStrings[184];
        }
        // This is the last fallback check. A name that reaches it without matching falls through
        // to the empty result.
        if (lookFor.equals(encodedStrings[162]) || lookFor.equals(encodedStrings[292])) {
            return encodedStrings[7];
        }
        // Returned when neither the platform map nor any table key recognized the name. This is
        // the same value returned for empty input, so callers must treat an empty string as no
        // known type.
        return "";
    }

    // Reverses the position-dependent XOR applied to the string table entries
    public static String decodeChars(char[] chars) {
        // Works in place: the array passed in is overwritten with the transformed characters
        // before StringDecoder.decode receives it. Callers should not reuse the array afterwards.
        // A zero-length array skips the loop and goes straight to StringDecoder.decode.
        int charLen = chars.length;
        // Visits each position from 0 up to length minus 1. The loop condition is written as
        // charLen > i, which is the same as i < charLen.
        for (int i = 0; charLen > i; i++) {
            int keyIndex;
            // The key depends only on the position modulo 5, so keys repeat every five characters.
            // Positions 0, 1, 2, 3 and 4 use 113, 50, 64, 32 and 30, and for a seven-character
            // array the keys are 113, 50, 64, 32, 30, 113, 50. Despite its name, keyIndex holds
            // the XOR key value itself, not an index.
            switch (i % 5) {
                case 1:
                    keyIndex = 50;
                    break;
                case 2:
                    keyIndex = 64;
                    break;
                case 3:
                    keyIndex = 32;
                    break;
                case 4:
                    keyIndex = 30;
                    break;
                default:
                    // Position 0 and every fifth position after it (remainder 0) take this default
                    // branch.
                    keyIndex = 113;
                    break;
            }
            // XOR with the same key twice gives back the original character, so running this loop
            // twice over an array restores it. For example, 'A' (65) at position 0 becomes 65 XOR
            // 113 = 48, and 48 XOR 113 gives 65 again. Only bits inside the key change, so the
            // result stays a valid char.
            char charVal = (char) (chars[i] ^ keyIndex);
            chars[i] = charVal;
        }
        // Whatever StringDecoder.decode returns becomes the table entry. Any exception it throws
        // surfaces during class initialization.
        return StringDecoder.decode(chars);
    }

    /**
     * Prepares a literal for decodeChars. It applies an extra XOR with 30 only to one-character
     * strings, and returns strings of any other length as their plain characters.
     */
    public static char[] toXorChars(String str) {
        // toCharArray returns a new array, so the in-place changes here and in decodeChars never
        // alter the String literal itself.
        char[] argChars = str.toCharArray();
        // Only an exact length of 1 triggers the XOR, so empty strings and strings of two or more
        // characters skip this step entirely.
        if (argChars.length == 1) {
            // For example, 'A' (65) becomes 65 XOR 30 = 95. decodeChars then XORs position 0 with
            // 113 as well, so a single character ends up combined with both keys.
            argChars[0] = (char) (argChars[0] ^ 30);
        }
        // Returns the same array instance that was built above. In the field initializer it is
        // handed straight to decodeChars, which then overwrites it.
        return argChars;
    }
}
