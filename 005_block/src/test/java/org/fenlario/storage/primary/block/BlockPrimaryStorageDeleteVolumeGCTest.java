/*
 * Walks one volume through a delete that the array refuses while the LUN is still mapped. The
 * delete still succeeds but leaves the LUN and its BlockScsiLunVO row in place and queues an Idle
 * GarbageCollectorVO job. Once the host leaves the storage, triggering that job by uuid deletes
 * the LUN from the array and drops its row. The steps depend on their order: instantiate, start a
 * VM so the LUN is mapped, delete, remove the host, then trigger.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.fenlario.core.gc.TriggerGCJobMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.agent.XStorArrayStandIn;
import org.fenlario.storage.primary.block.message.DeleteBlockPrimaryStorageHostMsg;
import org.junit.Test;

/** The delete-volume GC: a LUN the array refuses to delete is deleted later by a GC job. */
public class BlockPrimaryStorageDeleteVolumeGCTest {
    @Test
    public void aLunStillMappedIsLeftToTheGcWhichDeletesItOnceUnmapped() throws Exception {
        // Fetched here rather than in a BeforeClass, since this is the class's only test.
        Launcher launcher = TestLauncher.get();
        BlockStorageFixture.storeHost(launcher, "gc-h1", "gc-c1");
        BlockStorageFixture.addStorage(launcher, "gc-ps1", 9911);
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid("gc-ps1");
        attach.setClusterUuid("gc-c1");
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("gc-v1");
        // 1L << 30 is 1 GiB (1073741824 bytes).
        vol.setSize(1L << 30);
        InstantiateVolumeOnPrimaryStorageMsg imsg = new InstantiateVolumeOnPrimaryStorageMsg();
        imsg.setPrimaryStorageUuid("gc-ps1");
        imsg.setVolume(vol);
        assertTrue(((MessageReply) launcher.send(imsg, true)).isSuccess());
        // a VM with the volume starts on the host: the LUN is mapped to it
        launcher.store("org.fenlario.header.vm.VmInstanceVO", JsonParser.parseString(
                "{\"uuid\":\"gc-vm1\",\"name\":\"vm\",\"state\":\"Stopped\",\"hypervisorType\":\"KVM\",\"clusterUuid\":\"gc-c1\"}").getAsJsonObject());
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(
                "{\"uuid\":\"gc-v1\",\"name\":\"root\",\"primaryStorageUuid\":\"gc-ps1\",\"vmInstanceUuid\":\"gc-vm1\",\"type\":\"Root\"}").getAsJsonObject());
        assertTrue(((MessageReply) launcher.send("org.fenlario.header.vm.StartVmInstanceMsg", JsonParser.parseString(
                "{\"vmInstanceUuid\":\"gc-vm1\",\"hostUuid\":\"gc-h1\",\"serviceId\":\"vmInstance\"}").getAsJsonObject(), true)).isSuccess());
        // The LUN's wwn, read before the delete so the array can be asked about that LUN
        // afterwards.
        String wwn = (String) BlockStorageFixture.rows(launcher, "select l.wwn from BlockScsiLunVO l where l.volumeUuid = :u", "gc-v1").get(0);
        // The array bean lets the test read a LUN's size directly; a null size is what the checks
        // below take to mean the LUN is gone.
        XStorArrayStandIn array = launcher.getContext().getBean(XStorArrayStandIn.class);

        // the array refuses to delete the mapped LUN: the delete is answered as done, a GC job is queued
        DeleteVolumeOnPrimaryStorageMsg del = new DeleteVolumeOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid("gc-ps1");
        del.setVolume(vol);
        // Success here even though the array kept the LUN, as the next line shows.
        assertTrue(((MessageReply) launcher.send(del, true)).isSuccess());
        assertNotNull(array.lunSize(wwn));
        // The job is found by "gc-ps1-gc-v1" (the storage uuid and the volume uuid joined by a
        // dash) appearing quoted in its context text; columns are uuid then status.
        Object[] job = (Object[]) BlockStorageFixture.rows(launcher,
                "select g.uuid, g.status from GarbageCollectorVO g where g.context like :u", "%\"gc-ps1-gc-v1\"%").get(0);
        assertEquals("Idle", job[1]);
        // the LUN's record stays for the job
        assertEquals(1, BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.volumeUuid = :u", "gc-v1").size());

        // the host leaves the storage (the array drops its maps), then the job runs and deletes the LUN
        DeleteBlockPrimaryStorageHostMsg leave = new DeleteBlockPrimaryStorageHostMsg();
        leave.setPrimaryStorageUuid("gc-ps1");
        leave.setHostUuid("gc-h1");
        assertTrue(((MessageReply) launcher.send(leave, true)).isSuccess());
        // Runs that job now by its uuid on the "gc" service instead of waiting for its schedule.
        TriggerGCJobMsg trigger = new TriggerGCJobMsg();
        trigger.setUuid((String) job[0]);
        trigger.setServiceId("gc");
        assertTrue(((MessageReply) launcher.send(trigger, true)).isSuccess());
        assertEquals("Done", BlockStorageFixture.rows(launcher, "select g.status from GarbageCollectorVO g where g.uuid = :u", (String) job[0]).get(0));
        assertNull(array.lunSize(wwn));
        assertTrue(BlockStorageFixture.rows(launcher, "select l.id from BlockScsiLunVO l where l.volumeUuid = :u", "gc-v1").isEmpty());
    }
}
