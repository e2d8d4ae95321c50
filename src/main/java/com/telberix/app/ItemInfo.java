/*
 * Parses an item id and a package name from JSON keys "a" and "b", with defaults -1 and null.
 */
package com.telberix.app;

import org.json.JSONObject;

class ItemInfo implements JsonEntity {
    public int id = -1;
    public String packageName;

    ItemInfo() {
    }

    public String toString() {
        return super.toString();
    }

    public void parseJson(JSONObject object) {
        // A null object throws inside the try and is only logged, so the default values stay.
        try {
            this.id = object.isNull("a")?-1:object.getInt("a");
            this.packageName = object.isNull("b")?null:object.getString("b");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getTypeKey() {
        return "d";
    }
}
