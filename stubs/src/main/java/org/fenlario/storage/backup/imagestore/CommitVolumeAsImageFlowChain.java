/* Stands in for the host server's flow chain that commits a volume as an image on an image store:
 * picks an image-store backup storage with room, records the new image, has the volume's primary
 * storage commit the volume to it, and replies to the commit message. */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageConstant.ImageMediaType;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class CommitVolumeAsImageFlowChain {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    private CommitVolumeAsImageMsg msg;

    public static CommitVolumeAsImageFlowChain getFlow(CommitVolumeAsImageMsg msg) {
        CommitVolumeAsImageFlowChain chain = new CommitVolumeAsImageFlowChain();
        chain.msg = msg;
        return chain;
    }

    /** The first connected backup storage of an allowed type (any type if none is given) with room. */
    public BackupStorageInventory selectBackupStorage(VolumeInventory vol, long requiredSize, List<String> requiredTypes) {
        List<BackupStorageVO> candidates = SQL.New("select bs from BackupStorageVO bs where bs.status = :status and bs.availableCapacity >= :size order by bs.availableCapacity desc", BackupStorageVO.class)
                .param("status", BackupStorageStatus.Connected).param("size", requiredSize).list();
        for (BackupStorageVO bs : candidates) {
            if (requiredTypes == null || requiredTypes.isEmpty() || requiredTypes.contains(bs.getType())) {
                return BackupStorageInventory.valueOf(bs);
            }
        }
        return null;
    }

    public void run() {
        MessageReply reply = new MessageReply();
        VolumeVO vol = dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        if (vol == null) {
            reply.setError(Platform.operr("volume[uuid:%s] not found", msg.getVolumeUuid()));
            bus.reply(msg, reply);
            return;
        }
        BackupStorageInventory bs = selectBackupStorage(VolumeInventory.valueOf(vol), vol.getSize(), null);
        if (bs == null) {
            reply.setError(Platform.operr("no backup storage has room for volume[uuid:%s]", vol.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        ImageVO image = new ImageVO();
        image.setUuid(Platform.getUuid());
        image.setName(msg.getName() != null ? msg.getName() : "image-of-" + vol.getUuid());
        image.setMediaType(ImageMediaType.DataVolumeTemplate);
        image.setStatus(ImageStatus.Creating);
        image.setFormat(vol.getFormat());
        image.setSize(vol.getSize());
        dbf.persist(image);

        CommitVolumeAsImageOnPrimaryStorageMsg cmsg = new CommitVolumeAsImageOnPrimaryStorageMsg();
        cmsg.setPrimaryStorageUuid(vol.getPrimaryStorageUuid());
        cmsg.setVolumeUuid(vol.getUuid());
        cmsg.setImageUuid(image.getUuid());
        cmsg.setBackupStorageUuid(bs.getUuid());
        bus.makeTargetServiceIdByResourceUuid(cmsg, "storage.primary", vol.getPrimaryStorageUuid());
        bus.send(cmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply r) {
                ImageVO img = dbf.findByUuid(image.getUuid(), ImageVO.class);
                if (!r.isSuccess()) {
                    dbf.remove(img);
                    reply.setError(r.getError());
                } else {
                    CommitVolumeAsImageOnPrimaryStorageReply cr = r.castReply();
                    img.setStatus(ImageStatus.Ready);
                    img.setActualSize(cr.getActualSize() == null ? 0 : cr.getActualSize());
                    img.setUrl(cr.getBackupStorageInstallPath());
                    dbf.update(img);
                }
                bus.reply(msg, reply);
            }
        });
    }
}
