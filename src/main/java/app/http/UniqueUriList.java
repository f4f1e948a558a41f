/*
 * Keeps URIs in insertion order in a list and mirrors them in a HashSet, so both contains methods
 * are hash lookups instead of list scans. Every mutator updates both collections. The list may
 * hold duplicates while the set holds each URI once, which is why set and remove refill the set
 * from the list when the sizes differ.
 */
package app.http;

import java.net.URI;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UniqueUriList extends AbstractList<Object> {
    private final Set<URI> uriSet = new HashSet<URI>();
    private final List<URI> uriList = new ArrayList<URI>();

    /**
     * A repeated URI is appended to the list again but changes nothing in the set.
     */
    public void add(URI uri) {
        uriSet.add(uri);
        uriList.add(uri);
    }

    public boolean contains(URI uri) {
        return uriSet.contains(uri);
    }

    @Override
    public Object set(int i, Object o) {
        // A non-URI argument fails here with ClassCastException before either collection changes.
        URI uri = (URI) o;
        URI oldUri = uriList.set(i, uri);
        uriSet.remove(oldUri);
        uriSet.add(uri);
        // the removed URI may still be in the list; rebuild the set from it
        if (uriList.size() != uriSet.size()) {
            uriSet.addAll(uriList);
        }
        return oldUri;
    }

    @Override
    public int size() {
        return uriList.size();
    }

    @Override
    public boolean contains(Object uri) {
        return uriSet.contains(uri);
    }

    @Override
    public URI get(int i) {
        return uriList.get(i);
    }

    @Override
    public URI remove(int i) {
        URI oldUri = uriList.remove(i);
        uriSet.remove(oldUri);
        // the removed URI may still be in the list; rebuild the set from it
        if (uriList.size() != uriSet.size()) {
            uriSet.addAll(uriList);
        }
        return oldUri;
    }

    @Override
    public void add(int i, Object o) {
        URI uri = (URI) o;
        uriList.add(i, uri);
        uriSet.add(uri);
    }
}
