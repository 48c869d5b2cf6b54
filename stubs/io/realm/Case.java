// Stand-in for the Realm database (io.realm): in-memory storage for running on the JVM;
// the served library needs an Android-only native library.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
