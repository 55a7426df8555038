// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore), which no registry here
// serves: a read-only in-memory document store loaded on first use from firebase/firestore.json (on the
// classpath, else stubs/firebase/firestore.json under the working directory), shaped
// { "collection": { "documentId": { "field": value, ... }, ... }, ... }. Whole numbers read as Long,
// other numbers as Double, arrays as ArrayList and objects as Map, as Firestore gives them.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private Map<String, Object> collections;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The documents of a collection by id (none if it does not exist). */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Map<String, Object>> documents(String collectionPath) throws IOException {
        if (collections == null) {
            try (InputStream in = FirebaseFirestore.class.getResourceAsStream("/firebase/firestore.json")) {
                String json = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        : Files.readString(Paths.get("stubs", "firebase", "firestore.json"));
                collections = (Map<String, Object>) value(JsonParser.parseString(json));
            }
        }
        Object documents = collections.get(collectionPath);
        return documents != null ? (Map<String, Map<String, Object>>) documents : Collections.emptyMap();
    }

    private static Object value(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(value(item));
            return list;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) map.put(field.getKey(), value(field.getValue()));
            return map;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        return p.getAsString().matches("-?\\d+") ? (Object) p.getAsLong() : (Object) p.getAsDouble();
    }
}
