// Stand-in for the Realm database (io.realm): in-memory storage for running on the JVM;
// the served library needs an Android-only native library.
package io.realm;

/** Base class of the stored models; instances returned by queries are the stored rows. */
public abstract class RealmObject implements RealmModel {

    /** The store holding this instance; set on stored rows only. Transient, so Gson and row copies skip it. */
    transient Realm.Store realm$store;

    /** Removes this row from its store. Must run inside a transaction. */
    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm$store.checkWrite();
        if (!realm$store.remove(this)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
    }
}
