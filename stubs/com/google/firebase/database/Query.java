// Stand-in for the Realtime Database's Query (firebase-database is not served): a path and
// nothing to read from it.
package com.google.firebase.database;

public class Query {

    final String path;

    Query(String path) {
        this.path = path;
    }

    public Query orderByPriority() {
        return new Query(path);
    }
}
