/* Stands in for the XStor storage array (part 005's block primary storage device), reached over
 * its HTTP API: it keeps, per array address, its hosts (initiators), LUNs, LUN maps, snapshots
 * and the pool capacity in memory, and answers each call from the command and that model. */
package org.fenlario.standin.agent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Output;

public class XStorArrayStandIn {
    /** The size of the pool of a stand-in array. */
    private static final long POOL_SIZE = 10L * 1024 * 1024 * 1024 * 1024;
    private static final int ISCSI_PORT = 3260;

    static class Lun {
        int id;
        String name;
        long size;
        long usedSize;
        boolean thin;
        Integer sourceId;
        Map<Integer, Integer> maps = new LinkedHashMap<>();
    }

    static class Array {
        int nextId = 1;
        Map<Integer, String> hosts = new HashMap<>();
        Map<Integer, Lun> luns = new LinkedHashMap<>();
        Map<Integer, Lun> snapshots = new LinkedHashMap<>();
    }

    private final Map<String, Array> arrays = new HashMap<>();

    public XStorArrayStandIn() {
        AgentStandIn.on("/xstor/api/ping", (t, c, r) -> array(t));
        AgentStandIn.on("/xstor/api/pool/capacity", this::capacity);
        AgentStandIn.on("/xstor/api/host/add", this::addHost);
        AgentStandIn.on("/xstor/api/host/delete", this::deleteHost);
        AgentStandIn.on("/xstor/api/lun/create", this::createLun);
        AgentStandIn.on("/xstor/api/lun/clone", this::cloneLun);
        AgentStandIn.on("/xstor/api/lun/get", this::getLun);
        AgentStandIn.on("/xstor/api/lun/delete", this::deleteLun);
        AgentStandIn.on("/xstor/api/lun/resize", this::resizeLun);
        AgentStandIn.on("/xstor/api/lun/rename", this::renameLun);
        AgentStandIn.on("/xstor/api/lun/map", this::mapLun);
        AgentStandIn.on("/xstor/api/lun/unmap", this::unmapLun);
        AgentStandIn.on("/xstor/api/lun/mapped", this::mappedHosts);
        AgentStandIn.on("/xstor/api/snapshot/create", this::takeSnapshot);
        AgentStandIn.on("/xstor/api/snapshot/delete", this::deleteSnapshot);
        AgentStandIn.on("/xstor/api/snapshot/revert", this::revertSnapshot);
    }

    private static JsonObject json(Object cmd) {
        return Output.gson().toJsonTree(cmd).getAsJsonObject();
    }

    private static String str(JsonObject c, String name) {
        return c.has(name) && !c.get(name).isJsonNull() ? c.get(name).getAsString() : null;
    }

    private static Integer num(JsonObject c, String name) {
        return c.has(name) && !c.get(name).isJsonNull() ? c.get(name).getAsInt() : null;
    }

    private synchronized Array array(String target) {
        return arrays.computeIfAbsent(target, k -> new Array());
    }

    /** The LUN goes into the response in the form of the caller's response field. */
    private static void setLun(Object rsp, Map<String, Object> lun) {
        for (Class<?> c = rsp.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Class<?> type = c.getDeclaredField("lun").getType();
                AgentStandIn.setField(rsp, "lun", Output.gson().fromJson(Output.gson().toJsonTree(lun), type));
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }

    private static void fail(Object rsp, String error) {
        AgentStandIn.setField(rsp, "success", false);
        AgentStandIn.setField(rsp, "error", error);
    }

    private static String wwn(String target, int id) {
        return String.format("6%015x%016x", Math.abs(target.hashCode()) & 0xfffffffffffL, id);
    }

    private static String iqn(String target, int id) {
        return String.format("iqn.2026-12.xstor:%s:lun-%d", target.replace(':', '-'), id);
    }

    private static Map<String, Object> info(String target, Lun l) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", l.id);
        m.put("name", l.name);
        m.put("size", l.size);
        m.put("usedSize", l.usedSize);
        m.put("wwn", wwn(target, l.id));
        m.put("lunType", l.thin ? "thin" : "thick");
        m.put("target", iqn(target, l.id));
        return m;
    }

    private static long allocated(Array a) {
        long s = 0;
        for (Lun l : a.luns.values()) {
            s += l.thin ? l.usedSize : l.size;
        }
        for (Lun l : a.snapshots.values()) {
            s += l.usedSize;
        }
        return s;
    }

    private synchronized void capacity(String target, Object cmd, Object rsp) {
        Array a = array(target);
        AgentStandIn.setField(rsp, "totalCapacity", POOL_SIZE);
        AgentStandIn.setField(rsp, "availableCapacity", POOL_SIZE - allocated(a));
    }

    private synchronized void addHost(String target, Object cmd, Object rsp) {
        Array a = array(target);
        String initiator = str(json(cmd), "initiatorName");
        for (Map.Entry<Integer, String> e : a.hosts.entrySet()) {
            if (e.getValue().equals(initiator)) {
                AgentStandIn.setField(rsp, "hostId", e.getKey());
                return;
            }
        }
        int id = a.nextId++;
        a.hosts.put(id, initiator);
        AgentStandIn.setField(rsp, "hostId", id);
    }

    private synchronized void deleteHost(String target, Object cmd, Object rsp) {
        Array a = array(target);
        Integer id = num(json(cmd), "hostId");
        a.hosts.remove(id);
        for (Lun l : a.luns.values()) {
            l.maps.remove(id);
        }
    }

    private Lun findByName(Array a, String name) {
        for (Lun l : a.luns.values()) {
            if (l.name.equals(name)) {
                return l;
            }
        }
        return null;
    }

    private synchronized void createLun(String target, Object cmd, Object rsp) {
        Array a = array(target);
        JsonObject c = json(cmd);
        String name = str(c, "name");
        if (findByName(a, name) != null) {
            fail(rsp, String.format("LUN[name:%s] already exists", name));
            return;
        }
        Lun l = new Lun();
        l.id = a.nextId++;
        l.name = name;
        l.size = c.get("size").getAsLong();
        l.thin = c.has("thin") && c.get("thin").getAsBoolean();
        l.usedSize = l.thin ? 0 : l.size;
        if (!l.thin && l.size > POOL_SIZE - allocated(a)) {
            fail(rsp, String.format("pool has no room for %s bytes", l.size));
            return;
        }
        a.luns.put(l.id, l);
        setLun(rsp, info(target, l));
    }

    private synchronized void cloneLun(String target, Object cmd, Object rsp) {
        Array a = array(target);
        JsonObject c = json(cmd);
        Integer sourceId = num(c, "sourceId");
        Lun src = a.luns.containsKey(sourceId) ? a.luns.get(sourceId) : a.snapshots.get(sourceId);
        if (src == null) {
            fail(rsp, String.format("no LUN or snapshot[id:%s]", sourceId));
            return;
        }
        if (findByName(a, str(c, "name")) != null) {
            fail(rsp, String.format("LUN[name:%s] already exists", str(c, "name")));
            return;
        }
        Lun l = new Lun();
        l.id = a.nextId++;
        l.name = str(c, "name");
        l.size = src.size;
        l.thin = c.has("thin") && c.get("thin").getAsBoolean();
        l.usedSize = l.thin ? src.usedSize : l.size;
        l.sourceId = sourceId;
        a.luns.put(l.id, l);
        setLun(rsp, info(target, l));
    }

    private synchronized void getLun(String target, Object cmd, Object rsp) {
        Array a = array(target);
        Lun l = findByName(a, str(json(cmd), "name"));
        if (l == null) {
            fail(rsp, String.format("LUN[name:%s] not found", str(json(cmd), "name")));
            AgentStandIn.setField(rsp, "notFound", true);
            return;
        }
        setLun(rsp, info(target, l));
    }

    private synchronized void deleteLun(String target, Object cmd, Object rsp) {
        Array a = array(target);
        Integer id = num(json(cmd), "id");
        Lun l = a.luns.get(id);
        if (l != null && !l.maps.isEmpty()) {
            fail(rsp, String.format("LUN[id:%s] is still mapped to %s host(s)", id, l.maps.size()));
            return;
        }
        a.luns.remove(id);
        a.snapshots.values().removeIf(s -> id.equals(s.sourceId));
    }

    private synchronized void resizeLun(String target, Object cmd, Object rsp) {
        Array a = array(target);
        JsonObject c = json(cmd);
        Lun l = a.luns.get(num(c, "id"));
        if (l == null) {
            fail(rsp, String.format("no LUN[id:%s]", num(c, "id")));
            return;
        }
        long size = c.get("size").getAsLong();
        if (size < l.size) {
            fail(rsp, String.format("cannot shrink LUN[id:%s] from %s to %s", l.id, l.size, size));
            return;
        }
        l.size = size;
        l.usedSize = l.thin ? l.usedSize : size;
        setLun(rsp, info(target, l));
    }

    private synchronized void renameLun(String target, Object cmd, Object rsp) {
        Array a = array(target);
        JsonObject c = json(cmd);
        Lun l = a.luns.get(num(c, "id"));
        if (l == null) {
            fail(rsp, String.format("no LUN[id:%s]", num(c, "id")));
            return;
        }
        l.name = str(c, "name");
    }

    private synchronized void mapLun(String target, Object cmd, Object rsp) {
        Array a = array(target);
        JsonObject c = json(cmd);
        Lun l = a.luns.get(num(c, "lunId"));
        Integer hostId = num(c, "hostId");
        if (l == null || !a.hosts.containsKey(hostId)) {
            fail(rsp, String.format("no LUN[id:%s] or host[id:%s]", num(c, "lunId"), hostId));
            return;
        }
        Integer mapId = l.maps.get(hostId);
        if (mapId == null) {
            mapId = a.nextId++;
            l.maps.put(hostId, mapId);
        }
        Map<String, Object> m = info(target, l);
        m.put("lunMapId", mapId);
        setLun(rsp, m);
    }

    private synchronized void unmapLun(String target, Object cmd, Object rsp) {
        Array a = array(target);
        JsonObject c = json(cmd);
        Lun l = a.luns.get(num(c, "lunId"));
        if (l != null) {
            l.maps.remove(num(c, "hostId"));
        }
    }

    private synchronized void mappedHosts(String target, Object cmd, Object rsp) {
        Array a = array(target);
        Lun l = a.luns.get(num(json(cmd), "lunId"));
        List<String> initiators = new ArrayList<>();
        if (l != null) {
            for (Integer h : l.maps.keySet()) {
                initiators.add(a.hosts.get(h));
            }
        }
        AgentStandIn.setField(rsp, "initiators", initiators);
    }

    private synchronized void takeSnapshot(String target, Object cmd, Object rsp) {
        Array a = array(target);
        Lun l = a.luns.get(num(json(cmd), "lunId"));
        if (l == null) {
            fail(rsp, String.format("no LUN[id:%s]", num(json(cmd), "lunId")));
            return;
        }
        Lun s = new Lun();
        s.id = a.nextId++;
        s.name = String.format("%s-snap-%d", l.name, s.id);
        s.size = l.size;
        s.usedSize = l.usedSize;
        s.sourceId = l.id;
        a.snapshots.put(s.id, s);
        setLun(rsp, info(target, s));
    }

    private synchronized void deleteSnapshot(String target, Object cmd, Object rsp) {
        if (array(target).snapshots.remove(num(json(cmd), "id")) == null) {
            fail(rsp, String.format("no snapshot[id:%s]", num(json(cmd), "id")));
        }
    }

    private synchronized void revertSnapshot(String target, Object cmd, Object rsp) {
        Array a = array(target);
        JsonObject c = json(cmd);
        Lun l = a.luns.get(num(c, "lunId"));
        Lun s = a.snapshots.get(num(c, "snapshotId"));
        if (l == null || s == null || s.sourceId == null || s.sourceId != l.id) {
            fail(rsp, String.format("snapshot[id:%s] is not a snapshot of LUN[id:%s]", num(c, "snapshotId"), num(c, "lunId")));
            return;
        }
        l.size = s.size;
        l.usedSize = s.usedSize;
        setLun(rsp, info(target, l));
    }

    private Lun byWwn(String wwn) {
        for (Map.Entry<String, Array> e : arrays.entrySet()) {
            for (Lun l : e.getValue().luns.values()) {
                if (wwn(e.getKey(), l.id).equals(wwn)) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The size of the LUN with the WWN, as a host that sees it reads its device; null when no array has it. */
    public synchronized Long lunSize(String wwn) {
        Lun l = byWwn(wwn);
        return l == null ? null : l.size;
    }

    /** The bytes the LUN with the WWN holds; null when no array has it. */
    public synchronized Long lunUsedSize(String wwn) {
        Lun l = byWwn(wwn);
        return l == null ? null : l.usedSize;
    }

    /** A host wrote this many bytes to the LUN with the WWN: it holds at least them (at most its size). */
    public synchronized void lunWritten(String wwn, long bytes) {
        Lun l = byWwn(wwn);
        if (l != null) {
            l.usedSize = Math.min(l.size, Math.max(l.usedSize, bytes));
        }
    }
}
