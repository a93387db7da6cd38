/*
 * Updates volume records as one step of the live VM restore chain, using a nested $8$1 helper
 * whose execute() returns an ErrorCode, or null when it succeeds. Other steps share state with
 * this one through RevertVmLongJobContext. After the helper runs, run fires detach hooks for
 * volumes in the context's detach list, but only when new volumes are used. It then assigns device
 * ids to the initialized volumes. When the old root volume is among those detached, run turns that
 * volume into a Data volume over the bus before the flow advances. Rollback runs $8$3 and, under
 * the same condition, turns that volume back into a Root volume.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.compute.vm.NextVolumeDeviceIdGetter;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmDetachVolumeExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.devices.DeviceAddress;
import org.fenlario.header.vm.devices.VirtualDeviceInfo;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.ChangeVolumeTypeMsg;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

class KvmCdpVmLiveRestoreFlowChain$8 implements Flow {
    /**
     * Flow name, built in the constructor from the VM uuid of the chain's message.
     */
    final String __name__;

    final KvmCdpVmLiveRestoreFlowChain chain;

    private final RevertVmLongJobContext ctx;

    /**
     * Passed only to the $8$1 helper; this class reads nothing from it.
     */
    private final Map volumeTargetMap;

    KvmCdpVmLiveRestoreFlowChain$8(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx, Map volumeTargetMap) {
        this.chain = chain;
        this.ctx = ctx;
        this.volumeTargetMap = volumeTargetMap;
        __name__ = "update-volume-records-for-recovering-vm-" + chain.msg.getVmInstanceUuid();
    }

    public boolean skip(Map data) {
        // True once run has finished without error and set the flag at the success branch below.
        return this.ctx.isRecordsUpdatedForRecovering();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        KvmCdpVmLiveRestoreFlowChain.logger.info((((("volume uuids to recover: " + this.ctx.getVolumeUuidsToUpdateInstallPath())) != null) ? ((("volume uuids to recover: " + this.ctx.getVolumeUuidsToUpdateInstallPath())).toString()) : (null)));

        // The error is held until the end, so the detach hooks and device-id updates below run
        // even when this step is about to fail.
        ErrorCode err = new KvmCdpVmLiveRestoreFlowChain$8$1(this, ctx, volumeTargetMap).execute();

        // Hooks fire only when new volumes replace the existing ones and the detach list is
        // non-empty.
        if (!chain.msg.isUseExistingVolume() && CollectionUtils.isNotEmpty(ctx.getVolumesToDetach())) {
            ctx.getVolumesToDetach().forEach(volUuid -> {
                // The device address is read and saved into the context's volumesDeviceInfos
                // before any hook runs.
                DeviceAddress volDeviceAddress = chain.vidm.getVmDeviceAddress(volUuid, chain.msg.getVmInstanceUuid());

                VirtualDeviceInfo volInfo = new VirtualDeviceInfo();
                volInfo.setResourceUuid(volUuid);
                volInfo.setDeviceAddress(volDeviceAddress);
                ctx.getVolumesDeviceInfos().add(volInfo);

                // Every registered VmDetachVolumeExtensionPoint is called, and the VM and volume
                // are re-read from the database for each extension.
                for (VmDetachVolumeExtensionPoint ext : chain.pluginRgty.getExtensionList(VmDetachVolumeExtensionPoint.class)) {
                    ext.afterDetachVolume(chain.dbf.findByUuid(chain.msg.getVmInstanceUuid(), VmInstanceVO.class).toInventory(),
                        chain.dbf.findByUuid(volUuid, VolumeVO.class).toInventory(), new NopeCompletion());
                }
            });
        }

        for (VolumeInventory inv : ctx.getInitializedVolumes()) {
            // A Root volume always gets device id 0. Every other volume gets the next id for the
            // VM, asked for one volume at a time, after the previous volume's row was updated.
            Integer deviceId = VolumeType.Root.toString().equals(inv.getType()) ? 0 : new NextVolumeDeviceIdGetter().getNextVolumeDeviceId(chain.msg.getVmInstanceUuid()).intValue();
            SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, inv.getUuid()).set(VolumeAO_.deviceId, deviceId).update();
        }

        if (err != null) {
            trigger.fail(err);
        } else {
            ctx.setRecordsUpdatedForRecovering(true);
            // The flow moves on at once when existing volumes are reused or the old root is not
            // being detached. Otherwise the displaced old root must become a Data volume first.
            if (chain.msg.isUseExistingVolume() || !ctx.getVolumesToDetach().contains(ctx.getExistingRootVolumeUuid())) {
                trigger.next();
            } else {
                ChangeVolumeTypeMsg cmsg = new ChangeVolumeTypeMsg();
                cmsg.setType(VolumeType.Data);
                cmsg.setUuid(ctx.getExistingRootVolumeUuid());
                // Routes the message to the volume service instance that owns this volume uuid.
                chain.bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", cmsg.getVolumeUuid());
                // The step completes in the $8$2 callback, which receives the trigger.
                chain.bus.send(cmsg, new KvmCdpVmLiveRestoreFlowChain$8$2(this, trigger, new AsyncBackup[0], trigger));
            }
        }
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // $8$3 runs before the type revert is decided, using the same condition as run.
        new KvmCdpVmLiveRestoreFlowChain$8$3(this, ctx).execute();

        if (chain.msg.isUseExistingVolume() || !ctx.getVolumesToDetach().contains(ctx.getExistingRootVolumeUuid())) {
            trigger.rollback();
        } else {
            ChangeVolumeTypeMsg cmsg = new ChangeVolumeTypeMsg();
            cmsg.setType(VolumeType.Root);
            cmsg.setUuid(ctx.getExistingRootVolumeUuid());
            chain.bus.makeTargetServiceIdByResourceUuid(cmsg, "volume", cmsg.getVolumeUuid());
            // Passing the rollback on is left to the $8$4 callback.
            chain.bus.send(cmsg, new KvmCdpVmLiveRestoreFlowChain$8$4(this, trigger, new AsyncBackup[0], trigger, ctx));
        }
    }
}
