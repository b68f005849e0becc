package com.dravedex.database;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * A model of which one copy is kept, as JSON in EasyDB under getSingleKey(). It has no fields of
 * its own, so subclasses stay plain Gson beans and may be Serializable.
 */
public abstract class SingleModel {

    public abstract String getSingleKey();

    /**
     * Returns the kept copy as an object of this object's class, or null when nothing is kept.
     */
    public SingleModel getStore() {
        String json = EasyDB.getString(getSingleKey());
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, getClass());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void save() {
        EasyDB.putString(getSingleKey(), new Gson().toJson(this));
    }

    public void update() {
        save();
    }

    public void clear() {
        EasyDB.remove(getSingleKey());
    }
}
