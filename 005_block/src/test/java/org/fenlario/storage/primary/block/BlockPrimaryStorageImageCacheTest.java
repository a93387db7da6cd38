/*
 * Downloads templates and ISOs through host ic-h1 onto image cache LUNs of one array, then clones
 * root volumes from those caches. boot attaches the storage, stores a backup storage and three
 * files (two without a parent, one whose parent is base.qcow2), and every test reads from them.
 * Results are checked through BlockScsiLunVO and ImageCacheVO rows and through the per-host and
 * per-array call records. Those records are shared by the whole class, so where other tests call
 * the same path, counts are taken as a difference from a count read beforehand.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Templates and ISOs are downloaded once onto image cache LUNs of the array; root volumes are clones of them. */
public class BlockPrimaryStorageImageCacheTest {
    /**
     * Class name of the template download message, sent with JSON fields.
     */
    private static final String DOWNLOAD = "org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg";
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "ic-ps1", 9801);
        BlockStorageFixture.storeHost(launcher, "ic-h1", "ic-c1");
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid("ic-ps1");
        attach.setClusterUuid("ic-c1");
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        launcher.store("org.fenlario.header.storage.backup.BackupStorageVO", json("{\"uuid\":\"ic-bs1\",\"name\":\"store\",\"type\":\"ImageStoreBackupStorage\",\"url\":\"/ic\"}"));
        launcher.store("org.fenlario.standin.ImageStoreFileVO", json("{\"backupStorageUuid\":\"ic-bs1\",\"installPath\":\"/ic/base.qcow2\",\"size\":1024}"));
        launcher.store("org.fenlario.standin.ImageStoreFileVO", json("{\"backupStorageUuid\":\"ic-bs1\",\"installPath\":\"/ic/flat.qcow2\",\"size\":1024}"));
        // top.qcow2 names base.qcow2 as its parent, which sends its download through a temporary
        // LUN.
        launcher.store("org.fenlario.standin.ImageStoreFileVO", json("{\"backupStorageUuid\":\"ic-bs1\",\"installPath\":\"/ic/top.qcow2\",\"parentInstallPath\":\"/ic/base.qcow2\",\"size\":512}"));
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /**
     * The same ref is put both in the image's backupStorageRefs and as selectedBackupStorage. The
     * size is 4096 and actualSize 2048, and the host is ic-h1.
     */
    private static DownloadVolumeTemplateToPrimaryStorageReply download(String imageUuid, String path) throws Exception {
        String ref = String.format("{\"imageUuid\":\"%s\",\"backupStorageUuid\":\"ic-bs1\",\"installPath\":\"%s\"}", imageUuid, path);
        String fields = String.format("{\"primaryStorageUuid\":\"ic-ps1\",\"hostUuid\":\"ic-h1\",\"templateSpec\":{\"inventory\":{\"uuid\":\"%s\","
                + "\"mediaType\":\"RootVolumeTemplate\",\"size\":4096,\"actualSize\":2048,\"backupStorageRefs\":[%s]},\"selectedBackupStorage\":%s}}", imageUuid, ref, ref);
        return (DownloadVolumeTemplateToPrimaryStorageReply) launcher.send(DOWNLOAD, json(fields), false);
    }

    /**
     * How many times the given path was called on the given host or array address.
     */
    private static long count(String path, String host) {
        return BlockStorageFixture.callsTo(host).stream().filter(path::equals).count();
    }

    @Test
    public void templateIsDownloadedOnceOntoItsCacheLun() throws Exception {
        // A baseline, since other tests of the class also download onto ic-h1.
        long downloads = count("/block/imagestore/download", "ic-h1");
        DownloadVolumeTemplateToPrimaryStorageReply reply = download("ic-img1", "/ic/flat.qcow2");
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // The cache LUN is named after the storage and image joined by a dash, here
        // "ic-ps1-ic-img1".
        List<Object> luns = BlockStorageFixture.rows(launcher, "select l.wwn, l.size from BlockScsiLunVO l where l.name = :u", "ic-ps1-ic-img1");
        assertEquals(1, luns.size());
        Object[] lun = (Object[]) luns.get(0);
        // Sized from the template's size (4096), not its actualSize (2048).
        assertEquals(4096L, lun[1]);
        assertEquals("/dev/disk/by-id/wwn-0x" + lun[0], reply.getImageCache().getInstallUrl());
        assertEquals(1, BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "ic-img1").size());
        assertEquals(downloads + 1, count("/block/imagestore/download", "ic-h1"));

        // the second download finds the cache ready on the array and pulls nothing
        DownloadVolumeTemplateToPrimaryStorageReply again = download("ic-img1", "/ic/flat.qcow2");
        assertTrue(again.isSuccess());
        assertEquals(reply.getImageCache().getInstallUrl(), again.getImageCache().getInstallUrl());
        assertEquals(downloads + 1, count("/block/imagestore/download", "ic-h1"));
    }

    @Test
    public void imageOnTwoBackupStoragesIsReadFromTheSelectedOne() throws Exception {
        // The first ref points at ic-bs0, where no file was stored; success shows the download is
        // read through the selected ic-bs1 ref.
        String other = "{\"imageUuid\":\"ic-img7\",\"backupStorageUuid\":\"ic-bs0\",\"installPath\":\"/ic0/flat.qcow2\"}";
        String ref = "{\"imageUuid\":\"ic-img7\",\"backupStorageUuid\":\"ic-bs1\",\"installPath\":\"/ic/flat.qcow2\"}";
        String fields = "{\"primaryStorageUuid\":\"ic-ps1\",\"hostUuid\":\"ic-h1\",\"templateSpec\":{\"inventory\":{\"uuid\":\"ic-img7\",\"mediaType\":\"RootVolumeTemplate\","
                + "\"size\":4096,\"actualSize\":2048,\"backupStorageRefs\":[" + other + "," + ref + "]},\"selectedBackupStorage\":" + ref + "}}";
        DownloadVolumeTemplateToPrimaryStorageReply reply = (DownloadVolumeTemplateToPrimaryStorageReply) launcher.send(DOWNLOAD, json(fields), false);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
    }

    @Test
    public void imageWithBackingFileIsPulledThroughATemporaryLun() throws Exception {
        // top.qcow2 has a parent, so this download goes through the temporary-LUN path.
        DownloadVolumeTemplateToPrimaryStorageReply reply = download("ic-img2", "/ic/top.qcow2");
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // downloaded into the mounted temporary LUN, converted onto the cache LUN, then unmounted
        assertEquals(1, count("/block/image/convert", "ic-h1"));
        assertEquals(1, count("/block/path/umount", "ic-h1"));
        assertTrue(BlockStorageFixture.callsTo("127.0.0.1:9801").contains("/xstor/api/lun/delete"));
    }

    @Test
    public void rootVolumeIsACloneOfTheImageCacheWithAnInitialSnapshot() throws Exception {
        String ref = "{\"imageUuid\":\"ic-img4\",\"backupStorageUuid\":\"ic-bs1\",\"installPath\":\"/ic/flat.qcow2\"}";
        // A Root volume of size 4096 on host ic-h1, built from template ic-img4, which has no
        // cache yet.
        String fields = "{\"primaryStorageUuid\":\"ic-ps1\",\"volume\":{\"uuid\":\"ic-root1\",\"size\":4096,\"type\":\"Root\"},"
                + "\"destHost\":{\"uuid\":\"ic-h1\"},\"templateSpec\":{\"inventory\":{\"uuid\":\"ic-img4\",\"mediaType\":\"RootVolumeTemplate\","
                + "\"size\":4096,\"actualSize\":2048,\"backupStorageRefs\":[" + ref + "]},\"selectedBackupStorage\":" + ref + "}}";
        InstantiateVolumeOnPrimaryStorageReply reply = (InstantiateVolumeOnPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg", json(fields), false);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());

        // Columns are the wwn and the LUN's initial snapshot id, which must be set after the
        // clone.
        List<Object> luns = BlockStorageFixture.rows(launcher, "select l.wwn, l.lunInitSnapshotID from BlockScsiLunVO l where l.volumeUuid = :u", "ic-root1");
        assertEquals(1, luns.size());
        Object[] lun = (Object[]) luns.get(0);
        assertEquals("/dev/disk/by-id/wwn-0x" + lun[0], reply.getVolume().getInstallPath());
        assertNotNull(lun[1]);
        // the cache of the template was made first, and the volume's LUN cloned from it
        assertEquals(1, BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "ic-img4").size());
        assertTrue(BlockStorageFixture.callsTo("127.0.0.1:9801").contains("/xstor/api/lun/clone"));

        // re-init: the LUN goes back to that initial snapshot on the array
        MessageReply reinit = (MessageReply) launcher.send("org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg",
                json("{\"primaryStorageUuid\":\"ic-ps1\",\"volume\":{\"uuid\":\"ic-root1\"}}"), false);
        assertTrue(String.valueOf(reinit.getError()), reinit.isSuccess());
        assertTrue(BlockStorageFixture.callsTo("127.0.0.1:9801").contains("/xstor/api/snapshot/revert"));
    }

    /** An ISO is cached on a LUN once, then mapped to the VM's host and found by it. */
    @Test
    public void isoLunIsMappedToTheHost() throws Exception {
        // The ISO file must be stored first so the host's download has a source.
        launcher.store("org.fenlario.standin.ImageStoreFileVO", json("{\"backupStorageUuid\":\"ic-bs1\",\"installPath\":\"/ic/tools.iso\",\"size\":1024}"));
        String ref = "{\"imageUuid\":\"ic-iso1\",\"backupStorageUuid\":\"ic-bs1\",\"installPath\":\"/ic/tools.iso\"}";
        String fields = "{\"primaryStorageUuid\":\"ic-ps1\",\"destHostUuid\":\"ic-h1\",\"isoSpec\":{\"inventory\":{\"uuid\":\"ic-iso1\",\"mediaType\":\"ISO\","
                + "\"size\":1024,\"actualSize\":1024,\"backupStorageRefs\":[" + ref + "]},\"selectedBackupStorage\":" + ref + "}}";
        DownloadIsoToPrimaryStorageReply reply = (DownloadIsoToPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg", json(fields), false);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        Object[] lun = (Object[]) BlockStorageFixture.rows(launcher, "select l.wwn, l.id from BlockScsiLunVO l where l.name = :u", "ic-ps1-ic-iso1").get(0);
        assertEquals("/dev/disk/by-id/wwn-0x" + lun[0], reply.getInstallPath());
        assertEquals(1, BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "ic-iso1").size());

        // a host the storage does not have is refused
        DownloadIsoToPrimaryStorageReply refused = (DownloadIsoToPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg", json(fields.replace("\"ic-h1\"", "\"ic-none\"")), false);
        assertFalse(refused.isSuccess());

        // deleting the ISO from the storage unmaps its LUN, as the array gives it, from the host; the cache stays
        long unmaps = BlockStorageFixture.callsTo("127.0.0.1:9801").stream().filter("/xstor/api/lun/unmap"::equals).count();
        long gets = BlockStorageFixture.callsTo("127.0.0.1:9801").stream().filter("/xstor/api/lun/get"::equals).count();
        MessageReply deleted = (MessageReply) launcher.send("org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg",
                json("{\"primaryStorageUuid\":\"ic-ps1\",\"isoSpec\":{\"inventory\":{\"uuid\":\"ic-iso1\"}}}"), false);
        assertTrue(deleted.isSuccess());
        // One more get and one more unmap: the LUN is looked up once on the array and unmapped
        // once, while its cache row stays.
        assertEquals(unmaps + 1, BlockStorageFixture.callsTo("127.0.0.1:9801").stream().filter("/xstor/api/lun/unmap"::equals).count());
        assertEquals(gets + 1, BlockStorageFixture.callsTo("127.0.0.1:9801").stream().filter("/xstor/api/lun/get"::equals).count());
        assertEquals(1, BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "ic-iso1").size());
    }

    @Test
    public void deletedCacheLeavesTheArray() throws Exception {
        // The cache of ic-img6 has to exist before it can be deleted.
        assertTrue(download("ic-img6", "/ic/flat.qcow2").isSuccess());
        DeleteImageCacheOnPrimaryStorageMsg msg = new DeleteImageCacheOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("ic-ps1");
        msg.setImageUuid("ic-img6");
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertTrue(BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "ic-img6").isEmpty());
        // Both the cache row and the LUN row named "ic-ps1-ic-img6" are gone.
        assertTrue(BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.name = :u", "ic-ps1-ic-img6").isEmpty());
        assertTrue(BlockStorageFixture.callsTo("127.0.0.1:9801").contains("/xstor/api/lun/delete"));
    }

    @Test
    public void missingTemplateFileIsRefused() throws Exception {
        // No file was stored at /ic/none.qcow2, so the download fails and no cache row is written.
        DownloadVolumeTemplateToPrimaryStorageReply reply = download("ic-img3", "/ic/none.qcow2");
        assertFalse(reply.isSuccess());
        assertTrue(BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "ic-img3").isEmpty());
    }
}
