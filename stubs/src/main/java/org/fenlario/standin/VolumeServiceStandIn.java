/* Stands in for the host server's volume service ("volume"): creates, sizes and expunges the
 * volume records in the database, instantiates a volume on its primary storage (through the storage
 * type's InstantiateDataVolumeOnCreationExtensionPoint when there is one), attaches a data volume
 * to a VM (through the attachable-VM filters and the VmAttachVolumeExtensionPoint hooks) and detaches
 * it (through the VmDetachVolumeExtensionPoint hooks), resizes a volume (after the
 * ResizeVolumeExtensionPoint hooks), and has the VM's host
 * agent recover a volume from a CDP recovery point; overwrites a volume with a transient volume's bits
 * (then the ChangeVolumeInstallPathExtensionPoint hooks run). */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.CreateVolumeMsg;
import org.fenlario.header.volume.CreateVolumeReply;
import org.fenlario.header.volume.ExpungeVolumeMsg;
import org.fenlario.header.volume.ExpungeVolumeReply;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.SyncVolumeSizeReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Dispatches each message by its type in handleMessage to a handler that reads or writes VolumeVO
 * rows through the database facade and answers on the bus; the CDP recover message is matched by
 * its class name and read as a JSON tree, and any other type goes to bus.dealWithUnknownMessage.
 * Most handlers first look up the volume and, when no row is found, answer through
 * Replies.replyIfMissing and stop. Chains of extension hooks run through Hooks.inTurn, whose final
 * callback receives the failure, and a null failure counts as success: attach writes the VM link
 * and device id only there, and resize records the new size only after that callback (and the
 * storage reply, when the VM is not running). Attach and detach answer by publishing API events,
 * while the other handlers reply to the message.
 */
public class VolumeServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private org.fenlario.core.componentloader.PluginRegistry pluginRgty;

    @Override
    public String getId() {
        return "volume";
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
        if (msg instanceof CreateVolumeMsg) {
            handle((CreateVolumeMsg) msg);
        } else if (msg instanceof SyncVolumeSizeMsg) {
            handle((SyncVolumeSizeMsg) msg);
        } else if (msg instanceof ExpungeVolumeMsg) {
            handle((ExpungeVolumeMsg) msg);
        } else if (msg instanceof org.fenlario.header.volume.ChangeVolumeStatusMsg) {
            org.fenlario.header.volume.ChangeVolumeStatusMsg cmsg = (org.fenlario.header.volume.ChangeVolumeStatusMsg) msg;
            VolumeVO vo = dbf.findByUuid(cmsg.getVolumeUuid(), VolumeVO.class);
            if (replyIfMissing(msg, vo, cmsg.getVolumeUuid())) {
                return;
            }
            vo.setStatus(cmsg.getStatus());
            dbf.update(vo);
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof org.fenlario.header.volume.VolumeDeletionMsg) {
            // the record is removed (the stand-in keeps no volume bits)
            org.fenlario.header.volume.VolumeDeletionMsg dmsg = (org.fenlario.header.volume.VolumeDeletionMsg) msg;
            VolumeVO vo = dbf.findByUuid(dmsg.getVolumeUuid(), VolumeVO.class);
            if (vo != null) {
                dbf.remove(vo);
            }
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof org.fenlario.header.volume.APIAttachDataVolumeToVmMsg) {
            attach((org.fenlario.header.volume.APIAttachDataVolumeToVmMsg) msg);
        } else if (msg instanceof org.fenlario.header.volume.ResizeVolumeMsg) {
            resize((org.fenlario.header.volume.ResizeVolumeMsg) msg);
        } else if (msg instanceof org.fenlario.header.volume.APIDetachDataVolumeFromVmMsg) {
            detach((org.fenlario.header.volume.APIDetachDataVolumeFromVmMsg) msg);
        } else if (msg instanceof org.fenlario.header.volume.InstantiateVolumeMsg) {
            instantiate((org.fenlario.header.volume.InstantiateVolumeMsg) msg);
        } else if (msg instanceof org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateMsg) {
            createDataVolumeFromTemplate((org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateMsg) msg);
        } else if (msg instanceof org.fenlario.header.volume.OverwriteVolumeMsg) {
            overwrite((org.fenlario.header.volume.OverwriteVolumeMsg) msg);
        } else if (msg.getClass().getName().equals("org.fenlario.storage.cdp.RecoverVolumeMsg")) {
            recoverVolume(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** The volume takes the transient volume's bits (install path, size, format); the transient
     * record, which now names the old bits, is removed. */
    private void overwrite(org.fenlario.header.volume.OverwriteVolumeMsg msg) {
        VolumeVO vo = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        VolumeVO tmp = msg.getTransientVolume() == null ? null : dbf.findByUuid(msg.getTransientVolume().getUuid(), VolumeVO.class);
        if (replyIfMissing(msg, vo, msg.getVolumeUuid()) || replyIfMissing(msg, tmp, msg.getTransientVolume() == null ? null : msg.getTransientVolume().getUuid())) {
            return;
        }
        vo.setInstallPath(tmp.getInstallPath());
        vo.setSize(tmp.getSize());
        vo.setActualSize(tmp.getActualSize());
        vo.setFormat(tmp.getFormat());
        vo = dbf.updateAndRefresh(vo);
        dbf.remove(tmp);
        // then each ChangeVolumeInstallPathExtensionPoint in turn: the volume has the transient volume's bits
        MessageReply reply = new MessageReply();
        VolumeInventory changed = VolumeInventory.valueOf(vo);
        Hooks.inTurn(pluginRgty.getExtensionList(org.fenlario.storage.volume.ChangeVolumeInstallPathExtensionPoint.class), (ext, c) ->
                ext.afterChangeVmVolumeInstallPath(tmp.getUuid(), changed, c), msg, failure -> {
            reply.setError(failure);
            bus.reply(msg, reply);
        });
    }

    /** A data volume with the template's size and format, on the given primary storage. */
    private void createDataVolumeFromTemplate(org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateMsg cmsg) {
        org.fenlario.header.image.ImageVO image = dbf.findByUuid(cmsg.getImageUuid(), org.fenlario.header.image.ImageVO.class);
        if (image == null) {
            MessageReply reply = new MessageReply();
            reply.setError(org.fenlario.core.Platform.operr("image[uuid:%s] not found", cmsg.getImageUuid()));
            bus.reply(cmsg, reply);
            return;
        }
        VolumeVO vo = new VolumeVO();
        vo.setUuid(org.fenlario.core.Platform.getUuid());
        vo.setName(cmsg.getName());
        vo.setDescription(cmsg.getDescription());
        vo.setPrimaryStorageUuid(cmsg.getPrimaryStorageUuid());
        vo.setRootImageUuid(image.getUuid());
        vo.setType(org.fenlario.header.volume.VolumeType.Data);
        vo.setSize(image.getSize());
        vo.setFormat(image.getFormat());
        vo.setStatus(org.fenlario.header.volume.VolumeStatus.Ready);
        vo.setInstallPath(String.format("/%s/dataVolumes/%s.%s", cmsg.getPrimaryStorageUuid(), vo.getUuid(), image.getFormat()));
        dbf.persist(vo);
        org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateReply reply = new org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateReply();
        reply.setInventory(org.fenlario.header.volume.VolumeInventory.valueOf(dbf.findByUuid(vo.getUuid(), VolumeVO.class)));
        bus.reply(cmsg, reply);
    }

    /** The CDP plugin's RecoverVolumeMsg (its class is the plugin's): the VM's host agent writes the
     * exported recovery point into the volume; the reply carries the agent's error, if any. */
    private void recoverVolume(Message msg) {
        com.google.gson.JsonObject m = Output.gson().toJsonTree(msg).getAsJsonObject();
        String volumeUuid = m.has("volumeUuid") ? m.get("volumeUuid").getAsString() : null;
        VolumeVO vo = volumeUuid == null ? null : dbf.findByUuid(volumeUuid, VolumeVO.class);
        if (replyIfMissing(msg, vo, volumeUuid)) {
            return;
        }
        String hostUuid = m.has("hostUuid") ? m.get("hostUuid").getAsString() : null;
        org.fenlario.kvm.VolumeTO to = new org.fenlario.kvm.VolumeTO();
        to.setVolumeUuid(vo.getUuid());
        to.setInstallPath(vo.getInstallPath());
        to.setDeviceId(vo.getDeviceId());
        to.setFormat(vo.getFormat());
        to.setSize(vo.getSize());
        java.util.Map<String, Object> cmd = new java.util.LinkedHashMap<>();
        cmd.put("vmUuid", m.has("vmInstanceUuid") ? m.get("vmInstanceUuid").getAsString() : null);
        cmd.put("volumes", java.util.Collections.singletonList(to));
        org.fenlario.kvm.KVMHostAsyncHttpCallMsg kmsg = new org.fenlario.kvm.KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath("/vm/recover/volumes");
        kmsg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(kmsg, "host", hostUuid);
        bus.send(kmsg, new org.fenlario.core.cloudbus.CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                MessageReply reply = new MessageReply();
                if (!r.isSuccess()) {
                    reply.setError(r.getError());
                } else {
                    org.fenlario.header.agent.AgentResponse rsp = ((org.fenlario.kvm.KVMHostAsyncHttpCallReply) r)
                            .toResponse(org.fenlario.header.agent.AgentResponse.class);
                    if (!rsp.isSuccess()) {
                        reply.setError(Platform.operr("%s", rsp.getError()));
                    }
                }
                bus.reply(msg, reply);
            }
        });
    }

    private boolean replyIfMissing(Message msg, Object vo, String uuid) {
        return Replies.replyIfMissing(bus, msg, vo, "volume", uuid);
    }

    private void handle(CreateVolumeMsg msg) {
        VolumeVO vo = new VolumeVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        vo.setSize(msg.getSize());
        vo.setActualSize(0L);
        if (msg.getVolumeType() != null) {
            vo.setType(VolumeType.valueOf(msg.getVolumeType()));
        }
        if (msg.getFormat() != null) {
            vo.setFormat(msg.getFormat());
        }
        vo.setInstallPath(String.format("/%s/%s.%s", msg.getPrimaryStorageUuid(), vo.getUuid(), vo.getFormat()));
        vo.setStatus(VolumeStatus.Ready);
        vo = dbf.persist(vo);
        CreateVolumeReply reply = new CreateVolumeReply();
        reply.setInventory(VolumeInventory.valueOf(vo));
        bus.reply(msg, reply);
    }

    private void handle(SyncVolumeSizeMsg msg) {
        VolumeVO vo = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (replyIfMissing(msg, vo, msg.getVolumeUuid())) {
            return;
        }
        SyncVolumeSizeReply reply = new SyncVolumeSizeReply();
        reply.setSize(vo.getSize());
        reply.setActualSize(vo.getActualSize() == null ? vo.getSize() : vo.getActualSize());
        bus.reply(msg, reply);
    }

    private void handle(ExpungeVolumeMsg msg) {
        VolumeVO vo = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (replyIfMissing(msg, vo, msg.getVolumeUuid())) {
            return;
        }
        dbf.remove(vo);
        bus.reply(msg, new ExpungeVolumeReply());
    }

    /** Instantiates a volume on its primary storage: by the storage type's
     * InstantiateDataVolumeOnCreationExtensionPoint when one is registered, else by an
     * InstantiateVolumeOnPrimaryStorageMsg to the storage for the given host. The record then takes
     * the install path and format the storage gives and becomes Ready. */
    private void instantiate(org.fenlario.header.volume.InstantiateVolumeMsg msg) {
        VolumeVO vo = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (replyIfMissing(msg, vo, msg.getVolumeUuid())) {
            return;
        }
        String psUuid = msg.getPrimaryStorageUuid() != null ? msg.getPrimaryStorageUuid() : vo.getPrimaryStorageUuid();
        org.fenlario.header.storage.primary.PrimaryStorageVO ps = psUuid == null ? null
                : dbf.findByUuid(psUuid, org.fenlario.header.storage.primary.PrimaryStorageVO.class);
        org.fenlario.header.volume.InstantiateVolumeReply reply = new org.fenlario.header.volume.InstantiateVolumeReply();
        if (ps == null) {
            reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "primary storage[uuid:%s] not found", psUuid));
            bus.reply(msg, reply);
            return;
        }
        org.fenlario.header.core.ReturnValueCompletion<VolumeInventory> done = new org.fenlario.header.core.ReturnValueCompletion<VolumeInventory>(msg) {
            @Override
            public void success(VolumeInventory inv) {
                VolumeVO v = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
                v.setPrimaryStorageUuid(psUuid);
                v.setInstallPath(inv.getInstallPath());
                if (inv.getFormat() != null) {
                    v.setFormat(inv.getFormat());
                }
                v.setStatus(VolumeStatus.Ready);
                reply.setInventory(VolumeInventory.valueOf(dbf.updateAndRefresh(v)));
                bus.reply(msg, reply);
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        };
        VolumeInventory volume = VolumeInventory.valueOf(vo);
        volume.setPrimaryStorageUuid(psUuid);
        for (org.fenlario.header.storage.primary.InstantiateDataVolumeOnCreationExtensionPoint ext
                : pluginRgty.getExtensionList(org.fenlario.header.storage.primary.InstantiateDataVolumeOnCreationExtensionPoint.class)) {
            if (ps.getType().equals(ext.getPrimaryStorageTypeForInstantiateDataVolumeOnCreationExtensionPoint())) {
                try {
                    ext.instantiateDataVolumeOnCreation(msg, volume, done);
                } catch (org.fenlario.header.errorcode.OperationFailureException e) {
                    done.fail(e.getErrorCode());
                }
                return;
            }
        }
        org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg imsg = new org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg();
        imsg.setPrimaryStorageUuid(psUuid);
        imsg.setVolume(volume);
        if (msg.getHostUuid() != null) {
            imsg.setDestHost(org.fenlario.header.host.HostInventory.valueOf(dbf.findByUuid(msg.getHostUuid(), org.fenlario.header.host.HostVO.class)));
        }
        bus.makeTargetServiceIdByResourceUuid(imsg, "storage.primary", psUuid);
        bus.send(imsg, new org.fenlario.core.cloudbus.CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                if (r.isSuccess()) {
                    done.success(((org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply) r).getVolume());
                } else {
                    done.fail(r.getError());
                }
            }
        });
    }

    /** Attaches a data volume to a VM: the VolumeGetAttachableVmExtensionPoint filters must keep the VM,
     * the VmAttachVolumeExtensionPoint hooks run before and after; a refusal or failure is the error. */
    private void attach(org.fenlario.header.volume.APIAttachDataVolumeToVmMsg msg) {
        org.fenlario.header.volume.APIAttachDataVolumeToVmEvent evt = new org.fenlario.header.volume.APIAttachDataVolumeToVmEvent(msg.getId());
        VolumeVO vo = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        org.fenlario.header.vm.VmInstanceVO vm = dbf.findByUuid(msg.getVmUuid(), org.fenlario.header.vm.VmInstanceVO.class);
        if (vo == null || vm == null) {
            evt.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "volume[uuid:%s] or vm[uuid:%s] not found", msg.getVolumeUuid(), msg.getVmUuid()));
            bus.publish(evt);
            return;
        }
        VolumeInventory vol = VolumeInventory.valueOf(vo);
        org.fenlario.header.vm.VmInstanceInventory vmInv = org.fenlario.header.vm.VmInstanceInventory.valueOf(vm);
        List<org.fenlario.header.vm.VmAttachVolumeExtensionPoint> exts = pluginRgty.getExtensionList(org.fenlario.header.vm.VmAttachVolumeExtensionPoint.class);
        java.util.Map data = new java.util.HashMap();
        try {
            for (org.fenlario.header.volume.VolumeGetAttachableVmExtensionPoint f : pluginRgty.getExtensionList(org.fenlario.header.volume.VolumeGetAttachableVmExtensionPoint.class)) {
                if (f.returnAttachableVms(vol, new ArrayList<>(Collections.singletonList(vm))).isEmpty()) {
                    throw new org.fenlario.header.errorcode.OperationFailureException(Platform.operr("volume[uuid:%s] cannot be attached to vm[uuid:%s]", vol.getUuid(), vm.getUuid()));
                }
            }
            for (org.fenlario.header.vm.VmAttachVolumeExtensionPoint ext : exts) {
                ext.preAttachVolume(vmInv, vol);
            }
            for (org.fenlario.header.vm.VmAttachVolumeExtensionPoint ext : exts) {
                ext.beforeAttachVolume(vmInv, vol, data);
            }
        } catch (org.fenlario.header.errorcode.OperationFailureException e) {
            evt.setError(e.getErrorCode());
            bus.publish(evt);
            return;
        }
        Hooks.inTurn(exts, (ext, c) -> ext.afterInstantiateVolume(vmInv, vol, c), msg, failure -> {
            evt.setError(failure);
            if (evt.getError() != null) {
                exts.forEach(ext -> ext.failedToAttachVolume(vmInv, vol, evt.getError(), data));
                bus.publish(evt);
                return;
            }
            VolumeVO v = dbf.findByUuid(vol.getUuid(), VolumeVO.class);
            v.setVmInstanceUuid(vm.getUuid());
            v.setDeviceId(Q.New(VolumeVO.class).eq(org.fenlario.header.volume.VolumeAO_.vmInstanceUuid, vm.getUuid()).count().intValue());
            VolumeInventory attached = VolumeInventory.valueOf(dbf.updateAndRefresh(v));
            exts.forEach(ext -> ext.afterAttachVolume(vmInv, attached));
            evt.setInventory(attached);
            bus.publish(evt);
        });
    }

    /** Detaches a data volume from its VM; the VmDetachVolumeExtensionPoint hooks then run, and a failure
     * of theirs is the error (the volume stays detached). */
    private void detach(org.fenlario.header.volume.APIDetachDataVolumeFromVmMsg msg) {
        org.fenlario.header.volume.APIDetachDataVolumeFromVmEvent evt = new org.fenlario.header.volume.APIDetachDataVolumeFromVmEvent(msg.getId());
        VolumeVO vo = dbf.findByUuid(msg.getUuid(), VolumeVO.class);
        org.fenlario.header.vm.VmInstanceVO vm = vo == null || vo.getVmInstanceUuid() == null ? null
                : dbf.findByUuid(vo.getVmInstanceUuid(), org.fenlario.header.vm.VmInstanceVO.class);
        if (vm == null || VolumeType.Root == vo.getType()) {
            evt.setError(Platform.operr("volume[uuid:%s] is not a data volume attached to a vm", msg.getUuid()));
            bus.publish(evt);
            return;
        }
        org.fenlario.header.vm.VmInstanceInventory vmInv = org.fenlario.header.vm.VmInstanceInventory.valueOf(vm);
        vo.setVmInstanceUuid(null);
        vo.setDeviceId(null);
        VolumeInventory vol = VolumeInventory.valueOf(dbf.updateAndRefresh(vo));
        List<org.fenlario.header.vm.VmDetachVolumeExtensionPoint> exts = pluginRgty.getExtensionList(org.fenlario.header.vm.VmDetachVolumeExtensionPoint.class);
        Hooks.inTurn(exts, (ext, c) -> ext.afterDetachVolume(vmInv, vol, c), msg, failure -> {
            evt.setError(failure);
            if (evt.getError() != null) {
                exts.forEach(ext -> ext.failedToDetachVolume(vmInv, vol, evt.getError()));
            } else {
                evt.setInventory(vol);
            }
            bus.publish(evt);
        });
    }

    /** Resizes a volume: each ResizeVolumeExtensionPoint runs first (for a running VM they grow the volume on
     * its storage; the stand-in has no hypervisor to do it); for a volume of no running VM the storage is
     * asked to grow it; then the record takes the new size. */
    private void resize(org.fenlario.header.volume.ResizeVolumeMsg msg) {
        VolumeVO vo = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (replyIfMissing(msg, vo, msg.getVolumeUuid())) {
            return;
        }
        org.fenlario.header.vm.VmInstanceVO vm = vo.getVmInstanceUuid() == null ? null
                : dbf.findByUuid(vo.getVmInstanceUuid(), org.fenlario.header.vm.VmInstanceVO.class);
        org.fenlario.header.volume.ResizeVolumeStruct struct = new org.fenlario.header.volume.ResizeVolumeStruct();
        struct.setVmInstanceUuid(vo.getVmInstanceUuid());
        struct.setVmRunning(vm != null && vm.getState() == org.fenlario.header.vm.VmInstanceState.Running);
        MessageReply reply = new MessageReply();
        Hooks.inTurn(pluginRgty.getExtensionList(org.fenlario.header.volume.ResizeVolumeExtensionPoint.class), (ext, c) ->
                ext.beforeResizeVolume(vo, msg.getSize(), vo.getType(), struct, c), msg, failure -> {
            reply.setError(failure);
            if (reply.getError() != null) {
                bus.reply(msg, reply);
            } else if (struct.isVmRunning()) {
                resized(msg, reply);
            } else {
                org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg rmsg = new org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg();
                rmsg.setPrimaryStorageUuid(vo.getPrimaryStorageUuid());
                rmsg.setSize(msg.getSize());
                rmsg.setVolume(VolumeInventory.valueOf(vo));
                bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", vo.getPrimaryStorageUuid());
                bus.send(rmsg, new org.fenlario.core.cloudbus.CloudBusCallBack(msg) {
                    @Override
                    public void run(MessageReply r) {
                        if (!r.isSuccess()) {
                            reply.setError(r.getError());
                            bus.reply(msg, reply);
                        } else {
                            resized(msg, reply);
                        }
                    }
                });
            }
        });
    }

    private void resized(org.fenlario.header.volume.ResizeVolumeMsg msg, MessageReply reply) {
        VolumeVO v = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        v.setSize(msg.getSize());
        dbf.update(v);
        bus.reply(msg, reply);
    }
}
