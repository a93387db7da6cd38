/* Stands in for the KVM host agent's storage-device calls (part 004): iSCSI login/logout, Fibre
 * Channel, NVMe and HBA scans, NVMe connect/disconnect, local RAID scan, SMART data, self test and
 * locate, multipath topology and enable/disable, and attaching/detaching SCSI LUNs. It keeps a
 * small model: the targets and LUNs each storage server exports (derived from its address), the
 * servers each host is logged in to, the RAID drives of each host with their locate state and last
 * self-test, the multipath state of each host, the LUNs detached from each host (a scan or login
 * of the host finds them again) and the LUNs attached to each VM. */
package org.fenlario.standin.agent;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Output;

public class StorageDeviceAgentStandIn {
    /** Targets a storage server exports, and LUNs per target. */
    private static final int TARGETS_PER_SERVER = 2;
    private static final int LUNS_PER_TARGET = 2;
    /** RAID drives each host has, one per slot. */
    private static final int DRIVES_PER_HOST = 2;
    private static final long GB = 1024L * 1024 * 1024;

    private final Map<String, Set<String>> loggedIn = new HashMap<>();
    private final Map<String, Boolean> locate = new HashMap<>();
    private final Map<String, String> selfTest = new HashMap<>();
    private final Map<String, Boolean> multipath = new HashMap<>();
    private final Map<String, Set<String>> vmLuns = new HashMap<>();
    private final Map<String, Set<String>> detached = new HashMap<>();

    public StorageDeviceAgentStandIn() {
        AgentStandIn.on("/storagedevice/iscsi/login", this::iscsiLogin);
        AgentStandIn.on("/storagedevice/iscsi/logout", this::iscsiLogout);
        AgentStandIn.on("/storagedevice/fc/scan", this::fcScan);
        AgentStandIn.on("/storagedevice/nvme/scan", this::nvmeScan);
        AgentStandIn.on("/storagedevice/hba/scan", this::hbaScan);
        AgentStandIn.on("/storagedevice/nvme/connect", this::nvmeConnect);
        AgentStandIn.on("/storagedevice/nvme/disconnect", this::nvmeDisconnect);
        AgentStandIn.on("/storagedevice/raid/scan", this::raidScan);
        AgentStandIn.on("/storagedevice/raid/smart", this::raidSmart);
        AgentStandIn.on("/storagedevice/raid/selftest", this::raidSelfTest);
        AgentStandIn.on("/storagedevice/raid/locate", this::raidLocate);
        AgentStandIn.on("/storagedevice/multipath/topology", this::multipathTopology);
        AgentStandIn.on("/storagedevice/multipath/enable", (t, c, r) -> setMultipath(t, true));
        AgentStandIn.on("/storagedevice/multipath/disable", (t, c, r) -> setMultipath(t, false));
        AgentStandIn.on("/storagedevice/scsilun/attachtovm", this::attachLun);
        AgentStandIn.on("/storagedevice/scsilun/detachfromvm", this::detachLun);
        AgentStandIn.on("/storagedevice/scsilun/detachfromhost", this::detachLunFromHost);
    }

    private static void fail(Object rsp, String error) {
        AgentStandIn.setField(rsp, "success", false);
        AgentStandIn.setField(rsp, "error", error);
    }

    private static JsonObject json(Object cmd) {
        return Output.gson().toJsonTree(cmd).getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** Sets the response's fields from JSON, each read as the field's own type. */
    private static void fill(Object rsp, JsonObject values) {
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            for (Class<?> c = rsp.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(e.getKey());
                    f.setAccessible(true);
                    f.set(rsp, Output.gson().fromJson(e.getValue(), f.getGenericType()));
                    break;
                } catch (NoSuchFieldException ex) {
                    // look in the superclass
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    private static String hex(String seed, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; sb.length() < len; i++) {
            sb.append(UUID.nameUUIDFromBytes((seed + "/" + i).getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        }
        return sb.substring(0, len);
    }

    private static int num(String seed, int mod) {
        return Math.floorMod(seed.hashCode(), mod);
    }

    /** A LUN of a target: its identity follows from the target, so every host sees the same disk. */
    private static JsonObject lun(String target, int i, String host, int hostIndex) {
        String seed = target + "#" + i;
        JsonObject l = new JsonObject();
        l.addProperty("wwid", "3" + hex(seed, 32));
        l.addProperty("vendor", "STANDIN");
        l.addProperty("model", "VDISK");
        l.addProperty("wwn", "0x" + hex(seed + "wwn", 16));
        l.addProperty("serial", hex(seed + "serial", 12));
        l.addProperty("hctl", String.format("%d:0:0:%d", 2 + num(host, 8), hostIndex * LUNS_PER_TARGET + i));
        l.addProperty("type", "disk");
        l.addProperty("path", "/dev/disk/by-id/wwn-0x" + hex(seed + "wwn", 16));
        l.addProperty("size", (long) (i + 1) * 10 * GB);
        return l;
    }

    private static List<String> targetsOf(String prefix, String ip, String port) {
        List<String> targets = new ArrayList<>();
        for (int t = 0; t < TARGETS_PER_SERVER; t++) {
            targets.add(String.format("%s:%s-%s-t%d", prefix, ip, port, t));
        }
        return targets;
    }

    private synchronized void iscsiLogin(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String ip = str(c, "iscsiServerIp");
        String port = str(c, "iscsiServerPort");
        loggedIn.computeIfAbsent(host, k -> new HashSet<>()).add(ip + ":" + port);
        detached.remove(host);
        JsonObject r = new JsonObject();
        r.add("iscsiTargetStructList", iscsiTargets(host, ip, port));
        fill(rsp, r);
    }

    private static JsonArray iscsiTargets(String host, String ip, String port) {
        JsonArray targets = new JsonArray();
        int ti = 0;
        for (String iqn : targetsOf("iqn.2026-01.standin", ip, port)) {
            JsonObject t = new JsonObject();
            t.addProperty("iqn", iqn);
            JsonArray luns = new JsonArray();
            for (int i = 0; i < LUNS_PER_TARGET; i++) {
                luns.add(lun(iqn, i, host, ti));
            }
            t.add("iscsiLunStructList", luns);
            targets.add(t);
            ti++;
        }
        return targets;
    }

    private synchronized void iscsiLogout(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        loggedIn.getOrDefault(host, new HashSet<>()).remove(str(c, "iscsiServerIp") + ":" + str(c, "iscsiServerPort"));
    }

    /** The Fibre Channel fabric every host of the model is zoned into: one storage, its LUNs. */
    private synchronized void fcScan(String host, Object cmd, Object rsp) {
        detached.remove(host);
        JsonObject r = new JsonObject();
        r.add("fiberChannelLunStructs", fcLuns(host));
        fill(rsp, r);
    }

    private static JsonArray fcLuns(String host) {
        JsonArray luns = new JsonArray();
        String wwnn = "50:0a:09:80:" + hex("fc-storage", 8).replaceAll("(..)(?!$)", "$1:");
        for (int i = 0; i < LUNS_PER_TARGET; i++) {
            JsonObject l = lun(wwnn, i, host, 0);
            l.addProperty("storageWwnn", wwnn);
            luns.add(l);
        }
        return luns;
    }

    private JsonArray nvmeLuns(String host, String ip, String port, String transport) {
        JsonArray luns = new JsonArray();
        int ti = 0;
        for (String nqn : targetsOf("nqn.2026-01.standin", ip, port)) {
            for (int i = 0; i < LUNS_PER_TARGET; i++) {
                JsonObject l = lun(nqn, i, host, ti);
                l.addProperty("nqn", nqn);
                l.addProperty("ip", ip);
                l.addProperty("port", port);
                l.addProperty("transport", transport);
                luns.add(l);
            }
            ti++;
        }
        return luns;
    }

    /** The NVMe LUNs of every server the host is connected to. */
    private synchronized void nvmeScan(String host, Object cmd, Object rsp) {
        detached.remove(host);
        JsonArray luns = new JsonArray();
        for (String server : loggedIn.getOrDefault(host, new HashSet<>())) {
            if (server.startsWith("nvme/")) {
                String[] p = server.substring(5).split(":");
                luns.addAll(nvmeLuns(host, p[0], p[1], p[2]));
            }
        }
        JsonObject r = new JsonObject();
        r.add("nvmeLunStructs", luns);
        fill(rsp, r);
    }

    private synchronized void nvmeConnect(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        loggedIn.computeIfAbsent(host, k -> new HashSet<>()).add("nvme/" + str(c, "ip") + ":" + str(c, "port") + ":" + str(c, "transport"));
        detached.remove(host);
        JsonObject r = new JsonObject();
        r.add("nvmeLunStructs", nvmeLuns(host, str(c, "ip"), str(c, "port"), str(c, "transport")));
        fill(rsp, r);
    }

    private synchronized void nvmeDisconnect(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        loggedIn.getOrDefault(host, new HashSet<>()).remove("nvme/" + str(c, "ip") + ":" + str(c, "port") + ":" + str(c, "transport"));
    }

    /** The LUNs the host sees, by wwid: the fabric's and those of the servers it is logged in to, less those detached from it. */
    private Map<String, JsonObject> seen(String host) {
        JsonArray all = fcLuns(host);
        for (String server : loggedIn.getOrDefault(host, new HashSet<>())) {
            String[] p = server.replaceFirst("^nvme/", "").split(":");
            if (server.startsWith("nvme/")) {
                all.addAll(nvmeLuns(host, p[0], p[1], p[2]));
            } else {
                for (JsonElement t : iscsiTargets(host, p[0], p[1])) {
                    all.addAll(t.getAsJsonObject().getAsJsonArray("iscsiLunStructList"));
                }
            }
        }
        Map<String, JsonObject> luns = new LinkedHashMap<>();
        for (JsonElement l : all) {
            if (!detached.getOrDefault(host, new HashSet<>()).contains(str(l.getAsJsonObject(), "wwid"))) {
                luns.put(str(l.getAsJsonObject(), "wwid"), l.getAsJsonObject());
            }
        }
        return luns;
    }

    /** The LUN the command's wwid names among those the host sees; null, with the answer failed, when there is none. */
    private JsonObject seenLun(String host, JsonObject c, Object rsp) {
        JsonObject l = seen(host).get(str(c, "wwid"));
        if (l == null) {
            fail(rsp, String.format("host[uuid:%s] sees no lun[wwid:%s]", host, str(c, "wwid")));
        }
        return l;
    }

    /** Two HBA ports per host, named from the host. */
    private synchronized void hbaScan(String host, Object cmd, Object rsp) {
        JsonArray ports = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("name", "host" + (10 + i));
            p.addProperty("portName", "0x21" + hex(host + i, 14));
            p.addProperty("nodeName", "0x20" + hex(host, 14));
            p.addProperty("portState", "Online");
            p.addProperty("speed", "16 Gbit");
            ports.add(p);
        }
        JsonObject r = new JsonObject();
        r.add("hbaDeviceStructs", ports);
        fill(rsp, r);
    }

    private synchronized void raidScan(String host, Object cmd, Object rsp) {
        JsonObject r = new JsonObject();
        r.add("raidPhysicalDriveStructs", drives(host));
        fill(rsp, r);
    }

    private static JsonArray drives(String host) {
        JsonArray drives = new JsonArray();
        for (int slot = 0; slot < DRIVES_PER_HOST; slot++) {
            JsonObject d = new JsonObject();
            d.addProperty("controllerName", "RAID-" + hex(host, 4));
            d.addProperty("adapterNumber", 0);
            d.addProperty("enclosureDeviceId", 252);
            d.addProperty("slotNumber", slot);
            d.addProperty("wwn", "5000c500" + hex(host + slot, 8));
            d.addProperty("serialNumber", "SN" + hex(host + "/" + slot, 10).toUpperCase());
            d.addProperty("deviceModel", "STANDIN-SAS");
            d.addProperty("size", (slot + 1) * 600 * GB);
            d.addProperty("driveState", "Online");
            d.addProperty("driveType", "HDD");
            drives.add(d);
        }
        return drives;
    }

    /** The key of the host's drive the command names by adapter, enclosure, slot and wwn; null, with the answer failed, when the host has none. */
    private static String driveKey(String host, JsonObject c, Object rsp) {
        for (JsonElement e : drives(host)) {
            JsonObject d = e.getAsJsonObject();
            boolean same = true;
            for (String f : new String[] {"adapterNumber", "enclosureDeviceId", "slotNumber", "wwn"}) {
                same &= str(d, f).equals(str(c, f));
            }
            if (same) {
                return host + "/" + str(c, "adapterNumber") + "/" + str(c, "enclosureDeviceId") + "/" + str(c, "slotNumber");
            }
        }
        fail(rsp, String.format("host[uuid:%s] has no drive in slot %s with wwn %s", host, str(c, "slotNumber"), str(c, "wwn")));
        return null;
    }

    /** SMART attributes of the drive; the hours and counts follow from the drive and its tests. */
    private synchronized void raidSmart(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String key = driveKey(host, c, rsp);
        if (key == null) {
            return;
        }
        JsonArray data = new JsonArray();
        Object[][] attrs = {{9, "Power_On_Hours", 1000 + num(key, 40000)}, {5, "Reallocated_Sector_Ct", num(key, 3)},
                {194, "Temperature_Celsius", 25 + num(key, 20)}, {12, "Power_Cycle_Count", 10 + num(key + "pc", 500)}};
        for (Object[] a : attrs) {
            JsonObject s = new JsonObject();
            s.addProperty("id", (Integer) a[0]);
            s.addProperty("attributeName", (String) a[1]);
            s.addProperty("flag", "0x0032");
            s.addProperty("value", "100");
            s.addProperty("worst", "100");
            s.addProperty("thresh", "000");
            s.addProperty("type", "Old_age");
            s.addProperty("updated", "Always");
            s.addProperty("whenFailed", "-");
            s.addProperty("rawValue", String.valueOf(a[2]));
            data.add(s);
        }
        JsonObject r = new JsonObject();
        r.add("smartDataStructs", data);
        fill(rsp, r);
    }

    private synchronized void raidSelfTest(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String key = driveKey(host, c, rsp);
        if (key == null) {
            return;
        }
        int runs = selfTest.containsKey(key) ? Integer.parseInt(selfTest.get(key).replaceAll("\\D", "")) + 1 : 1;
        String result = String.format("short offline self-test #%d completed without error", runs);
        selfTest.put(key, result);
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        fill(rsp, r);
    }

    private synchronized void raidLocate(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String key = driveKey(host, c, rsp);
        if (key != null) {
            locate.put(key, c.get("locate").getAsBoolean());
        }
    }

    /** Two paths for each asked wwid the host sees: the LUN's own hctl and the same LUN through the next
     * SCSI host; named by the LUN's place among those the host sees. With multipath off only the first path is active. */
    private synchronized void multipathTopology(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        boolean on = multipath.getOrDefault(host, true);
        JsonObject devices = new JsonObject();
        Map<String, JsonObject> seen = seen(host);
        List<String> wwids = new ArrayList<>(seen.keySet());
        if (c.has("wwids")) {
            for (JsonElement w : c.getAsJsonArray("wwids")) {
                int i = wwids.indexOf(w.getAsString());
                if (i < 0) {
                    continue;
                }
                String[] hctl = str(seen.get(w.getAsString()), "hctl").split(":", 2);
                JsonArray paths = new JsonArray();
                for (int p = 0; p < 2; p++) {
                    JsonObject d = new JsonObject();
                    d.addProperty("name", "sd" + (char) ('a' + 2 * i + p));
                    d.addProperty("hctl", (Integer.parseInt(hctl[0]) + p) + ":" + hctl[1]);
                    d.addProperty("status", p == 0 || on ? "active" : "failed");
                    paths.add(d);
                }
                devices.add(w.getAsString(), paths);
            }
        }
        JsonObject r = new JsonObject();
        r.add("devices", devices);
        fill(rsp, r);
    }

    private synchronized void setMultipath(String host, boolean on) {
        multipath.put(host, on);
    }

    private synchronized void attachLun(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        if (seenLun(host, c, rsp) == null) {
            return;
        }
        vmLuns.computeIfAbsent(str(c, "vmInstanceUuid"), k -> new HashSet<>()).add(str(c, "lunUuid"));
    }

    private synchronized void detachLun(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        vmLuns.getOrDefault(str(c, "vmInstanceUuid"), new HashSet<>()).remove(str(c, "lunUuid"));
    }

    /** Takes the LUN off the host: the host no longer sees it. */
    private synchronized void detachLunFromHost(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        if (seenLun(host, c, rsp) != null) {
            detached.computeIfAbsent(host, k -> new HashSet<>()).add(str(c, "wwid"));
        }
    }
}
