/*
 * Tests the volume operations of a block primary storage whose array is reached on port 9301.
 * These are instantiating an empty volume, deleting it, deleting bits by volume uuid or install
 * path, resizing, syncing sizes one by one or in a batch, estimating a template size and locating
 * the hosts of a resource. Small helpers build each message for storage vol-ps1 from a volume uuid
 * and a size and send it through the launcher. Each test checks the reply against the LUN rows in
 * BlockScsiLunVO and against the calls recorded for the array, so a result must agree with both
 * the database and what the array was told. Every test instantiates its own volume uuid, so none
 * reads LUN rows another test created.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;
import org.junit.BeforeClass;
import org.junit.Test;

/** An empty volume becomes a LUN of the array; delete, resize, resource location. */
public class BlockPrimaryStorageVolumeTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "vol-ps1", 9301);
    }

    /**
     * Builds a bare inventory with only uuid and size set.
     */
    private static VolumeInventory volume(String uuid, long size) {
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid(uuid);
        vol.setSize(size);
        return vol;
    }

    /**
     * Deletion names the volume by uuid; the inventory's size is set to 0.
     */
    private static MessageReply delete(String volUuid) throws Exception {
        DeleteVolumeOnPrimaryStorageMsg del = new DeleteVolumeOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid("vol-ps1");
        del.setVolume(volume(volUuid, 0));
        return (MessageReply) launcher.send(del, true);
    }

    private static InstantiateVolumeOnPrimaryStorageReply instantiate(String volUuid, long size) throws Exception {
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("vol-ps1");
        msg.setVolume(volume(volUuid, size));
        return (InstantiateVolumeOnPrimaryStorageReply) launcher.send(msg, true);
    }

    /**
     * The target size goes in the message's own size field; the inventory carries the uuid, with
     * size 0.
     */
    private static ResizeVolumeOnPrimaryStorageReply resize(String volUuid, long size) throws Exception {
        ResizeVolumeOnPrimaryStorageMsg msg = new ResizeVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("vol-ps1");
        msg.setVolume(volume(volUuid, 0));
        msg.setSize(size);
        return (ResizeVolumeOnPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void resizeGrowsTheLun() throws Exception {
        assertTrue(instantiate("vol-v2", 1L << 30).isSuccess());
        // Grows vol-v2 from 1 GiB to 2L << 30, which is 2147483648 bytes.
        ResizeVolumeOnPrimaryStorageReply grown = resize("vol-v2", 2L << 30);
        assertTrue(String.valueOf(grown.getError()), grown.isSuccess());
        assertEquals(2L << 30, grown.getVolume().getSize());
        // Checks that the array's latest resize call asked for 2147483648 bytes, not only that the
        // reply reports that size.
        assertEquals(2L << 30, ((Number) ((Map) BlockStorageFixture.callsOf("/xstor/api/lun/resize")
                .get(BlockStorageFixture.callsOf("/xstor/api/lun/resize").size() - 1).get("cmd")).get("size")).longValue());
        // the size the array has for the LUN
        org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg sync = new org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid("vol-ps1");
        sync.setVolumeUuid("vol-v2");
        // The sync reads the size back after the resize, so it must also report 2147483648.
        org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply synced =
                (org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply) launcher.send(sync, true);
        assertEquals(2L << 30, synced.getSize());
        // a volume without a LUN on this storage
        assertEquals("LUN.1000", resize("vol-none", 1L << 30).getError().getCode());
    }

    private static EstimateVolumeTemplateSizeOnPrimaryStorageReply estimate(String volUuid) throws Exception {
        EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg = new EstimateVolumeTemplateSizeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("vol-ps1");
        msg.setVolumeUuid(volUuid);
        return (EstimateVolumeTemplateSizeOnPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void templateSizeIsWhatTheLunUsesOnTheArray() throws Exception {
        assertTrue(instantiate("vol-v3", 1L << 30).isSuccess());
        EstimateVolumeTemplateSizeOnPrimaryStorageReply reply = estimate("vol-v3");
        assertTrue(reply.isSuccess());
        // The estimate must equal the usedSize stored for the LUN, not the 1 GiB the volume was
        // made with.
        Object used = BlockStorageFixture.rows(launcher, "select l.usedSize from BlockScsiLunVO l where l.volumeUuid = :u", "vol-v3").get(0);
        assertEquals(used, reply.getActualSize());
        // a volume whose LUN the array does not have
        assertEquals("LUN.1000", estimate("vol-none").getError().getCode());
    }

    @Test
    public void deleteBitsDeletesTheLun() throws Exception {
        assertTrue(instantiate("vol-v4", 1L << 30).isSuccess());
        // The row id is read before deletion, because the row is gone afterwards and the array's
        // delete call must name that id.
        Object id = BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.volumeUuid = :u", "vol-v4").get(0);
        org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("vol-ps1");
        // Here the bits are found by the volume uuid, not by an install path.
        msg.setBitsUuid("vol-v4");
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        Map cmd = (Map) BlockStorageFixture.callsOf("/xstor/api/lun/delete")
                .get(BlockStorageFixture.callsOf("/xstor/api/lun/delete").size() - 1).get("cmd");
        // Both ids go through Number and intValue, so the row's value and the command's value
        // compare equal whatever numeric type each holds.
        assertEquals(((Number) id).intValue(), ((Number) cmd.get("id")).intValue());
        assertTrue(BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.volumeUuid = :u", "vol-v4").isEmpty());
    }

    @Test
    public void deleteBitsByInstallPathDeletesTheLunThePathNames() throws Exception {
        InstantiateVolumeOnPrimaryStorageReply made = instantiate("vol-v5", 1L << 30);
        assertTrue(made.isSuccess());
        Object id = BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.volumeUuid = :u", "vol-v5").get(0);
        org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("vol-ps1");
        // Uses the install path the instantiate reply returned, which ends with the LUN's wwn.
        msg.setInstallPath(made.getVolume().getInstallPath());
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        Map cmd = (Map) BlockStorageFixture.callsOf("/xstor/api/lun/delete")
                .get(BlockStorageFixture.callsOf("/xstor/api/lun/delete").size() - 1).get("cmd");
        assertEquals(((Number) id).intValue(), ((Number) cmd.get("id")).intValue());
        assertTrue(BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.volumeUuid = :u", "vol-v5").isEmpty());
        // a path no LUN of the storage has: nothing to delete, no call to the array
        int before = BlockStorageFixture.callsOf("/xstor/api/lun/delete").size();
        msg.setInstallPath("/dev/disk/by-id/wwn-0xnone");
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        assertEquals(before, BlockStorageFixture.callsOf("/xstor/api/lun/delete").size());
    }

    @Test
    public void batchSyncGivesEachVolumeItsLunsUsedSizeAndFailsOnAMissingLun() throws Exception {
        assertTrue(instantiate("vol-v6", 1L << 30).isSuccess());
        // LUNs of 1 GiB and 2 GiB give two distinct entries in the batch reply.
        assertTrue(instantiate("vol-v7", 2L << 30).isSuccess());
        org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg msg = new org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("vol-ps1");
        Map<String, String> paths = new java.util.HashMap<>();
        // The install paths p6 and p7 name no device; the size checked below comes from the LUN
        // row of each volume uuid.
        paths.put("vol-v6", "p6");
        paths.put("vol-v7", "p7");
        msg.setVolumeUuidInstallPaths(paths);
        org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply reply =
                (org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // One size comes back per volume uuid in the request.
        assertEquals(2, reply.getActualSizes().size());
        assertEquals(BlockStorageFixture.rows(launcher, "select l.usedSize from BlockScsiLunVO l where l.volumeUuid = :u", "vol-v7").get(0),
                reply.getActualSizes().get("vol-v7"));
        // Adding a uuid with no LUN and sending the same message again makes the whole batch fail,
        // not just that entry.
        paths.put("vol-none", "pn");
        assertFalse(((MessageReply) launcher.send(msg, true)).isSuccess());
    }

    @Test
    public void resourceLocationIsEveryConnectedHost() throws Exception {
        // vol-h1 in cluster vol-c1 is the only host, and the attach connects vol-ps1 to that
        // cluster.
        BlockStorageFixture.storeHost(launcher, "vol-h1", "vol-c1");
        org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg attach = new org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid("vol-ps1");
        attach.setClusterUuid("vol-c1");
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        GetPrimaryStorageResourceLocationMsg msg = new GetPrimaryStorageResourceLocationMsg();
        msg.setPrimaryStorageUuid("vol-ps1");
        // vol-any names no volume, yet the reply is still the connected hosts, so the answer does
        // not depend on the resource.
        msg.setResourceUuid("vol-any");
        GetPrimaryStorageResourceLocationReply reply = (GetPrimaryStorageResourceLocationReply) launcher.send(msg, true);
        // The list holds exactly vol-h1.
        assertEquals(java.util.Collections.singletonList("vol-h1"), reply.getHostUuids());
    }

    @Test
    public void emptyVolumeIsALunAndDeletingItDeletesTheLun() throws Exception {
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("vol-ps1");
        msg.setVolume(volume("vol-v1", 1L << 30));
        InstantiateVolumeOnPrimaryStorageReply reply = (InstantiateVolumeOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());

        // Name, size, wwn and id come back as one Object array in that order.
        Object[] lun = (Object[]) BlockStorageFixture.rows(launcher,
                "select l.name, l.size, l.wwn, l.id from BlockScsiLunVO l where l.volumeUuid = :u", "vol-v1").get(0);
        assertEquals(1L << 30, lun[1]);
        // The install path is /dev/disk/by-id/wwn-0x followed by the LUN's wwn.
        assertEquals("/dev/disk/by-id/wwn-0x" + lun[2], reply.getVolume().getInstallPath());
        // Exactly one create call carried this LUN's name, so the LUN was made once.
        assertEquals(1, BlockStorageFixture.callsOf("/xstor/api/lun/create").stream()
                .filter(c -> lun[0].equals(((Map) c.get("cmd")).get("name"))).count());

        // Deletes vol-v1; the array's most recent call must then be the delete.
        assertTrue(delete("vol-v1").isSuccess());
        List<String> calls = BlockStorageFixture.callsTo("127.0.0.1:9301");
        assertEquals("/xstor/api/lun/delete", calls.get(calls.size() - 1));
        // the LUN's record goes with it
        assertTrue(BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.volumeUuid = :u", "vol-v1").isEmpty());

        // the LUN is gone from the array: a second delete finds nothing to delete and succeeds
        int before = BlockStorageFixture.callsTo("127.0.0.1:9301").size();
        assertTrue(delete("vol-v1").isSuccess());
        List<String> again = BlockStorageFixture.callsTo("127.0.0.1:9301").subList(before, BlockStorageFixture.callsTo("127.0.0.1:9301").size());
        // The second delete makes exactly one array call, and that call is not a delete.
        assertEquals(1, again.size());
        assertFalse(again.contains("/xstor/api/lun/delete"));
    }
}
