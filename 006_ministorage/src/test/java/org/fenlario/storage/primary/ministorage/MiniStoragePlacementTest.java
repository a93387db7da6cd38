package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.allocator.HostAllocatorFilterExtensionPoint;
import org.fenlario.header.allocator.HostAllocatorSpec;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.junit.Test;

/** Placement (the host allocator filter) and path conversion, as the program registers them. */
public class MiniStoragePlacementTest extends MiniStorageTestBase {
    @Test
    public void pathsConvertBetweenInstallAndDevicePaths() {
        MiniStoragePathManager paths = launcher().getContext().getBean(MiniStoragePathManager.class);
        String install = paths.makeVolumeInstallPath("ps", "vol");
        assertEquals("mini://ps/vol", install);
        assertEquals("/dev/ps/vol", paths.convertInstallPathToAbsolute(install));
        assertEquals(install, paths.convertAbsolutePathToInstall("/dev/ps/vol"));
        // paths of other storages pass unchanged
        assertEquals("/var/lib/images/a.qcow2", paths.convertInstallPathToAbsolute("/var/lib/images/a.qcow2"));
    }

    /** A VM whose root volume has replicas may only start on the hosts holding them. */
    @Test
    public void hostAllocatorKeepsOnlyReplicaHosts() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdad");
        // made on the mini cluster's two hosts, before a third host joins it
        String root = MiniStorageVolumeTest.instantiate(s[0], MiniStorageVolumeTest.volume(s[0], 1073741824L), s[2]).getUuid();
        String other = store("org.fenlario.header.host.HostVO", "uuid", Platform.getUuid(), "name", "h3", "managementIp", "127.0.0.4",
                "clusterUuid", s[1], "hypervisorType", "KVM");
        VmInstanceInventory vm = new VmInstanceInventory();
        vm.setUuid(Platform.getUuid());
        vm.setRootVolumeUuid(root);
        HostAllocatorSpec spec = new HostAllocatorSpec();
        spec.setVmInstance(vm);
        spec.setVmOperation("NewCreate");
        DatabaseFacade dbf = launcher().getContext().getBean(DatabaseFacade.class);
        // Candidates are given as s[2], the new host, s[3]; the kept list keeps that relative
        // order and drops only the host without a replica.
        List<HostVO> candidates = Arrays.asList(dbf.findByUuid(s[2], HostVO.class), dbf.findByUuid(other, HostVO.class), dbf.findByUuid(s[3], HostVO.class));

        HostAllocatorFilterExtensionPoint filter = launcher().getContext().getBean(MiniStoragePlacementManagerImpl.class);
        List<String> kept = filter.filterHostCandidates(candidates, spec).stream().map(HostVO::getUuid).collect(Collectors.toList());
        assertEquals(Arrays.asList(s[2], s[3]), kept);

        // With only the replica-less host as a candidate, the filter throws instead of returning
        // an empty list, and the error text contains the VM's uuid.
        try {
            filter.filterHostCandidates(Arrays.asList(dbf.findByUuid(other, HostVO.class)), spec);
            fail("a VM must not start away from its replicas");
        } catch (OperationFailureException e) {
            assertTrue(e.getErrorCode().getDescription().contains(vm.getUuid()));
        }
    }
}
