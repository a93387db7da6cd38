/*
 * Checks that syncing an image store's backup metadata restores backup records deleted from the
 * database only. Each sync test creates backups by API on an image store, waits until a
 * merge-metadata agent call naming the backup has been recorded, deletes the records with dbOnly,
 * then syncs and checks that the same uuids and refs come back. A second sync of single backups
 * returns nothing, and a plain BackupStorageVO storage fails with an I/O error.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APISyncVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APISyncVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.Test;

/** An image store's backup metadata file brings lost backup records back. */
public class VolumeBackupMetadataSyncTest {
    private static final Launcher launcher = TestLauncher.get();

    /**
     * Keys and values alternate in kv, so it must have even length.
     */
    private static void store(String entity, String... kv) throws Exception {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        launcher.store(entity, o);
    }

    /**
     * Sends the single-backup sync for one image store; callers read getResult().getInventories()
     * for the records it restored.
     */
    private static APISyncVolumeBackupEvent sync(String bs) throws Exception {
        APISyncVolumeBackupMsg msg = new APISyncVolumeBackupMsg();
        msg.setImageStoreUuid(bs);
        return (APISyncVolumeBackupEvent) launcher.send(msg, false);
    }

    @Test
    public void syncBringsBackARecordLostFromTheDatabase() throws Exception {
        String bs = Platform.getUuid(), host = Platform.getUuid(), vm = Platform.getUuid(), volume = Platform.getUuid();
        store("org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO", "uuid", bs, "name", "is", "url", "/md", "type", "ImageStoreBackupStorage", "hostname", "127.0.0.1");
        store("org.fenlario.kvm.KVMHostVO", "uuid", host, "name", "kvm");
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "hostUuid", host, "state", "Running");
        store("org.fenlario.header.volume.VolumeVO", "uuid", volume, "vmInstanceUuid", vm, "type", "Data", "deviceId", "1", "size", "2048");
        APICreateVolumeBackupMsg bmsg = new APICreateVolumeBackupMsg();
        bmsg.setVolumeUuid(volume);
        bmsg.setBackupStorageUuid(bs);
        String backup = ((APICreateVolumeBackupEvent) launcher.send(bmsg, true)).getInventory().getUuid();
        // Polls up to 40 times, 50 ms apart, about 2 seconds, for a merge-metadata call whose
        // command names the backup, so the deletion below comes after that call; the loop ends
        // silently on timeout, leaving the sync assertions to fail.
        for (int i = 0; i < 40 && AgentStandIn.calls().stream().noneMatch(c -> VolumeBackupMetadataMaker.MERGE_METADATA_PATH.equals(c.get("agentCall")) && Output.gson().toJson(c.get("cmd")).contains(backup)); i++) {
            Thread.sleep(50);
        }
        VolumeBackupDeletionMsg dmsg = new VolumeBackupDeletionMsg();
        dmsg.setUuid(backup);
        dmsg.setBackupStorageUuids(Collections.singletonList(bs));
        // dbOnly drops the records while the backup stays on the storage.
        dmsg.setDbOnly(true);
        assertTrue(((MessageReply) launcher.send(dmsg, true)).isSuccess());

        APISyncVolumeBackupEvent evt = sync(bs);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // The restored inventory carries the original backup uuid.
        assertEquals(backup, evt.getResult().getInventories().get(0).getUuid());
        assertEquals(Collections.singletonList((Object) bs), launcher.query("select r.backupStorageUuid from VolumeBackupStorageRefVO r where r.volumeBackupUuid = :u", Collections.singletonMap("u", backup)));
        // A second sync finds nothing left to restore and returns no inventories.
        assertEquals(0, sync(bs).getResult().getInventories().size());
    }

    @Test
    public void syncVmBackupBringsBackALostVmBackupGroup() throws Exception {
        String bs = Platform.getUuid(), host = Platform.getUuid(), vm = Platform.getUuid(), root = Platform.getUuid();
        store("org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO", "uuid", bs, "name", "is", "url", "/md-vm", "type", "ImageStoreBackupStorage", "hostname", "127.0.0.1");
        store("org.fenlario.kvm.KVMHostVO", "uuid", host, "name", "kvm");
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "hostUuid", host, "rootVolumeUuid", root, "state", "Running");
        store("org.fenlario.header.volume.VolumeVO", "uuid", root, "vmInstanceUuid", vm, "type", "Root", "deviceId", "0", "size", "4096");
        store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "vmInstanceUuid", vm, "type", "Data", "deviceId", "1", "size", "2048");
        APICreateVmBackupMsg bmsg = new APICreateVmBackupMsg();
        bmsg.setRootVolumeUuid(root);
        bmsg.setBackupStorageUuid(bs);
        // One inventory per volume of the VM, so two; sorting lets the list be compared with the
        // sorted sync result below whatever order either side returns.
        List<String> backups = ((APICreateVmBackupEvent) launcher.send(bmsg, true)).getInventories().stream().map(i -> i.getUuid()).sorted().collect(Collectors.toList());
        assertEquals(2, backups.size());
        // Only the merge call naming backups.get(1), the larger uuid in sorted order, is awaited.
        for (int i = 0; i < 40 && AgentStandIn.calls().stream().noneMatch(c -> VolumeBackupMetadataMaker.MERGE_METADATA_PATH.equals(c.get("agentCall")) && Output.gson().toJson(c.get("cmd")).contains(backups.get(1))); i++) {
            Thread.sleep(50);
        }
        for (String backup : backups) {
            VolumeBackupDeletionMsg dmsg = new VolumeBackupDeletionMsg();
            dmsg.setUuid(backup);
            dmsg.setBackupStorageUuids(Collections.singletonList(bs));
            dmsg.setDbOnly(true);
            assertTrue(((MessageReply) launcher.send(dmsg, true)).isSuccess());
        }

        APISyncVmBackupMsg msg = new APISyncVmBackupMsg();
        msg.setImageStoreUuid(bs);
        APISyncVmBackupEvent evt = (APISyncVmBackupEvent) launcher.send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(backups, evt.getResult().getInventories().stream().map(i -> i.getUuid()).sorted().collect(Collectors.toList()));
        // The VM sync reads the metadata through a get-metadata call whose command names this
        // storage.
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> VolumeBackupMetadataMaker.GET_METADATA_PATH.equals(c.get("agentCall")) && Output.gson().toJson(c.get("cmd")).contains(bs)));
        // Both restored backups again have a group and this VM's uuid, each with one ref on bs,
        // giving two rows.
        assertEquals(java.util.Arrays.asList((Object) bs, bs), launcher.query("select r.backupStorageUuid from VolumeBackupStorageRefVO r, VolumeBackupVO b where r.volumeBackupUuid = b.uuid and b.groupUuid is not null and b.vmInstanceUuid = :v",
                Collections.singletonMap("v", vm)));
    }

    @Test
    public void aBackupStorageThatIsNoImageStoreHasNoMetadataToSync() throws Exception {
        // backupStorage stores a plain BackupStorageVO without a hostname, and the sync fails with
        // I/O error in its details.
        APISyncVolumeBackupEvent evt = sync(TestLauncher.backupStorage("/plain"));
        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().getDetails().contains("I/O error"));
    }
}
