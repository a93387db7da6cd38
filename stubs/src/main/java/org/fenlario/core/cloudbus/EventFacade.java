/* Stands in for the host server's canonical event facade: in-process listeners by path. A path
 * may hold {name} tokens, which are handed to the listener. */
package org.fenlario.core.cloudbus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenlario.core.thread.ThreadFacade;
import org.springframework.beans.factory.annotation.Autowired;

public class EventFacade {
    @Autowired
    private ThreadFacade thdf;

    private static class Listener {
        final String path;
        final EventCallback callback;

        Listener(String path, EventCallback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void on(String path, EventCallback cb) {
        listeners.add(new Listener(path, cb));
    }

    /** Listens to the events fired on this management node only; in the stand-in every event is local. */
    public void onLocal(String path, EventCallback cb) {
        on(path, cb);
    }

    public void off(EventCallback cb) {
        listeners.removeIf(l -> l.callback == cb);
    }

    public void fire(String path, Object data) {
        for (Listener l : listeners) {
            Map<String, String> tokens = match(l.path, path);
            if (tokens != null) {
                thdf.submit(() -> l.callback.call(tokens, data));
            }
        }
    }

    private static Map<String, String> match(String pattern, String path) {
        List<String> names = new java.util.ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(pattern);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]+)");
        }
        m.appendTail(regex);
        Matcher pm = Pattern.compile(regex.toString()).matcher(path);
        if (!pm.matches()) {
            return null;
        }
        Map<String, String> tokens = new HashMap<>();
        for (int i = 0; i < names.size(); i++) {
            tokens.put(names.get(i), pm.group(i + 1));
        }
        return tokens;
    }
}
