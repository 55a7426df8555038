// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (Cloud Firestore): one document's
// fields as the in-memory store holds them.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class QueryDocumentSnapshot {

    private final Map<String, Object> data;

    QueryDocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** A copy of the fields, so callers cannot change the store. */
    public Map<String, Object> getData() {
        return new HashMap<>(data);
    }
}
