/*
 * Builds test state in two ways: host, backup storage, VM and volume rows are stored directly as
 * JSON field sets under an entity class name, while policies and tasks are sent as API messages so
 * the server handles them. Each builder takes a fresh uuid from Platform and returns it, and
 * callers pass those uuids on: host before vm, then backup storage and vm before runningTask.
 */
package org.fenlario.storage.cdp;

import java.util.Collections;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.storage.cdp.APICreateCdpTaskEvent;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskMsg;
import org.fenlario.header.message.APIEvent;
import org.fenlario.standin.Launcher;

/** Host records for the CDP tests: a KVM host, a CDP backup server on this machine, VMs with volumes. */
final class CdpFixture {
    private CdpFixture() {
    }

    /**
     * Every stored record starts from its uuid; each caller adds the remaining columns.
     */
    private static JsonObject fields(String uuid) {
        JsonObject f = new JsonObject();
        f.addProperty("uuid", uuid);
        return f;
    }

    static String host(Launcher launcher) throws Exception {
        String uuid = Platform.getUuid();
        JsonObject f = fields(uuid);
        f.addProperty("name", "kvm");
        f.addProperty("managementIp", "127.0.0.1");
        launcher.store("org.fenlario.kvm.KVMHostVO", f);
        return uuid;
    }

    static String backupStorage(Launcher launcher) throws Exception {
        String uuid = Platform.getUuid();
        JsonObject f = fields(uuid);
        f.addProperty("name", "cdp-bs");
        f.addProperty("type", "ImageStoreBackupStorage");
        f.addProperty("hostname", "127.0.0.1");
        launcher.store("org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO", f);
        return uuid;
    }

    /** A running VM on the host with a root volume and, per given size, data volumes. */
    static String vm(Launcher launcher, String hostUuid, long rootSize, long... dataSizes) throws Exception {
        String uuid = Platform.getUuid();
        // The root volume's uuid is picked first so the VM row can point at it before the volume
        // row is stored.
        String root = Platform.getUuid();
        JsonObject f = fields(uuid);
        f.addProperty("name", "vm");
        f.addProperty("hostUuid", hostUuid);
        f.addProperty("rootVolumeUuid", root);
        f.addProperty("state", "Running");
        launcher.store("org.fenlario.header.vm.VmInstanceVO", f);
        // Root gets device id 0 and data volumes get 1, 2, ... in argument order; for vm(launcher,
        // host, 100, 30) that gives Root-0 of size 100 and Data-1 of size 30.
        volume(launcher, root, uuid, "Root", 0, rootSize);
        for (int i = 0; i < dataSizes.length; i++) {
            volume(launcher, Platform.getUuid(), uuid, "Data", i + 1, dataSizes[i]);
        }
        return uuid;
    }

    private static void volume(Launcher launcher, String uuid, String vmUuid, String type, int deviceId, long size) throws Exception {
        JsonObject f = fields(uuid);
        f.addProperty("name", type + "-" + deviceId);
        f.addProperty("vmInstanceUuid", vmUuid);
        f.addProperty("type", type);
        f.addProperty("deviceId", deviceId);
        f.addProperty("size", size);
        // The install path is built from the volume uuid, so each volume gets its own path.
        f.addProperty("installPath", "/var/lib/vm/" + uuid + ".qcow2");
        launcher.store("org.fenlario.header.volume.VolumeVO", f);
    }

    static String policy(Launcher launcher) throws Exception {
        String uuid = Platform.getUuid();
        // Returns the uuid it passed into CdpPolicyTest.policy, not one read from the reply.
        launcher.send(CdpPolicyTest.policy(uuid, "policy"), true);
        return uuid;
    }

    static APICreateCdpTaskEvent createTask(Launcher launcher, String vmUuid, String bsUuid, String policyUuid) throws Exception {
        APICreateCdpTaskMsg msg = new APICreateCdpTaskMsg();
        msg.setName("task");
        msg.setTaskType("VM");
        msg.setPolicyUuid(policyUuid);
        msg.setBackupStorageUuid(bsUuid);
        msg.setResourceUuids(Collections.singletonList(vmUuid));
        msg.setBackupBandwidth(8000);
        // 1L << 40 is 1,099,511,627,776; CdpMonitorTest's attach check measures new disks against
        // this planned size.
        msg.setMaxCapacity(1L << 40);
        msg.setMaxLatency(600);
        return (APICreateCdpTaskEvent) launcher.send(msg, true);
    }

    /** A task of a new VM, created and enabled (its first recovery point group is taken). */
    static String runningTask(Launcher launcher, String vmUuid, String bsUuid) throws Exception {
        // Every call makes a new policy, so no two tasks share one; CdpMonitorTest relies on this
        // when deleting a backup storage should also delete its task's policy.
        String task = createTask(launcher, vmUuid, bsUuid, policy(launcher)).getInventory().getUuid();
        APIEnableCdpTaskMsg enable = new APIEnableCdpTaskMsg();
        enable.setUuid(task);
        APIEvent evt = (APIEvent) launcher.send(enable, true);
        // A failed enable throws here, so a test fails during setup instead of later on an
        // unrelated assertion.
        if (!evt.isSuccess()) {
            throw new IllegalStateException(evt.getError().toString());
        }
        return task;
    }
}
