// Stand-in for Firestore's DocumentSnapshot (firebase-firestore is not served): one document's id
// and fields as they were when it was read.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class DocumentSnapshot {

    private final String id;
    final JsonObject data; // null when the document does not exist

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Object get(String field) {
        return data == null ? null : FirebaseFirestore.toValue(data.get(field));
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data, valueType);
    }
}
