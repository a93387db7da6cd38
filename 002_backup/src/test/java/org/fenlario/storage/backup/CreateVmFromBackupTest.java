/*
 * Creates VMs from backups on an image store backup storage under /vmb, with one stored L3
 * network. The backup helper stores three records: a file of the given size on that storage, a
 * Ready backup whose metadata JSON holds only its device id, and a Ready storage ref to the file.
 * The VM-backup tests build a group of such backups and check the volumes created, in device
 * order, and the removal of the temporary template; a group with no Root backup must be refused.
 * The volume-backup test checks that CPU and memory come from the instance offering and the root
 * volume size from the backup.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** A VM from a VM backup (a group of volume backups) and from a root volume backup. */
public class CreateVmFromBackupTest {
    private static Launcher launcher;
    /**
     * Backup storage uuid from TestLauncher.backupStorage("/vmb"); every helper file path starts
     * with that prefix.
     */
    private static String bs;
    private static String l3;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        bs = TestLauncher.backupStorage("/vmb");
        l3 = Platform.getUuid();
        JsonObject n = new JsonObject();
        n.addProperty("uuid", l3);
        n.addProperty("name", "l3");
        launcher.store("org.fenlario.header.network.l3.L3NetworkVO", n);
    }

    /** A backup of the given type, size and device id whose file is on the backup storage. */
    private static String backup(String groupUuid, String type, long size, int deviceId) throws Exception {
        String uuid = Platform.getUuid();
        // The same path is used for the file record and the storage ref, which links the ref to
        // the file of the given size.
        String path = "/vmb/" + uuid + ".qcow2";
        JsonObject f = new JsonObject();
        f.addProperty("backupStorageUuid", bs);
        f.addProperty("installPath", path);
        f.addProperty("size", size);
        launcher.store("org.fenlario.standin.ImageStoreFileVO", f);
        JsonObject b = new JsonObject();
        b.addProperty("uuid", uuid);
        // The source volume uuid is fresh and has no volume record, so the VM is built from backup
        // records alone.
        b.addProperty("volumeUuid", Platform.getUuid());
        b.addProperty("groupUuid", groupUuid);
        b.addProperty("type", type);
        b.addProperty("size", size);
        b.addProperty("status", "Ready");
        // The metadata is hand-written JSON whose only field is deviceId, for example
        // {"deviceId":3}.
        b.addProperty("metadata", "{\"deviceId\":" + deviceId + "}");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupVO", b);
        JsonObject r = new JsonObject();
        r.addProperty("volumeBackupUuid", uuid);
        r.addProperty("backupStorageUuid", bs);
        r.addProperty("installPath", path);
        r.addProperty("status", "Ready");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupStorageRefVO", r);
        return uuid;
    }

    /**
     * Builds a request for a group with 2 CPUs, 1024 memory, the stored L3 network and the name
     * "from-" plus the group's first six characters.
     */
    private static APICreateVmFromVmBackupMsg vmFromGroup(String group) {
        APICreateVmFromVmBackupMsg msg = new APICreateVmFromVmBackupMsg();
        msg.setGroupUuid(group);
        msg.setName("from-" + group.substring(0, 6));
        msg.setCpuNum(2);
        msg.setMemorySize(1024L);
        msg.setL3NetworkUuids(Collections.singletonList(l3));
        return msg;
    }

    @Test
    public void vmFromAVmBackupGetsAVolumeFromEachBackupInDeviceOrder() throws Exception {
        String group = Platform.getUuid();
        // Backups are stored out of device order and with distinct sizes, so the size of each
        // created volume shows which backup it came from.
        backup(group, "Data", 2048, 3);
        backup(group, "Data", 16384, 2);
        backup(group, "Data", 4096, 1);
        backup(group, "Root", 8192, 0);
        APICreateVmFromVmBackupEvent evt = (APICreateVmFromVmBackupEvent) launcher.send(vmFromGroup(group), false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // Ordered by device id, the sizes must read 8192 (root, 0), 4096 (1), 16384 (2) and 2048
        // (3). This is the deviceId order, not the order in which the backups were stored.
        assertEquals(Arrays.asList((Object) 8192L, 4096L, 16384L, 2048L), launcher.query("select v.size from VolumeVO v where v.vmInstanceUuid = :vm order by v.deviceId",
                Collections.singletonMap("vm", evt.getInventory().getUuid())));
        // the temporary templates are deleted without waiting
        String q = "select count(i) from ImageVO i where i.uuid = :u";
        // Waits up to 40 × 50 ms for the image named in the VM inventory to have no record left.
        for (int i = 0; i < 40 && !launcher.query(q, Collections.singletonMap("u", evt.getInventory().getImageUuid())).get(0).equals(0L); i++) {
            Thread.sleep(50);
        }
        assertEquals(0L, launcher.query(q, Collections.singletonMap("u", evt.getInventory().getImageUuid())).get(0));
    }

    @Test
    public void vmBackupWithoutARootVolumeBackupIsRefused() throws Exception {
        String group = Platform.getUuid();
        // The group holds only a Data backup, so the request must fail with "no root volume
        // backup" in the details.
        backup(group, "Data", 4096, 1);
        APICreateVmFromVmBackupEvent evt = (APICreateVmFromVmBackupEvent) launcher.send(vmFromGroup(group), false);
        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().getDetails().contains("no root volume backup"));
    }

    @Test
    public void vmFromAVolumeBackupTakesCpuAndMemoryFromTheOffering() throws Exception {
        String offering = Platform.getUuid();
        JsonObject o = new JsonObject();
        o.addProperty("uuid", offering);
        o.addProperty("name", "small");
        o.addProperty("cpuNum", 3);
        o.addProperty("memorySize", 2048L);
        launcher.store("org.fenlario.header.configuration.InstanceOfferingVO", o);
        APICreateVmFromVolumeBackupMsg msg = new APICreateVmFromVolumeBackupMsg();
        // A single Root backup in no group, at device 0 with size 8192.
        msg.setBackupUuid(backup(null, "Root", 8192, 0));
        msg.setName("from-volume-backup");
        msg.setInstanceOfferingUuid(offering);
        // The message asks for 1 CPU, but the assertion expects 3, so the offering's value must
        // win over the message's.
        msg.setCpuNum(1);
        msg.setL3NetworkUuids(Collections.singletonList(l3));
        APICreateVmFromVolumeBackupEvent evt = (APICreateVmFromVolumeBackupEvent) launcher.send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        Object[] row = (Object[]) launcher.query("select vm.cpuNum, vm.memorySize, v.size from VmInstanceVO vm, VolumeVO v where v.uuid = vm.rootVolumeUuid and vm.uuid = :vm",
                Collections.singletonMap("vm", evt.getInventory().getUuid())).get(0);
        // CPU 3 and memory 2048 come from the offering, and the root volume's size 8192 comes from
        // the backup.
        assertEquals(Arrays.asList((Object) 3, 2048L, 8192L), Arrays.asList(row));
    }
}
