/*
 * Tests how block primary storage snap-ps1 handles snapshots; boot sets up the storage once with
 * the 1 GiB volume snap-v1. The helper take sends TakeSnapshotMsg for snap-v1 and asserts success.
 * The helper revert returns the unchecked reply of reverting snap-v1 to a snapshot, with an
 * optional VM uuid. Tests combine these helpers and then inspect the request bodies that
 * BlockStorageFixture.callsOf recorded for array endpoints. A snapshot's install path is a decimal
 * string, and it is compared with the numeric ids found in those recorded commands.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.util.Map;

import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityReply;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.primary.VolumeSnapshotCapability;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Snapshots are snapshots of the volume's LUN on the array: capability, take, revert, delete, volume from snapshot. */
public class BlockPrimaryStorageSnapshotTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "snap-ps1", 9401);
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("snap-v1");
        // 1L << 30 is 1,073,741,824 bytes; the snapshot and the clone tests expect this same size
        // back.
        vol.setSize(1L << 30);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("snap-ps1");
        msg.setVolume(vol);
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
    }

    /**
     * Returns the reply's inventory, so callers see the storage uuid, type, size and install path
     * the storage filled in.
     */
    private static VolumeSnapshotInventory take(String snapUuid) throws Exception {
        VolumeSnapshotInventory current = new VolumeSnapshotInventory();
        current.setUuid(snapUuid);
        current.setVolumeUuid("snap-v1");
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(current);
        TakeSnapshotMsg msg = new TakeSnapshotMsg();
        msg.setPrimaryStorageUuid("snap-ps1");
        msg.setStruct(struct);
        TakeSnapshotReply reply = (TakeSnapshotReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        return reply.getInventory();
    }

    /**
     * With a null vmUuid the revert succeeds with no host set up. With a VM uuid, that VM's host
     * takes part and can make the revert fail.
     */
    private static MessageReply revert(VolumeSnapshotInventory snapshot, String vmUuid) throws Exception {
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("snap-v1");
        vol.setVmInstanceUuid(vmUuid);
        RevertVolumeFromSnapshotOnPrimaryStorageMsg msg = new RevertVolumeFromSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("snap-ps1");
        msg.setVolume(vol);
        msg.setSnapshot(snapshot);
        // Returns the reply without asserting, so callers can test both success and failure.
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void capabilityIsIndividualSnapshots() throws Exception {
        AskVolumeSnapshotCapabilityMsg msg = new AskVolumeSnapshotCapabilityMsg();
        msg.setPrimaryStorageUuid("snap-ps1");
        VolumeSnapshotCapability capability = ((AskVolumeSnapshotCapabilityReply) launcher.send(msg, true)).getCapability();
        assertTrue(capability.isSupport());
        // INDIVIDUAL arrangement: snapshots are separate array objects, not links in a chain.
        assertEquals(VolumeSnapshotCapability.VolumeSnapshotArrangementType.INDIVIDUAL, capability.getArrangementType());
    }

    @Test
    public void nothingStopsASnapshotAndASnapshotHasNoEncryptionOfItsOwn() throws Exception {
        CheckVolumeSnapshotOperationOnPrimaryStorageMsg check = new CheckVolumeSnapshotOperationOnPrimaryStorageMsg();
        check.setPrimaryStorageUuid("snap-ps1");
        assertTrue(((MessageReply) launcher.send(check, true)).isSuccess());
        GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg = new GetVolumeSnapshotEncryptedOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("snap-ps1");
        // snap-s9 was never taken, yet the reply succeeds, echoes the uuid and gives null for
        // encryption.
        msg.setSnapshotUuid("snap-s9");
        GetVolumeSnapshotEncryptedOnPrimaryStorageReply reply = (GetVolumeSnapshotEncryptedOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(reply.isSuccess());
        assertEquals("snap-s9", reply.getSnapshotUuid());
        assertNull(reply.getEncrypt());
    }

    @Test
    public void takeRevertAndDelete() throws Exception {
        VolumeSnapshotInventory first = take("snap-s1");
        VolumeSnapshotInventory second = take("snap-s2");
        assertEquals("snap-ps1", first.getPrimaryStorageUuid());
        assertEquals("Storage", first.getType());
        // The snapshot size equals the volume's 1L << 30 set in boot.
        assertEquals(1L << 30, first.getSize());
        // the install path is the array's own id of the snapshot
        assertFalse(first.getPrimaryStorageInstallPath().equals(second.getPrimaryStorageInstallPath()));

        assertTrue(revert(first, null).isSuccess());
        // Takes the body of the newest recorded revert. snapshotId is read as a Number, and
        // intValue and String.valueOf turn it into the install path's form; for example, a parsed
        // 7.0 becomes 7 and then "7".
        Map cmd = (Map) BlockStorageFixture.callsOf("/xstor/api/snapshot/revert")
                .get(BlockStorageFixture.callsOf("/xstor/api/snapshot/revert").size() - 1).get("cmd");
        assertEquals(first.getPrimaryStorageInstallPath(), String.valueOf(((Number) cmd.get("snapshotId")).intValue()));

        // Deletes the second snapshot and leaves the first in place.
        DeleteSnapshotOnPrimaryStorageMsg del = new DeleteSnapshotOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid("snap-ps1");
        del.setSnapshot(second);
        assertTrue(((MessageReply) launcher.send(del, true)).isSuccess());
        // the array no longer has the deleted snapshot, so reverting to it fails
        assertFalse(revert(second, null).isSuccess());
    }

    @Test
    public void revertFailsWhenTheHostOfItsVmCannotRescanTheLun() throws Exception {
        VolumeSnapshotInventory snapshot = take("snap-s4");
        // Stores host snap-h1 and a running KVM VM on it. Reverting on behalf of snap-vm1 then has
        // to go through that host.
        BlockStorageFixture.storeHost(launcher, "snap-h1", "snap-c1");
        launcher.store("org.fenlario.header.vm.VmInstanceVO", JsonParser.parseString(
                "{\"uuid\":\"snap-vm1\",\"name\":\"vm\",\"state\":\"Running\",\"hypervisorType\":\"KVM\",\"hostUuid\":\"snap-h1\"}").getAsJsonObject());
        // the host never discovered the LUN: its rescan failure is the answer, not a time-out
        MessageReply reply = revert(snapshot, "snap-vm1");
        // Checking the code, not just failure, tells the host's rescan error apart from other
        // failures; the full error is the assertion message.
        assertEquals(String.valueOf(reply.getError()), SysErrors.OPERATION_ERROR.toString(), reply.getError().getCode());
    }

    @Test
    public void volumeFromSnapshotIsACloneOfIt() throws Exception {
        // The source is a freshly taken snapshot, so its array id is known for the clone check
        // below.
        VolumeSnapshotInventory snapshot = take("snap-s3");
        org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg =
                new org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("snap-ps1");
        msg.setVolumeUuid("snap-v2");
        msg.setSnapshot(snapshot);
        org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply =
                (org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // The clone's size equals the source volume's 1L << 30.
        assertEquals(Long.valueOf(1L << 30), reply.getSize());
        // Reads back the LUN record created for snap-v2. The install path must be
        // /dev/disk/by-id/wwn-0x followed by that LUN's wwn.
        Object[] lun = (Object[]) BlockStorageFixture.rows(launcher,
                "select l.wwn, l.size from BlockScsiLunVO l where l.volumeUuid = :u", "snap-v2").get(0);
        assertEquals("/dev/disk/by-id/wwn-0x" + lun[0], reply.getInstallPath());
        // The newest lun/clone body must name the snapshot's array id as sourceId, compared the
        // same way as in the revert check.
        Map cmd = (Map) BlockStorageFixture.callsOf("/xstor/api/lun/clone")
                .get(BlockStorageFixture.callsOf("/xstor/api/lun/clone").size() - 1).get("cmd");
        assertEquals(snapshot.getPrimaryStorageInstallPath(), String.valueOf(((Number) cmd.get("sourceId")).intValue()));
    }
}
