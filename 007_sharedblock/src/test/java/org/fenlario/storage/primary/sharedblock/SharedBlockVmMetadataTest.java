/*
 * Exercises VM metadata on a shared-block group through the launcher: updates write it, get reads
 * one VM's, scan lists the group's and cleanup removes one VM's. update stores a root VolumeVO for
 * the VM before sending, because the update message refers to the volume only by uuid. The second
 * test leaves that row out and expects the update to fail. Each test builds its own group, so the
 * scan sees only the VMs that test wrote.
 */
package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.fenlario.core.Platform;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.JsonObject;

/** VM metadata on a shared-block group (update, get, scan, clean up), through the program as it starts. */
public class SharedBlockVmMetadataTest {
    /**
     * Shared by the tests; set once in boot.
     */
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /** Stores a VM's root volume on the group and writes the VM's metadata. */
    private static MessageReply update(String ps, String vmUuid, String metadata) throws Exception {
        String rootVolumeUuid = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", rootVolumeUuid);
        f.addProperty("name", "root");
        f.addProperty("primaryStorageUuid", ps);
        f.addProperty("vmInstanceUuid", vmUuid);
        f.addProperty("format", "qcow2");
        // The row must exist before the message is sent, since the message gives only
        // rootVolumeUuid; a fresh uuid per call gives each VM its own root volume.
        launcher.store("org.fenlario.header.volume.VolumeVO", f);
        UpdateVmInstanceMetadataOnPrimaryStorageMsg msg = new UpdateVmInstanceMetadataOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setRootVolumeUuid(rootVolumeUuid);
        msg.setVmInstanceUuid(vmUuid);
        msg.setMetadata(metadata);
        // Returned without checking, so callers decide whether success or failure is expected.
        return (MessageReply) launcher.send(msg, true);
    }

    /**
     * Reads one VM's metadata from the group; the reply is returned unchecked, since the test also
     * expects a failure after cleanup.
     */
    private static GetVmInstanceMetadataFromPrimaryStorageReply get(String ps, String vmUuid) throws Exception {
        GetVmInstanceMetadataFromPrimaryStorageMsg msg = new GetVmInstanceMetadataFromPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVmInstanceUuid(vmUuid);
        return (GetVmInstanceMetadataFromPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void metadataIsWrittenReadScannedAndCleanedPerVm() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String vm1 = Platform.getUuid();
        String vm2 = Platform.getUuid();
        MessageReply u1 = update(ps, vm1, "{\"vm\":1}");
        assertTrue(String.valueOf(u1.getError()), u1.isSuccess());
        assertTrue(update(ps, vm2, "{\"vm\":2}").isSuccess());
        // Searches all recorded calls, not only those after a mark; vm2's uuid is fresh, so a
        // match can only come from this test's write.
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/vm/metadata/write".equals(c.get("agentCall"))
                && vm2.equals(((SharedBlockKvmCommands.VmMetadataCmd) c.get("cmd")).vmInstanceUuid)));

        GetVmInstanceMetadataFromPrimaryStorageReply r = get(ps, vm1);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals("{\"vm\":1}", r.getMetadata());

        ScanVmInstanceMetadataFromPrimaryStorageMsg scan = new ScanVmInstanceMetadataFromPrimaryStorageMsg();
        scan.setPrimaryStorageUuid(ps);
        ScanVmInstanceMetadataFromPrimaryStorageReply sr = (ScanVmInstanceMetadataFromPrimaryStorageReply) launcher.send(scan, true);
        // Compared as sets, because the order in which the scan returns entries is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("{\"vm\":1}", "{\"vm\":2}")), new HashSet<>(sr.getVmInstanceMetadata()));

        CleanupVmInstanceMetadataOnPrimaryStorageMsg clean = new CleanupVmInstanceMetadataOnPrimaryStorageMsg();
        clean.setPrimaryStorageUuid(ps);
        clean.setVmInstanceUuid(vm1);
        assertTrue(((MessageReply) launcher.send(clean, true)).isSuccess());

        // the cleaned VM's metadata is gone and reading it fails with the prepared reply
        GetVmInstanceMetadataFromPrimaryStorageReply gone = get(ps, vm1);
        assertFalse(gone.isSuccess());
        assertTrue(gone.getError().toString(), gone.getError().toString().contains("no metadata"));
        // Cleaning vm1 leaves vm2's metadata readable and unchanged.
        assertEquals("{\"vm\":2}", get(ps, vm2).getMetadata());
    }

    @Test
    public void anUpdateForAVolumeNotKnownIsAnsweredWithTheError() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        UpdateVmInstanceMetadataOnPrimaryStorageMsg msg = new UpdateVmInstanceMetadataOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setRootVolumeUuid(Platform.getUuid());
        msg.setVmInstanceUuid(Platform.getUuid());
        msg.setMetadata("{}");
        MessageReply r = (MessageReply) launcher.send(msg, true);
        // No VolumeVO exists for the fresh root volume uuid, so the update fails with the error
        // text checked below.
        assertFalse(r.isSuccess());
        assertTrue(r.getError().toString(), r.getError().toString().contains("failed to update vm metadata"));
    }
}
