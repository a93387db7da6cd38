package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.volume.CreateVolumeMsg;
import org.fenlario.header.volume.VolumeType;

/**
 * Restore step: creates a local volume for each backed-up volume that is not reused, root first,
 * then data volumes by device id. Each reply maps the new volume to its backup (CreateVolumeCallBack).
 */
class CreateVolumesFlow implements Flow {
    final KvmCdpVmLiveRestoreFlowChain chain;
    private final RevertVmLongJobContext ctx;
    final String __name__;

    CreateVolumesFlow(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx) {
        this.chain = chain;
        this.ctx = ctx;
        this.__name__ = "create-volumes";
    }

    @Override
    public boolean skip(Map data) {
        return ctx.getVolumesToCreate().isEmpty() || ctx.isNewVolumesCreated();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A volume created by an earlier attempt of this job is already mapped and not created again.
        List<String> volumeUuids = KvmCdpVmLiveRestoreFlowChain.sortVolumeUuidByDeviceId(ctx.getVolumesToCreate()).stream()
                .filter(uuid -> ctx.getCreatedVolumes().stream().noneMatch(v -> uuid.equals(ctx.getVolumeMappingDict().get(v.getUuid()))))
                .collect(Collectors.toList());

        new While<>(volumeUuids).each((volumeUuid, whileCompletion) -> {
            boolean root = volumeUuid.equals(ctx.getRemoteRootVolumeUuid());
            CreateVolumeMsg cmsg = new CreateVolumeMsg();
            cmsg.setName(String.format("cdp-recovered-%s", volumeUuid));
            cmsg.setSize(ctx.getVolumesToCreate().get(volumeUuid).getSize());
            cmsg.setVolumeType(root ? VolumeType.Root.toString() : VolumeType.Data.toString());
            cmsg.setPrimaryStorageUuid(root ? chain.msg.getPrimaryStorageUuidForRootVolume() : chain.msg.getPrimaryStorageUuidForDataVolume());
            chain.bus.makeLocalServiceId(cmsg, "volume");
            chain.bus.send(cmsg, new CreateVolumeCallBack(this, whileCompletion, new AsyncBackup[0], whileCompletion, ctx, volumeUuid));
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (errorCodeList.getCauses().isEmpty()) {
                    ctx.setNewVolumesCreated(true);
                    trigger.next();
                } else {
                    trigger.fail(errorCodeList.getCauses().get(0));
                }
            }
        });
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // The volumes created here are deleted by the chain's cleanup step, which reads
        // ctx.getCreatedVolumes().
        trigger.rollback();
    }
}
