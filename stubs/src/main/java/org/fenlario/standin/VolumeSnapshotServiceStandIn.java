/* Stands in for the host server's volume snapshot service ("snapshot.volume"): creates a volume
 * snapshot by having the volume's primary storage take it (TakeSnapshotMsg) and keeps the snapshot
 * record the storage returns. */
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
}
