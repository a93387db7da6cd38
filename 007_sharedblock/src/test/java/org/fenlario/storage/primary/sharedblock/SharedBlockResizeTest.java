package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.fenlario.core.Platform;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 9: resize a volume on a shared-block group, through the program as it starts. */
public class SharedBlockResizeTest {
    private static final long GiB = 1024L * 1024 * 1024;
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    private static VolumeInventory volume(String ps, long size) throws Exception {
        VolumeInventory vol = Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"size\": %d, \"type\": \"Data\", \"format\": \"qcow2\"}",
                Platform.getUuid(), size), VolumeInventory.class);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        return ((InstantiateVolumeOnPrimaryStorageReply) launcher.send(msg, true)).getVolume();
    }

    private static ResizeVolumeOnPrimaryStorageReply resize(String ps, VolumeInventory vol, long size) throws Exception {
        ResizeVolumeOnPrimaryStorageMsg msg = new ResizeVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        msg.setSize(size);
        return (ResizeVolumeOnPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void resizeGrowsTheLogicalVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 2 * GiB);

        ResizeVolumeOnPrimaryStorageReply r = resize(ps, vol, 5 * GiB);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(vol.getUuid(), r.getVolume().getUuid());
        assertEquals(5 * GiB, r.getVolume().getSize());
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/volume/resize".equals(c.get("agentCall"))
                && vol.getUuid().equals(((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).volumeUuid)
                && ps.equals(((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).vgUuid)
                && !((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).live));

        // the agent keeps the new size: a size sync reads it back
        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(ps);
        sync.setVolumeUuid(vol.getUuid());
        sync.setInstallPath(vol.getInstallPath());
        SyncVolumeSizeOnPrimaryStorageReply sr = (SyncVolumeSizeOnPrimaryStorageReply) launcher.send(sync, true);
        assertEquals(5 * GiB, sr.getSize());
    }

    @Test
    public void anAgentRefusalComesBackAsTheReplysErrorWithoutAVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 4 * GiB);

        ResizeVolumeOnPrimaryStorageReply r = resize(ps, vol, GiB);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().toString(), r.getError().toString().contains("cannot shrink"));
        assertEquals(null, r.getVolume());
    }
}
