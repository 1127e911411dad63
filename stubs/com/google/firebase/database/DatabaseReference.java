// Replacement for the Firebase Realtime Database client: a path in the in-memory tree of
// FirebaseDatabase. setValue stores an object's public fields there as a tree (null removes the
// node); a single-value listener gets the node's current value on the main thread, after the call
// returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        JsonElement tree = new Gson().toJsonTree(value);
        String[] keys = keys();
        synchronized (database) {
            JsonObject node = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                if (!(node.get(keys[i]) instanceof JsonObject)) {
                    node.add(keys[i], new JsonObject());
                }
                node = node.getAsJsonObject(keys[i]);
            }
            if (tree.isJsonNull()) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.add(keys[keys.length - 1], tree);
            }
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        JsonElement node = database.root;
        synchronized (database) {
            for (String key : keys()) {
                node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
            }
            node = node == null ? null : node.deepCopy();
        }
        final DataSnapshot snapshot = new DataSnapshot(node);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private String[] keys() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
