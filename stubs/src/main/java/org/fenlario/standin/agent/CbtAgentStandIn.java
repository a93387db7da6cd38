/* Stands in for the KVM host agent's CBT calls (part 003): NBD export of volumes for recovery and
 * changed-block bitmaps. It keeps a small model: which volumes each VM exports, which bitmaps each
 * volume carries and how many bytes each bitmap marks dirty. */
package org.fenlario.standin.agent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Output;

public class CbtAgentStandIn {
    /** The port an NBD server listens on by default. */
    private static final int NBD_PORT = 10809;

    private final Map<String, Set<String>> exported = new HashMap<>();
    private final Map<String, Map<String, Long>> bitmaps = new HashMap<>();
    private final Map<String, Set<String>> tracked = new HashMap<>();

    public CbtAgentStandIn() {
        AgentStandIn.on("/cbt/nbd/export", this::export);
        AgentStandIn.on("/cbt/nbd/exported", this::listExported);
        AgentStandIn.on("/cbt/nbd/unexport", this::unexport);
        AgentStandIn.on("/cbt/backup/take", this::takeBackup);
        AgentStandIn.on("/cbt/bitmap/get", this::getBitmaps);
        AgentStandIn.on("/cbt/backup/disable", this::disable);
    }

    private static JsonObject json(Object cmd) {
        return Output.gson().toJsonTree(cmd).getAsJsonObject();
    }

    private static String volumeUuid(JsonElement volume) {
        JsonObject v = volume.getAsJsonObject();
        return (v.has("volume") ? v.getAsJsonObject("volume") : v).get("volumeUuid").getAsString();
    }

    /**
     * Every handler here ignores the target, so exports and bitmaps are keyed by VM and volume
     * uuid alone. A VM reached through two hosts therefore shares one model here, whereas each
     * real host agent answers only for its own host.
     */
    private synchronized void export(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Set<String> vols = exported.computeIfAbsent(c.get("vmUuid").getAsString(), k -> new HashSet<>());
        Map<String, String> names = new HashMap<>();
        for (JsonElement v : c.getAsJsonArray("volumes")) {
            vols.add(volumeUuid(v));
            names.put(volumeUuid(v), volumeUuid(v));
        }
        AgentStandIn.setField(rsp, "port", NBD_PORT);
        AgentStandIn.setField(rsp, "exportNames", names);
    }

    private synchronized void listExported(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Set<String> vols = exported.getOrDefault(c.get("vmUuid").getAsString(), new HashSet<>());
        Map<String, Boolean> ret = new HashMap<>();
        for (JsonElement v : c.getAsJsonArray("volumes")) {
            ret.put(volumeUuid(v), vols.contains(volumeUuid(v)));
        }
        AgentStandIn.setField(rsp, "exported", ret);
    }

    private synchronized void unexport(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Set<String> vols = exported.getOrDefault(c.get("vmUuid").getAsString(), new HashSet<>());
        for (JsonElement v : c.getAsJsonArray("volumes")) {
            vols.remove(volumeUuid(v));
        }
    }

    /** A new bitmap marks the whole volume dirty: the first copy to the target is a full one. */
    private synchronized void takeBackup(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String bitmapName = c.get("bitmapName").getAsString();
        Set<String> vols = tracked.computeIfAbsent(c.get("vmUuid").getAsString(), k -> new HashSet<>());
        Map<String, String> ret = new HashMap<>();
        for (JsonElement v : c.getAsJsonArray("volumes")) {
            String uuid = volumeUuid(v);
            long size = v.getAsJsonObject().getAsJsonObject("volume").get("size").getAsLong();
            bitmaps.computeIfAbsent(uuid, k -> new HashMap<>()).put(bitmapName, size);
            vols.add(uuid);
            ret.put(uuid, bitmapName);
        }
        AgentStandIn.setField(rsp, "bitmaps", ret);
    }

    private synchronized void getBitmaps(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String bitmapName = c.get("bitmapName").getAsString();
        Map<String, Long> ret = new HashMap<>();
        for (JsonElement v : c.getAsJsonArray("volumes")) {
            String uuid = volumeUuid(v);
            Long dirty = bitmaps.getOrDefault(uuid, new HashMap<>()).get(bitmapName);
            if (dirty == null) {
                AgentStandIn.setField(rsp, "success", false);
                AgentStandIn.setField(rsp, "error", String.format("no bitmap[%s] on volume[%s]", bitmapName, uuid));
                return;
            }
            ret.put(uuid, dirty);
        }
        AgentStandIn.setField(rsp, "dirtyBytes", ret);
    }

    private synchronized void disable(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Set<String> vols = tracked.remove(c.get("vmUuid").getAsString());
        if (vols != null) {
            for (String uuid : vols) {
                bitmaps.remove(uuid);
            }
        }
    }
}
