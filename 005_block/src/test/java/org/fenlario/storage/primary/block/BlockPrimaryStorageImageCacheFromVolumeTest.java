/*
 * Builds image caches on one storage from a volume and from snapshots of it, in each case by
 * cloning on the array, and checks ImageCacheVO and VolumeSnapshotVO rows and the recorded array
 * calls. boot stores the VolumeVO icv-v1 and instantiates its LUN; every test sends its messages
 * against that volume on storage icv-ps1. The clean-up test then stores a volume made from one
 * cached image and checks that only the unused cache is dropped.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.util.Map;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The image cache of a volume is a LUN cloned on the array from a snapshot taken of the volume. */
public class BlockPrimaryStorageImageCacheFromVolumeTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        // Array on port 9861. No host or attach is needed for these array-side operations.
        BlockStorageFixture.addStorage(launcher, "icv-ps1", 9861);
        // The volume record has size 1073741824, which equals 1L << 30 (1 GiB) and is the actual
        // size the first test expects back.
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(
                "{\"uuid\":\"icv-v1\",\"name\":\"root\",\"primaryStorageUuid\":\"icv-ps1\",\"type\":\"Root\",\"status\":\"Ready\",\"size\":1073741824}").getAsJsonObject());
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("icv-v1");
        vol.setSize(1L << 30);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("icv-ps1");
        msg.setVolume(vol);
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
    }

    /**
     * Asks for a root-volume-template cache of the given image made from the given volume; both
     * are named only by uuid.
     */
    private static CreateImageCacheFromVolumeOnPrimaryStorageReply create(String volumeUuid, String imageUuid) throws Exception {
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid(volumeUuid);
        ImageInventory image = new ImageInventory();
        image.setUuid(imageUuid);
        image.setMediaType("RootVolumeTemplate");
        CreateImageCacheFromVolumeOnPrimaryStorageMsg msg = new CreateImageCacheFromVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("icv-ps1");
        msg.setVolumeInventory(vol);
        msg.setImageInventory(image);
        return (CreateImageCacheFromVolumeOnPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void cacheIsACloneOfASnapshotOfTheVolume() throws Exception {
        CreateImageCacheFromVolumeOnPrimaryStorageReply reply = create("icv-v1", "icv-img1");
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // The cache's actual size equals the volume's size of 1 GiB.
        assertEquals(1L << 30, reply.getActualSize());
        // The install URL is a by-id device path derived from the clone's wwn.
        assertTrue(reply.getInstallUrl().startsWith("/dev/disk/by-id/wwn-0x"));
        assertEquals(1, BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "icv-img1").size());
        // A snapshot row of the volume is left behind from making the cache.
        assertEquals(1, BlockStorageFixture.rows(launcher, "select s.uuid from VolumeSnapshotVO s where s.volumeUuid = :u", "icv-v1").size());
    }

    @Test
    public void unknownVolumeFailsWithoutACache() throws Exception {
        // No VolumeVO exists for icv-nope, so the request fails and no cache row is written for
        // icv-img2.
        CreateImageCacheFromVolumeOnPrimaryStorageReply reply = create("icv-nope", "icv-img2");
        assertFalse(reply.isSuccess());
        assertTrue(BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "icv-img2").isEmpty());
    }

    /** A cache of a snapshot is a clone of it on the array; a clean-up deletes the caches no volume of the storage is made from. */
    @Test
    public void cacheOfASnapshotIsACloneAndCleanUpDropsTheUnusedOnes() throws Exception {
        // The snapshot to take is given only by its uuid and volume uuid, as the current entry of
        // the struct.
        VolumeSnapshotInventory current = new VolumeSnapshotInventory();
        current.setUuid("icv-s1");
        current.setVolumeUuid("icv-v1");
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(current);
        TakeSnapshotMsg take = new TakeSnapshotMsg();
        take.setPrimaryStorageUuid("icv-ps1");
        take.setStruct(struct);
        // The returned inventory's primaryStorageInstallPath holds the array's snapshot id as
        // integer text, which the check below parses.
        VolumeSnapshotInventory snapshot = ((TakeSnapshotReply) launcher.send(take, true)).getInventory();
        // Two caches from the same snapshot, one per image, each recorded with one row.
        for (String imageUuid : new String[]{"icv-img3", "icv-img4"}) {
            ImageInventory image = new ImageInventory();
            image.setUuid(imageUuid);
            image.setMediaType("RootVolumeTemplate");
            CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg = new CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg();
            msg.setPrimaryStorageUuid("icv-ps1");
            msg.setVolumeSnapshot(snapshot);
            msg.setImageInventory(image);
            MessageReply reply = (MessageReply) launcher.send(msg, true);
            assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
            assertEquals(1, BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", imageUuid).size());
        }
        // The cmd of the most recent lun/clone call made to any array. Its name is the storage
        // uuid and image uuid joined by a dash ("icv-ps1-icv-img4"), and its sourceId is the
        // snapshot id; sourceId is compared through Number so that whatever numeric type the
        // recording holds still matches.
        Map cmd = (Map) BlockStorageFixture.callsOf("/xstor/api/lun/clone").get(BlockStorageFixture.callsOf("/xstor/api/lun/clone").size() - 1).get("cmd");
        assertEquals("icv-ps1-icv-img4", cmd.get("name"));
        assertEquals(Integer.valueOf(snapshot.getPrimaryStorageInstallPath()).intValue(), ((Number) cmd.get("sourceId")).intValue());

        // a volume of the storage is made from icv-img4: only the cache of icv-img3 goes
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(
                "{\"uuid\":\"icv-v2\",\"name\":\"root\",\"primaryStorageUuid\":\"icv-ps1\",\"rootImageUuid\":\"icv-img4\",\"type\":\"Root\"}").getAsJsonObject());
        // The clean-up API takes the storage uuid in its uuid field and answers with an event
        // rather than a reply.
        APIEvent evt = (APIEvent) launcher.send("org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg",
                JsonParser.parseString("{\"uuid\":\"icv-ps1\"}").getAsJsonObject(), false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertTrue(BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "icv-img3").isEmpty());
        assertEquals(1, BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "icv-img4").size());
    }

    /** An image that another storage has a cache of gets a cache row of this storage too. */
    @Test
    public void cacheOfASnapshotIsRecordedWhenAnotherStorageCachesTheImage() throws Exception {
        // A cache row of the same image on another storage, icv-ps0.
        launcher.store("org.fenlario.header.storage.primary.ImageCacheVO", JsonParser.parseString(
                "{\"imageUuid\":\"icv-img5\",\"primaryStorageUuid\":\"icv-ps0\",\"installUrl\":\"/dev/other\",\"mediaType\":\"RootVolumeTemplate\"}").getAsJsonObject());
        VolumeSnapshotInventory current = new VolumeSnapshotInventory();
        current.setUuid("icv-s2");
        current.setVolumeUuid("icv-v1");
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(current);
        TakeSnapshotMsg take = new TakeSnapshotMsg();
        take.setPrimaryStorageUuid("icv-ps1");
        take.setStruct(struct);
        ImageInventory image = new ImageInventory();
        image.setUuid("icv-img5");
        image.setMediaType("RootVolumeTemplate");
        CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg = new CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("icv-ps1");
        msg.setVolumeSnapshot(((TakeSnapshotReply) launcher.send(take, true)).getInventory());
        msg.setImageInventory(image);
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        // Filters by storage and by image, so the icv-ps0 row stored above is not counted.
        assertEquals(1, launcher.query("select c.id from ImageCacheVO c where c.primaryStorageUuid = :ps and c.imageUuid = :u",
                Map.of("ps", "icv-ps1", "u", "icv-img5")).size());
    }
}
