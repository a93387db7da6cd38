/* Stands in for the host server's hook on a snapshot of several volumes of a VM taken together: a
 * storage takes the snapshots of its volumes before the KVM host takes the live snapshots of the
 * others (see standin.VolumeSnapshotServiceStandIn). */
package org.fenlario.kvm;

import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

public interface KVMTakeVolumesSnapshotExtensionPoint {
    void beforeTakeLiveSnapshotsOnVolumes(CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg kvmMsg, Map data, Completion completion);
}
