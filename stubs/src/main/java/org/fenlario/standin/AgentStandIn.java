/* Stands in for the agents and devices that the host and the parts call over HTTP (the KVM host
 * agent, backup-storage servers, the storage array). Every call is printed as a JSON line; the
 * answer is of the response type the caller asked for, filled by the handler registered for the
 * path from the command and that handler's in-memory model; a path no handler answers fails. */
package org.fenlario.standin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AgentStandIn {
    public interface Handler {
        /** Fills the response from the command; the response already reports success. */
        void answer(String target, Object cmd, Object rsp);
    }

    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> calls = Collections.synchronizedList(new ArrayList<>());

    private AgentStandIn() {
    }

    /** A handler answers every call whose path ends with this suffix. */
    public static void on(String pathSuffix, Handler handler) {
        handlers.put(pathSuffix, handler);
    }

    public static void log(String target, String path, Object cmd) {
        Map<String, Object> line = Output.line("agentCall", path);
        line.put("target", target);
        line.put("cmd", cmd);
        calls.add(line);
        Output.print(line);
    }

    /** The calls made so far, oldest first: agentCall (the path), target and cmd. */
    public static List<Map<String, Object>> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static <T> T answer(String target, String path, Object cmd, Class<T> rspType) {
        T rsp;
        try {
            rsp = rspType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + rspType.getName(), e);
        }
        setField(rsp, "success", true);
        Handler h = null;
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            if (path != null && path.endsWith(e.getKey())) {
                h = e.getValue();
            }
        }
        if (h != null) {
            h.answer(target, cmd, rsp);
        } else {
            setField(rsp, "success", false);
            setField(rsp, "error", String.format("no stand-in answers %s", path));
        }
        return rsp;
    }

    public static void setField(Object o, String name, Object value) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(o, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | IllegalArgumentException e) {
                return;
            }
        }
    }
}
