/*
 * Keeps headers in the order they were added, plus an index from lower-cased name to every pair
 * with that name; add updates both, getHeader reads the index and iteration walks the ordered list
 * read-only.
 */
package app.http.form;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HeaderList implements Iterable<HeaderPair> {
    public final List<HeaderPair> headers;
    public final Map<String, List<HeaderPair>> headersByName;

    public HeaderList() {
        this.headers = new LinkedList<HeaderPair>();
        this.headersByName = new HashMap<String, List<HeaderPair>>();
    }

    public void add(final HeaderPair headerPair) {
        if (headerPair == null) {
            return;
        }
        // Lower-casing with Locale.US puts "Content-Type" and "content-type" in one bucket,
        // whatever the device locale.
        final String key = headerPair.name.toLowerCase(Locale.US);
        List<HeaderPair> list = this.headersByName.get(key);
        if (list == null) {
            list = new LinkedList<HeaderPair>();
            this.headersByName.put(key, list);
        }
        // Duplicates are kept side by side, never replaced.
        list.add(headerPair);
        this.headers.add(headerPair);
    }

    public HeaderPair getHeader(final String name) {
        if (name == null) {
            return null;
        }
        final String key = name.toLowerCase(Locale.US);
        final List<HeaderPair> list = this.headersByName.get(key);
        if (list != null && !list.isEmpty()) {
        	// With repeated names, the first pair added wins.
        	return list.get(0);
        }
        return null;
    }

    @Override
    public Iterator<HeaderPair> iterator() {
        // The unmodifiable wrapper makes the iterator's remove throw.
        return Collections.unmodifiableList(this.headers).iterator();
    }

    @Override
    public String toString() {
        return this.headers.toString();
    }
}
