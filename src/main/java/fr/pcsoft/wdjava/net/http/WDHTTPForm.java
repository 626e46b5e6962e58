/*
 * Keeps form parameters and files in two insertion-ordered maps keyed by name. Callers get the
 * names from the iterators and fetch each value by name.
 */
package fr.pcsoft.wdjava.net.http;

import app.http.form.TaggedFile;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Iterator;
import java.util.LinkedHashMap;

// An HTTP form: named parameters and named files, in the order the runtime's form functions put them
public class WDHTTPForm {
    public final LinkedHashMap<String, WDObjet> params = new LinkedHashMap<>();
    public final LinkedHashMap<String, TaggedFile> files = new LinkedHashMap<>();

    public int getNbFiles() {
        return files.size();
    }

    public Iterator<String> getParamIterator() {
        // Returns null rather than an empty iterator when there are no parameters, so callers must
        // test for null before iterating.
        return params.isEmpty() ? null : params.keySet().iterator();
    }

    public WDObjet getParamByName(String name) {
        return params.get(name);
    }

    public Iterator<String> getFileIterator() {
        // Follows the same rule: null, not an empty iterator, when there are no files.
        return files.isEmpty() ? null : files.keySet().iterator();
    }

    public TaggedFile getFileByName(String name) {
        return files.get(name);
    }
}
