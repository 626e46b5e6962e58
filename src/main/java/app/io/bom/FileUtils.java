/*
 * Static helpers for file paths, temporary files, resource bytes and byte order mark detection.
 * Paths first pass through normalizeSeparators; resolveFile then anchors relative ones at the home
 * directory of AppRuntime.instance, and splitPath picks out drive, directory, base name and
 * extension by flags. Message strings are unmasked once in the static block by this class's own
 * decodeString and toCharArray, whose masks differ from ByteOrderMark's. Checked exceptions from
 * temp file creation and resource reading leave unchecked through sneakyThrow.
 */
package app.io.bom;

import app.convert.ResultHolder;
import app.codec.StreamUtils;
import app.codec.StringUtils;
import app.runtime.AppRuntime;
import app.runtime.BaseApplication;
import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import app.error.CodedException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    /**
     * Filled by the static initialiser; readResource uses entry 3 as its error message format.
     */
    public static final String[] strings;

    public static final String normalizeSeparators(String target) {
        String nativeSeparator = File.separator;
        if (target != null) {
            // Both replacements map onto File.separator; a null path becomes the empty string, so
            // callers here never get null back.
            return StringUtils.replace(StringUtils.replace(target, "", nativeSeparator), "", nativeSeparator);
        }
        return "";
    }

    public static File resolveFile(String string) {
        String normalizedPath = normalizeSeparators(string);
        File result = new File(normalizedPath);
        // Absolute paths are returned as built, without involving the home directory.
        if (!result.isAbsolute()) {
            // A path ending in ':' such as "C:" gets a separator appended, giving "C:\" on
            // Windows, so it names the drive root.
            if (!normalizedPath.equals("") && normalizedPath.lastIndexOf(':') == normalizedPath.length() - 1) {
                return new File(normalizedPath + File.separator);
            }
            BaseApplication application = AppRuntime.instance;
            // The second test rejects a path whose second character is also a separator, so "\dir"
            // is handled here while "\\host\share" falls through to the home-directory case.
            if (normalizedPath.indexOf(File.separator) == 0 && normalizedPath.indexOf(File.separator, 1) != 1) {
                // A path starting with a single separator is resolved against the root of the home directory.
                File root = application.homeDir;
                // Climbs getParentFile until it returns null, leaving the top of the home
                // directory path, such as "/" or a drive root.
                while (true) {
                    File parentDir = root.getParentFile();
                    if (parentDir == null) {
                        break;
                    }
                    root = parentDir;
                }
                String rootStr = root.getPath();
                if (rootStr.endsWith(BaseApplication.baseStrings[3])) {
                    rootStr = rootStr.substring(0, rootStr.lastIndexOf("")+1);
                }
                return new File(rootStr, normalizedPath);
            }
            // Every other relative path is resolved under the home directory.
            result = new File(application.homeDir, normalizedPath);
        }
        return result;
    }

    public static final ByteOrderMark detectBom(byte[] bytes) {
        // 32-bit marks are tested first because UTF_32LE begins with the UTF_16LE bytes FF FE; a
        // two-byte array FF FE still fails the 32-bit test since startsWith needs four bytes.
        // Returns null when nothing matches, including for a null array.
        if (ByteOrderMark.UTF_32LE.startsWith(bytes)) {
            return ByteOrderMark.UTF_32LE;
        }
        if (ByteOrderMark.UTF_32BE.startsWith(bytes)) {
            return ByteOrderMark.UTF_32BE;
        }
        if (ByteOrderMark.UTF_16LE.startsWith(bytes)) {
            return ByteOrderMark.UTF_16LE;
        }
        if (ByteOrderMark.UTF_16BE.startsWith(bytes)) {
            return ByteOrderMark.UTF_16BE;
        }
        if (ByteOrderMark.UTF_8.startsWith(bytes)) {
            return ByteOrderMark.UTF_8;
        }
        return null;
    }

    public static final File createTempFile(String prefix, String suffix, File dir) {
        File tmpFile;
        try {
            try {
                tmpFile = File.createTempFile(prefix, suffix, dir);
            } catch (Exception e) {
                // When the platform call fails, the name becomes prefix, current milliseconds and
                // suffix, e.g. "tmp", 1700 and ".dat" give "tmp1700.dat"; without a directory the
                // name goes through resolveFile.
                StringBuilder newTmpBuilder = StringDecoder.toBuilder(prefix);
                newTmpBuilder.append(System.currentTimeMillis());
                newTmpBuilder.append(suffix);
                String newTmp = newTmpBuilder.toString();
                if (dir == null) {
                    tmpFile = resolveFile(newTmp);
                } else {
                    tmpFile = new File(dir, newTmp);
                }
                tmpFile.createNewFile();
            }
            return tmpFile;
        } catch (Throwable t) {
            // Failures in the fallback, such as an IOException from createNewFile, propagate
            // unchecked.
            throw sneakyThrow(t);
        }
    }

    // Flag bits: 1 keeps the drive or network prefix, 2 the directory, 4 the base name, 8 the extension.
    public static final String splitPath(String filepathString, int splitFlag) {
        String filepathString2 = normalizeSeparators(filepathString);
        String filepath = filepathString2;
        // Paths longer than 260 characters yield an empty result whatever the flags.
        if (filepathString2.length() > 260) {
            return "";
        }
        StringBuffer filepathBuffer = new StringBuffer("");
        String nativeSeparator = File.separator;
        try {
            // For "\\host\share\dir\a.txt" with separator "\", firstSep is 6 and secondSep 12, so
            // flag 1 keeps "\\host\share" and "\dir\a.txt" continues to the later steps.
            if (filepath.startsWith(nativeSeparator + File.separator)) {
                int firstSep = filepath.indexOf(File.separator, 2);
                if (firstSep != -1) {
                    int secondSep = filepath.indexOf(File.separator, firstSep + 1);
                    if (secondSep != -1) {
                        if ((splitFlag & 1) == 1) {
                            filepathBuffer.append(filepath.substring(0, secondSep));
                        }
                        filepath = filepath.substring(secondSep, filepath.length());
                    } else {
                        // With no separator after the share name the whole path is the prefix and
                        // nothing remains for the other parts.
                        if ((splitFlag & 1) == 1) {
                            filepathBuffer.append(filepath.substring(0, filepath.length()));
                        }
                        filepath = "";
                    }
                }
            } else if (filepath.length() > 1 && filepath.charAt(1) == ':') {
                // For "C:\dir\a.txt" flag 1 gives "C:"; the remaining "\dir\a.txt" then yields
                // "\dir\" for flag 2, "a" for flag 4 and ".txt" for flag 8.
                if ((splitFlag & 1) == 1) {
                    filepathBuffer.append(filepath.substring(0, 2));
                }
                filepath = filepath.substring(2, filepath.length());
            }
            if (filepath.lastIndexOf(File.separator) != -1) {
                int lastIndexOf = filepath.lastIndexOf(File.separator);
                if ((splitFlag & 2) == 2) {
                    // The directory part keeps its trailing separator.
                    filepathBuffer.append(filepath.substring(0, lastIndexOf + 1));
                }
                filepath = filepath.substring(lastIndexOf + 1, filepath.length());
            }
            // Splits at the last dot, so "a.tar.gz" has base "a.tar" and extension ".gz"; the
            // extension keeps its dot.
            int extFlag = filepath.lastIndexOf('.');
            if (extFlag != -1) {
                if ((splitFlag & 4) == 4) {
                    filepathBuffer.append(filepath.substring(0, extFlag));
                }
                String ext = filepath.substring(extFlag, filepath.length());
                if ((splitFlag & 8) == 8) {
                    filepathBuffer.append(ext);
                }
            } else if ((splitFlag & 4) == 4) {
                // With no dot extFlag is -1, so the whole name is the base and flag 8 adds
                // nothing.
                filepathBuffer.append(filepath.substring(extFlag + 1, filepath.length()));
            }
            // Parts are appended in the fixed order drive, directory, base, extension, so flags 2,
            // 4 and 8 together rebuild the path without its drive.
            return filepathBuffer.toString();
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    static {
        decodeString(toCharArray(""));
        strings = new String[]{decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray("")),
                decodeString(toCharArray(""))};
    }

    // Removes the position-dependent XOR mask from an embedded string.
    public static String decodeString(char[] mess) {
        int limit = mess.length;
        for (int i = 0; limit > i; i++) {
            char ch = mess[i];
            // Same five-step cycle as in ByteOrderMark but with other masks, e.g. index 3 uses
            // 105, so text masked for one class does not unmask with the other.
            int keyIndex = i % 5;
            char mask;
            switch (keyIndex) {
                case 0:
                    mask = (char) 115;
                    break;
                case 1:
                    mask = (char) 83;
                    break;
                case 2:
                    mask = (char) 25;
                    break;
                case 3:
                    mask = (char) 105;
                    break;
                default:
                    mask = (char) 15;
                    break;
            }
            // The caller's array is overwritten in place.
            mess[i] = (char) (ch ^ mask);
        }
        return StringDecoder.decode(mess);
    }

    public static char[] toCharArray(String string) {
        char[] chars = string.toCharArray();
        if (chars.length == 1) {
            // Only one-character strings get this extra XOR with 15.
            chars[0] = (char) (chars[0] ^ (char) 15);
        }
        return chars;
    }

    public static byte[] readResource(String path, ResultHolder<ByteOrderMark> holder) {
        try {
            // The holder is handed to openStream with the path; a null stream is treated as an
            // empty resource, not an error.
            InputStream stream = StreamUtils.openStream(path, holder);
            try {
                return stream != null ? StreamUtils.readBytes(stream) : new byte[0];
            } catch (Exception e) {
                // A read failure becomes a CodedException whose message formats strings[3] with
                // the path and whose additional text is the original exception message.
                throw new CodedException(MessageFormatter.format(strings[3], path), e.getMessage());
            }
        } catch (Throwable t) {
            // Failures from openStream itself are rethrown unchanged without a checked
            // declaration.
            throw sneakyThrow(t);
        }
    }

    public static final String stripTrailingSeparator(String filepath) {
        // Unlike normalizeSeparators this throws NullPointerException on null; whitespace is
        // trimmed first and "" is returned when nothing remains.
        String trimmed = filepath.trim();
        if (trimmed.equals("")) {
            return "";
        }
        int pathLength = trimmed.length() - 1;
        char lastChar = trimmed.charAt(pathLength);
        // Only one trailing '/' or '\' is removed, so "a//" becomes "a/".
        return (lastChar == '/' || lastChar == '\\') ? trimmed.substring(0, pathLength) : trimmed;
    }

    public static final String ensureTrailingSeparator(String filepath) {
        String trimmed = filepath.trim();
        if (trimmed.equals("")) {
            return "";
        }
        char lastChar = trimmed.charAt(trimmed.length() - 1);
        // Either separator counts as present; otherwise the native one is added, e.g. " dir "
        // becomes "dir" plus File.separator, while blank input stays "" instead of becoming a lone
        // separator.
        if (lastChar != '/' && lastChar != '\\') {
            return StringDecoder.toBuilder(trimmed).append(File.separator).toString();
        }
        return trimmed;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
