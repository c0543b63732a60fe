// A small in-memory stand-in for Realm (io.realm), whose native core can't load on a JVM: see Realm.
package io.realm;

/** Marks a class whose objects can be kept in a Realm. */
public interface RealmModel {
}
