/*
 * Checks mini-storage API requests before they run and rejects bad ones with
 * ApiMessageInterceptionException built from argerr. For split-brain recovery, resourceUuid is
 * resolved first as a volume and then as a VM. That step also writes resourceType and
 * primaryStorageUuid onto the message, and refuses any VM that is neither Stopped nor on the
 * requested host. For volume and VM reverts from backup, the hosts involved must all be Connected
 * and Enabled. Validation mutates the message in place, and intercept hands the same object back.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.cluster.MiniClusterSystemTags;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.argerr;

public class MiniStorageApiInterceptor implements ApiMessageInterceptor, GlobalApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(MiniStorageApiInterceptor.class);

    @Autowired
    private ErrorFacade errf;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private TagManager tagManager;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Messages of any other type pass through unchanged, and each validate overload either
        // returns normally or throws.
        if (msg instanceof APIRecoverResourceSplitBrainMsg) {
            validate((APIRecoverResourceSplitBrainMsg) msg);
        } else if (msg instanceof APIRevertVolumeFromVolumeBackupMsg) {
            validate((APIRevertVolumeFromVolumeBackupMsg) msg);
        } else if (msg instanceof APIRevertVmFromVmBackupMsg) {
            validate((APIRevertVmFromVmBackupMsg) msg);
        }
        return msg;
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Only the two revert-from-backup message classes are listed here, although intercept also
        // branches on the split-brain recovery message.
        return CollectionDSL.list(APIRevertVolumeFromVolumeBackupMsg.class, APIRevertVmFromVmBackupMsg.class);
    }

    private void validate(APIRecoverResourceSplitBrainMsg msg) {
        // A volume match takes precedence, and the uuid is only tried as a VM when no volume has
        // it.
        VolumeVO volume = Q.New(VolumeVO.class)
                .eq(ResourceVO_.uuid, msg.getResourceUuid())
                .find();
        if (volume != null) {
            msg.setResourceType(VolumeVO.class.getSimpleName());
            msg.setPrimaryStorageUuid(volume.getPrimaryStorageUuid());
            ensureVolumeOffline(VolumeInventory.valueOf(volume), msg.getHostUuid());
        } else {
            boolean isVmUuid = ensureVmInstanceOffline(msg);
            if (!isVmUuid) {
                throw new ApiMessageInterceptionException(argerr("Invalid resourceUuid %s", msg.getResourceUuid()));
            }
            msg.setResourceType(VmInstanceVO.class.getSimpleName());
        }
        // This check covers both branches: the volume's own primary storage, or the primary
        // storage of the VM's root volume, may still be null.
        if (msg.getPrimaryStorageUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("primary storage uuid cannot be null."));
        }
    }

    private void ensureVolumeOffline(VolumeInventory volume, String hostUuid) {
        List<String> attachedVmUuids = volume.getAttachedVmUuids();
        // A detached volume has no VM that could be using it, so it passes without a query.
        if (attachedVmUuids.isEmpty()) {
            return;
        }
        // This keeps attached VMs whose state is not Stopped and whose hostUuid differs from the
        // requested host. For example, a Running VM on host H passes when hostUuid is H but is
        // kept when it is some other host.
        List<String> runningVmUuids = Q.New(VmInstanceVO.class)
                .in(ResourceVO_.uuid, attachedVmUuids)
                .notEq(VmInstanceAO_.state, VmInstanceState.Stopped)
                .notEq(VmInstanceAO_.hostUuid, hostUuid)
                .select(ResourceVO_.uuid)
                .listValues();
        if (!runningVmUuids.isEmpty()) {
            throw new ApiMessageInterceptionException(argerr("volume[uuid:%s] has been attached some VM(s)[uuid:%s] which are not Stopped and not running on the specific host.",
                    volume.getUuid(), runningVmUuids.toString()));
        }
    }

    /**
     * Returns false when no VM has the uuid, so the caller can report an invalid resourceUuid. On
     * success it sets primaryStorageUuid as a side effect.
     */
    private boolean ensureVmInstanceOffline(APIRecoverResourceSplitBrainMsg msg) {
        Tuple tuple = Q.New(VmInstanceVO.class)
                .eq(ResourceVO_.uuid, msg.getResourceUuid())
                .select(VmInstanceAO_.state, VmInstanceAO_.hostUuid, VmInstanceAO_.rootVolumeUuid)
                .findTuple();
        if (tuple == null) {
            return false;
        }

        // The VM is rejected only when both conditions hold. A Stopped VM passes on any host, and
        // a Running VM passes if its hostUuid equals the message's hostUuid.
        if (!VmInstanceState.Stopped.equals(tuple.get(0)) && !Objects.equals(tuple.get(1), msg.getHostUuid())) {
            throw new ApiMessageInterceptionException(argerr("VM[uuid:%s] are not Stopped and not running on the specific host.",
                    msg.getResourceUuid()));
        }
        // The VM's primary storage is taken from its root volume, which is the third selected
        // column.
        String psUuid = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, tuple.get(2))
                .select(VolumeAO_.primaryStorageUuid).findValue();
        msg.setPrimaryStorageUuid(psUuid);
        return true;
    }

    private void validate(APIRevertVolumeFromVolumeBackupMsg msg) {
        List<String> hostUuids = Q.New(MiniStorageResourceReplicationVO.class)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, msg.getVolumeUuid())
                .select(MiniStorageResourceReplicationVO_.hostUuid)
                .listValues();
        // A volume with no replication rows has no hosts to check, so the revert is allowed.
        if (!hostUuids.isEmpty()) {
            checkHostsState("revert volume", hostUuids);
        }
    }

    private void validate(APIRevertVmFromVmBackupMsg msg) {
        Tuple tuple = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, msg.getVmInstanceUuid())
                .select(VmInstanceAO_.hostUuid, VmInstanceAO_.lastHostUuid).findTuple();
        // When the VM has no current host, the last host is used to find the cluster.
        String hostUuid = tuple.get(0) == null ? tuple.get(1).toString() : tuple.get(0).toString();
        checkHostState("revert vm", hostUuid);
    }

    private void checkHostState(final String task, String hostUuid) {
        String clusterUuid = Q.New(HostVO.class)
                .eq(ResourceVO_.uuid, hostUuid)
                .select(HostAO_.clusterUuid)
                .findValue();
        // Clusters without the HOST_NUMBERS system tag are not mini clusters and are not checked.
        if (!isMiniCluster(clusterUuid)) {
            return;
        }

        // Every host in the cluster is checked, not just the VM's own host.
        List<Tuple> tuples = Q.New(HostVO.class).eq(HostAO_.clusterUuid, clusterUuid)
                .select(ResourceVO_.uuid, HostAO_.status, HostAO_.state).listTuple();

        // A host counts as disabled if it is not Connected or not Enabled. Either failure alone
        // puts it in the list.
        List<String> disabledHosts = tuples.stream().filter(tuple ->
                !HostStatus.Connected.equals(tuple.get(1)) || !HostState.Enabled.equals(tuple.get(2))).
                map(tuple -> tuple.get(0).toString()).collect(Collectors.toList());

        if (!disabledHosts.isEmpty()) {
            throw new ApiMessageInterceptionException(disabledHostExists(task, disabledHosts));
        }
    }

    private void checkHostsState(final String task, List<String> hostUuids) {
        List<String> enableHosts = Q.New(HostVO.class)
                .in(ResourceVO_.uuid, hostUuids)
                .eq(HostAO_.status, HostStatus.Connected)
                .eq(HostAO_.state, HostState.Enabled)
                .select(ResourceVO_.uuid)
                .listValues();
        // The query returns only the requested hosts that are Connected and Enabled, and the rest
        // are reported. For example, with requested hosts [A, B] and only A returned, the error
        // names [B].
        if (enableHosts.size() != hostUuids.size()) {
            List<String> disabledHosts = new ArrayList<>(hostUuids);
            disabledHosts.removeAll(enableHosts);
            throw new ApiMessageInterceptionException(disabledHostExists(task, disabledHosts));
        }
    }

    private boolean isMiniCluster(String clusterUuid) {
        return tagManager.hasSystemTag(clusterUuid, MiniClusterSystemTags.HOST_NUMBERS.getTagFormat());
    }

    private ErrorCode disabledHostExists(String task, List<String> hostUuids) {
        return argerr("Fail to %s, because host(s)[uuid:%s] are not enable and not in connected status.", task, hostUuids);
    }

    @Override
    public InterceptorPosition getPosition() {
        // END places this validation after interceptors positioned earlier.
        return InterceptorPosition.END;
    }
}
