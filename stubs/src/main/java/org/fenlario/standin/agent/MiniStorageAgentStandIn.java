/* Stands in for the KVM host agent's mini storage calls (part 006): each host makes a pool (a volume
 * group named after the mini storage) over its local disks, and volumes and image caches in it. It
 * keeps a small model: the disks of each host's pool and the size of each volume there. A disk is
 * seen when its identifier is a device path (/dev/...); its size follows from its identifier. */
package org.fenlario.standin.agent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.ImageStoreFileVO;
import org.fenlario.standin.Output;

public class MiniStorageAgentStandIn {
    private static final long GiB = 1024L * 1024 * 1024;

    /** disks of each pool, by host uuid + "/" + mini storage uuid */
    private final Map<String, List<String>> pools = new ConcurrentHashMap<>();
    /** size of each volume, by host uuid + "/" + absolute install path */
    private final Map<String, Long> volumes = new ConcurrentHashMap<>();
    /** the image store files a host pulls or pushes (the backup-storage stand-in's file table) */
    @org.springframework.beans.factory.annotation.Autowired
    private org.fenlario.core.db.DatabaseFacade dbf;

    public MiniStorageAgentStandIn() {
        AgentStandIn.on("/ministorage/disks/check", this::checkDisks);
        AgentStandIn.on("/ministorage/connect", this::connect);
        AgentStandIn.on("/ministorage/pool/create", this::createPool);
        AgentStandIn.on("/ministorage/disconnect", this::disconnect);
        AgentStandIn.on("/ministorage/volume/createempty", this::createVolume);
        AgentStandIn.on("/ministorage/cachevolume/createempty", this::createVolume);
        AgentStandIn.on("/ministorage/createrootvolume", this::createVolume);
        AgentStandIn.on("/ministorage/image/tovolume", this::createVolume);
        AgentStandIn.on("/ministorage/volume/createsecondary", this::createVolume);
        AgentStandIn.on("/ministorage/volume/download", this::createVolume);
        AgentStandIn.on("/ministorage/imagecache/download", this::downloadToCache);
        AgentStandIn.on("/ministorage/bits/delete", this::deleteBits);
        AgentStandIn.on("/ministorage/bits/check", this::checkBits);
        AgentStandIn.on("/ministorage/volume/getsize", this::volumeSize);
        AgentStandIn.on("/ministorage/volume/resize", this::resize);
        AgentStandIn.on("/ministorage/filesystem/upload", this::uploadToFileSystem);
        AgentStandIn.on("/ministorage/createtemplatefromvolume", this::createTemplate);
        AgentStandIn.on("/ministorage/filesystem/download", this::downloadFromFileSystem);
        AgentStandIn.on("/ministorage/imagestore/upload", this::uploadToImageStore);
        AgentStandIn.on("/ministorage/imagestore/download", this::downloadFromImageStore);
        AgentStandIn.on("/ministorage/volume/revertfromsnapshot", this::revertFromSnapshot);
        AgentStandIn.on("/ministorage/volume/active", this::activeVolume);
        AgentStandIn.on("/ministorage/volume/connect", this::checkResource);
        AgentStandIn.on("/ministorage/volume/role", this::checkResource);
        AgentStandIn.on("/ministorage/cache/flush", this::flushCache);
    }

    private static JsonObject json(Object cmd) {
        return Output.gson().toJsonTree(cmd).getAsJsonObject();
    }

    private static String str(JsonObject c, String name) {
        return c.has(name) && !c.get(name).isJsonNull() ? c.get(name).getAsString() : null;
    }

    private static long num(JsonObject c, String name) {
        return c.has(name) && !c.get(name).isJsonNull() ? c.get(name).getAsLong() : 0;
    }

    private static List<String> strings(JsonObject c, String name) {
        List<String> ret = new ArrayList<>();
        if (c.has(name) && c.get(name).isJsonArray()) {
            for (JsonElement e : c.getAsJsonArray(name)) {
                ret.add(e.getAsString());
            }
        }
        return ret;
    }

    private static boolean isDisk(String id) {
        return id != null && id.startsWith("/dev/");
    }

    /** A disk's size: 16 to 79 GiB, from its identifier. */
    private static long diskSize(String id) {
        return (16 + Math.floorMod(id.hashCode(), 64)) * GiB;
    }

    private static void fail(Object rsp, String error) {
        AgentStandIn.setField(rsp, "success", false);
        AgentStandIn.setField(rsp, "error", error);
    }

    private static String installPath(JsonObject c) {
        String p = str(c, "installPath");
        return p != null ? p : str(c, "path");
    }

    /** Fills the pool's total capacity (its disks) and the available part (less its volumes). */
    private void fillCapacity(String host, String vg, Object rsp) {
        long total = 0;
        for (String d : pools.getOrDefault(host + "/" + vg, new ArrayList<>())) {
            total += diskSize(d);
        }
        long used = 0;
        for (Map.Entry<String, Long> v : volumes.entrySet()) {
            if (v.getKey().startsWith(host + "/") && v.getKey().contains(vg)) {
                used += v.getValue();
            }
        }
        AgentStandIn.setField(rsp, "totalCapacity", total);
        AgentStandIn.setField(rsp, "availableCapacity", Math.max(0, total - used));
    }

    /** A volume made with replication is mirrored (drbd) on every host that has the pool. */
    private List<String> replicaHosts(String host, String vg, JsonObject c) {
        List<String> hosts = new ArrayList<>();
        hosts.add(host);
        if (c.has("skipReplication") && !c.get("skipReplication").getAsBoolean()) {
            for (String key : pools.keySet()) {
                String h = key.substring(0, key.indexOf('/'));
                if (key.endsWith("/" + vg) && !hosts.contains(h)) {
                    hosts.add(h);
                }
            }
        }
        return hosts;
    }

    private void checkDisks(String host, Object cmd, Object rsp) {
        List<String> disks = strings(json(cmd), "diskIdentifiers");
        for (String d : disks) {
            if (!isDisk(d)) {
                fail(rsp, String.format("disk[%s] not found on host[uuid:%s]", d, host));
                return;
            }
        }
        if (disks.isEmpty()) {
            fail(rsp, "no disk given");
        }
    }

    private void connect(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = str(c, "vgUuid");
        List<String> disks = strings(c, "diskIdentifiers");
        for (String d : disks) {
            if (!isDisk(d)) {
                fail(rsp, String.format("disk[%s] not found on host[uuid:%s]", d, host));
                return;
            }
        }
        if (!disks.isEmpty()) {
            pools.put(host + "/" + vg, disks);
        }
        AgentStandIn.setField(rsp, "storageNetworkAddress", str(c, "magementAddress"));
        fillCapacity(host, vg, rsp);
    }

    private void createPool(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = str(c, "vgUuid");
        String dev = str(c, "storageDevice");
        if (dev != null) {
            if (!isDisk(dev)) {
                fail(rsp, String.format("disk[%s] not found on host[uuid:%s]", dev, host));
                return;
            }
            pools.put(host + "/" + vg, new ArrayList<>(List.of(dev)));
        }
        fillCapacity(host, vg, rsp);
    }

    private void disconnect(String host, Object cmd, Object rsp) {
        String vg = str(json(cmd), "vgUuid");
        pools.remove(host + "/" + vg);
    }

    private void createVolume(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String cache = str(c, "templatePathInCache");
        if (cache != null && !volumes.containsKey(host + "/" + cache)) {
            fail(rsp, String.format("image cache[%s] not found on host[uuid:%s]", cache, host));
            return;
        }
        String path = installPath(c);
        long size = num(c, "size");
        if (path != null) {
            for (String h : replicaHosts(host, str(c, "vgUuid"), c)) {
                volumes.put(h + "/" + path, size);
            }
        }
        AgentStandIn.setField(rsp, "size", size);
        AgentStandIn.setField(rsp, "actualSize", size);
        AgentStandIn.setField(rsp, "format", str(c, "volumeFormat"));
        fillCapacity(host, str(c, "vgUuid"), rsp);
    }

    /** An image cache made from a volume on the host (named by its resource uuid) is as large as the volume. */
    private void downloadToCache(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = str(c, "primaryStorageInstallPath");
        Long size = volumes.getOrDefault(host + "/" + path, 0L);
        if (str(c, "volumeUuid") != null) {
            String volumePath = "mini://" + str(c, "vgUuid") + "/" + str(c, "volumeUuid");
            size = volumeOn(host, volumePath, rsp);
            if (size == null) {
                return;
            }
        }
        if (path != null) {
            volumes.put(host + "/" + path, size);
        }
        fillCapacity(host, str(c, "vgUuid"), rsp);
    }

    /** The size of the volume at the path on the host; null, with the call failed, when the host has none. */
    private Long volumeOn(String host, String path, Object rsp) {
        Long size = volumes.get(host + "/" + path);
        if (size == null) {
            fail(rsp, String.format("volume[%s] not found on host[uuid:%s]", path, host));
        }
        return size;
    }

    private void deleteBits(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = installPath(c);
        if (path != null) {
            volumes.remove(host + "/" + path);
        }
        fillCapacity(host, str(c, "vgUuid"), rsp);
    }

    private void checkBits(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        AgentStandIn.setField(rsp, "existing", volumes.containsKey(host + "/" + installPath(c)));
        fillCapacity(host, str(c, "vgUuid"), rsp);
    }

    private void volumeSize(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Long size = volumeOn(host, installPath(c), rsp);
        if (size == null) {
            return;
        }
        AgentStandIn.setField(rsp, "size", size);
        AgentStandIn.setField(rsp, "actualSize", size);
    }

    /** A replicated volume is resized through its drbd device on any of its hosts; with replication skipped, only this host's copy grows. */
    private void resize(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        long size = num(c, "size");
        for (String h : replicaHosts(host, str(c, "vgUuid"), c)) {
            if (volumes.containsKey(h + "/" + installPath(c))) {
                volumes.put(h + "/" + installPath(c), size);
            }
        }
        volumes.put(host + "/" + installPath(c), size);
        AgentStandIn.setField(rsp, "size", size);
        AgentStandIn.setField(rsp, "actualSize", size);
        fillCapacity(host, str(c, "vgUuid"), rsp);
    }

    /** Copies a volume out (to a ZBox): the size copied is the volume's. */
    private void uploadToFileSystem(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Long size = volumeOn(host, str(c, "srcInstallPath"), rsp);
        if (size == null) {
            return;
        }
        AgentStandIn.setField(rsp, "dstInstallPath", str(c, "dstInstallPath"));
        AgentStandIn.setField(rsp, "totalSize", size);
        AgentStandIn.setField(rsp, "size", size);
        AgentStandIn.setField(rsp, "actualSize", size);
    }

    /** Copies a volume in (from a ZBox) to its install path, with the size given. */
    private void downloadFromFileSystem(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = str(c, "volumeInstallPath") != null ? str(c, "volumeInstallPath") : str(c, "dstInstallPath");
        for (String h : replicaHosts(host, str(c, "vgUuid"), c)) {
            volumes.put(h + "/" + path, num(c, "size"));
        }
        fillCapacity(host, str(c, "vgUuid"), rsp);
    }

    /** Makes a template of a volume (named by its resource uuid) at the install path: a qcow2 copy of the volume's size. */
    private void createTemplate(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = str(c, "vgUuid");
        String volumePath = str(c, "volumePath") != null ? str(c, "volumePath") : "mini://" + vg + "/" + str(c, "resourceUuid");
        Long size = volumeOn(host, volumePath, rsp);
        if (size == null) {
            return;
        }
        volumes.put(host + "/" + str(c, "installPath"), size);
        AgentStandIn.setField(rsp, "actualSize", size);
        AgentStandIn.setField(rsp, "size", size);
        AgentStandIn.setField(rsp, "format", "qcow2");
        fillCapacity(host, vg, rsp);
    }

    /** Uploads a volume or template on the host to the image store: the image's path there and its size. */
    private void uploadToImageStore(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Long size = volumeOn(host, str(c, "primaryStorageInstallPath"), rsp);
        if (size == null) {
            return;
        }
        String dst = str(c, "backupStorageInstallPath");
        ImageStoreFileVO f = new ImageStoreFileVO();
        f.setInstallPath(dst != null ? dst
                : "zstore://images/" + (str(c, "imageUuid") != null ? str(c, "imageUuid") : str(c, "resourceUuid")));
        f.setSize(size);
        dbf.persist(f);
        AgentStandIn.setField(rsp, "backupStorageInstallPath", f.getInstallPath());
        AgentStandIn.setField(rsp, "actualSize", size);
        AgentStandIn.setField(rsp, "size", size);
    }

    /** The host pulls a file of the image store (the command names no backup storage) into the cache path: the file's size. */
    private void downloadFromImageStore(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String src = str(c, "backupStorageInstallPath");
        List<ImageStoreFileVO> files = dbf.list("select f from ImageStoreFileVO f where f.installPath = :path",
                ImageStoreFileVO.class, Collections.singletonMap("path", src), 1);
        if (files.isEmpty()) {
            fail(rsp, String.format("no file %s on the image store", src));
            return;
        }
        volumes.put(host + "/" + str(c, "primaryStorageInstallPath"), files.get(0).getSize());
        fillCapacity(host, str(c, "vgUuid"), rsp);
    }

    /** Reverts a volume to the snapshot (or image cache) on this host: a copy of its size at the new install path on each replica host. */
    private void revertFromSnapshot(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Long size = volumes.get(host + "/" + str(c, "snapshotInstallPath"));
        if (size == null) {
            fail(rsp, String.format("snapshot[%s] not found on host[uuid:%s]", str(c, "snapshotInstallPath"), host));
            return;
        }
        for (String h : replicaHosts(host, str(c, "vgUuid"), c)) {
            volumes.put(h + "/" + installPath(c), size);
        }
        fillCapacity(host, str(c, "vgUuid"), rsp);
    }

    /** Sets the drbd role of a volume on the host (named by its install path, or its device path /dev/...). */
    private void activeVolume(String host, Object cmd, Object rsp) {
        String path = installPath(json(cmd));
        if (path != null && path.startsWith("/dev/")) {
            path = "mini://" + path.substring("/dev/".length());
        }
        volumeOn(host, path, rsp);
    }

    /** Connects or promotes a volume's drbd resource (named by its resource uuid) on the host. */
    private void checkResource(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = "mini://" + str(c, "vgUuid") + "/" + str(c, "resourceUuid");
        volumeOn(host, path, rsp);
    }

    /** Flushes the caches of the host's pool. */
    private void flushCache(String host, Object cmd, Object rsp) {
        String vg = str(json(cmd), "vgUuid");
        if (!pools.containsKey(host + "/" + vg)) {
            fail(rsp, String.format("mini storage[uuid:%s] not found on host[uuid:%s]", vg, host));
        }
    }
}
