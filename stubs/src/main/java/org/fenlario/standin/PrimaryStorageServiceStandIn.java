/* Stands in for the host server's primary-storage manager ("storage.primary"): adds a primary
 * storage through the factory of its type, then routes every message that names a primary storage
 * (PrimaryStorageMessage or the resource-uuid header) to that factory's PrimaryStorageBase. */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ConnectPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class PrimaryStorageServiceStandIn implements Service {
    public static final String SERVICE_ID = "storage.primary";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ApplicationContext context;

    @Override
    public String getId() {
        return SERVICE_ID;
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    private PrimaryStorageFactory factoryOf(String type) {
        for (PrimaryStorageFactory f : context.getBeansOfType(PrimaryStorageFactory.class).values()) {
            if (f.getPrimaryStorageType().toString().equals(type)) {
                return f;
            }
        }
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddPrimaryStorageMsg) {
            handle((APIAddPrimaryStorageMsg) msg);
            return;
        }
        String uuid = msg.getHeaderEntry(CloudBus.RESOURCE_UUID_HEADER);
        if (msg instanceof PrimaryStorageMessage) {
            uuid = ((PrimaryStorageMessage) msg).getPrimaryStorageUuid();
        }
        PrimaryStorageVO vo = uuid == null ? null : dbf.findByUuid(uuid, PrimaryStorageVO.class);
        PrimaryStorageFactory f = vo == null ? null : factoryOf(vo.getType());
        if (f == null) {
            bus.replyErrorByMessageType(msg, Platform.err(SysErrors.RESOURCE_NOT_FOUND,
                    "no primary storage[uuid:%s] for message[%s]", uuid, msg.getClass().getSimpleName()));
            return;
        }
        f.getPrimaryStorage(vo).handleMessage(msg);
    }

    private void handle(APIAddPrimaryStorageMsg msg) {
        APIAddPrimaryStorageEvent evt = new APIAddPrimaryStorageEvent(msg.getId());
        PrimaryStorageFactory f = factoryOf(msg.getType());
        if (f == null) {
            evt.setError(Platform.argerr("no primary storage type[%s]", msg.getType()));
            bus.publish(evt);
            return;
        }
        PrimaryStorageVO vo = new PrimaryStorageVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setUrl(msg.getUrl());
        vo.setZoneUuid(msg.getZoneUuid());
        vo.setType(msg.getType());
        vo.setStatus(PrimaryStorageStatus.Connecting);
        f.createPrimaryStorage(vo, msg);
        if (dbf.findByUuid(vo.getUuid(), PrimaryStorageVO.class) == null) {
            dbf.persist(vo);
        }
        if (dbf.findByUuid(vo.getUuid(), PrimaryStorageCapacityVO.class) == null) {
            PrimaryStorageCapacityVO cap = new PrimaryStorageCapacityVO();
            cap.setUuid(vo.getUuid());
            dbf.persist(cap);
        }
        String uuid = vo.getUuid();
        ConnectPrimaryStorageMsg cmsg = new ConnectPrimaryStorageMsg();
        cmsg.setPrimaryStorageUuid(uuid);
        cmsg.setNewAdded(true);
        bus.makeTargetServiceIdByResourceUuid(cmsg, SERVICE_ID, uuid);
        bus.send(cmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    PrimaryStorageVO added = dbf.findByUuid(uuid, PrimaryStorageVO.class);
                    if (added != null) {
                        dbf.remove(added);
                    }
                    evt.setError(reply.getError());
                } else {
                    evt.setInventory(f.getInventory(uuid));
                }
                bus.publish(evt);
            }
        });
    }
}
