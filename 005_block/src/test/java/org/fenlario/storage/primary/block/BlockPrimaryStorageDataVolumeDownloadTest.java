/*
 * Sets up in boot a storage attached to a cluster of one host, plus a backup storage and a stored
 * file, then sends the data-volume messages as class names with JSON fields.
 * GetInstallPathForDataVolumeDownloadMsg creates the volume's LUN and returns its device path.
 * DownloadDataVolumeToPrimaryStorageMsg needs that LUN to exist, so within a test the two are sent
 * in that order with the same volume uuid.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** A data volume's LUN is made and mapped to the host, which downloads the template onto it. */
public class BlockPrimaryStorageDataVolumeDownloadTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        // Array on port 9701; host dv-h1 in cluster dv-c1, which the attach below brings in.
        BlockStorageFixture.addStorage(launcher, "dv-ps1", 9701);
        BlockStorageFixture.storeHost(launcher, "dv-h1", "dv-c1");
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid("dv-ps1");
        attach.setClusterUuid("dv-c1");
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        // A backup storage record and a file record at /dv/data.qcow2 with size 1024, stored by
        // class name from JSON, so the host's download has a source file.
        launcher.store("org.fenlario.header.storage.backup.BackupStorageVO", json("{\"uuid\":\"dv-bs1\",\"name\":\"store\",\"type\":\"ImageStoreBackupStorage\",\"url\":\"/dv\"}"));
        launcher.store("org.fenlario.standin.ImageStoreFileVO", json("{\"backupStorageUuid\":\"dv-bs1\",\"installPath\":\"/dv/data.qcow2\",\"size\":1024}"));
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /**
     * Message fields for a given volume uuid. The host, backup ref and image are the same every
     * time; the image size 4096 is what the LUN is sized to, and actualSize 1024 matches the
     * stored file.
     */
    private static String fields(String volumeUuid) {
        return String.format("{\"primaryStorageUuid\":\"dv-ps1\",\"volumeUuid\":\"%s\",\"hostUuid\":\"dv-h1\",\"backupStorageRef\":{\"backupStorageUuid\":\"dv-bs1\",\"installPath\":\"/dv/data.qcow2\"},"
                + "\"image\":{\"uuid\":\"dv-img1\",\"mediaType\":\"DataVolumeTemplate\",\"size\":4096,\"actualSize\":1024,"
                + "\"backupStorageRefs\":[{\"imageUuid\":\"dv-img1\",\"backupStorageUuid\":\"dv-bs1\",\"installPath\":\"/dv/data.qcow2\"}]}}", volumeUuid);
    }

    @Test
    public void dataVolumeIsDownloadedOntoItsOwnLun() throws Exception {
        GetInstallPathForDataVolumeDownloadReply path = (GetInstallPathForDataVolumeDownloadReply) launcher.send(
                "org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg", json(fields("dv-vol1")), false);
        assertTrue(String.valueOf(path.getError()), path.isSuccess());
        // The LUN is found by the volume uuid; the row's columns are wwn then size.
        Object[] lun = (Object[]) BlockStorageFixture.rows(launcher, "select l.wwn, l.size from BlockScsiLunVO l where l.volumeUuid = :u", "dv-vol1").get(0);
        // The install path is the by-id device path: "/dev/disk/by-id/wwn-0x" followed by the
        // LUN's wwn.
        assertEquals("/dev/disk/by-id/wwn-0x" + lun[0], path.getInstallPath());
        // The LUN takes the image's size of 4096, not its actualSize of 1024.
        assertEquals(4096L, lun[1]);

        DownloadDataVolumeToPrimaryStorageReply reply = (DownloadDataVolumeToPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg", json(fields("dv-vol1")), false);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertEquals(path.getInstallPath(), reply.getInstallPath());
        assertTrue(BlockStorageFixture.callsTo("dv-h1").contains("/block/imagestore/download"));
        // the volume is no image cache: no record of it stays
        assertTrue(BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "dv-img1").isEmpty());
    }

    @Test
    public void volumeWithoutLunIsRefused() throws Exception {
        // dv-none never had an install path asked for, so there is no LUN for it and the download
        // fails.
        DownloadDataVolumeToPrimaryStorageReply reply = (DownloadDataVolumeToPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg", json(fields("dv-none")), false);
        assertFalse(reply.isSuccess());
    }
}
