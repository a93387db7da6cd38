package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 4: the image cache of a volume is a LUN cloned on the array from a snapshot taken of the volume. */
public class BlockPrimaryStorageImageCacheFromVolumeTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "icv-ps1", 9861);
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
        assertEquals(1L << 30, reply.getActualSize());
        assertTrue(reply.getInstallUrl().startsWith("/dev/disk/by-id/wwn-0x"));
        assertEquals(1, BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "icv-img1").size());
        assertEquals(1, BlockStorageFixture.rows(launcher, "select s.uuid from VolumeSnapshotVO s where s.volumeUuid = :u", "icv-v1").size());
    }

    @Test
    public void unknownVolumeFailsWithoutACache() throws Exception {
        CreateImageCacheFromVolumeOnPrimaryStorageReply reply = create("icv-nope", "icv-img2");
        assertFalse(reply.isSuccess());
        assertTrue(BlockStorageFixture.rows(launcher, "select c.id from ImageCacheVO c where c.imageUuid = :u", "icv-img2").isEmpty());
    }
}
