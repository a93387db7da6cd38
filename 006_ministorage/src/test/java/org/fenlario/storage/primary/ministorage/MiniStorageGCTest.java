package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.fenlario.core.Platform;
import org.fenlario.core.gc.TriggerGCJobMsg;
import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.header.host.ShutdownHostMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.junit.Test;

/** The garbage collectors that delete a volume and deactivate the volumes of a VM on a host. */
public class MiniStorageGCTest extends MiniStorageTestBase {
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(cond.getAsBoolean());
    }

    /** A delete-volume job recorded before the start is loaded from its record by the "gc" service and run. */
    @Test
    public void deleteVolumeGCDeletesTheBitsOnTheReplicaHosts() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdm");
        // the volume record is already expunged; only its replicas and bits are left
        String vol = Platform.getUuid();
        for (String h : new String[]{s[2], s[3]}) {
            store("org.fenlario.storage.primary.ministorage.MiniStorageResourceReplicationVO", "uuid", Platform.getUuid(), "resourceUuid", vol,
                    "hostUuid", h, "primaryStorageUuid", s[0], "type", "VolumeVO", "role", "Secondary", "state", "Enabled", "size", "0");
        }
        String gc = store("org.fenlario.core.gc.GarbageCollectorVO", "uuid", Platform.getUuid(), "name", "gc-delete-" + vol, "status", "Idle",
                "runnerClass", MiniStorageDeleteVolumeGC.class.getName(), "context", String.format(
                        "{\"primaryStorageUuid\": \"%s\", \"hypervisorType\": \"KVM\", \"volume\": {\"uuid\": \"%s\", \"installPath\": \"mini://%s/%s\"}}",
                        s[0], vol, s[0], vol));
        TriggerGCJobMsg trigger = new TriggerGCJobMsg();
        trigger.setUuid(gc);
        trigger.setServiceId("gc");
        assertTrue(call(trigger).isSuccess());
        assertEquals(Collections.singletonList("Done"), query("select g.status from GarbageCollectorVO g where g.uuid = :u", "u", gc));
        assertEquals(1, calls("/ministorage/bits/delete", s[2]));
        assertEquals(1, calls("/ministorage/bits/delete", s[3]));
        // the agent answers that the bits are not there: the call fails, with no size read
        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(s[0]);
        sync.setVolumeUuid(vol);
        sync.setInstallPath("mini://" + s[0] + "/" + vol);
        assertTrue(call(sync).getError().getDescription().contains("not found"));
    }

    /** triggerNow: the storage is gone, so the job is cancelled without deleting anything. */
    @Test
    public void deleteVolumeGCIsCancelledWhenTheStorageIsGone() throws Exception {
        launcher();
        MiniStorageDeleteVolumeGC gc = new MiniStorageDeleteVolumeGC();
        gc.NAME = "gc-delete-gone-" + Platform.getUuid();
        gc.primaryStorageUuid = "no-such-storage";
        gc.hypervisorType = "KVM";
        gc.volume = new VolumeInventory();
        gc.submit(100L, TimeUnit.MILLISECONDS);
        waitFor(() -> !gc.existedAndNotCompleted());
        assertEquals("Cancelled", gc.getStatus());
    }

    /** A VM is stopped while its host is down: the release hands the deactivation to a GC job, recorded
     * with its status, which makes the volume secondary there once the host reconnects. */
    @Test
    public void stopOnADisconnectedHostLeavesTheDeactivationToAGCThatRunsOnReconnect() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdn");
        String vm = store("org.fenlario.header.vm.VmInstanceVO", "uuid", Platform.getUuid(), "name", "vm", "clusterUuid", s[1],
                "hostUuid", s[2], "state", "Running");
        store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "name", "data", "primaryStorageUuid", s[0],
                "size", "1073741824", "type", "Data", "status", "Ready", "format", "qcow2", "installPath", "mini://" + s[0] + "/gc",
                "vmInstanceUuid", vm);
        ShutdownHostMsg down = new ShutdownHostMsg();
        down.setUuid(s[2]);
        down.setServiceId("host");
        assertTrue(call(down).isSuccess());

        StopVmInstanceMsg stop = new StopVmInstanceMsg();
        stop.setVmInstanceUuid(vm);
        stop.setServiceId("vmInstance");
        MessageReply r = call(stop);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(0, calls("/ministorage/volume/active", s[2]));

        ReconnectHostMsg reconnect = new ReconnectHostMsg();
        reconnect.setUuid(s[2]);
        reconnect.setServiceId("host");
        assertTrue(call(reconnect).isSuccess());
        // each release hands the job over under one name: one record, run once, which says it is done
        waitFor(() -> query("select g.status from GarbageCollectorVO g where g.name like :n", "n", "%" + vm + "%").equals(Collections.singletonList("Done")));
        assertEquals(1, calls("/ministorage/volume/active", s[2]));
    }
}
