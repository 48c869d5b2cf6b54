// Stand-in for the Realm database (io.realm): in-memory storage for running on the JVM;
// the served library needs an Android-only native library.
package io.realm;

import java.util.ArrayList;

/** A plain list; stored copies get their own RealmList. */
public class RealmList<E> extends ArrayList<E> {
    /**
     * Realm's RealmList extends AbstractList and is not an ArrayList, but this one is, so
     * ArrayList casts work here only.
     */
    public RealmList() {
    }
}
