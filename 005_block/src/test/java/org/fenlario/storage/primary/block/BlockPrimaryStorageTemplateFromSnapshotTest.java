/*
 * Tests operations that move data from block primary storage tfs-ps1 through a connected host.
 * These are templates made from an array snapshot, a volume committed as an image, and a snapshot
 * backup. boot registers the storage and host tfs-h1, and attaches the storage to cluster tfs-c1.
 * It also stores image store backup storage tfs-bs1 at /tfs and an 8192-byte VolumeVO tfs-v1,
 * creates that volume's LUN, and takes one snapshot through the snapshot.volume service. The
 * snapshot's uuid and install path are kept for later tests. Results are checked in the database
 * through BlockStorageFixture.rows and in the endpoints recorded for the array and for the host.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.google.gson.JsonParser;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Through the host's chains: a template of an array snapshot is a clone of it, kept as the
 * image cache and uploaded by a host; a volume committed as an image is uploaded by a host too;
 * a snapshot is backed up through a temporary clone.
 */
public class BlockPrimaryStorageTemplateFromSnapshotTest {
    private static Launcher launcher;
    /**
     * Uuid of the snapshot taken in boot; every template and backup test starts from it.
     */
    private static String snapshotUuid;
    /**
     * Array install path of that snapshot; the backup test passes it along in its inventory.
     */
    private static String snapshotPath;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "tfs-ps1", 9651);
        BlockStorageFixture.storeHost(launcher, "tfs-h1", "tfs-c1");
        // Attaching the storage to tfs-c1 gives it a connected host to work through.
        // storageWithoutConnectedHostMakesNoTemplate shows that without one, no template is made.
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid("tfs-ps1");
        attach.setClusterUuid("tfs-c1");
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        launcher.store("org.fenlario.header.storage.backup.BackupStorageVO", JsonParser.parseString(
                "{\"uuid\":\"tfs-bs1\",\"name\":\"store\",\"type\":\"ImageStoreBackupStorage\",\"url\":\"/tfs\"}").getAsJsonObject());
        // The volume record is stored as well as the LUN, because the snapshot service below
        // receives only the volume uuid.
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(
                "{\"uuid\":\"tfs-v1\",\"name\":\"data\",\"primaryStorageUuid\":\"tfs-ps1\",\"type\":\"Data\",\"status\":\"Ready\",\"size\":8192}").getAsJsonObject());
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("tfs-v1");
        vol.setSize(8192);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("tfs-ps1");
        msg.setVolume(vol);
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());

        CreateVolumeSnapshotMsg smsg = new CreateVolumeSnapshotMsg();
        smsg.setVolumeUuid("tfs-v1");
        smsg.setServiceId("snapshot.volume");
        // Goes through the snapshot.volume service, so the snapshot gets both a database record
        // and an array snapshot.
        CreateVolumeSnapshotReply sreply = (CreateVolumeSnapshotReply) launcher.send(smsg, true);
        assertTrue(String.valueOf(sreply.getError()), sreply.isSuccess());
        snapshotUuid = sreply.getInventory().getUuid();
        snapshotPath = sreply.getInventory().getPrimaryStorageInstallPath();
    }

    /**
     * Does not assert, so tests can check failures too. The backup storage uuid decides the
     * destination, and tfs-no-bs has no stored record.
     */
    private static CreateTemplateFromVolumeSnapshotReply create(String imageUuid, String backupStorageUuid) throws Exception {
        ImageInventory image = new ImageInventory();
        image.setUuid(imageUuid);
        image.setMediaType("RootVolumeTemplate");
        CreateTemplateFromVolumeSnapshotMsg msg = new CreateTemplateFromVolumeSnapshotMsg();
        msg.setSnapshotUuid(snapshotUuid);
        msg.setBackupStorageUuid(backupStorageUuid);
        msg.setImage(image);
        msg.setServiceId("snapshot.volume");
        return (CreateTemplateFromVolumeSnapshotReply) launcher.send(msg, true);
    }

    @Test
    public void snapshotIsClonedCachedAndUploaded() throws Exception {
        CreateTemplateFromVolumeSnapshotReply reply = create("tfs-img1", "tfs-bs1");
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // Backup storage url /tfs, then images/, then the image uuid plus .qcow2, giving
        // /tfs/images/tfs-img1.qcow2.
        assertEquals("/tfs/images/tfs-img1.qcow2", reply.getBackupStorageInstallPath());
        // 8192 is tfs-v1's size, carried through the snapshot and its clone.
        assertEquals(8192, reply.getSize());
        List<Object> cache = BlockStorageFixture.rows(launcher, "select c.state from ImageCacheVO c where c.imageUuid = :u", "tfs-img1");
        // The clone is kept as an image cache entry whose state reads ready in lower case.
        assertEquals("ready", String.valueOf(cache.get(0)));
        // The array made a clone; the host then discovered its LUN and uploaded it.
        assertTrue(BlockStorageFixture.callsTo("127.0.0.1:9651").contains("/xstor/api/lun/clone"));
        assertTrue(BlockStorageFixture.callsTo("tfs-h1").contains("/block/lun/discover"));
        assertTrue(BlockStorageFixture.callsTo("tfs-h1").contains("/block/imagestore/upload"));
    }

    @Test
    public void failedUploadUnmapsAndDeletesTheClone() throws Exception {
        // Counted before sending, so exactly one added delete can be checked afterwards.
        long deletes = BlockStorageFixture.callsTo("127.0.0.1:9651").stream().filter("/xstor/api/lun/delete"::equals).count();
        CreateTemplateFromVolumeSnapshotReply reply = create("tfs-img2", "tfs-no-bs");
        assertFalse(reply.isSuccess());
        List<String> calls = BlockStorageFixture.callsTo("127.0.0.1:9651");
        // The two newest array calls are unmap, then delete: the clone is unmapped before it is
        // removed, even though the upload failed.
        assertEquals("/xstor/api/lun/delete", calls.get(calls.size() - 1));
        assertEquals("/xstor/api/lun/unmap", calls.get(calls.size() - 2));
        assertEquals(deletes + 1, calls.stream().filter("/xstor/api/lun/delete"::equals).count());
    }

    @Test
    public void committedVolumeBecomesAReadyImage() throws Exception {
        // A second backup storage at /tfs2. The image url checked below shows the commit used this
        // one, not tfs-bs1.
        launcher.store("org.fenlario.header.storage.backup.BackupStorageVO", JsonParser.parseString(
                "{\"uuid\":\"tfs-bs2\",\"name\":\"big\",\"type\":\"ImageStoreBackupStorage\",\"url\":\"/tfs2\",\"availableCapacity\":1125899906842624}").getAsJsonObject());
        CommitVolumeAsImageMsg msg = new CommitVolumeAsImageMsg();
        msg.setPrimaryStorageUuid("tfs-ps1");
        msg.setVolumeUuid("tfs-v1");
        msg.setName("tfs-image");
        // Host uploads are counted before sending, so the commit must add exactly one.
        long uploads = BlockStorageFixture.callsTo("tfs-h1").stream().filter("/block/imagestore/upload"::equals).count();
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertEquals(uploads + 1, BlockStorageFixture.callsTo("tfs-h1").stream().filter("/block/imagestore/upload"::equals).count());
        // The image has no uuid known to the test, so it is found by the name set on the message.
        Object[] image = (Object[]) BlockStorageFixture.rows(launcher, "select i.status, i.url from ImageVO i where i.name = :u", "tfs-image").get(0);
        assertEquals("Ready", String.valueOf(image[0]));
        assertTrue(String.valueOf(image[1]).startsWith("/tfs2/images/"));
    }

    @Test
    public void snapshotBackupLeavesNoTemporaryLun() throws Exception {
        BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg = new BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg();
        msg.setPrimaryStorageUuid("tfs-ps1");
        VolumeSnapshotInventory snapshot = new VolumeSnapshotInventory();
        snapshot.setUuid(snapshotUuid);
        // Carries both the uuid and the array install path from boot; the snapshot is not looked
        // up from a stored record here.
        snapshot.setPrimaryStorageInstallPath(snapshotPath);
        msg.setSnapshot(snapshot);
        BackupStorageInventory bs = new BackupStorageInventory();
        bs.setUuid("tfs-bs1");
        msg.setBackupStorage(bs);
        BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply reply = (BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // The backup path follows the same form as a template, with the snapshot uuid as the file
        // name.
        assertEquals(String.format("/tfs/images/%s.qcow2", snapshotUuid), reply.getBackupStorageInstallPath());
        List<String> calls = BlockStorageFixture.callsTo("127.0.0.1:9651");
        // Unmap followed by delete as the newest array calls shows the temporary clone is gone
        // after a successful backup.
        assertEquals("/xstor/api/lun/unmap", calls.get(calls.size() - 2));
        assertEquals("/xstor/api/lun/delete", calls.get(calls.size() - 1));
    }

    @Test
    public void storageWithoutConnectedHostMakesNoTemplate() throws Exception {
        // A second storage with 9652, never attached to a cluster, so it has no connected host.
        BlockStorageFixture.addStorage(launcher, "tfs-ps2", 9652);
        // Only a database record for the snapshot exists; the handler is expected to fail before
        // any array work.
        launcher.store("org.fenlario.header.storage.snapshot.VolumeSnapshotVO", JsonParser.parseString(
                "{\"uuid\":\"tfs-s2\",\"volumeUuid\":\"tfs-v2\",\"primaryStorageUuid\":\"tfs-ps2\",\"primaryStorageInstallPath\":\"1\"}").getAsJsonObject());
        ImageInventory image = new ImageInventory();
        image.setUuid("tfs-img4");
        image.setMediaType("RootVolumeTemplate");
        CreateTemplateFromVolumeSnapshotMsg msg = new CreateTemplateFromVolumeSnapshotMsg();
        msg.setSnapshotUuid("tfs-s2");
        msg.setBackupStorageUuid("tfs-bs1");
        msg.setImage(image);
        msg.setServiceId("snapshot.volume");
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        assertFalse(reply.isSuccess());
        // The failure must come from the missing host, as its details say, not from some other
        // fault.
        assertTrue(String.valueOf(reply.getError()), reply.getError().getDetails().contains("no connected host"));
        // No clone was requested from the array, so the host check runs before any array work.
        assertFalse(BlockStorageFixture.callsTo("127.0.0.1:9652").contains("/xstor/api/lun/clone"));
    }
}
