/* Part of the host stand-in: prints the program's JSON lines (scenario results and agent calls). */
package org.fenlario.standin;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class Output {
    private static final Gson gson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getName().startsWith("ajc$") || f.getName().equals("headers");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .disableHtmlEscaping()
            .create();

    private Output() {
    }

    public static Gson gson() {
        return gson;
    }

    public static Map<String, Object> line(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    public static synchronized void print(Map<String, Object> line) {
        String s;
        try {
            s = gson.toJson(line);
        } catch (RuntimeException e) {
            s = gson.toJson(line("unprintable", String.valueOf(line.keySet()) + ": " + e));
        }
        System.out.println(s);
        System.out.flush();
    }
}
