/*
 * Tests that a host can fetch bits onto a LUN of a block primary storage, either from another KVM
 * host or from an NBD export. The class setup adds the storage and two hosts in separate clusters,
 * attaches the storage only to the first host's cluster, and asks for an install path for a
 * 4096-byte image on that host. Both tests share that path through the static field lunPath, so
 * boot must finish before any test runs. The progress helper reads the reported total size for
 * that path on bits-h1, and the tests use it to tell whether a download is active.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import com.google.gson.JsonParser;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadBitsFromNbdToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** A host of the storage fetches bits from another KVM host or an NBD export onto a LUN it sees. */
public class BlockPrimaryStorageBitsDownloadTest {
    private static Launcher launcher;
    /**
     * Set once in boot from the install-path reply and read by both tests and by progress.
     */
    private static String lunPath;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "bits-ps1", 9751);
        BlockStorageFixture.storeHost(launcher, "bits-h1", "bits-c1");
        BlockStorageFixture.storeHost(launcher, "bits-h2", "bits-c2");
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid("bits-ps1");
        attach.setClusterUuid("bits-c1");
        // Only cluster bits-c1 is attached, so bits-h1 can reach the storage and bits-h2 in
        // bits-c2 cannot, which the NBD test relies on.
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        // a LUN of 4096 bytes, mapped to bits-h1 and seen there
        GetInstallPathForDataVolumeDownloadReply path = (GetInstallPathForDataVolumeDownloadReply) launcher.send(
                "org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg", JsonParser.parseString(
                        "{\"primaryStorageUuid\":\"bits-ps1\",\"volumeUuid\":\"bits-v1\",\"hostUuid\":\"bits-h1\",\"image\":{\"uuid\":\"bits-img\",\"size\":4096}}")
                        .getAsJsonObject(), true);
        assertTrue(String.valueOf(path.getError()), path.isSuccess());
        lunPath = path.getInstallPath();
    }

    /**
     * Returns the total size the storage reports for lunPath on bits-h1: 4096 while the LUN holds
     * a download and 0 once it is cancelled.
     */
    private static long progress() throws Exception {
        GetDownloadBitsFromKVMHostProgressMsg msg = new GetDownloadBitsFromKVMHostProgressMsg();
        msg.setPrimaryStorageUuid("bits-ps1");
        msg.setHostUuid("bits-h1");
        msg.setVolumePaths(Collections.singletonList(lunPath));
        return ((GetDownloadBitsFromKVMHostProgressReply) launcher.send(msg, true)).getTotalSize();
    }

    @Test
    public void downloadFromKvmHostShowsProgressUntilCancelled() throws Exception {
        DownloadBitsFromKVMHostToPrimaryStorageMsg msg = new DownloadBitsFromKVMHostToPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("bits-ps1");
        msg.setSrcHostUuid("bits-h2");
        msg.setDestHostUuid("bits-h1");
        msg.setHostInstallPath("/var/lib/vm/v1.qcow2");
        msg.setPrimaryStorageInstallPath(lunPath);
        DownloadBitsFromKVMHostToPrimaryStorageReply reply = (DownloadBitsFromKVMHostToPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // The source file named above is a qcow2 file, and the reply must report that format.
        assertEquals("qcow2", reply.getFormat());
        assertEquals(4096, progress());

        CancelDownloadBitsFromKVMHostToPrimaryStorageMsg cancel = new CancelDownloadBitsFromKVMHostToPrimaryStorageMsg();
        cancel.setPrimaryStorageUuid("bits-ps1");
        cancel.setDestHostUuid("bits-h1");
        cancel.setPrimaryStorageInstallPath(lunPath);
        assertTrue(((MessageReply) launcher.send(cancel, true)).isSuccess());
        // After the cancel, the same query that returned 4096 must drop to 0.
        assertEquals(0, progress());
    }

    @Test
    public void nbdDownloadFillsTheLunTheHostSeesAndIsRefusedOnAnother() throws Exception {
        DownloadBitsFromNbdToPrimaryStorageMsg msg = new DownloadBitsFromNbdToPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("bits-ps1");
        msg.setHostUuid("bits-h1");
        msg.setNbdExportUrl("nbd://127.0.0.1:10809/export-1");
        msg.setPrimaryStorageInstallPath(lunPath);
        // Download calls already recorded for bits-h1 are counted first, so the check below only
        // needs exactly one new call and does not depend on what other tests or the setup
        // recorded.
        long downloads = BlockStorageFixture.callsTo("bits-h1").stream().filter("/block/nbd/download"::equals).count();
        MessageReply done = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(done.getError()), done.isSuccess());
        assertEquals(downloads + 1, BlockStorageFixture.callsTo("bits-h1").stream().filter("/block/nbd/download"::equals).count());

        msg = new DownloadBitsFromNbdToPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("bits-ps1");
        msg.setHostUuid("bits-h2");
        msg.setNbdExportUrl("nbd://127.0.0.1:10809/export-1");
        msg.setPrimaryStorageInstallPath(lunPath);
        // This is the same request sent from bits-h2, whose cluster was never attached, so it must
        // fail and its details must say the storage is not reachable.
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().contains("not reachable"));
    }
}
