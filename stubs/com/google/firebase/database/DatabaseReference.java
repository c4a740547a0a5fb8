// Stand-in for the Realtime Database's DatabaseReference (firebase-database is not served): the
// location at a path.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }
}
