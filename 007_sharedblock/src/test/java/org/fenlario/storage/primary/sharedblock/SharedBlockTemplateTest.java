/*
 * Sends template, snapshot-backup, image-metadata-cleanup and commit-as-image messages through the
 * launcher against a shared-block group, then checks the replies, the agent paths AgentStandIn
 * recorded and the ImageStoreFileVO rows. boot stores one image-store backup storage for the whole
 * class, with uuid bs and url "/images-<bs>". Because of that url, every expected backup path has
 * the form "/images-<bs>/images/<uuid>.qcow2". Each test builds its own group with
 * SharedBlockGroupTest.groupWithDisks and notes AgentStandIn.calls().size() before acting.
 * pathsSince then returns only the calls made after that mark, so calls from other tests never
 * enter the comparisons.
 */
package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.JsonObject;

/** A template of a volume, pushed to an image store. */
public class SharedBlockTemplateTest {
    /**
     * Shared by every test of the class; set once in boot from TestLauncher.get().
     */
    private static Launcher launcher;
    /**
     * Uuid of the image-store backup storage row stored in boot; the expected install paths are
     * built from it.
     */
    private static String bs;

    /**
     * Runs once before any test and stores the BackupStorageVO row of type ImageStoreBackupStorage
     * that the successful pushes target. Its url embeds the uuid, so with uuid "b" the images go
     * under "/images-b/images/".
     */
    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        bs = Platform.getUuid();
        launcher.store("org.fenlario.header.storage.backup.BackupStorageVO", json(String.format(
                "{\"uuid\": \"%s\", \"name\": \"store\", \"type\": \"ImageStoreBackupStorage\", \"url\": \"/images-%s\"}", bs, bs)));
    }

    /**
     * Turns a JSON text into a Gson JsonObject, the form launcher.store and launcher.send take
     * here; a malformed text fails the test with Gson's parse exception.
     */
    private static JsonObject json(String s) {
        return Output.gson().fromJson(s, JsonObject.class);
    }

    /**
     * Creates a 1073741824-byte (1 GiB) qcow2 data volume with a fresh uuid on the group, failing
     * the test with the reply's error as message if it did not succeed. The returned inventory's
     * uuid and install path feed the template and snapshot messages.
     */
    private static VolumeInventory volume(String ps) throws Exception {
        InstantiateVolumeOnPrimaryStorageReply r = (InstantiateVolumeOnPrimaryStorageReply) launcher.send("org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg",
                json(String.format("{\"primaryStorageUuid\": \"%s\", \"volume\": {\"uuid\": \"%s\", \"name\": \"data\", \"size\": 1073741824, \"type\": \"Data\", \"format\": \"qcow2\"}}",
                        ps, Platform.getUuid())), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        return r.getVolume();
    }

    /**
     * Sends the template message with the volume's uuid and install path and the image uuid, and
     * returns the reply without checking it, so callers can test both success and failure.
     */
    private static CreateTemplateFromVolumeOnPrimaryStorageReply template(String ps, String bsUuid, VolumeInventory vol, String image) throws Exception {
        return (CreateTemplateFromVolumeOnPrimaryStorageReply) launcher.send("org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg", json(String.format(
                "{\"primaryStorageUuid\": \"%s\", \"backupStorageUuid\": \"%s\", \"volumeInventory\": {\"uuid\": \"%s\", \"installPath\": \"%s\", \"format\": \"qcow2\"},"
                        + " \"imageInventory\": {\"uuid\": \"%s\", \"name\": \"t\", \"mediaType\": \"RootVolumeTemplate\"}}", ps, bsUuid, vol.getUuid(), vol.getInstallPath(), image)), true);
    }

    /**
     * Takes the recorded calls from index from to the end and keeps each one's "agentCall" path in
     * recording order, so list equality checks the order of calls too; a mark equal to the current
     * size yields an empty list.
     */
    private static List<String> pathsSince(int from) {
        List<Map<String, Object>> calls = AgentStandIn.calls();
        return calls.subList(from, calls.size()).stream().map(c -> (String) c.get("agentCall")).collect(Collectors.toList());
    }

    @Test
    public void templateIsCopiedPushedToTheImageStoreAndTheCopyRemoved() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps);
        String image = Platform.getUuid();
        // Mark taken after the volume exists, so its creation calls are not part of the compared
        // sequence.
        int before = AgentStandIn.calls().size();

        CreateTemplateFromVolumeOnPrimaryStorageReply r = template(ps, bs, vol, image);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // With bs "b" and image "i" this is "/images-b/images/i.qcow2": the template is kept under
        // the image's uuid.
        String bsPath = String.format("/images-%s/images/%s.qcow2", bs, image);
        assertEquals(bsPath, r.getTemplateBackupStorageInstallPath());
        assertEquals("qcow2", r.getFormat());
        // The template is created on the group and uploaded, then two volume/active calls precede
        // the bits/delete that removes the temporary copy.
        assertEquals(Arrays.asList("/sharedblock/createtemplatefromvolume", "/sharedblock/imagestore/upload", "/sharedblock/volume/active", "/sharedblock/volume/active",
                "/sharedblock/bits/delete"), pathsSince(before));
        // The query returns a list, so equality with a one-element list proves exactly one file
        // row at that path, sized as the reply's actual size.
        assertEquals(Arrays.asList(r.getActualSize()), SharedBlockGroupTest.query(
                "select f.size from ImageStoreFileVO f where f.backupStorageUuid = :bs and f.installPath = :p", "bs", bs, "p", bsPath));
    }

    @Test
    public void aFailedUploadRemovesTheTemporaryCopy() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps);
        int before = AgentStandIn.calls().size();

        // a backup storage nobody knows: it cannot tell where the template would go
        CreateTemplateFromVolumeOnPrimaryStorageReply r = template(ps, Platform.getUuid(), vol, Platform.getUuid());
        // The backup storage uuid is fresh, so no row matches it and the reply fails.
        assertFalse(r.isSuccess());
        // the rollback removes the copy once the error is on its way
        for (int i = 0; i < 50 && pathsSince(before).size() < 4; i++) {
            // Polls at most 50 times 20 ms, about one second, until four calls are recorded; if
            // they never arrive, the equality below fails with the list it saw.
            Thread.sleep(20);
        }
        // No upload path appears: the copy is made, released by the two active calls and deleted,
        // but never pushed.
        assertEquals(Arrays.asList("/sharedblock/createtemplatefromvolume", "/sharedblock/volume/active", "/sharedblock/volume/active", "/sharedblock/bits/delete"),
                pathsSince(before));
    }

    /** A snapshot's logical volume is pushed to the image store, kept under its url by the snapshot's uuid. */
    @Test
    public void snapshotIsBackedUpToTheImageStore() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        // This volume's install path is passed as the snapshot's primaryStorageInstallPath, so the
        // snapshot has a real logical volume on the group.
        VolumeInventory bits = volume(ps);
        String sp = Platform.getUuid();
        // Reused below for the failing case with a different snapshot uuid and path.
        String body = "{\"primaryStorageUuid\": \"%s\", \"snapshot\": {\"uuid\": \"%s\", \"primaryStorageInstallPath\": \"%s\"}, \"backupStorage\": {\"uuid\": \"%s\"}}";
        org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply r = (org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply)
                launcher.send("org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg", json(String.format(body, ps, sp, bits.getInstallPath(), bs)), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The backup path uses the snapshot uuid sp, not the volume uuid.
        String bsPath = String.format("/images-%s/images/%s.qcow2", bs, sp);
        assertEquals(bsPath, r.getBackupStorageInstallPath());
        // Exactly one ImageStoreFileVO row records the pushed snapshot.
        assertEquals(1, SharedBlockGroupTest.query("select f.size from ImageStoreFileVO f where f.backupStorageUuid = :bs and f.installPath = :p", "bs", bs, "p", bsPath).size());

        // bits the group does not hold: the host has nothing to push
        org.fenlario.header.message.MessageReply bad = (org.fenlario.header.message.MessageReply) launcher.send(
                "org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg",
                json(String.format(body, ps, Platform.getUuid(), "sharedblock://" + ps + "/" + Platform.getUuid(), bs)), true);
        // The path is under the same group but names a fresh uuid, so the host finds no logical
        // volume and the reply carries that message.
        assertFalse(bad.isSuccess());
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("no logical volume"));
    }

    @Test
    public void templateOfASnapshotIsMergedPushedAndTheTemporaryVolumeDeleted() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        // vol owns the snapshot row; bits supplies the logical volume the snapshot row points at.
        VolumeInventory vol = volume(ps);
        VolumeInventory bits = volume(ps);
        String sp = Platform.getUuid();
        // The snapshot message carries only snapshotUuid, so the VolumeSnapshotVO row must exist
        // first to give the volume, group and install path.
        launcher.store("org.fenlario.header.storage.snapshot.VolumeSnapshotVO", json(String.format("{\"uuid\": \"%s\", \"name\": \"sp\", \"volumeUuid\": \"%s\","
                + " \"primaryStorageUuid\": \"%s\", \"primaryStorageInstallPath\": \"%s\", \"format\": \"qcow2\"}", sp, vol.getUuid(), ps, bits.getInstallPath())));
        String image = Platform.getUuid();
        int before = AgentStandIn.calls().size();

        // serviceId "snapshot.volume" is part of the message body the launcher sends; the image
        // uuid later names both the backup path and the temporary volume.
        org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotReply r = (org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotReply) launcher.send(
                "org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotMsg", json(String.format("{\"snapshotUuid\": \"%s\", \"backupStorageUuid\": \"%s\","
                        + " \"image\": {\"uuid\": \"%s\", \"name\": \"t\", \"mediaType\": \"RootVolumeTemplate\"}, \"serviceId\": \"snapshot.volume\"}", sp, bs, image)), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(String.format("/images-%s/images/%s.qcow2", bs, image), r.getBackupStorageInstallPath());
        // A snapshot template starts with an offline merge instead of a create-from-volume; the
        // release and delete that follow match the volume case.
        assertEquals(Arrays.asList("/sharedblock/snapshot/offlinemerge", "/sharedblock/imagestore/upload", "/sharedblock/volume/active", "/sharedblock/volume/active",
                "/sharedblock/bits/delete"), pathsSince(before));
        // The last recorded call is the delete, and its command must be a DeleteBitsCmd or the
        // cast fails.
        SharedBlockKvmCommands.DeleteBitsCmd del = (SharedBlockKvmCommands.DeleteBitsCmd) AgentStandIn.calls().get(AgentStandIn.calls().size() - 1).get("cmd");
        // The temporary volume is named after the image uuid, in the "/dev/<group>/<image>" form
        // the agent receives.
        assertEquals("/dev/" + ps + "/" + image, del.path);
    }

    @Test
    public void theImageStoresMetadataOfAPushedTemplateIsCleanedOnce() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String image = Platform.getUuid();
        // A successful template push first, so there is image metadata for the clean to remove.
        assertTrue(template(ps, bs, volume(ps), image).isSuccess());
        String clean = "{\"primaryStorageUuid\": \"%s\", \"imageUuid\": \"%s\"}";
        int before = AgentStandIn.calls().size();

        org.fenlario.header.message.MessageReply r = (org.fenlario.header.message.MessageReply) launcher.send(
                "org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg", json(String.format(clean, ps, image)), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The clean makes exactly one agent call.
        assertEquals(Arrays.asList("/sharedblock/imagestore/cleanmeta"), pathsSince(before));

        // cleaned already: the host finds no metadata of the image
        org.fenlario.header.message.MessageReply bad = (org.fenlario.header.message.MessageReply) launcher.send(
                "org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg", json(String.format(clean, ps, image)), true);
        // The same clean sent again finds nothing to remove and fails.
        assertFalse(bad.isSuccess());
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("no metadata of image"));
    }

    @Test
    public void aVolumeIsCommittedAsAnImageThroughATemporarySnapshot() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps);
        // The commit message names the volume only by uuid, so a VolumeVO row with its path,
        // format and 1 GiB size is stored; that size is the one asserted on the reply below.
        launcher.store("org.fenlario.header.volume.VolumeVO", json(String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"primaryStorageUuid\": \"%s\","
                + " \"installPath\": \"%s\", \"size\": 1073741824, \"format\": \"qcow2\", \"type\": \"Data\"}", vol.getUuid(), ps, vol.getInstallPath())));
        String image = Platform.getUuid();
        String commit = "{\"primaryStorageUuid\": \"%s\", \"volumeUuid\": \"%s\", \"imageUuid\": \"%s\", \"backupStorageUuid\": \"%s\"}";
        int before = AgentStandIn.calls().size();

        org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply r = (org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg", json(String.format(commit, ps, vol.getUuid(), image, bs)), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // a temporary snapshot is taken through the snapshot service, committed to the host's registry and pushed to the image store
        assertEquals(Arrays.asList("/sharedblock/imagestore/commit", "/sharedblock/imagestore/upload"),
                pathsSince(before).stream().filter(p -> p.startsWith("/sharedblock/imagestore/")).collect(Collectors.toList()));
        // The temporary snapshot is taken through the VM snapshot call.
        assertTrue(pathsSince(before).contains("/vm/volume/takesnapshot"));
        String bsPath = String.format("/images-%s/images/%s.qcow2", bs, image);
        assertEquals(bsPath, r.getBackupStorageInstallPath());
        assertEquals(1073741824L, r.getSize());
        assertEquals(1, SharedBlockGroupTest.query("select f.size from ImageStoreFileVO f where f.backupStorageUuid = :bs and f.installPath = :p", "bs", bs, "p", bsPath).size());

        // a snapshot of the volume (its logical volume) committed as an image: the host commits and pushes it
        String snapshot = "{\"primaryStorageUuid\": \"%s\", \"volumeUuid\": \"%s\", \"imageUuid\": \"%s\", \"backupStorageUuid\": \"%s\","
                + " \"snapshot\": {\"uuid\": \"%s\", \"primaryStorageInstallPath\": \"%s\"}}";
        String spImage = Platform.getUuid();
        before = AgentStandIn.calls().size();
        org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply sr = (org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply) launcher.send(
                "org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg",
                json(String.format(snapshot, ps, vol.getUuid(), spImage, bs, Platform.getUuid(), vol.getInstallPath())), true);
        assertTrue(String.valueOf(sr.getError()), sr.isSuccess());
        // Given a snapshot, the commit takes no temporary snapshot: exactly commit then upload are
        // recorded.
        assertEquals(Arrays.asList("/sharedblock/imagestore/commit", "/sharedblock/imagestore/upload"), pathsSince(before));
        assertEquals(String.format("/images-%s/images/%s.qcow2", bs, spImage), sr.getBackupStorageInstallPath());

        // a snapshot whose logical volume the group does not hold: the host cannot commit it and nothing is pushed
        String lost = String.format(snapshot, ps, vol.getUuid(), Platform.getUuid(), bs, Platform.getUuid(), "sharedblock://" + ps + "/" + Platform.getUuid());
        before = AgentStandIn.calls().size();
        org.fenlario.header.message.MessageReply bad = (org.fenlario.header.message.MessageReply) launcher.send(
                "org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg", json(lost), true);
        assertFalse(bad.isSuccess());
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("no logical volume"));
        // The commit call is made and fails, and no upload follows it.
        assertEquals(Arrays.asList("/sharedblock/imagestore/commit"), pathsSince(before));
    }
}
