// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no
// registry serves: the app only takes a reference by path and never reads or writes through it.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /**
     * Needs no FirebaseApp here; the real one throws without a default app.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
