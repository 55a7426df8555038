// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore): a query over all
// documents of one collection of the in-memory store.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, Collections.emptyList());
    }
}
