/*
 * set and get both load the whole file through read, which returns an empty mutable list when the
 * file is absent or unreadable, so a missing file acts as an empty store.
 */
package app.platform.core.values;

import app.io.bom.FileUtils;

import fr.pcsoft.wdjava.core.types.WDChaine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A text file of sections ("[name]") holding "key=value" lines, read and rewritten on each call.
 */
public class NodeValueStore {
  public static void set(String section, WDChaine key, WDChaine value, String file) {
    File target = FileUtils.resolveFile(file);
    List<String> lines = read(target);
    String header = "[" + section + "]";
    String entry = key.getString() + "=" + value.getString();
    // The header must match a whole line exactly; when none does, the section and entry are
    // appended at the end.
    int index = lines.indexOf(header);
    if (index < 0) {
      lines.add(header);
      lines.add(entry);
    } else {
      int line = index + 1;
      // Scans only inside the section, stopping at the next header or the first line that starts
      // with key=.
      while (line < lines.size() && !lines.get(line).startsWith("[") && !lines.get(line).startsWith(key.getString() + "=")) {
        line++;
      }
      // Replaces a matching line, otherwise inserts before the next header or at the end: for [s],
      // a=1, b=2 and key c the scan reaches 3 and the entry is appended.
      if (line < lines.size() && !lines.get(line).startsWith("[")) {
        lines.set(line, entry);
      } else {
        lines.add(line, entry);
      }
    }
    // Every set rewrites the whole file in UTF-8.
    try {
      Files.write(target.toPath(), lines, StandardCharsets.UTF_8);
    } catch (IOException e) {
      // The value is not kept.
    }
  }

  public static String get(String section, String key, String dflt, String file) {
    List<String> lines = read(FileUtils.resolveFile(file));
    int line = lines.indexOf("[" + section + "]");
    if (line < 0) {
      return dflt;
    }
    for (line++; line < lines.size() && !lines.get(line).startsWith("["); line++) {
      // The first key= line in the section wins, and the value is everything after that prefix, so
      // key a with line a=b=c gives b=c.
      if (lines.get(line).startsWith(key + "=")) {
        return lines.get(line).substring(key.length() + 1);
      }
    }
    return dflt;
  }

  private static List<String> read(File file) {
    try {
      return file.exists() ? new ArrayList<>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) : new ArrayList<>();
    } catch (IOException e) {
      return new ArrayList<>();
    }
  }
}
