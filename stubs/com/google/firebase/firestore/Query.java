// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore) over the in-memory store. As in
// Firestore, results come in document-id order unless ordered, and orderBy(field) leaves out the
// documents that lack the field; values of different types order by type, numbers by value.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final List<String> orderFields;

    Query(FirebaseFirestore firestore, String collectionPath, List<String> orderFields) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.orderFields = orderFields;
    }

    public Query orderBy(String field) {
        List<String> fields = new ArrayList<>(orderFields);
        fields.add(field);
        return new Query(firestore, collectionPath, fields);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        try {
            for (Map<String, Object> data : new TreeMap<>(firestore.documents(collectionPath)).values())
                if (data.keySet().containsAll(orderFields)) documents.add(new QueryDocumentSnapshot(data));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        // Stable sorts from the last field to the first give the order of the first field, then the next...
        for (int i = orderFields.size() - 1; i >= 0; i--) {
            String field = orderFields.get(i);
            documents.sort((a, b) -> compare(a.getData().get(field), b.getData().get(field)));
        }
        // The task is already complete when returned, whereas Firestore's get() completes it
        // later, once the read from cache or server is done.
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : a == null ? -1 : 1;
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable<Object>) a).compareTo(b);
        // Two arrays or two maps reach this line and compare as equal, whereas Firestore orders
        // arrays element by element and maps by their entries.
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
