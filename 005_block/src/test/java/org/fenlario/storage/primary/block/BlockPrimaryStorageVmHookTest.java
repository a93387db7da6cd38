package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 9: the factory's hook before the host resizes a volume (the host calls its extension points). */
public class BlockPrimaryStorageVmHookTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "hook-ps1", 9501);
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("hook-v1");
        vol.setSize(1L << 30);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("hook-ps1");
        msg.setVolume(vol);
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
    }

    private static FutureCompletion beforeResize(String volUuid, String psUuid, long size) {
        VolumeVO vo = new VolumeVO();
        vo.setUuid(volUuid);
        vo.setPrimaryStorageUuid(psUuid);
        FutureCompletion completion = new FutureCompletion(null);
        ResizeVolumeExtensionPoint ext = launcher.getContext().getBean(BlockPrimaryStorageFactory.class);
        ext.beforeResizeVolume(vo, size, VolumeType.Data, null, completion);
        completion.await(TimeUnit.SECONDS.toMillis(30));
        return completion;
    }

    @Test
    public void beforeResizeGrowsTheLunOnTheArray() {
        FutureCompletion done = beforeResize("hook-v1", "hook-ps1", 3L << 30);
        assertTrue(String.valueOf(done.getErrorCode()), done.isSuccess());
        Map cmd = (Map) BlockStorageFixture.callsOf("/xstor/api/lun/resize")
                .get(BlockStorageFixture.callsOf("/xstor/api/lun/resize").size() - 1).get("cmd");
        assertEquals(3L << 30, ((Number) cmd.get("size")).longValue());

        // a volume of this storage whose LUN is unknown
        FutureCompletion missing = beforeResize("hook-none", "hook-ps1", 3L << 30);
        assertFalse(missing.isSuccess());
        assertEquals("LUN.1000", missing.getErrorCode().getCode());
    }

    @Test
    public void volumesOfOtherStoragesAreLeftAlone() {
        int before = BlockStorageFixture.callsOf("/xstor/api/lun/resize").size();
        assertTrue(beforeResize("hook-v2", "no-such-ps", 3L << 30).isSuccess());
        assertEquals(before, BlockStorageFixture.callsOf("/xstor/api/lun/resize").size());
    }
}
