// Stand-in for the Realm database (io.realm): in-memory storage for running on the JVM;
// the served library needs an Android-only native library.
package io.realm.internal;

/** Implemented by Realm's generated proxy classes; this stand-in has none, so nothing implements it. */
public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState(), which this one leaves out.
     */
    void realm$injectObjectContext();
}
