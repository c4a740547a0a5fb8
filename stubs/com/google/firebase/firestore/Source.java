// Stand-in for Firestore's Source (firebase-firestore is not served): where a get() reads from.
// The in-memory store is both server and cache, so every source reads the same data.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT, SERVER, CACHE
}
