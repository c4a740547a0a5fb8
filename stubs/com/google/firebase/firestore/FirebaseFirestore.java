// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which no registry
// serves: one in-memory database of named collections of documents, with the queries, snapshot
// listeners and Tasks the app and FirebaseUI's paging adapter use.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static FirebaseFirestore instance;

    // collection name -> document id -> fields
    private final Map<String, TreeMap<String, JsonObject>> collections = new HashMap<>();
    final List<Query.Registration> registrations = new ArrayList<>();

    /**
     * Needs no FirebaseApp here; the real one throws without a default app.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    // Empties the store and drops every listener, so a test starts from a clean database.
    public Task<Void> clearPersistence() {
        synchronized (this) {
            collections.clear();
            for (Query.Registration registration : new ArrayList<>(registrations)) registration.remove();
        }
        return Tasks.forResult(null);
    }

    synchronized TreeMap<String, JsonObject> documents(String collection) {
        TreeMap<String, JsonObject> documents = collections.get(collection);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collection, documents);
        }
        return documents;
    }

    synchronized void write(String collection, String id, JsonObject data) {
        documents(collection).put(id, data);
        // Listeners refresh at once on the writer's thread; Firestore delivers snapshots later on
        // the main thread.
        for (Query.Registration registration : registrations) registration.refresh();
    }

    // A stored value as Firestore returns it: whole numbers as Long, others as Double.
    static Object toValue(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                map.put(e.getKey(), toValue(e.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) list.add(toValue(e));
            return list;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        Number n = p.getAsNumber();
        if (n instanceof Double || n instanceof Float || n instanceof BigDecimal) return n.doubleValue();
        return n.longValue();
    }
}
