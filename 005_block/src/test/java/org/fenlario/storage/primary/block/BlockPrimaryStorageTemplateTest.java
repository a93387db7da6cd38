/*
 * Exercises, through messages sent to the launcher, how a block primary storage makes an image
 * template from a volume and uploads bits to an image-store backup storage. The class setup
 * registers the storage and a host in a cluster, and attaches the storage to that cluster. It also
 * stores a backup storage row with url /tpl and instantiates volume tpl-vol1 as an 8192-byte LUN,
 * and every test works from that state. Assertions read the replies and also the calls the fixture
 * records per target address, so they check what reached the array and the host, not only the
 * outcome.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.fenlario.storage.primary.block.message.UploadBitsToBackupStorageMsg;
import org.fenlario.storage.primary.block.message.UploadBitsToBackupStorageReply;
import org.junit.BeforeClass;
import org.junit.Test;

/** A template of a volume is a clone of its LUN, uploaded to the image store by a host. */
public class BlockPrimaryStorageTemplateTest {
    /**
     * The create message is sent by class name with JSON fields, so its nested volume and image
     * inventories are given as JSON objects holding just a few fields.
     */
    private static final String CREATE = "org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg";
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "tpl-ps1", 9601);
        BlockStorageFixture.storeHost(launcher, "tpl-h1", "tpl-c1");
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid("tpl-ps1");
        attach.setClusterUuid("tpl-c1");
        // The attach must succeed before any test runs; tpl-h1 in cluster tpl-c1 is the host whose
        // discover and upload calls the tests look for.
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        // The url /tpl is the prefix of every backup install path the tests expect, such as
        // /tpl/images/tpl-img1.qcow2.
        launcher.store("org.fenlario.header.storage.backup.BackupStorageVO", JsonParser.parseString(
                "{\"uuid\":\"tpl-bs1\",\"name\":\"store\",\"type\":\"ImageStoreBackupStorage\",\"url\":\"/tpl\"}").getAsJsonObject());

        // Gives tpl-vol1 a LUN so a template can be made from it; tpl-none is left without one for
        // the refusal test.
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("tpl-ps1");
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("tpl-vol1");
        vol.setSize(8192);
        msg.setVolume(vol);
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
    }

    /**
     * Builds the create request for a raw RootVolumeTemplate on backup storage tpl-bs1; only the
     * volume and image uuids vary between callers.
     */
    private static CreateTemplateFromVolumeOnPrimaryStorageReply create(String volumeUuid, String imageUuid) throws Exception {
        String fields = String.format("{\"primaryStorageUuid\":\"tpl-ps1\",\"backupStorageUuid\":\"tpl-bs1\",\"volumeInventory\":{\"uuid\":\"%s\"},"
                + "\"imageInventory\":{\"uuid\":\"%s\",\"format\":\"raw\",\"mediaType\":\"RootVolumeTemplate\"}}", volumeUuid, imageUuid);
        return (CreateTemplateFromVolumeOnPrimaryStorageReply) launcher.send(CREATE, JsonParser.parseString(fields).getAsJsonObject(), false);
    }

    @Test
    public void volumeLunIsClonedMappedAndUploaded() throws Exception {
        CreateTemplateFromVolumeOnPrimaryStorageReply reply = create("tpl-vol1", "tpl-img1");
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // The backup path is the store's url plus /images/, the image uuid and .qcow2, while the
        // reported format stays the image's raw; for tpl-img1 that gives
        // /tpl/images/tpl-img1.qcow2.
        assertEquals("/tpl/images/tpl-img1.qcow2", reply.getTemplateBackupStorageInstallPath());
        assertEquals("raw", reply.getFormat());
        // the clone is a LUN of its own, seen by the host that uploaded it
        assertEquals(1, BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.name = :u", "tpl-ps1-tpl-img1").size());
        // The array must have had a clone call and the host both a discover and an upload call;
        // each is checked to have happened, not their order.
        assertTrue(BlockStorageFixture.callsTo("127.0.0.1:9601").contains("/xstor/api/lun/clone"));
        assertTrue(BlockStorageFixture.callsTo("tpl-h1").contains("/block/lun/discover"));
        assertTrue(BlockStorageFixture.callsTo("tpl-h1").contains("/block/imagestore/upload"));
    }

    /**
     * Sends an upload from a device path on tpl-h1 to tpl-bs1 directly, outside the create flow,
     * so any path can be tried.
     */
    private static UploadBitsToBackupStorageReply upload(String path, String backupStorageInstallPath) throws Exception {
        UploadBitsToBackupStorageMsg msg = new UploadBitsToBackupStorageMsg();
        msg.setPrimaryStorageUuid("tpl-ps1");
        msg.setBackupStorageUuid("tpl-bs1");
        msg.setHostUuid("tpl-h1");
        msg.setPrimaryStorageInstallPath(path);
        msg.setBackupStorageInstallPath(backupStorageInstallPath);
        return (UploadBitsToBackupStorageReply) launcher.send(msg, true);
    }

    @Test
    public void hostUploadsALunItSeesAndRefusesAPathItDoesNot() throws Exception {
        // a LUN mapped to the host and seen there
        GetInstallPathForDataVolumeDownloadReply lun = (GetInstallPathForDataVolumeDownloadReply) launcher.send(
                "org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg", JsonParser.parseString(
                        "{\"primaryStorageUuid\":\"tpl-ps1\",\"volumeUuid\":\"tpl-vol2\",\"hostUuid\":\"tpl-h1\",\"image\":{\"uuid\":\"tpl-img5\",\"size\":4096}}")
                        .getAsJsonObject(), true);
        assertTrue(String.valueOf(lun.getError()), lun.isSuccess());
        // Uploads are counted before and after rather than absolutely, since the create test also
        // uploads through tpl-h1 and the order of tests is not fixed by their place in the class.
        long uploads = BlockStorageFixture.callsTo("tpl-h1").stream().filter("/block/imagestore/upload"::equals).count();
        // The install path of the LUN just mapped to tpl-h1 is what the host is asked to read.
        UploadBitsToBackupStorageReply done = upload(lun.getInstallPath(), "/tpl/images/tpl-vol2.qcow2");
        assertTrue(String.valueOf(done.getError()), done.isSuccess());
        assertEquals("/tpl/images/tpl-vol2.qcow2", done.getBackupStorageInstallPath());
        assertEquals(uploads + 1, BlockStorageFixture.callsTo("tpl-h1").stream().filter("/block/imagestore/upload"::equals).count());

        // The path has the same /dev/disk/by-id/wwn-0x form as a LUN's install path but names no
        // LUN the host sees, so the reply must fail with details containing "not reachable".
        UploadBitsToBackupStorageReply reply = upload("/dev/disk/by-id/wwn-0xnothing", "/tpl/images/nothing.qcow2");
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().contains("not reachable"));
    }

    @Test
    public void backupStorageWithoutRoomIsNotSelected() throws Exception {
        SelectBackupStorageMsg msg = new SelectBackupStorageMsg();
        msg.setPrimaryStorageUuid("tpl-ps1");
        msg.setRequiredBackupStorageTypes(java.util.Collections.singletonList("ImageStoreBackupStorage"));
        // A required size of 0 leaves the type as the only condition, so the image store tpl-bs1
        // is chosen.
        msg.setRequiredSize(0);
        SelectBackupStorageReply reply = (SelectBackupStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertEquals("ImageStoreBackupStorage", reply.getInventory().getType());

        // A fresh message with no required types and Long.MAX_VALUE bytes needed: no backup
        // storage has that room, so the selection must fail.
        msg = new SelectBackupStorageMsg();
        msg.setPrimaryStorageUuid("tpl-ps1");
        msg.setRequiredSize(Long.MAX_VALUE);
        assertFalse(((SelectBackupStorageReply) launcher.send(msg, true)).isSuccess());
    }

    @Test
    public void volumeWithoutLunIsRefused() throws Exception {
        // tpl-none was never instantiated, so no LUN exists for it and the error code must be the
        // LUN-not-found one.
        CreateTemplateFromVolumeOnPrimaryStorageReply reply = create("tpl-none", "tpl-img2");
        assertFalse(reply.isSuccess());
        assertEquals(LunErrors.LUN_CAN_NOT_BE_FOUND.toString(), reply.getError().getCode());
    }
}
