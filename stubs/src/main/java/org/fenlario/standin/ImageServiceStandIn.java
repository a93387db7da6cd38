/* Stands in for the host server's image service ("image"): registers images whose bits a backup
 * storage holds, puts VM system tags on them, deletes image records with their backup storage
 * references (the stand-in keeps no image bits). */
package org.fenlario.standin;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.Service;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

public class ImageServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return "image";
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
        if (msg instanceof ImageDeletionMsg) {
            ImageDeletionMsg dmsg = (ImageDeletionMsg) msg;
            // the named backup storages drop the image; with none named, all of them do
            if (dmsg.getBackupStorageUuids() == null || dmsg.getBackupStorageUuids().isEmpty()) {
                SQL.New("delete from ImageBackupStorageRefVO r where r.imageUuid = :uuid").param("uuid", dmsg.getImageUuid()).execute();
            } else {
                SQL.New("delete from ImageBackupStorageRefVO r where r.imageUuid = :uuid and r.backupStorageUuid in (:bsUuids)")
                        .param("uuid", dmsg.getImageUuid()).param("bsUuids", dmsg.getBackupStorageUuids()).execute();
            }
            ImageVO image = dbf.findByUuid(dmsg.getImageUuid(), ImageVO.class);
            boolean refsLeft = !SQL.New("select r.id from ImageBackupStorageRefVO r where r.imageUuid = :uuid", Long.class)
                    .param("uuid", dmsg.getImageUuid()).list().isEmpty();
            if (image != null && !refsLeft) {
                dbf.remove(image);
            }
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof org.fenlario.header.image.AddImageMsg) {
            addImage((org.fenlario.header.image.AddImageMsg) msg);
        } else if (msg instanceof org.fenlario.header.image.SyncSystemTagFromTagMsg) {
            org.fenlario.header.image.SyncSystemTagFromTagMsg smsg = (org.fenlario.header.image.SyncSystemTagFromTagMsg) msg;
            for (String tag : smsg.getVmSystemTags()) {
                org.fenlario.header.tag.SystemTagVO vo = new org.fenlario.header.tag.SystemTagVO();
                vo.setResourceUuid(smsg.getImageUuid());
                vo.setResourceType(ImageVO.class.getSimpleName());
                vo.setTag(tag);
                dbf.persist(vo);
            }
            bus.reply(msg, new MessageReply());
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** Registers an image whose file the backup storage holds (in the image-store stand-in's model). */
    private void addImage(org.fenlario.header.image.AddImageMsg amsg) {
        if (BackupStorageServiceStandIn.file(dbf, amsg.getBackupStorageUuid(), amsg.getInstallPath()) == null) {
            MessageReply reply = new MessageReply();
            reply.setError(org.fenlario.core.Platform.operr("no file[%s] on backup storage[uuid:%s]", amsg.getInstallPath(), amsg.getBackupStorageUuid()));
            bus.reply(amsg, reply);
            return;
        }
        ImageVO image = new ImageVO();
        image.setUuid(org.fenlario.core.Platform.getUuid());
        image.setName(amsg.getName());
        image.setDescription(amsg.getDescription());
        image.setMediaType(org.fenlario.header.image.ImageConstant.ImageMediaType.valueOf(amsg.getMediaType()));
        image.setFormat(amsg.getFormat());
        image.setSize(amsg.getSize());
        image.setActualSize(amsg.getSize());
        image.setPlatform(amsg.getPlatform());
        image.setGuestOsType(amsg.getGuestOsType());
        image.setArchitecture(amsg.getArchitecture());
        image.setUrl(amsg.getInstallPath());
        image.setStatus(org.fenlario.header.image.ImageStatus.Ready);
        dbf.persist(image);
        ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
        ref.setImageUuid(image.getUuid());
        ref.setBackupStorageUuid(amsg.getBackupStorageUuid());
        ref.setInstallPath(amsg.getInstallPath());
        ref.setStatus(org.fenlario.header.image.ImageStatus.Ready);
        dbf.persist(ref);
        org.fenlario.header.image.AddImageReply reply = new org.fenlario.header.image.AddImageReply();
        reply.setInventory(org.fenlario.header.image.ImageInventory.valueOf(dbf.findByUuid(image.getUuid(), ImageVO.class)));
        bus.reply(amsg, reply);
    }
}
