/*
 * Holds paging counts parsed from JSON keys "a" (quantity), "b" (offset) and "c" (limit), and
 * derives from them the current page and the page count.
 */
package com.telberix.app;

import org.json.JSONObject;

class CountInfo implements JsonEntity {
    public int quantity;
    public int offset;
    public int limit;

    CountInfo() {
    }

    public String toString() {
        return super.toString();
    }

    public void parseJson(JSONObject object) {
        if(object != null) {
            try {
                // A missing or null key reads as 0. A parse error keeps the fields already set and
                // is only logged.
                this.quantity = object.isNull("a")?0:object.getInt("a");
                this.offset = object.isNull("b")?0:object.getInt("b");
                this.limit = object.isNull("c")?0:object.getInt("c");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public int getPage() {
        // Offset 20 and limit 10 give page 3. A limit of 0 returns 0 instead of dividing by zero.
        return limit == 0 ? 0 : offset / limit + 1;
    }

    public int getPageCount() {
        // Rounds up: quantity 25 and limit 10 give 34 / 10 = 3 pages.
        return limit == 0 ? 0 : (quantity + limit - 1) / limit;
    }

    public String getTypeKey() {
        return "c";
    }
}
