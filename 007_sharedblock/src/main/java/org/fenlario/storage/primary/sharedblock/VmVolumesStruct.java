/*
 * Groups a VM record, its volume snapshot jobs and a list of created install paths, tied to one
 * backend.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.vm.VmInstanceVO;

class VmVolumesStruct {
    public VmInstanceVO vmInstanceVO;
    public List<CreateVolumesSnapshotsJobStruct> jobs;
    public final List<String> createdLvInstallPaths;
    final SharedBlockKvmBackend backend;

    VmVolumesStruct(SharedBlockKvmBackend backend) {
        this.backend = backend;
        // Only the path list is final and synchronized so concurrent steps can append to it; the
        // VM and job fields stay null until assigned.
        createdLvInstallPaths = Collections.synchronizedList(new ArrayList<>());
    }
}
