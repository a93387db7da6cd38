/* Stands in for the host server's JSON helper, over Gson. */
package org.fenlario.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JSONObjectUtil {
    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    public static String toJsonString(Object o) {
        return gson.toJson(o);
    }

    public static <T> T toObject(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    public static Gson gson() {
        return gson;
    }
}
