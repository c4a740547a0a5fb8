// Stand-in for Firestore's DocumentReference (firebase-firestore is not served): writes and reads
// one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    // A bean is stored under its field names, a Map as given.
    public Task<Void> set(Object data) {
        firestore.write(collection, id, FirebaseFirestore.GSON.toJsonTree(data).getAsJsonObject());
        // Already complete here; Firestore completes it once the server confirms the write.
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, firestore.documents(collection).get(id)));
    }
}
