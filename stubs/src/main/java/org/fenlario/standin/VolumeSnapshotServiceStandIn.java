/* Stands in for the host server's volume snapshot service ("snapshot.volume"): creates a volume
 * snapshot by having the volume's primary storage take it (TakeSnapshotMsg) and keeps the snapshot
 * record the storage returns; makes a template from a snapshot through the snapshot's primary
 * storage type's CreateTemplateFromVolumeSnapshotExtensionPoint; takes snapshots of several volumes
 * together through the KVMTakeVolumesSnapshotExtensionPoint hooks (the live snapshots the KVM host
 * would take of the other volumes are not modelled: a job no hook took is refused). */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;
import org.springframework.beans.factory.annotation.Autowired;

public class VolumeSnapshotServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private org.fenlario.core.componentloader.PluginRegistry pluginRgty;

    @Override
    public String getId() {
        return "snapshot.volume";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CreateVolumeSnapshotMsg) {
            handle((CreateVolumeSnapshotMsg) msg);
        } else if (msg instanceof CreateTemplateFromVolumeSnapshotMsg) {
            handle((CreateTemplateFromVolumeSnapshotMsg) msg);
        } else if (msg instanceof org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg) {
            handle((org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(CreateVolumeSnapshotMsg msg) {
        CreateVolumeSnapshotReply reply = new CreateVolumeSnapshotReply();
        VolumeVO vol = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (vol == null) {
            reply.setError(Platform.operr("volume[uuid:%s] not found", msg.getVolumeUuid()));
            bus.reply(msg, reply);
            return;
        }
        VolumeSnapshotInventory current = new VolumeSnapshotInventory();
        current.setUuid(Platform.getUuid());
        current.setName(msg.getName());
        current.setDescription(msg.getDescription());
        current.setVolumeUuid(vol.getUuid());
        current.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        current.setVolumeType(String.valueOf(vol.getType()));
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(current);
        TakeSnapshotMsg tmsg = new TakeSnapshotMsg();
        tmsg.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        tmsg.setStruct(struct);
        bus.makeTargetServiceIdByResourceUuid(tmsg, "storage.primary", vol.getPrimaryStorageUuid());
        bus.send(tmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                if (!r.isSuccess()) {
                    reply.setError(r.getError());
                    bus.reply(msg, reply);
                    return;
                }
                VolumeSnapshotInventory inv = ((TakeSnapshotReply) r).getInventory();
                VolumeSnapshotVO vo = new VolumeSnapshotVO();
                vo.setUuid(inv.getUuid());
                vo.setName(inv.getName());
                vo.setDescription(inv.getDescription());
                vo.setType(inv.getType());
                vo.setVolumeUuid(inv.getVolumeUuid());
                vo.setPrimaryStorageUuid(inv.getPrimaryStorageUuid());
                vo.setPrimaryStorageInstallPath(inv.getPrimaryStorageInstallPath());
                vo.setVolumeType(inv.getVolumeType());
                vo.setSize(inv.getSize());
                vo.setLatest(true);
                dbf.persist(vo);
                reply.setInventory(inv);
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * The extension of the snapshot's primary storage type gives the flows; they run in one chain
     * with a ParamOut in its data, which the reply is made from.
     */
    private void handle(CreateTemplateFromVolumeSnapshotMsg msg) {
        CreateTemplateFromVolumeSnapshotReply reply = new CreateTemplateFromVolumeSnapshotReply();
        VolumeSnapshotVO snapshot = dbf.findByUuid(msg.getSnapshotUuid(), VolumeSnapshotVO.class);
        org.fenlario.header.storage.primary.PrimaryStorageVO ps = snapshot == null ? null
                : dbf.findByUuid(snapshot.getPrimaryStorageUuid(), org.fenlario.header.storage.primary.PrimaryStorageVO.class);
        CreateTemplateFromVolumeSnapshotExtensionPoint ext = ps == null ? null : pluginRgty.getExtensionList(CreateTemplateFromVolumeSnapshotExtensionPoint.class).stream()
                .filter(e -> ps.getType().equals(e.createTemplateFromVolumeSnapshotPrimaryStorageType())).findFirst().orElse(null);
        if (ext == null) {
            reply.setError(Platform.operr("no primary storage makes a template from snapshot[uuid:%s]", msg.getSnapshotUuid()));
            bus.reply(msg, reply);
            return;
        }
        VolumeSnapshotInventory inv = new VolumeSnapshotInventory();
        inv.setUuid(snapshot.getUuid());
        inv.setType(snapshot.getType());
        inv.setVolumeUuid(snapshot.getVolumeUuid());
        inv.setPrimaryStorageUuid(snapshot.getPrimaryStorageUuid());
        inv.setPrimaryStorageInstallPath(snapshot.getPrimaryStorageInstallPath());
        CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn in = new CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn();
        in.setPrimaryStorageUuid(ps.getUuid());
        in.setBackupStorageUuid(msg.getBackupStorageUuid());
        in.setImage(msg.getImage());
        in.setSnapshot(inv);
        CreateTemplateFromVolumeSnapshotExtensionPoint.WorkflowTemplate template = ext.createTemplateFromVolumeSnapshot(in);
        CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out = new CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut();
        org.fenlario.header.core.workflow.FlowChain chain = org.fenlario.core.workflow.FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-template-%s-from-snapshot-%s", msg.getImage().getUuid(), snapshot.getUuid()));
        chain.putData(new java.util.AbstractMap.SimpleEntry<>(CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut.class, out));
        chain.then(template.getCreateTemporaryTemplate()).then(template.getUploadToBackupStorage());
        if (template.getDeleteTemporaryTemplate() != null) {
            chain.then(template.getDeleteTemporaryTemplate());
        }
        chain.done(new org.fenlario.header.core.workflow.FlowDoneHandler(msg) {
            @Override
            public void handle(java.util.Map data) {
                reply.setBackupStorageInstallPath(out.getBackupStorageInstallPath());
                reply.setSize(out.getSize());
                reply.setActualSize(out.getActualSize());
                bus.reply(msg, reply);
            }
        });
        chain.error(new org.fenlario.header.core.workflow.FlowErrorHandler(msg) {
            @Override
            public void handle(org.fenlario.header.errorcode.ErrorCode errCode, java.util.Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        });
        chain.start();
    }

    /** Each hook takes the snapshots of its storages' volumes; the reply has every job's snapshot. */
    private void handle(org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg msg) {
        org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply reply = new org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply();
        org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg kvmMsg = new org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg();
        java.util.Map data = new java.util.HashMap();
        Hooks.inTurn(pluginRgty.getExtensionList(org.fenlario.kvm.KVMTakeVolumesSnapshotExtensionPoint.class), (ext, c) ->
                ext.beforeTakeLiveSnapshotsOnVolumes(msg, kvmMsg, data, c), msg, failure -> {
            org.fenlario.header.errorcode.ErrorCode error = failure;
            java.util.List<VolumeSnapshotInventory> taken = new java.util.ArrayList<>();
            for (org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
                VolumeSnapshotInventory current = job.getVolumeSnapshotStruct().getCurrent();
                if (error == null && current.getPrimaryStorageInstallPath() == null) {
                    error = Platform.operr("no primary storage took the snapshot of volume[uuid:%s]", job.getVolumeUuid());
                }
                taken.add(current);
            }
            if (error != null) {
                reply.setError(error);
            } else {
                reply.setInventories(taken);
            }
            bus.reply(msg, reply);
        });
    }
}
