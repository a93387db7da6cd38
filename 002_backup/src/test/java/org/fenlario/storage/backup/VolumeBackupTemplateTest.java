/*
 * Tests making root and data volume templates, and data volumes, from a volume backup, and the
 * records each request leaves behind. A class-wide setup makes one backup storage. A helper stores
 * a Ready Root backup with optional metadata JSON, a ref, and, if asked, the file the ref points
 * at. Tests send create messages and then query image, volume and system tag rows to check which
 * values came from the backup or its metadata.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeTemplateFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeTemplateFromVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupMsg;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Root and data volume templates, and data volumes, made from volume backups. */
public class VolumeBackupTemplateTest {
    private static Launcher launcher;
    private static String bs;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        bs = TestLauncher.backupStorage("/tpl");
    }

    /**
     * Backup size and file size are both 4096, which the data volume test expects to see on the
     * new volume. With withFile false the ref still names a path but no file row exists there,
     * which is the case the "no file" test uses. Metadata is stored as a raw JSON string, or as
     * null.
     */
    private static String backup(String metadata, boolean withFile) throws Exception {
        String uuid = Platform.getUuid();
        String path = "/tpl/" + uuid + "/root.qcow2";
        if (withFile) {
            JsonObject f = new JsonObject();
            f.addProperty("backupStorageUuid", bs);
            f.addProperty("installPath", path);
            f.addProperty("size", 4096);
            launcher.store("org.fenlario.standin.ImageStoreFileVO", f);
        }
        JsonObject b = new JsonObject();
        b.addProperty("uuid", uuid);
        b.addProperty("volumeUuid", Platform.getUuid());
        b.addProperty("type", "Root");
        b.addProperty("size", 4096);
        b.addProperty("status", "Ready");
        b.addProperty("metadata", metadata);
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
     * Names the template from the first six characters of the backup UUID; substring would throw
     * for a shorter UUID.
     */
    private static APIEvent template(String backupUuid) throws Exception {
        APICreateRootVolumeTemplateFromVolumeBackupMsg msg = new APICreateRootVolumeTemplateFromVolumeBackupMsg();
        msg.setBackupUuid(backupUuid);
        msg.setName("tpl-" + backupUuid.substring(0, 6));
        return (APIEvent) launcher.send(msg, false);
    }

    /**
     * The metadata sets platform Windows and one VM system tag, bootMode::UEFI. The test expects
     * the image to have platform Windows and media type RootVolumeTemplate, to sit on the backup's
     * storage, and to carry exactly that one tag. guestOsType is given but not checked.
     */
    @Test
    public void templateTakesItsBitsAndVmSettingsFromTheBackup() throws Exception {
        String b = backup("{\"platform\":\"Windows\",\"guestOsType\":\"Windows 10\",\"vmSystemTags\":[\"bootMode::UEFI\"]}", true);
        APIEvent evt = template(b);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        String imageUuid = ((APICreateRootVolumeTemplateFromVolumeBackupEvent) evt).getInventory().getUuid();
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", imageUuid);
        // Each result row is an Object[] in the order of the selected columns. get(0) requires the
        // image to have at least one backup storage ref.
        Object[] row = (Object[]) launcher.query("select i.platform, i.mediaType, r.backupStorageUuid from ImageVO i, ImageBackupStorageRefVO r where r.imageUuid = i.uuid and i.uuid = :uuid", p).get(0);
        assertEquals("Windows", row[0]);
        assertEquals("RootVolumeTemplate", String.valueOf(row[1]));
        assertEquals(bs, row[2]);
        // Comparing the whole list checks both that the tag was copied and that no other tag was
        // added to the image.
        assertEquals(Arrays.asList((Object) "bootMode::UEFI"), launcher.query("select t.tag from SystemTagVO t where t.resourceUuid = :uuid", p));
    }

    /**
     * The ref exists but its file does not, so template creation must fail with "no file" in the
     * error details.
     */
    @Test
    public void templateOfABackupWhoseFileIsGoneFails() throws Exception {
        String b = backup(null, false);
        APIEvent evt = template(b);
        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().getDetails().contains("no file"));
    }

    /**
     * Same backup setup as the root case, but the image must come out with media type
     * DataVolumeTemplate.
     */
    @Test
    public void dataVolumeTemplateIsADataVolumeImage() throws Exception {
        String b = backup(null, true);
        APICreateDataVolumeTemplateFromVolumeBackupMsg msg = new APICreateDataVolumeTemplateFromVolumeBackupMsg();
        msg.setBackupUuid(b);
        msg.setName("data-tpl");
        APICreateDataVolumeTemplateFromVolumeBackupEvent evt = (APICreateDataVolumeTemplateFromVolumeBackupEvent) launcher.send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", evt.getInventory().getUuid());
        assertEquals("DataVolumeTemplate", String.valueOf(launcher.query("select i.mediaType from ImageVO i where i.uuid = :uuid", p).get(0)));
    }

    /**
     * The metadata format "raw" and the backup size 4096 must reach the new Data volume, and its
     * primary storage must be the one named in the message. No image named
     * "for-data-volume-from-backup-" plus the backup UUID may remain afterwards.
     */
    @Test
    public void dataVolumeFromABackupLeavesNoTemporaryImage() throws Exception {
        String b = backup("{\"format\":\"raw\"}", true);
        APICreateDataVolumeFromVolumeBackupMsg msg = new APICreateDataVolumeFromVolumeBackupMsg();
        msg.setBackupUuid(b);
        msg.setName("restored-" + b.substring(0, 6));
        msg.setPrimaryStorageUuid(Platform.getUuid());
        APICreateDataVolumeFromVolumeBackupEvent evt = (APICreateDataVolumeFromVolumeBackupEvent) launcher.send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", evt.getInventory().getUuid());
        Object[] row = (Object[]) launcher.query("select v.type, v.size, v.format, v.primaryStorageUuid from VolumeVO v where v.uuid = :uuid", p).get(0);
        assertEquals("Data", String.valueOf(row[0]));
        // The expected value is a long because the size comes back as a Long; an int 4096 would
        // not be equal to it.
        assertEquals(4096L, row[1]);
        assertEquals("raw", row[2]);
        assertEquals(msg.getPrimaryStorageUuid(), row[3]);
        Map<String, Object> q = new HashMap<>();
        q.put("name", "for-data-volume-from-backup-" + b);
        assertEquals(0, launcher.query("select i.uuid from ImageVO i where i.name = :name", q).size());
    }
}
