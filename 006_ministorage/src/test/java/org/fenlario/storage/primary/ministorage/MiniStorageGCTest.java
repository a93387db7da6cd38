package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.junit.Test;

/** Job 12: the garbage collectors that delete a volume and deactivate the volumes of a VM on a host. */
public class MiniStorageGCTest extends MiniStorageTestBase {
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(cond.getAsBoolean());
    }

    private static VolumeInventory volumeRecord(String ps, String vmUuid) throws Exception {
        String v = store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "name", "data", "primaryStorageUuid", ps,
                "size", "1073741824", "type", "Data", "status", "Ready", "format", "qcow2", "installPath", "mini://" + ps + "/gc",
                "vmInstanceUuid", vmUuid);
        return VolumeInventory.valueOf(launcher().getContext().getBean(DatabaseFacade.class).findByUuid(v, VolumeVO.class));
    }

    @Test
    public void deleteVolumeGCDeletesTheBitsOnTheReplicaHosts() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdm");
        // the volume record is already expunged; only its replicas and bits are left
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid(Platform.getUuid());
        vol.setPrimaryStorageUuid(s[0]);
        vol.setInstallPath("mini://" + s[0] + "/" + vol.getUuid());
        for (String h : new String[]{s[2], s[3]}) {
            store("org.fenlario.storage.primary.ministorage.MiniStorageResourceReplicationVO", "uuid", Platform.getUuid(), "resourceUuid", vol.getUuid(),
                    "hostUuid", h, "primaryStorageUuid", s[0], "type", "VolumeVO", "role", "Secondary", "state", "Enabled", "size", "0");
        }
        MiniStorageDeleteVolumeGC gc = new MiniStorageDeleteVolumeGC();
        gc.NAME = "gc-delete-" + vol.getUuid();
        gc.primaryStorageUuid = s[0];
        gc.hypervisorType = "KVM";
        gc.volume = vol;
        gc.submit(100L, TimeUnit.MILLISECONDS);
        waitFor(() -> !gc.existedAndNotCompleted());
        assertEquals("Done", gc.getStatus());
        assertEquals(1, calls("/ministorage/bits/delete", s[2]));
        assertEquals(1, calls("/ministorage/bits/delete", s[3]));
    }

    /** triggerNow: the storage is gone, so the job is cancelled without deleting anything. */
    @Test
    public void deleteVolumeGCIsCancelledWhenTheStorageIsGone() throws Exception {
        MiniStorageDeleteVolumeGC gc = new MiniStorageDeleteVolumeGC();
        gc.NAME = "gc-delete-gone-" + Platform.getUuid();
        gc.primaryStorageUuid = "no-such-storage";
        gc.hypervisorType = "KVM";
        gc.volume = new VolumeInventory();
        gc.submit(100L, TimeUnit.MILLISECONDS);
        waitFor(() -> !gc.existedAndNotCompleted());
        assertEquals("Cancelled", gc.getStatus());
    }

    @Test
    public void deactivateVolumeGCRunsWhenTheHostReconnects() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdn");
        DatabaseFacade dbf = launcher().getContext().getBean(DatabaseFacade.class);
        HostVO host = dbf.findByUuid(s[2], HostVO.class);
        host.setStatus(HostStatus.Disconnected);
        dbf.update(host);

        VmInstanceInventory vm = new VmInstanceInventory();
        vm.setUuid(Platform.getUuid());
        vm.setAllVolumes(Arrays.asList(volumeRecord(s[0], vm.getUuid())));
        MiniStorageDeactivateVolumeGC gc = new MiniStorageDeactivateVolumeGC();
        gc.NAME = "gc-deactivate-" + vm.getUuid();
        gc.hostUuid = s[2];
        gc.inventory = vm;
        gc.submit();
        assertEquals(0, calls("/ministorage/volume/active", s[2]));

        host = dbf.findByUuid(s[2], HostVO.class);
        host.setStatus(HostStatus.Connected);
        dbf.update(host);
        HostCanonicalEvents.HostStatusChangedData d = new HostCanonicalEvents.HostStatusChangedData();
        d.setHostUuid(s[2]);
        d.setOldStatus("Disconnected");
        d.setNewStatus("Connected");
        launcher().getContext().getBean(EventFacade.class).fire(HostCanonicalEvents.HOST_STATUS_CHANGED_PATH, d);
        waitFor(() -> !gc.existedAndNotCompleted());
        assertEquals(1, calls("/ministorage/volume/active", s[2]));
    }
}
