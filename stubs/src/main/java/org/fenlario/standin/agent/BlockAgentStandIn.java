/* Stands in for the KVM host agent's block-storage calls (part 005): iSCSI logins to LUN targets,
 * the heartbeat on a storage's heartbeat LUN, mounts, LUN resizes and the host's initiator name, and image
 * downloads, conversions onto LUNs and uploads of LUNs to the image store.
 * It keeps, per host, the LUN paths it sees, the heartbeats it runs and the paths it has mounted,
 * and the bits it has fetched from other KVM hosts or NBD exports onto LUNs (a LUN's size is what
 * the array stand-in gives its device, and the bytes written to a LUN are what the array's LUN holds);
 * it pulls only files the image store holds, and an upload adds a file to the image store. */
package org.fenlario.standin.agent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.ImageStoreFileVO;
import org.fenlario.standin.Output;
import org.springframework.beans.factory.annotation.Autowired;

public class BlockAgentStandIn {
    private final Map<String, Set<String>> lunPaths = new HashMap<>();
    private final Map<String, Map<String, String>> heartbeats = new HashMap<>();
    private final Map<String, Set<String>> fencers = new HashMap<>();
    private final Map<String, Set<String>> mounts = new HashMap<>();
    private final Map<String, Map<String, String>> written = new HashMap<>();
    private final Map<String, Map<String, Long>> downloaded = new HashMap<>();
    @Autowired
    private XStorArrayStandIn array;
    @Autowired
    private DatabaseFacade dbf;

    public BlockAgentStandIn() {
        AgentStandIn.on("/block/heartbeat/create", this::createHeartbeat);
        AgentStandIn.on("/block/heartbeat/delete", this::deleteHeartbeat);
        AgentStandIn.on("/block/lun/discover", this::discoverLun);
        AgentStandIn.on("/block/target/logout", this::logoutTarget);
        AgentStandIn.on("/block/lun/rescan", this::rescanLun);
        AgentStandIn.on("/block/path/mount", this::mount);
        AgentStandIn.on("/block/path/umount", this::umount);
        AgentStandIn.on("/block/initiator/get", this::initiatorName);
        AgentStandIn.on("/block/volume/resize", this::resizeVolume);
        AgentStandIn.on("/block/ping", this::ping);
        AgentStandIn.on("/block/selffencer/setup", this::setupSelfFencer);
        AgentStandIn.on("/block/imagestore/download", this::downloadFromImageStore);
        AgentStandIn.on("/block/image/convert", this::convertImage);
        AgentStandIn.on("/block/imagestore/upload", this::uploadToImageStore);
        AgentStandIn.on("/block/kvmhost/download", this::downloadFromKvmHost);
        AgentStandIn.on("/block/kvmhost/download/cancel", this::cancelDownload);
        AgentStandIn.on("/block/kvmhost/download/progress", this::downloadProgress);
        AgentStandIn.on("/block/nbd/download", this::downloadFromNbd);
    }

    private static JsonObject json(Object cmd) {
        return Output.gson().toJsonTree(cmd).getAsJsonObject();
    }

    private static String str(JsonObject c, String name) {
        return c.has(name) && !c.get(name).isJsonNull() ? c.get(name).getAsString() : null;
    }

    private Set<String> of(Map<String, Set<String>> m, String host) {
        return m.computeIfAbsent(host, k -> new HashSet<>());
    }

    private static void fail(Object rsp, String error) {
        AgentStandIn.setField(rsp, "success", false);
        AgentStandIn.setField(rsp, "error", error);
    }

    private Map<String, String> heartbeatsOf(String host) {
        return heartbeats.computeIfAbsent(host, k -> new HashMap<>());
    }

    private synchronized void createHeartbeat(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        of(lunPaths, host).add(str(c, "installPath"));
        heartbeatsOf(host).put(str(c, "primaryStorageUuid"), str(c, "installPath"));
    }

    /** Stopping the heartbeat of a storage also stops the self fencer that watches it. */
    private synchronized void deleteHeartbeat(String host, Object cmd, Object rsp) {
        String ps = str(json(cmd), "primaryStorageUuid");
        heartbeatsOf(host).remove(ps);
        of(fencers, host).remove(ps);
    }

    /** A self fencer needs the host's heartbeat on that storage. */
    private synchronized void setupSelfFencer(String host, Object cmd, Object rsp) {
        String ps = str(json(cmd), "primaryStorageUuid");
        if (!heartbeatsOf(host).containsKey(ps)) {
            fail(rsp, String.format("host %s has no heartbeat on primary storage %s", host, ps));
            return;
        }
        of(fencers, host).add(ps);
    }

    private synchronized void discoverLun(String host, Object cmd, Object rsp) {
        of(lunPaths, host).add(str(json(cmd), "installPath"));
    }

    private synchronized void logoutTarget(String host, Object cmd, Object rsp) {
        of(lunPaths, host).remove(str(json(cmd), "installPath"));
    }

    private synchronized void rescanLun(String host, Object cmd, Object rsp) {
        String path = str(json(cmd), "installPath");
        if (!of(lunPaths, host).contains(path)) {
            fail(rsp, String.format("no LUN at %s on host %s", path, host));
        }
    }

    private synchronized void mount(String host, Object cmd, Object rsp) {
        of(mounts, host).add(str(json(cmd), "mountPath"));
    }

    private synchronized void umount(String host, Object cmd, Object rsp) {
        of(mounts, host).remove(str(json(cmd), "mountPath"));
    }

    /** Each host has its own initiator name, made from the host's uuid. */
    private void initiatorName(String host, Object cmd, Object rsp) {
        AgentStandIn.setField(rsp, "initiatorName", String.format("iqn.1994-05.com.redhat:%08x", host.hashCode()));
    }

    private synchronized void resizeVolume(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = str(c, "installPath");
        if (!of(lunPaths, host).contains(path)) {
            fail(rsp, String.format("no LUN at %s on host %s", path, host));
            return;
        }
        AgentStandIn.setField(rsp, "size", c.get("size").getAsLong());
    }

    /** Answers, and fails when a path the caller names is not there on the host. */
    private synchronized void ping(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        if (!c.has("paths")) {
            return;
        }
        for (JsonElement p : c.getAsJsonArray("paths")) {
            if (p.isJsonNull() || !heartbeatsOf(host).containsValue(p.getAsString())) {
                fail(rsp, String.format("%s is not mounted on host %s", p.isJsonNull() ? null : p.getAsString(), host));
                return;
            }
        }
    }

    /** A path the host can write: a LUN it sees, or a file under a path it has mounted. */
    private boolean reachable(String host, String path) {
        if (path == null) {
            return false;
        }
        if (of(lunPaths, host).contains(path)) {
            return true;
        }
        for (String m : of(mounts, host)) {
            if (path.startsWith(m + "/")) {
                return true;
            }
        }
        return false;
    }

    private static String wwnOf(String path) {
        return path == null ? null : path.replaceFirst("^.*wwn-0x", "");
    }

    /** The bytes the path holds on the host: what the LUN holds, or what arrived in the file; null when nothing is there. */
    private Long bytes(String host, String path) {
        Long used = array.lunUsedSize(wwnOf(path));
        return used != null ? used : downloaded.computeIfAbsent(host, k -> new HashMap<>()).get(path);
    }

    /** The bytes of the source arrive at the path; a LUN there holds at least them. */
    private void put(String host, String path, String source, long bytes) {
        written.computeIfAbsent(host, k -> new HashMap<>()).put(path, source);
        downloaded.computeIfAbsent(host, k -> new HashMap<>()).put(path, bytes);
        array.lunWritten(wwnOf(path), bytes);
    }

    /** The file the image store holds at the path, or null. */
    private ImageStoreFileVO file(String bsUuid, String installPath) {
        Map<String, Object> p = new HashMap<>();
        p.put("bs", bsUuid);
        p.put("path", installPath);
        List<ImageStoreFileVO> l = dbf.list("select f from ImageStoreFileVO f where f.backupStorageUuid = :bs and f.installPath = :path", ImageStoreFileVO.class, p, 1);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The host writes the image store's file (with its backing files) to the path; it keeps what each path holds. */
    private synchronized void downloadFromImageStore(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String dst = str(c, "primaryStorageInstallPath");
        String bs = str(c, "backupStorageUuid");
        ImageStoreFileVO f = file(bs, str(c, "backupStorageInstallPath"));
        if (f == null) {
            fail(rsp, String.format("no file %s on image store[uuid:%s]", str(c, "backupStorageInstallPath"), bs));
            return;
        }
        if (!reachable(host, dst)) {
            fail(rsp, String.format("%s is not reachable on host %s", dst, host));
            return;
        }
        long size = 0;
        for (; f != null; f = f.getParentInstallPath() == null ? null : file(bs, f.getParentInstallPath())) {
            size += f.getSize();
        }
        put(host, dst, str(c, "backupStorageInstallPath"), size);
    }

    /** The host converts a file it holds onto a LUN it sees. */
    private synchronized void convertImage(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Map<String, String> files = written.computeIfAbsent(host, k -> new HashMap<>());
        String src = str(c, "srcPath");
        String dst = str(c, "dstPath");
        if (!files.containsKey(src)) {
            fail(rsp, String.format("no file %s on host %s", src, host));
            return;
        }
        if (!reachable(host, dst)) {
            fail(rsp, String.format("%s is not reachable on host %s", dst, host));
            return;
        }
        put(host, dst, files.get(src), bytes(host, src));
    }

    /** The host pushes a LUN it sees to the image store; the image store keeps the bytes it holds at the install path asked for. */
    private synchronized void uploadToImageStore(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String src = str(c, "primaryStorageInstallPath");
        if (dbf.findByUuid(str(c, "backupStorageUuid"), BackupStorageVO.class) == null) {
            fail(rsp, String.format("no image store[uuid:%s]", str(c, "backupStorageUuid")));
            return;
        }
        Long size = reachable(host, src) ? bytes(host, src) : null;
        if (size == null) {
            fail(rsp, String.format("%s is not reachable on host %s", src, host));
            return;
        }
        ImageStoreFileVO f = new ImageStoreFileVO();
        f.setBackupStorageUuid(str(c, "backupStorageUuid"));
        f.setInstallPath(str(c, "backupStorageInstallPath"));
        f.setSize(size);
        dbf.persist(f);
        AgentStandIn.setField(rsp, "backupStorageInstallPath", f.getInstallPath());
    }

    /** Fills the LUN at the path from a source; the bytes that arrive are the LUN device's size. */
    private boolean fill(String host, String dst, String source, Object rsp) {
        Long size = dst == null ? null : array.lunSize(dst.replaceFirst("^.*wwn-0x", ""));
        if (!reachable(host, dst) || size == null) {
            fail(rsp, String.format("%s is not reachable on host %s", dst, host));
            return false;
        }
        put(host, dst, source, size);
        return true;
    }

    /** Copies a file of another KVM host (reached by its address) onto a LUN the host sees; the bits keep the file's format. */
    private synchronized void downloadFromKvmHost(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        if (str(c, "hostname") == null) {
            fail(rsp, "no address of the source host");
            return;
        }
        if (fill(host, str(c, "primaryStorageInstallPath"), str(c, "hostname") + ":" + str(c, "hostInstallPath"), rsp)) {
            AgentStandIn.setField(rsp, "format", String.valueOf(str(c, "hostInstallPath")).endsWith(".qcow2") ? "qcow2" : "raw");
        }
    }

    /** Copies the bits of an NBD export onto a LUN the host sees. */
    private synchronized void downloadFromNbd(String host, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String url = str(c, "nbdExportUrl");
        if (url == null || !url.startsWith("nbd://")) {
            fail(rsp, String.format("%s is no NBD export", url));
            return;
        }
        fill(host, str(c, "primaryStorageInstallPath"), url, rsp);
    }

    /** Stops the download to the path: what arrived there is dropped. */
    private synchronized void cancelDownload(String host, Object cmd, Object rsp) {
        String dst = str(json(cmd), "primaryStorageInstallPath");
        downloaded.computeIfAbsent(host, k -> new HashMap<>()).remove(dst);
        written.computeIfAbsent(host, k -> new HashMap<>()).remove(dst);
    }

    /** What has arrived of the downloads to the paths. */
    private synchronized void downloadProgress(String host, Object cmd, Object rsp) {
        long total = 0;
        JsonObject c = json(cmd);
        if (c.has("volumePaths")) {
            for (JsonElement p : c.getAsJsonArray("volumePaths")) {
                total += downloaded.computeIfAbsent(host, k -> new HashMap<>()).getOrDefault(p.getAsString(), 0L);
            }
        }
        AgentStandIn.setField(rsp, "totalSize", total);
    }
}
