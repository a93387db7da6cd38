/*
 * Lazily builds the shared Launcher and wraps its store, send and query calls. host() writes a
 * HostVO row, and agentPaths() filters the recorded agent calls by target.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonParser;

import org.fenlario.header.message.Message;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;

/** One program per test run, shared by the module's test classes, and small helpers around it. */
final class TestLauncher {
    private static Launcher launcher;

    private TestLauncher() {
    }

    /**
     * Synchronized so that test classes starting at the same time build only a single Launcher.
     */
    static synchronized Launcher get() {
        if (launcher == null) {
            launcher = new Launcher();
        }
        return launcher;
    }

    static Object store(String entityClass, String json) throws Exception {
        return get().store(entityClass, JsonParser.parseString(json).getAsJsonObject());
    }

    static void host(String uuid, String clusterUuid, String zoneUuid) throws Exception {
        store("org.fenlario.header.host.HostVO", String.format(
                "{\"uuid\": \"%s\", \"name\": \"%s\", \"managementIp\": \"127.0.0.1\", \"clusterUuid\": \"%s\", \"zoneUuid\": \"%s\"}",
                uuid, uuid, clusterUuid, zoneUuid));
    }

    @SuppressWarnings("unchecked")
    static <T extends Message> T send(Message msg, boolean direct) throws Exception {
        return (T) get().send(msg, direct);
    }

    static List<Object> query(String jpql, Map<String, Object> params) {
        return get().query(jpql, params);
    }

    /** The agent paths called for a target (host), oldest first. */
    static List<String> agentPaths(String target) {
        // Calls whose target differs from the given one are dropped; a null target throws
        // NullPointerException.
        return AgentStandIn.calls().stream().filter(c -> target.equals(c.get("target")))
                .map(c -> (String) c.get("agentCall")).collect(Collectors.toList());
    }
}
