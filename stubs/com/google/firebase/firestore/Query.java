// Stand-in for Firestore's Query (firebase-firestore is not served): an immutable query over one
// collection of the in-memory store (equality filters, ordering, limit, cursors), read once
// through a Task or followed through a snapshot listener.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collection;
    private List<Map.Entry<String, JsonElement>> filters = new ArrayList<>();
    private List<Map.Entry<String, Direction>> orders = new ArrayList<>();
    private long limit = -1;
    private DocumentSnapshot startAfter;
    private DocumentSnapshot endBefore;

    Query(FirebaseFirestore firestore, String collection) {
        this.firestore = firestore;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(firestore, collection);
        query.filters = new ArrayList<>(filters);
        query.orders = new ArrayList<>(orders);
        query.limit = limit;
        query.startAfter = startAfter;
        query.endBefore = endBefore;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new AbstractMap.SimpleEntry<>(field, FirebaseFirestore.GSON.toJsonTree(value)));
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orders.add(new AbstractMap.SimpleEntry<>(field, direction));
        return query;
    }

    /**
     * No range check is made: 0 gives an empty result and a negative value gives no limit at all,
     * whereas Firestore throws IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.startAfter = snapshot;
        return query;
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        Query query = copy();
        query.endBefore = snapshot;
        return query;
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<QuerySnapshot> get(Source source) {
        // The task is already complete when returned, while Firestore completes get() later and
        // fails it with FAILED_PRECONDITION when a whereEqualTo and an orderBy on another field
        // lack a composite index, which never happens here.
        return Tasks.forResult(new QuerySnapshot(run()));
    }

    // Tells the listener the current result on the main thread, and again after every write that
    // changes it, until removed.
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(this, listener);
        synchronized (firestore) {
            firestore.registrations.add(registration);
            registration.refresh();
        }
        return registration;
    }

    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, JsonObject> e : firestore.documents(collection).entrySet()) {
                if (matches(e.getValue())) documents.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
            }
        }
        documents.sort(this::compare);
        if (startAfter != null) documents.removeIf(d -> compare(d, startAfter) <= 0);
        if (endBefore != null) documents.removeIf(d -> compare(d, endBefore) >= 0);
        if (limit >= 0 && documents.size() > limit) documents = new ArrayList<>(documents.subList(0, (int) limit));
        return documents;
    }

    // As in Firestore, a document lacking an orderBy field is left out.
    private boolean matches(JsonObject data) {
        for (Map.Entry<String, JsonElement> filter : filters) {
            if (!filter.getValue().equals(data.get(filter.getKey()))) return false;
        }
        for (Map.Entry<String, Direction> order : orders) {
            if (!data.has(order.getKey())) return false;
        }
        return true;
    }

    // By the orderBy fields in turn, then by document id in the direction of the last one.
    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        Direction last = Direction.ASCENDING;
        for (Map.Entry<String, Direction> order : orders) {
            last = order.getValue();
            int c = compareValues(a.get(order.getKey()), b.get(order.getKey()));
            if (c != 0) return last == Direction.DESCENDING ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return last == Direction.DESCENDING ? -c : c;
    }

    // Values of different kinds sort as Firestore sorts them: null, booleans, numbers, strings.
    private static int compareValues(Object a, Object b) {
        // Any other kind, such as maps or arrays, ranks after strings and ties within its kind,
        // whereas Firestore orders arrays and maps by their contents; Double.compare also puts NaN
        // after every number, where Firestore puts it first.
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    static class Registration implements ListenerRegistration {

        private final Query query;
        private final EventListener<QuerySnapshot> listener;
        private List<QueryDocumentSnapshot> last;
        private volatile boolean removed;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        // Called with the store locked, after a write and once when the listener is added.
        void refresh() {
            final List<QueryDocumentSnapshot> documents = query.run();
            if (last != null && same(last, documents)) return;
            last = documents;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!removed) listener.onEvent(new QuerySnapshot(documents), null);
                }
            });
        }

        private static boolean same(List<QueryDocumentSnapshot> a, List<QueryDocumentSnapshot> b) {
            if (a.size() != b.size()) return false;
            for (int i = 0; i < a.size(); i++) {
                if (!a.get(i).getId().equals(b.get(i).getId()) || !a.get(i).data.equals(b.get(i).data)) return false;
            }
            return true;
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (query.firestore) {
                query.firestore.registrations.remove(this);
            }
        }
    }
}
