/* Stands in for the KVM host agent's shared-block calls (part 007): volume groups made over shared
 * disks, the disks each host can see and the locks a host holds. It keeps a small model: the disks
 * of each volume group, the hosts that joined each group and the size of each disk. A disk is seen
 * by a host when its id is a disk id (32 hex digits, as the host's device ids are); its size follows
 * from its id. */
package org.fenlario.standin.agent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Output;

public class SharedBlockAgentStandIn {
    private static final long GiB = 1024L * 1024 * 1024;

    /** disks of each volume group, by group uuid */
    private final Map<String, Set<String>> vgDisks = new HashMap<>();
    /** hosts that joined each volume group */
    private final Map<String, Set<String>> vgHosts = new HashMap<>();
    /** logical volumes of each volume group: device path to virtual size */
    private final Map<String, Map<String, Long>> vgVolumes = new HashMap<>();
    /** the disks each host lets LVM use (its device filter) */
    private final Map<String, List<String>> filters = new HashMap<>();
    /** the volume groups whose self fencer runs on each host */
    private final Map<String, Set<String>> fencers = new HashMap<>();
    /** the lvmlockd locks on each logical volume: device path to the lock each host holds */
    private final Map<String, Map<String, String>> locks = new HashMap<>();
    /** the VM metadata each volume group keeps, by VM uuid, and how many times each group's was cleaned */
    private final Map<String, Map<String, String>> vmMetadata = new HashMap<>();
    private final Map<String, Long> metadataGenerations = new HashMap<>();
    /** the logical volumes whose bits are encrypted, by device path */
    private final Set<String> encrypted = new LinkedHashSet<>();
    /** the key each encrypted logical volume was encrypted with, by device path */
    private final Map<String, String> deks = new HashMap<>();
    /** the images the image store keeps metadata of on each volume group (pushed from it), by group uuid */
    private final Map<String, Set<String>> imageMetas = new HashMap<>();
    /** bytes each logical volume holds, by device path */
    private final Map<String, Long> actualSizes = new HashMap<>();
    /** the backing file of each logical volume made on another (a snapshot or an image cache), by device path */
    private final Map<String, String> backings = new HashMap<>();
    /** the image store files a host pulls (the backup-storage stand-in's file table) */
    @org.springframework.beans.factory.annotation.Autowired
    private org.fenlario.core.db.DatabaseFacade dbf;

    public SharedBlockAgentStandIn() {
        AgentStandIn.on("/sharedblock/connect", this::connect);
        AgentStandIn.on("/sharedblock/disconnect", this::disconnect);
        AgentStandIn.on("/sharedblock/disks/check", this::checkDisks);
        AgentStandIn.on("/sharedblock/disks/add", this::addDisk);
        AgentStandIn.on("/sharedblock/disks/refresh", this::capacity);
        AgentStandIn.on("/sharedblock/vg/capacity", this::capacity);
        AgentStandIn.on("/sharedblock/ping", this::ping);
        AgentStandIn.on("/sharedblock/lock/check", this::checkLock);
        AgentStandIn.on("/sharedblock/volume/createempty", this::createEmptyVolume);
        AgentStandIn.on("/sharedblock/bits/delete", this::deleteBits);
        AgentStandIn.on("/sharedblock/takeover", this::takeover);
        AgentStandIn.on("/sharedblock/volume/backingchain", this::backingChain);
        AgentStandIn.on("/sharedblock/fencer/setup", this::setupFencer);
        AgentStandIn.on("/sharedblock/filter/config", this::configFilter);
        AgentStandIn.on("/sharedblock/volume/encryptinplace", this::encryptInPlace);
        AgentStandIn.on("/sharedblock/volume/convertencryption", this::convertEncryption);
        AgentStandIn.on("/sharedblock/volume/active", this::activate);
        AgentStandIn.on("/sharedblock/vm/metadata/cleanupall", this::cleanupAllVmMetadata);
        AgentStandIn.on("/sharedblock/kvmhost/download/progress", this::downloadProgress);
        AgentStandIn.on("/sharedblock/kvmhost/download", this::downloadFromKvmHost);
        AgentStandIn.on("/sharedblock/kvmhost/download/cancel", (t, c, r) -> { });
        AgentStandIn.on("/sharedblock/fencer/cancel", this::cancelFencer);
        AgentStandIn.on("/sharedblock/volume/getsize", (t, c, r) -> volumeSize(c, "installPath", r));
        AgentStandIn.on("/sharedblock/volume/estimatetemplatesize", (t, c, r) -> volumeSize(c, "volumePath", r));
        AgentStandIn.on("/sharedblock/volume/resize", this::resizeVolume);
        AgentStandIn.on("/sharedblock/snapshot/revert", this::revertFromSnapshot);
        AgentStandIn.on("/sharedblock/snapshot/shrink", this::shrinkSnapshot);
        AgentStandIn.on("/sharedblock/volume/hash", this::qcow2HashValue);
        AgentStandIn.on("/sharedblock/snapshot/offlinemerge", this::offlineMerge);
        AgentStandIn.on("/sharedblock/vm/metadata/write", this::writeVmMetadata);
        AgentStandIn.on("/sharedblock/volume/batchgetsize", this::batchVolumeSize);
        AgentStandIn.on("/sharedblock/volume/convertprovisioning", this::convertProvisioning);
        AgentStandIn.on("/sharedblock/vm/metadata/get", this::getVmMetadata);
        AgentStandIn.on("/sharedblock/vm/metadata/scan", this::scanVmMetadata);
        AgentStandIn.on("/sharedblock/vm/metadata/cleanup", this::cleanupVmMetadata);
        AgentStandIn.on("/sharedblock/bits/check", this::checkBits);
        AgentStandIn.on("/sharedblock/imagestore/download", this::downloadFromImageStore);
        AgentStandIn.on("/sharedblock/createimagecachefromvolume", this::createImageCacheFromVolume);
        AgentStandIn.on("/sharedblock/createrootvolume", this::createRootVolume);
        AgentStandIn.on("/sharedblock/createtemplatefromvolume", this::createImageCacheFromVolume);
        AgentStandIn.on("/sharedblock/imagestore/upload", this::uploadToImageStore);
        AgentStandIn.on("/sharedblock/snapshot/extendmergetarget", this::extendMergeTarget);
        AgentStandIn.on("/vm/volume/mergesnapshot", this::liveMerge);
        AgentStandIn.on("/sharedblock/logicalvolume/extend", this::extendLogicalVolume);
        AgentStandIn.on("/sharedblock/snapshot/offlinecommit", this::offlineCommit);
        AgentStandIn.on("/sharedblock/volume/flatten", this::flatten);
        AgentStandIn.on("/vm/volume/blockcommit", this::blockCommit);
        AgentStandIn.on("/vm/volume/blockpull", this::blockPull);
        AgentStandIn.on("/vm/volume/checksnapshot", this::checkChain);
        AgentStandIn.on("/sharedblock/volume/prefixrebasebackingfiles", this::prefixRebase);
        AgentStandIn.on("/sharedblock/volumes/migrate", this::migrateVolumes);
        AgentStandIn.on("/sharedblock/imagestore/cleanmeta", this::cleanImageMeta);
        AgentStandIn.on("/sharedblock/imagestore/commit", this::commitToRegistry);
        AgentStandIn.on("/sharedblock/image/tovolume", this::convertImageToVolume);
    }

    private static JsonObject json(Object cmd) {
        return Output.gson().toJsonTree(cmd).getAsJsonObject();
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

    private static boolean isDisk(String diskUuid) {
        return diskUuid != null && diskUuid.matches("[0-9a-fA-F]{32}");
    }

    /** A disk's size: 16 to 79 GiB, from its id. */
    private static long diskSize(String diskUuid) {
        return (16 + Math.floorMod(diskUuid.hashCode(), 64)) * GiB;
    }

    private static void fail(Object rsp, String error) {
        AgentStandIn.setField(rsp, "success", false);
        AgentStandIn.setField(rsp, "error", error);
    }

    /** The logical volume a device path names: /dev/<vg>/<volume> is sharedblock://<vg>/<volume>. */
    private static String lvPath(String path) {
        return path.replaceFirst("^/dev/", "sharedblock://");
    }

    private static String lvPath(JsonObject c, String field) {
        return lvPath(c.get(field).getAsString());
    }

    /** The volume group a logical volume path names. */
    private static String vgOf(String path) {
        return path.replaceFirst("^sharedblock://", "").split("/")[0];
    }

    /** The size of the logical volume the field names on the command's group; null, with the answer failed, when there is none. */
    private Long lvSize(JsonObject c, String field, Object rsp) {
        Long size = vgVolumes.getOrDefault(c.get("vgUuid").getAsString(), new HashMap<>()).get(lvPath(c, field));
        if (size == null) {
            fail(rsp, String.format("no logical volume %s", c.get(field).getAsString()));
        }
        return size;
    }

    /** Fills the group's capacity (what its volumes take is not available) and the size of each of its disks. */
    private void fillCapacity(String vgUuid, Object rsp) {
        long used = vgVolumes.getOrDefault(vgUuid, new HashMap<>()).values().stream().mapToLong(Long::longValue).sum();
        long total = 0;
        Map<String, Long> luns = new HashMap<>();
        for (String d : vgDisks.getOrDefault(vgUuid, new LinkedHashSet<>())) {
            luns.put(d, diskSize(d));
            total += diskSize(d);
        }
        AgentStandIn.setField(rsp, "totalCapacity", total);
        AgentStandIn.setField(rsp, "availableCapacity", Math.max(0, total - used));
        AgentStandIn.setField(rsp, "lunCapacities", luns);
    }

    private synchronized void connect(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        for (String d : strings(c, "sharedBlockUuids")) {
            if (!isDisk(d)) {
                fail(rsp, String.format("host[uuid:%s] cannot find the disk[%s]", target, d));
                return;
            }
        }
        boolean first = !vgDisks.containsKey(vg);
        vgDisks.computeIfAbsent(vg, k -> new LinkedHashSet<>()).addAll(strings(c, "sharedBlockUuids"));
        vgHosts.computeIfAbsent(vg, k -> new LinkedHashSet<>()).add(target);
        AgentStandIn.setField(rsp, "isFirst", first);
        AgentStandIn.setField(rsp, "hostId", c.has("hostId") ? c.get("hostId").getAsString() : null);
        AgentStandIn.setField(rsp, "vgLvmUuid", UUID.nameUUIDFromBytes(vg.getBytes()).toString().replace("-", ""));
        fillCapacity(vg, rsp);
    }

    /** The host takes the volume group's lock over: it is the group's host now. */
    private synchronized void takeover(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        for (String d : strings(c, "sharedBlockUuids")) {
            if (!isDisk(d)) {
                fail(rsp, String.format("host[uuid:%s] cannot find the disk[%s]", target, d));
                return;
            }
        }
        vgDisks.computeIfAbsent(vg, k -> new LinkedHashSet<>()).addAll(strings(c, "sharedBlockUuids"));
        vgHosts.computeIfAbsent(vg, k -> new LinkedHashSet<>()).add(target);
        fillCapacity(vg, rsp);
    }

    private synchronized void disconnect(String target, Object cmd, Object rsp) {
        String vg = json(cmd).get("vgUuid").getAsString();
        Set<String> hosts = vgHosts.get(vg);
        if (hosts != null) {
            hosts.remove(target);
        }
    }

    private synchronized void checkDisks(String target, Object cmd, Object rsp) {
        for (String d : strings(json(cmd), "sharedBlockUuids")) {
            if (!isDisk(d)) {
                fail(rsp, String.format("host[uuid:%s] cannot find the disk[%s]", target, d));
                return;
            }
        }
    }

    private synchronized void addDisk(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        String disk = c.get("diskUuid").getAsString();
        if (!isDisk(disk)) {
            fail(rsp, String.format("host[uuid:%s] cannot find the disk[%s]", target, disk));
            return;
        }
        vgDisks.computeIfAbsent(vg, k -> new LinkedHashSet<>()).add(disk);
        fillCapacity(vg, rsp);
    }

    private synchronized void capacity(String target, Object cmd, Object rsp) {
        fillCapacity(json(cmd).get("vgUuid").getAsString(), rsp);
    }

    private synchronized void ping(String target, Object cmd, Object rsp) {
        String vg = json(cmd).get("vgUuid").getAsString();
        if (!vgHosts.getOrDefault(vg, new LinkedHashSet<>()).contains(target)) {
            fail(rsp, String.format("host[uuid:%s] has not joined the volume group[uuid:%s]", target, vg));
        }
    }

    private synchronized void checkLock(String target, Object cmd, Object rsp) {
        List<String> failed = new ArrayList<>();
        for (String vg : strings(json(cmd), "vgUuids")) {
            if (!vgHosts.getOrDefault(vg, new LinkedHashSet<>()).contains(target)) {
                failed.add(vg);
            }
        }
        AgentStandIn.setField(rsp, "failedVgs", failed);
    }

    /** A new logical volume, thick for raw and holding only its header for qcow2; a backing file given must be in the group. */
    private synchronized void createEmptyVolume(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        long size = c.get("size").getAsLong();
        Map<String, Long> vols = vgVolumes.computeIfAbsent(vg, k -> new HashMap<>());
        String backing = c.has("backingFile") ? lvPath(c, "backingFile") : null;
        if (backing != null && !vols.containsKey(backing)) {
            fail(rsp, String.format("no logical volume %s", c.get("backingFile").getAsString()));
            return;
        }
        long free = vgDisks.getOrDefault(vg, new LinkedHashSet<>()).stream().mapToLong(SharedBlockAgentStandIn::diskSize).sum()
                - vols.values().stream().mapToLong(Long::longValue).sum();
        if (size > free) {
            fail(rsp, String.format("volume group[uuid:%s] has %s bytes free, %s asked", vg, free, size));
            return;
        }
        String path = lvPath(c, "installPath");
        vols.put(path, size);
        long actual = "raw".equals(c.get("volumeFormat").getAsString()) ? size : Math.min(size, 196608L);
        actualSizes.put(path, actual);
        if (backing != null) {
            backings.put(path, backing);
        } else {
            backings.remove(path);
        }
        AgentStandIn.setField(rsp, "size", size);
        AgentStandIn.setField(rsp, "actualSize", actual);
        fillCapacity(vg, rsp);
    }

    private synchronized void deleteBits(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        String path = lvPath(c, "path");
        Map<String, Long> vols = vgVolumes.getOrDefault(vg, new HashMap<>());
        if (c.has("folder") && c.get("folder").getAsBoolean()) {
            vols.keySet().removeIf(p -> p.startsWith(path + "/"));
            backings.keySet().removeIf(p -> p.startsWith(path + "/"));
        } else {
            vols.remove(path);
            backings.remove(path);
        }
        fillCapacity(vg, rsp);
    }

    /** A volume's backing files, nearest first, as device paths, and the size their logical volumes take. */
    private synchronized void backingChain(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "installPath");
        if (lvSize(c, "installPath", rsp) == null) {
            return;
        }
        Map<String, Long> vols = vgVolumes.get(c.get("vgUuid").getAsString());
        List<String> chain = new ArrayList<>();
        long total = 0;
        for (String b = backings.get(path); b != null && !chain.contains(b.replaceFirst("^sharedblock://", "/dev/")); b = backings.get(b)) {
            if (!vols.containsKey(b)) {
                fail(rsp, String.format("no logical volume %s in the chain of %s", b, path));
                return;
            }
            chain.add(b.replaceFirst("^sharedblock://", "/dev/"));
            total += vols.get(b);
        }
        AgentStandIn.setField(rsp, "backingChain", chain);
        AgentStandIn.setField(rsp, "totalSize", total);
    }

    /** A volume's virtual size and the bytes it holds (a template made of it takes those bytes). */
    private synchronized void volumeSize(Object cmd, String pathField, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, pathField);
        Long size = lvSize(c, pathField, rsp);
        if (size == null) {
            return;
        }
        AgentStandIn.setField(rsp, "size", size);
        AgentStandIn.setField(rsp, "actualSize", actualSizes.get(path));
    }

    /** A new logical volume backed by the snapshot's, of the snapshot's size; the snapshot must exist. */
    private synchronized void revertFromSnapshot(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        String snapshot = lvPath(c, "snapshotInstallPath");
        Map<String, Long> vols = vgVolumes.computeIfAbsent(vg, k -> new HashMap<>());
        Long size = vols.get(snapshot);
        if (size == null) {
            fail(rsp, String.format("no logical volume %s", c.get("snapshotInstallPath").getAsString()));
            return;
        }
        String path = lvPath(c, "newVolumeInstallPath");
        vols.put(path, size);
        actualSizes.put(path, Math.min(size, 196608L));
        backings.put(path, snapshot);
        AgentStandIn.setField(rsp, "newVolumeInstallPath", c.get("newVolumeInstallPath").getAsString());
        AgentStandIn.setField(rsp, "size", size);
        fillCapacity(vg, rsp);
    }

    /** A snapshot's logical volume shrinks to the bytes it holds, rounded up to a 4 MiB extent. */
    private synchronized void shrinkSnapshot(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        String path = lvPath(c, "installPath");
        Map<String, Long> vols = vgVolumes.getOrDefault(vg, new HashMap<>());
        Long size = vols.get(path);
        if (size == null) {
            fail(rsp, String.format("no logical volume %s", c.get("installPath").getAsString()));
            return;
        }
        long extent = 4L * 1024 * 1024;
        long used = actualSizes.getOrDefault(path, size);
        long shrunk = Math.min(size, (used + extent - 1) / extent * extent);
        vols.put(path, shrunk);
        AgentStandIn.setField(rsp, "oldSize", size);
        AgentStandIn.setField(rsp, "size", shrunk);
    }

    /** LVM only grows a logical volume, and only by what the volume group has free. */
    private synchronized void resizeVolume(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        String path = lvPath(c, "installPath");
        Map<String, Long> vols = vgVolumes.getOrDefault(vg, new HashMap<>());
        Long size = vols.get(path);
        if (size == null) {
            fail(rsp, String.format("no logical volume %s", c.get("installPath").getAsString()));
            return;
        }
        long newSize = c.get("size").getAsLong();
        if (newSize < size) {
            fail(rsp, String.format("cannot shrink %s from %s to %s bytes", path, size, newSize));
            return;
        }
        long free = vgDisks.getOrDefault(vg, new LinkedHashSet<>()).stream().mapToLong(SharedBlockAgentStandIn::diskSize).sum()
                - vols.values().stream().mapToLong(Long::longValue).sum();
        if (newSize - size > free) {
            fail(rsp, String.format("volume group[uuid:%s] has %s bytes free, %s more asked", vg, free, newSize - size));
            return;
        }
        vols.put(path, newSize);
        AgentStandIn.setField(rsp, "size", newSize);
    }

    /** A host fences itself only for a volume group it has joined. */
    private synchronized void setupFencer(String target, Object cmd, Object rsp) {
        String vg = json(cmd).get("vgUuid").getAsString();
        if (!vgHosts.getOrDefault(vg, new LinkedHashSet<>()).contains(target)) {
            fail(rsp, String.format("host[uuid:%s] has not joined the volume group[uuid:%s]", target, vg));
            return;
        }
        fencers.computeIfAbsent(target, k -> new LinkedHashSet<>()).add(vg);
    }

    private synchronized void cancelFencer(String target, Object cmd, Object rsp) {
        Set<String> vgs = fencers.get(target);
        if (vgs != null) {
            vgs.remove(json(cmd).get("vgUuid").getAsString());
        }
    }

    /** What has arrived of a download: the bytes its volumes hold so far. */
    private synchronized void downloadProgress(String target, Object cmd, Object rsp) {
        long total = 0;
        for (String p : strings(json(cmd), "volumePaths")) {
            total += actualSizes.getOrDefault(lvPath(p), 0L);
        }
        AgentStandIn.setField(rsp, "totalSize", total);
    }

    /** Copies a file of another KVM host (reached by its address) into a logical volume of the group,
     * which it then fills; the bits keep the file's format (qcow2 by its name, raw otherwise). */
    private synchronized void downloadFromKvmHost(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        if (!c.has("hostname")) {
            fail(rsp, "no address of the source host");
            return;
        }
        String path = lvPath(c, "primaryStorageInstallPath");
        // the path names its volume group: sharedblock://<vg>/<volume>
        Long size = vgVolumes.getOrDefault(vgOf(path), new HashMap<>()).get(path);
        if (size == null) {
            fail(rsp, String.format("no logical volume %s", c.get("primaryStorageInstallPath").getAsString()));
            return;
        }
        actualSizes.put(path, size);
        AgentStandIn.setField(rsp, "format", c.get("backupStorageInstallPath").getAsString().endsWith(".qcow2") ? "qcow2" : "raw");
    }

    /** The host's device filter lets LVM use exactly the listed disks it can see. */
    private synchronized void configFilter(String target, Object cmd, Object rsp) {
        List<String> disks = new ArrayList<>();
        for (String d : strings(json(cmd), "allSharedBlockUuids")) {
            if (isDisk(d)) {
                disks.add(d);
            }
        }
        filters.put(target, disks);
    }

    /** Encrypts a logical volume's bits with the given key; a volume is encrypted once. */
    private synchronized void encryptInPlace(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "installPath");
        if (lvSize(c, "installPath", rsp) == null) {
            return;
        }
        if (!c.has("encryptedDek")) {
            fail(rsp, String.format("no key to encrypt %s with", path));
            return;
        }
        if (!encrypted.add(path)) {
            fail(rsp, String.format("%s is encrypted already", path));
            return;
        }
        deks.put(path, c.get("encryptedDek").getAsString());
    }

    /** Rewrites a logical volume's bits in the other encryption form; answers the bytes it holds, by volume uuid. */
    private synchronized void convertEncryption(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "installPath");
        Long size = lvSize(c, "installPath", rsp);
        if (size == null) {
            return;
        }
        Map<String, Long> sizes = new HashMap<>();
        sizes.put(c.get("volumeUuid").getAsString(), actualSizes.getOrDefault(path, size));
        AgentStandIn.setField(rsp, "actualSizes", sizes);
    }

    /** Merges the source's chain into the destination, made when missing: a full rebase copies all the source's bytes. */
    private synchronized void offlineMerge(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        String src = lvPath(c, "srcPath");
        String dest = lvPath(c, "destPath");
        Map<String, Long> vols = vgVolumes.computeIfAbsent(vg, k -> new HashMap<>());
        Long size = vols.get(src);
        if (size == null) {
            fail(rsp, String.format("no logical volume %s", c.get("srcPath").getAsString()));
            return;
        }
        long srcActual = actualSizes.getOrDefault(src, size);
        long actual = c.has("fullRebase") && c.get("fullRebase").getAsBoolean()
                ? srcActual : Math.max(srcActual, actualSizes.getOrDefault(dest, 0L));
        vols.put(dest, Math.max(size, vols.getOrDefault(dest, 0L)));
        actualSizes.put(dest, actual);
        AgentStandIn.setField(rsp, "size", vols.get(dest));
        AgentStandIn.setField(rsp, "actualSize", actual);
    }

    /** The hash of a qcow2's encryption header: none for plain bits, else it follows from the volume's key. */
    private synchronized void qcow2HashValue(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "installPath");
        if (lvSize(c, "installPath", rsp) == null) {
            return;
        }
        if (encrypted.contains(path)) {
            AgentStandIn.setField(rsp, "hashValue", UUID.nameUUIDFromBytes((path + ":" + deks.get(path)).getBytes()).toString().replace("-", ""));
        }
    }

    /** lvmlockd rules: an EXCLUSIVE lock needs no other host to hold one, a SHARE lock no other host to hold EXCLUSIVE; NULL drops the lock. */
    private synchronized void activate(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "installPath");
        if (lvSize(c, "installPath", rsp) == null) {
            return;
        }
        String type = c.get("lockType").getAsString();
        Map<String, String> holders = locks.computeIfAbsent(path, k -> new HashMap<>());
        if ("NULL".equals(type)) {
            holders.remove(target);
            return;
        }
        for (Map.Entry<String, String> e : holders.entrySet()) {
            if (!e.getKey().equals(target) && ("EXCLUSIVE".equals(type) || "EXCLUSIVE".equals(e.getValue()))) {
                fail(rsp, String.format("%s is locked %s by host[uuid:%s]", path, e.getValue(), e.getKey()));
                return;
            }
        }
        holders.put(target, type);
    }

    /** A thin logical volume takes only the bytes it holds, rounded up to a 4 MiB extent. */
    private synchronized void convertProvisioning(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "installPath");
        Long size = lvSize(c, "installPath", rsp);
        if (size == null) {
            return;
        }
        long extent = 4L * 1024 * 1024;
        AgentStandIn.setField(rsp, "actualSize", Math.min(size, (actualSizes.getOrDefault(path, size) + extent - 1) / extent * extent));
    }

    /** The bytes each volume holds, by volume uuid; a volume not on the group is left out. */
    private synchronized void batchVolumeSize(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Map<String, Long> sizes = new HashMap<>();
        Map<String, Long> vols = vgVolumes.getOrDefault(c.get("vgUuid").getAsString(), new HashMap<>());
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("volumeUuidInstallPaths").entrySet()) {
            String path = lvPath(e.getValue().getAsString());
            if (vols.containsKey(path)) {
                sizes.put(e.getKey(), actualSizes.getOrDefault(path, vols.get(path)));
            }
        }
        AgentStandIn.setField(rsp, "actualSizes", sizes);
    }

    /** A new logical volume at path in the group, if the group has room for its size. */
    private boolean newVolume(String vg, String path, long size, long actual, Object rsp) {
        Map<String, Long> vols = vgVolumes.computeIfAbsent(vg, k -> new HashMap<>());
        long free = vgDisks.getOrDefault(vg, new LinkedHashSet<>()).stream().mapToLong(SharedBlockAgentStandIn::diskSize).sum()
                - vols.values().stream().mapToLong(Long::longValue).sum();
        if (size > free) {
            fail(rsp, String.format("volume group[uuid:%s] has %s bytes free, %s asked", vg, free, size));
            return false;
        }
        vols.put(path, size);
        actualSizes.put(path, actual);
        return true;
    }

    private synchronized void checkBits(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "path");
        AgentStandIn.setField(rsp, "existing", vgVolumes.getOrDefault(c.get("vgUuid").getAsString(), new HashMap<>()).containsKey(path));
    }

    /** The host pulls a file of the image store into a new logical volume of the file's size, and holds the lock asked for on it. */
    private synchronized void downloadFromImageStore(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Map<String, Object> p = new HashMap<>();
        p.put("bs", c.get("backupStorageUuid").getAsString());
        p.put("path", c.get("backupStorageInstallPath").getAsString());
        List<org.fenlario.standin.ImageStoreFileVO> files = dbf.list("select f from ImageStoreFileVO f where f.backupStorageUuid = :bs and f.installPath = :path",
                org.fenlario.standin.ImageStoreFileVO.class, p, 1);
        if (files.isEmpty()) {
            fail(rsp, String.format("no file %s on image store[uuid:%s]", p.get("path"), p.get("bs")));
            return;
        }
        String path = lvPath(c, "primaryStorageInstallPath");
        long size = files.get(0).getSize();
        if (newVolume(c.get("vgUuid").getAsString(), path, size, size, rsp) && !"NULL".equals(c.get("lockType").getAsString())) {
            locks.computeIfAbsent(path, k -> new HashMap<>()).put(target, c.get("lockType").getAsString());
        }
    }

    /** An image cache or a template made of a volume (or a snapshot's bits): a logical volume of the source's size holding its bytes. */
    private synchronized void createImageCacheFromVolume(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String src = lvPath(c, "volumePath");
        String path = lvPath(c, "installPath");
        String vg = vgOf(path);
        Long size = vgVolumes.getOrDefault(vg, new HashMap<>()).get(src);
        if (size == null) {
            fail(rsp, String.format("no logical volume %s", c.get("volumePath").getAsString()));
            return;
        }
        long actual = actualSizes.getOrDefault(src, size);
        if (newVolume(vg, path, size, actual, rsp)) {
            AgentStandIn.setField(rsp, "actualSize", actual);
        }
    }

    /** Before a live merge the target's logical volume grows to the snapshot's size, if the group has room. */
    private synchronized void extendMergeTarget(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        Map<String, Long> vols = vgVolumes.computeIfAbsent(vg, k -> new HashMap<>());
        String src = lvPath(c, "srcPath");
        String dest = lvPath(c, "destPath");
        Long srcSize = vols.get(src);
        Long destSize = vols.get(dest);
        if (srcSize == null || destSize == null) {
            fail(rsp, String.format("no logical volume %s", srcSize == null ? c.get("srcPath").getAsString() : c.get("destPath").getAsString()));
            return;
        }
        if (srcSize > destSize) {
            vols.remove(dest);
            if (!newVolume(vg, dest, srcSize, actualSizes.getOrDefault(dest, 0L), rsp)) {
                vols.put(dest, destSize);
            }
        }
    }

    /** A flattened volume holds its whole chain: all of its virtual size is written. */
    private synchronized void flatten(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "installPath");
        Long size = lvSize(c, "installPath", rsp);
        if (size == null) {
            return;
        }
        actualSizes.put(path, size);
        backings.remove(path);
    }

    /** A logical volume grows to the size asked for, if the group has room; it never shrinks. */
    private synchronized void extendLogicalVolume(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        String path = lvPath(c, "destPath");
        Map<String, Long> vols = vgVolumes.computeIfAbsent(vg, k -> new HashMap<>());
        Long size = vols.get(path);
        if (size == null) {
            fail(rsp, String.format("no logical volume %s", c.get("destPath").getAsString()));
            return;
        }
        long required = c.get("requiredSize").getAsLong();
        if (required > size) {
            vols.remove(path);
            if (!newVolume(vg, path, required, actualSizes.getOrDefault(path, 0L), rsp)) {
                vols.put(path, size);
            }
        }
    }

    /** The top's bytes are written into its base, which then holds both; the base must be large enough. */
    private synchronized void offlineCommit(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Map<String, Long> vols = vgVolumes.getOrDefault(c.get("vgUuid").getAsString(), new HashMap<>());
        String top = lvPath(c, "top");
        String base = lvPath(c, "base");
        if (!vols.containsKey(top) || !vols.containsKey(base)) {
            fail(rsp, String.format("no logical volume %s", vols.containsKey(top) ? c.get("base").getAsString() : c.get("top").getAsString()));
            return;
        }
        long actual = Math.min(vols.get(base), actualSizes.getOrDefault(base, 0L) + actualSizes.getOrDefault(top, vols.get(top)));
        actualSizes.put(base, actual);
        AgentStandIn.setField(rsp, "actualSize", actual);
    }

    /** The KVM host pulls the snapshot's bytes into the volume its VM runs on (a full rebase copies all of them); the target must hold room for them. */
    private synchronized void liveMerge(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String src = lvPath(c, "srcPath");
        String dest = lvPath(c, "destPath");
        Map<String, Long> vols = vgVolumes.getOrDefault(vgOf(dest), new HashMap<>());
        if (!dest.startsWith("sharedblock://")) {
            return;
        }
        if (!vols.containsKey(src) || !vols.containsKey(dest) || vols.get(dest) < vols.get(src)) {
            fail(rsp, String.format("%s cannot take the chain of %s", c.get("destPath").getAsString(), c.get("srcPath").getAsString()));
            return;
        }
        long srcActual = actualSizes.getOrDefault(src, vols.get(src));
        actualSizes.put(dest, c.get("fullRebase").getAsBoolean() ? srcActual : Math.max(srcActual, actualSizes.getOrDefault(dest, 0L)));
    }

    /** The VM's host commits the top into the base while the VM runs (only logical volumes of a group are
     * answered here): both must be in the group and the base must hold room for the top. */
    private synchronized void blockCommit(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String top = lvPath(c, "top");
        String base = lvPath(c, "base");
        if (!base.startsWith("sharedblock://")) {
            return;
        }
        Map<String, Long> vols = vgVolumes.getOrDefault(vgOf(base), new HashMap<>());
        if (!vols.containsKey(top) || !vols.containsKey(base)) {
            fail(rsp, String.format("no logical volume %s", vols.containsKey(top) ? c.get("base").getAsString() : c.get("top").getAsString()));
            return;
        }
        actualSizes.put(base, Math.min(vols.get(base), actualSizes.getOrDefault(base, 0L) + actualSizes.getOrDefault(top, vols.get(top))));
    }

    /** The host copies logical volumes from another group into this one: each must be in the source group, the
     * target group must be known to the host; each copy is as large as its source and holds what it held. */
    private synchronized void migrateVolumes(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String dstVg = c.get("vgUuid").getAsString();
        if (!vgHosts.getOrDefault(dstVg, new LinkedHashSet<>()).contains(target)) {
            fail(rsp, String.format("host %s has not joined volume group %s", target, dstVg));
            return;
        }
        Map<String, Long> dst = vgVolumes.computeIfAbsent(dstVg, k -> new HashMap<>());
        Map<String, Long> src = vgVolumes.getOrDefault(c.get("srcVgUuid").getAsString(), new HashMap<>());
        List<String[]> copies = new ArrayList<>();
        if (c.has("migrateVolumeStructs") && c.get("migrateVolumeStructs").isJsonArray()) {
            for (JsonElement e : c.getAsJsonArray("migrateVolumeStructs")) {
                String from = lvPath(e.getAsJsonObject().get("currentInstallPath").getAsString());
                String to = lvPath(e.getAsJsonObject().get("targetInstallPath").getAsString());
                if (!src.containsKey(from)) {
                    fail(rsp, String.format("no logical volume %s", e.getAsJsonObject().get("currentInstallPath").getAsString()));
                    return;
                }
                copies.add(new String[]{from, to});
            }
        }
        for (String[] cp : copies) {
            dst.put(cp[1], src.get(cp[0]));
            if (actualSizes.containsKey(cp[0])) {
                actualSizes.put(cp[1], actualSizes.get(cp[0]));
            }
        }
    }

    /** The host gives the listed files' backing files the new prefix; each file must be in the group, and each is counted. */
    private synchronized void prefixRebase(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        Map<String, Long> vols = vgVolumes.getOrDefault(c.get("vgUuid").getAsString(), new HashMap<>());
        long n = 0;
        for (String p : strings(c, "installPaths")) {
            if (!vols.containsKey(lvPath(p))) {
                fail(rsp, String.format("no logical volume %s", p));
                return;
            }
            n++;
        }
        AgentStandIn.setField(rsp, "rebasedCount", n);
    }

    /** The host checks a volume's chain (only logical volumes of a group are answered here): each file of it must be in the group. */
    private synchronized void checkChain(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        for (String p : strings(c, "volumeChainToCheck")) {
            String path = lvPath(p);
            if (!path.startsWith("sharedblock://")) {
                continue;
            }
            if (!vgVolumes.getOrDefault(vgOf(path), new HashMap<>()).containsKey(path)) {
                fail(rsp, String.format("no logical volume %s in the chain", p));
                return;
            }
        }
    }

    /** The VM's host pulls the base's chain into the running volume (only logical volumes of a group are answered here). */
    private synchronized void blockPull(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String base = lvPath(c, "base");
        String dest = lvPath(c.getAsJsonObject("volume").get("installPath").getAsString());
        if (!dest.startsWith("sharedblock://")) {
            return;
        }
        Map<String, Long> vols = vgVolumes.getOrDefault(vgOf(dest), new HashMap<>());
        if (!vols.containsKey(base) || !vols.containsKey(dest)) {
            fail(rsp, String.format("no logical volume %s", vols.containsKey(base) ? dest : c.get("base").getAsString()));
            return;
        }
        actualSizes.put(dest, Math.max(actualSizes.getOrDefault(base, vols.get(base)), actualSizes.getOrDefault(dest, 0L)));
    }

    /** The host pushes the bytes a logical volume holds to the image store, which keeps them as a file at the path given
     * (given none, under its url by image uuid). */
    private synchronized void uploadToImageStore(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        org.fenlario.header.storage.backup.BackupStorageVO bs = dbf.findByUuid(c.get("backupStorageUuid").getAsString(), org.fenlario.header.storage.backup.BackupStorageVO.class);
        if (bs == null) {
            fail(rsp, String.format("no image store[uuid:%s]", c.get("backupStorageUuid").getAsString()));
            return;
        }
        String src = lvPath(c, "primaryStorageInstallPath");
        Long size = lvSize(c, "primaryStorageInstallPath", rsp);
        if (size == null) {
            return;
        }
        org.fenlario.standin.ImageStoreFileVO f = new org.fenlario.standin.ImageStoreFileVO();
        f.setBackupStorageUuid(c.get("backupStorageUuid").getAsString());
        f.setInstallPath(c.has("backupStorageInstallPath") ? c.get("backupStorageInstallPath").getAsString()
                : String.format("%s/images/%s.qcow2", bs.getUrl(), c.get("imageUuid").getAsString()));
        f.setSize(actualSizes.getOrDefault(src, size));
        dbf.persist(f);
        if (c.has("imageUuid")) {
            imageMetas.computeIfAbsent(c.get("vgUuid").getAsString(), k -> new LinkedHashSet<>()).add(c.get("imageUuid").getAsString());
        }
        AgentStandIn.setField(rsp, "backupStorageInstallPath", f.getInstallPath());
    }

    /** The host commits a logical volume of the group (with its chain) to its local image registry: the image is as
     * large as the logical volume and holds what it holds. */
    private synchronized void commitToRegistry(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String path = lvPath(c, "primaryStorageInstallPath");
        Long size = lvSize(c, "primaryStorageInstallPath", rsp);
        if (size == null) {
            return;
        }
        AgentStandIn.setField(rsp, "size", size);
        AgentStandIn.setField(rsp, "actualSize", actualSizes.getOrDefault(path, size));
    }

    /** A host of the group drops the image store's metadata of an image pushed from the group (all when no image is named). */
    private synchronized void cleanImageMeta(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        if (!vgHosts.getOrDefault(vg, new LinkedHashSet<>()).contains(target)) {
            fail(rsp, String.format("host %s has not joined volume group %s", target, vg));
            return;
        }
        Set<String> metas = imageMetas.getOrDefault(vg, new LinkedHashSet<>());
        if (c.has("imageUuid") && !c.get("imageUuid").isJsonNull()) {
            String image = c.get("imageUuid").getAsString();
            if (!metas.remove(image)) {
                fail(rsp, String.format("no metadata of image %s on volume group %s", image, vg));
            }
        } else {
            metas.clear();
        }
    }

    /** A root volume: a qcow2 on the image cache holding only its header; its logical volume takes the cache's size, or the larger virtual size asked for, which the answer then reports. */
    private synchronized void createRootVolume(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vg = c.get("vgUuid").getAsString();
        String cache = lvPath(c, "templatePathInCache");
        Long cacheSize = vgVolumes.getOrDefault(vg, new HashMap<>()).get(cache);
        if (cacheSize == null) {
            fail(rsp, String.format("no image cache %s", c.get("templatePathInCache").getAsString()));
            return;
        }
        long virtualSize = c.get("virtualSize").getAsLong();
        if (newVolume(vg, lvPath(c, "installPath"), Math.max(cacheSize, virtualSize), 196608L, rsp)) {
            backings.put(lvPath(c, "installPath"), cache);
            AgentStandIn.setField(rsp, "size", virtualSize > 0 ? virtualSize : null);
            AgentStandIn.setField(rsp, "actualSize", 196608L);
        }
    }

    /** A downloaded image's logical volume becomes a volume in place: it must be in the group. */
    private synchronized void convertImageToVolume(String target, Object cmd, Object rsp) {
        lvSize(json(cmd), "primaryStorageInstallPath", rsp);
    }

    /** A VM's metadata is kept on each volume group under the VM's uuid; writing again replaces it. */
    private synchronized void writeVmMetadata(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        vmMetadata.computeIfAbsent(c.get("vgUuid").getAsString(), k -> new HashMap<>())
                .put(c.get("vmInstanceUuid").getAsString(), c.get("metadata").getAsString());
    }

    private synchronized void getVmMetadata(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        String vm = c.get("vmInstanceUuid").getAsString();
        String metadata = vmMetadata.getOrDefault(c.get("vgUuid").getAsString(), new HashMap<>()).get(vm);
        if (metadata == null) {
            fail(rsp, String.format("no metadata of vm[uuid:%s] on volume group[uuid:%s]", vm, c.get("vgUuid").getAsString()));
            return;
        }
        AgentStandIn.setField(rsp, "metadata", metadata);
    }

    private synchronized void scanVmMetadata(String target, Object cmd, Object rsp) {
        AgentStandIn.setField(rsp, "metadataEntries",
                new ArrayList<>(vmMetadata.getOrDefault(json(cmd).get("vgUuid").getAsString(), new HashMap<>()).values()));
    }

    private synchronized void cleanupVmMetadata(String target, Object cmd, Object rsp) {
        JsonObject c = json(cmd);
        vmMetadata.getOrDefault(c.get("vgUuid").getAsString(), new HashMap<>()).remove(c.get("vmInstanceUuid").getAsString());
    }

    /** Removes all VM metadata of a volume group; with none there, the clean-up is skipped. */
    private synchronized void cleanupAllVmMetadata(String target, Object cmd, Object rsp) {
        String vg = json(cmd).get("vgUuid").getAsString();
        Map<String, String> metadata = vmMetadata.getOrDefault(vg, new HashMap<>());
        boolean skipped = metadata.isEmpty();
        if (!skipped) {
            metadata.clear();
            metadataGenerations.merge(vg, 1L, Long::sum);
        }
        AgentStandIn.setField(rsp, "skipped", skipped);
        AgentStandIn.setField(rsp, "currentGeneration", metadataGenerations.getOrDefault(vg, 0L));
    }
}
