/* Stands in for the CDP backup server (the "/cdp/..." calls of part 001, answered with a result
 * JSON in "cookie") and for the KVM host agent's volume-mirror calls ("/vm/volume/...") and volume
 * recovery ("/vm/recover/volumes", checked against the host's VM and volume records). It keeps a
 * small model per VM: the volumes the server holds (uuid, size, metadata), the task status, the
 * recovery point groups (one is taken each time the task runs, one point per volume), which groups
 * are protected, mounted or exported; which volumes the host is mirroring is read from the
 * take/cancel-mirror calls made to it. */
package org.fenlario.standin.agent;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Output;

public class CdpAgentStandIn {
    /** The port the backup server's NBD exports listen on. */
    private static final int NBD_PORT = 10809;
    /** The port of the backup server's file service for mounted recovery points. */
    private static final int FS_PORT = 8002;

    private static class Volume {
        long size;
        String metadata;
        int device;
    }

    private static class Group {
        final long id;
        /** when the group was taken */
        final Instant at;
        final String ts;
        final Map<String, Long> sizes = new LinkedHashMap<>();
        String desc;

        Group(long id) {
            this.id = id;
            this.at = Instant.now().truncatedTo(ChronoUnit.SECONDS);
            this.ts = at.toString();
        }
    }

    private static class Vm {
        String target;
        String status = "stopped";
        final Map<String, Volume> volumes = new LinkedHashMap<>();
        final List<Group> groups = new ArrayList<>();
        final Set<Long> protectedGroups = new HashSet<>();
        final Set<Long> mounted = new HashSet<>();
        final Set<Long> exported = new HashSet<>();
        long nextGroup = 1;
    }

    /**
     * One model is kept for every backup server, keyed by VM uuid. The target each call arrives on
     * only records the server that last touched the VM, and the task list and data merge filter on
     * that.
     */
    private final Map<String, Vm> vms = new ConcurrentHashMap<>();
    /** the host's VMs and their volumes, for the volume recovery calls */
    @org.springframework.beans.factory.annotation.Autowired
    private org.fenlario.core.db.DatabaseFacade dbf;

    public CdpAgentStandIn() {
        AgentStandIn.on("/cdp/preparecdp", (t, cmd, rsp) -> vm(t, cmd));
        AgentStandIn.on("/cdp/addvolumes", this::addVolumes);
        AgentStandIn.on("/cdp/delvolumes", this::delVolumes);
        AgentStandIn.on("/cdp/runcdp", this::run);
        AgentStandIn.on("/cdp/stopcdp", (t, cmd, rsp) -> vm(t, cmd).status = "stopped");
        AgentStandIn.on("/cdp/destroycdp", this::destroy);
        AgentStandIn.on("/cdp/removestorage", (t, cmd, rsp) -> vms.remove(str(json(cmd), "vmUuid")));
        AgentStandIn.on("/cdp/storageusage", this::usage);
        AgentStandIn.on("/cdp/listcdp", this::list);
        AgentStandIn.on("/cdp/queryrp", (t, cmd, rsp) -> points(t, cmd, rsp, false));
        AgentStandIn.on("/cdp/queryprotectedrp", (t, cmd, rsp) -> points(t, cmd, rsp, true));
        AgentStandIn.on("/cdp/getrpinfo", this::describe);
        AgentStandIn.on("/cdp/protectrp", (t, cmd, rsp) -> mark(t, cmd, rsp, "protect"));
        AgentStandIn.on("/cdp/unprotectrp", (t, cmd, rsp) -> mark(t, cmd, rsp, "unprotect"));
        AgentStandIn.on("/cdp/mountrp", this::mount);
        AgentStandIn.on("/cdp/unmountrp", this::unmount);
        AgentStandIn.on("/cdp/exportrp", this::export);
        AgentStandIn.on("/cdp/unexportrp", (t, cmd, rsp) -> mark(t, cmd, rsp, "unexport"));
        AgentStandIn.on("/cdp/mergedata", this::merge);
        AgentStandIn.on("/vm/volume/querymirror", this::queryMirror);
        AgentStandIn.on("/vm/volume/querylatencyboundary", this::queryLatency);
        AgentStandIn.on("/vm/recover/volumes", this::recoverVolumes);
    }

    private static JsonObject json(Object cmd) {
        if (cmd instanceof String) {
            String s = (String) cmd;
            return s.isEmpty() ? new JsonObject() : Output.gson().fromJson(s, JsonObject.class);
        }
        return Output.gson().toJsonTree(cmd).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static void cookie(Object rsp, Object result) {
        AgentStandIn.setField(rsp, "cookie", Output.gson().toJson(result));
    }

    private static void error(Object rsp, String error) {
        AgentStandIn.setField(rsp, "success", false);
        AgentStandIn.setField(rsp, "error", error);
    }

    private Vm vm(String target, Object cmd) {
        Vm vm = vms.computeIfAbsent(str(json(cmd), "vmUuid"), k -> new Vm());
        vm.target = target;
        return vm;
    }

    private Vm vmOfGroup(String target, JsonObject c) {
        String vmUuid = str(c, "vmUuid");
        return vmUuid == null ? null : vms.get(vmUuid);
    }

    private static Group group(Vm vm, long id) {
        return vm == null ? null : vm.groups.stream().filter(g -> g.id == id).findFirst().orElse(null);
    }

    private void addVolumes(String target, Object cmd, Object rsp) {
        Vm vm = vm(target, cmd);
        Map<String, String> nbdVols = new LinkedHashMap<>();
        Map<String, String> modes = new LinkedHashMap<>();
        List<String> devices = new ArrayList<>();
        List<String> exports = new ArrayList<>();
        for (JsonElement e : json(cmd).getAsJsonArray("volumes")) {
            JsonObject p = e.getAsJsonObject();
            String uuid = str(p, "uuid");
            Volume v = vm.volumes.get(uuid);
            // a volume the server already holds data of is mirrored incrementally
            modes.put(uuid, v == null ? "full" : "incremental");
            if (v == null) {
                v = new Volume();
                v.device = vm.volumes.size();
                vm.volumes.put(uuid, v);
            }
            v.size = p.get("size").getAsLong();
            String md = str(p, "metadata");
            v.metadata = md == null ? null : new String(Base64.getDecoder().decode(md), StandardCharsets.UTF_8);
            String device = "/dev/nbd" + v.device;
            nbdVols.put(device, uuid);
            devices.add(device);
            exports.add(String.format("nbd://%s:%d/%s", target.replaceAll(":\\d+$", ""), NBD_PORT, uuid));
        }
        AgentStandIn.setField(rsp, "nbdPort", NBD_PORT);
        AgentStandIn.setField(rsp, "nbdVols", nbdVols);
        AgentStandIn.setField(rsp, "mirrorModes", modes);
        AgentStandIn.setField(rsp, "deviceList", devices);
        AgentStandIn.setField(rsp, "exportList", exports);
    }

    private void delVolumes(String target, Object cmd, Object rsp) {
        Vm vm = vm(target, cmd);
        for (JsonElement e : json(cmd).getAsJsonArray("volumes")) {
            vm.volumes.remove(str(e.getAsJsonObject(), "uuid"));
        }
    }

    /** Runs the task; each run takes a recovery point group of all the VM's volumes. */
    private void run(String target, Object cmd, Object rsp) {
        Vm vm = vm(target, cmd);
        if (vm.volumes.isEmpty()) {
            error(rsp, "no volume added for vm " + str(json(cmd), "vmUuid"));
            return;
        }
        vm.status = "running";
        Group g = new Group(vm.nextGroup++);
        vm.volumes.forEach((uuid, v) -> g.sizes.put(uuid, v.size));
        vm.groups.add(g);
    }

    private void destroy(String target, Object cmd, Object rsp) {
        Vm vm = vm(target, cmd);
        vm.status = "stopped";
        vm.mounted.clear();
        vm.exported.clear();
    }

    private void usage(String target, Object cmd, Object rsp) {
        Vm vm = vms.get(str(json(cmd), "vmUuid"));
        Map<String, Object> status = new LinkedHashMap<>();
        long used = vm == null ? 0 : vm.groups.stream().flatMap(g -> g.sizes.values().stream()).mapToLong(Long::longValue).sum();
        status.put("storageUsage", used);
        status.put("cdpStatus", vm == null ? "stopped" : vm.status);
        cookie(rsp, status);
    }

    private void list(String target, Object cmd, Object rsp) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        vms.forEach((uuid, vm) -> {
            if (target.equals(vm.target)) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("vmUuid", uuid);
                t.put("status", vm.status);
                tasks.add(t);
            }
        });
        cookie(rsp, tasks);
    }

    /** The groups taken within beginTime..endTime (ISO offset times; a bound not given is open).
     * The scale, a string the part passes through, is not read: every group in the window is a point. */
    private void points(String target, Object cmd, Object rsp, boolean protectedOnly) {
        JsonObject c = json(cmd);
        Vm vm = vms.get(str(c, "vmUuid"));
        Instant begin;
        Instant end;
        try {
            begin = str(c, "beginTime") == null ? Instant.MIN : OffsetDateTime.parse(str(c, "beginTime")).toInstant();
            end = str(c, "endTime") == null ? Instant.MAX : OffsetDateTime.parse(str(c, "endTime")).toInstant();
        } catch (DateTimeParseException e) {
            error(rsp, e.getMessage());
            return;
        }
        List<Map<String, Object>> rps = new ArrayList<>();
        if (vm != null) {
            for (Group g : vm.groups) {
                boolean prot = vm.protectedGroups.contains(g.id);
                if (protectedOnly && !prot || g.at.isBefore(begin) || g.at.isAfter(end)) {
                    continue;
                }
                g.sizes.keySet().forEach(vol -> {
                    Map<String, Object> rp = new LinkedHashMap<>();
                    rp.put("id", g.id);
                    rp.put("volId", vol);
                    rp.put("ts", g.ts);
                    rp.put("isProtected", prot);
                    rp.put("desc", g.desc);
                    rps.add(rp);
                });
            }
        }
        cookie(rsp, rps);
    }

    private void describe(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Vm vm = vmOfGroup(target, c);
        Group g = group(vm, c.get("grpId").getAsLong());
        if (g == null) {
            error(rsp, "recovery point group " + c.get("grpId") + " not found");
            return;
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("realSizes", g.sizes);
        Map<String, Long> virtual = new LinkedHashMap<>();
        g.sizes.keySet().forEach(vol -> virtual.put(vol, vm.volumes.containsKey(vol) ? vm.volumes.get(vol).size : g.sizes.get(vol)));
        details.put("virtualSizes", virtual);
        details.put("timestamp", g.ts);
        cookie(rsp, details);
    }

    private void mark(String target, Object cmd, Object rsp, String op) {
        JsonObject c = json(cmd);
        Vm vm = vmOfGroup(target, c);
        Group g = group(vm, c.get("grpId").getAsLong());
        if (g == null) {
            error(rsp, "recovery point group " + c.get("grpId") + " not found");
            return;
        }
        if (op.equals("protect")) {
            vm.protectedGroups.add(g.id);
            g.desc = str(c, "desc");
        } else if (op.equals("unprotect")) {
            vm.protectedGroups.remove(g.id);
        } else {
            vm.exported.remove(g.id);
        }
    }

    private void mount(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Vm vm = vmOfGroup(target, c);
        Group g = group(vm, c.get("grpId").getAsLong());
        if (g == null) {
            error(rsp, "recovery point group " + c.get("grpId") + " not found");
            return;
        }
        vm.mounted.add(g.id);
        String host = target.replaceAll(":\\d+$", "");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("fsUrl", String.format("%s://%s:%d/%s/%d", c.has("https") && c.get("https").getAsBoolean() ? "https" : "http", host, FS_PORT, str(c, "vmUuid"), g.id));
        info.put("fsPort", FS_PORT);
        info.put("hostIp", host);
        cookie(rsp, info);
    }

    private void unmount(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Vm vm = vmOfGroup(target, c);
        if (vm == null || !vm.mounted.remove(c.get("grpId").getAsLong())) {
            error(rsp, "recovery point group " + c.get("grpId") + " is not mounted");
        }
    }

    /** Exports a group: volume uuid -> size, NBD target and the volume's metadata. */
    private void export(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Vm vm = vmOfGroup(target, c);
        Group g = group(vm, c.get("grpId").getAsLong());
        if (g == null) {
            error(rsp, "recovery point group " + c.get("grpId") + " not found");
            return;
        }
        vm.exported.add(g.id);
        Map<String, Object> exported = new LinkedHashMap<>();
        String host = target.replaceAll(":\\d+$", "");
        g.sizes.forEach((vol, size) -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("size", vm.volumes.containsKey(vol) ? vm.volumes.get(vol).size : size);
            info.put("nbdTarget", String.format("nbd://%s:%d/%s-%d", host, NBD_PORT, vol, g.id));
            info.put("metadata", vm.volumes.containsKey(vol) ? vm.volumes.get(vol).metadata : null);
            exported.put(vol, info);
        });
        JsonArray list = new JsonArray();
        list.add(Output.gson().toJsonTree(exported));
        cookie(rsp, list);
    }

    /** Merges old data: per VM only protected groups and the newest group are kept. */
    private void merge(String target, Object cmd, Object rsp) {
        vms.values().forEach(vm -> {
            if (!target.equals(vm.target) || vm.groups.isEmpty()) {
                return;
            }
            long newest = vm.groups.get(vm.groups.size() - 1).id;
            vm.groups.removeIf(g -> g.id != newest && !vm.protectedGroups.contains(g.id)
                    && !vm.mounted.contains(g.id) && !vm.exported.contains(g.id));
        });
    }

    private static String volumeOf(JsonObject c) {
        return str(c.getAsJsonObject("volume"), "volumeUuid");
    }

    /** The volumes a VM's host is mirroring: each volume whose last take/cancel-mirror call to the
     * host (the host's callers read no answer of these) was a take. */
    private static Set<String> mirroring(String vmUuid) {
        Set<String> on = new HashSet<>();
        for (Map<String, Object> call : AgentStandIn.calls()) {
            String path = String.valueOf(call.get("agentCall"));
            if (!path.endsWith("/vm/volume/takemirror") && !path.endsWith("/vm/volume/cancelmirror")) {
                continue;
            }
            JsonObject c = json(call.get("cmd"));
            if (!vmUuid.equals(str(c, "vmUuid"))) {
                continue;
            }
            if (path.endsWith("/vm/volume/takemirror")) {
                on.add(volumeOf(c));
            } else {
                on.remove(volumeOf(c));
            }
        }
        return on;
    }

    private void queryMirror(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Set<String> m = mirroring(str(c, "vmUuid"));
        Map<String, String> states = new LinkedHashMap<>();
        boolean finished = true;
        for (JsonElement e : c.getAsJsonArray("volumes")) {
            String vol = str(e.getAsJsonObject(), "volumeUuid");
            boolean on = m.contains(vol);
            states.put(vol, on ? "mirroring" : "none");
            finished &= !on;
        }
        AgentStandIn.setField(rsp, "mirrorJobFinished", finished);
        AgentStandIn.setField(rsp, "mirrorVolumeMap", states);
    }

    /** The host recovers the named volumes of a VM (stopped, so on no host): the VM must exist and
     * each volume be one of the VM's. */
    private void recoverVolumes(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vmUuid = str(c, "vmUuid");
        VmInstanceVO vm = vmUuid == null ? null : dbf.findByUuid(vmUuid, VmInstanceVO.class);
        if (vm == null) {
            error(rsp, String.format("vm[uuid:%s] not found", vmUuid));
            return;
        }
        for (JsonElement e : c.getAsJsonArray("volumes")) {
            String vol = str(e.getAsJsonObject(), "volumeUuid");
            VolumeVO v = vol == null ? null : dbf.findByUuid(vol, VolumeVO.class);
            if (v == null || !vmUuid.equals(v.getVmInstanceUuid())) {
                error(rsp, String.format("volume[uuid:%s] is not a volume of vm[uuid:%s]", vol, vmUuid));
                return;
            }
        }
    }

    /** Latency of each mirrored volume, in ms: 0, the stand-in's mirrors never lag. */
    private void queryLatency(String host, Object cmd, Object rsp) {
        Map<String, Map<String, Long>> max = new LinkedHashMap<>();
        for (JsonElement e : json(cmd).getAsJsonArray("vmUuids")) {
            Map<String, Long> vols = new LinkedHashMap<>();
            mirroring(e.getAsString()).forEach(v -> vols.put(v, 0L));
            max.put(e.getAsString(), vols);
        }
        AgentStandIn.setField(rsp, "vmCurrentMaxCdpLatencyInfos", max);
        AgentStandIn.setField(rsp, "vmCurrentMinCdpLatencyInfos", max);
    }
}
