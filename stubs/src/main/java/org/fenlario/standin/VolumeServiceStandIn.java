/* Stands in for the host server's volume service ("volume"): creates, sizes and expunges the
 * volume records in the database, and has the VM's host agent recover a volume from a CDP
 * recovery point. */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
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

public class VolumeServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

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
        } else if (msg instanceof org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateMsg) {
            createDataVolumeFromTemplate((org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateMsg) msg);
        } else if (msg.getClass().getName().equals("org.fenlario.storage.cdp.RecoverVolumeMsg")) {
            recoverVolume(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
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

    private boolean replyIfMissing(Message msg, VolumeVO vo, String uuid) {
        if (vo != null) {
            return false;
        }
        MessageReply reply = new MessageReply();
        reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "volume[uuid:%s] not found", uuid));
        bus.reply(msg, reply);
        return true;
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
}
