/*
 * Bridges a mini storage primary storage and a ZBox external backup by turning each transfer or
 * check request into a cloud bus message and passing the reply on to the caller's completion.
 * Downloads and uploads go to the primary storage service instance that handles the given storage
 * UUID, while the emptiness check goes to the local primary storage service. On every path, an
 * unsuccessful reply fails the completion with that reply's error. The only state is the injected
 * bus.
 */
package org.fenlario.storage.primary.ministorage;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.externalbackup.ExternalBackupInventory;
import org.fenlario.externalbackup.zbox.PrimaryStorageToZBoxMediator;
import org.fenlario.externalbackup.zbox.ZBoxBackupConstants;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageConstant;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.zbox.DownloadBitsFromZBoxMsg;
import org.fenlario.zbox.UploadBitsToZBoxMsg;
import org.fenlario.zbox.UploadBitsToZBoxReply;

import static org.fenlario.core.Platform.operr;

/**
 * Spring's preConstruction setting lets the bus be injected by type before the constructor body
 * runs, even for instances not built by the container.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class MiniToZBoxBackupStorageMediator implements PrimaryStorageToZBoxMediator {

    @Autowired
    private CloudBus bus;

    @Override
    public void downloadBits(PrimaryStorageInventory pinv, String primaryStorageInstallPath,
                             ExternalBackupInventory binv, String externalBackupInstallPath,
                             String hostUuid, String volumeUuid, boolean skipIfExisting, Completion completion) {
        DownloadBitsFromZBoxMsg dmsg = new DownloadBitsFromZBoxMsg();
        dmsg.setPrimaryStorageUuid(pinv.getUuid());
        // A download copies from the backup install path into the primary storage install path;
        // uploadBits sets source and destination the other way round.
        dmsg.setDstInstallPath(primaryStorageInstallPath);
        dmsg.setSrcInstallPath(externalBackupInstallPath);
        dmsg.setSkipIfExisting(skipIfExisting);
        dmsg.setHostUuid(hostUuid);
        dmsg.setVolumeUuid(volumeUuid);
        // Routing by the primary storage UUID sends the message to the service instance that
        // handles that storage, not just any instance.
        bus.makeTargetServiceIdByResourceUuid(dmsg, PrimaryStorageConstant.SERVICE_ID, dmsg.getPrimaryStorageUuid());
        bus.send(dmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                completion.success();
            }
        });
    }

    @Override
    public void uploadBits(PrimaryStorageInventory pinv, String primaryStorageInstallPath,
                           ExternalBackupInventory binv, String externalBackupInstallPath,
                           String hostUuid, boolean skipIfExisting, ReturnValueCompletion<Long> completion) {
        // The message carries no volume UUID, unlike the download message.
        UploadBitsToZBoxMsg umsg = new UploadBitsToZBoxMsg();
        umsg.setPrimaryStorageUuid(pinv.getUuid());
        umsg.setDstInstallPath(externalBackupInstallPath);
        umsg.setSrcInstallPath(primaryStorageInstallPath);
        umsg.setSkipIfExisting(skipIfExisting);
        umsg.setHostUuid(hostUuid);
        bus.makeTargetServiceIdByResourceUuid(umsg, PrimaryStorageConstant.SERVICE_ID, umsg.getPrimaryStorageUuid());
        bus.send(umsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                // A successful reply is cast to the upload reply so the reported total actual size
                // can be returned.
                UploadBitsToZBoxReply r = reply.castReply();
                completion.success(r.getTotalActualSize());
            }
        });
    }

    @Override
    public void checkDownload(String psUuid, String hostUuid, Completion completion) {
        CheckMiniStorageMsg msg = new CheckMiniStorageMsg();
        msg.setUuid(psUuid);
        msg.setHostUuid(hostUuid);
        // Unlike the transfers, this check goes to the primary storage service on the local node
        // rather than being routed by the storage UUID.
        bus.makeLocalServiceId(msg, PrimaryStorageConstant.SERVICE_ID);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                CheckMiniStorageReply r = reply.castReply();
                // A null or empty LV UUID list counts as an empty storage and passes. A reply
                // listing even one LV UUID fails the check, so bits are never restored over
                // existing volumes.
                if (r.getLvUuids() != null && !r.getLvUuids().isEmpty()) {
                    completion.fail(operr("mini storage[uuid:%s] has to be empty before restoring bits from zbox. please clean it up.", msg.getPrimaryStorageUuid()));
                } else {
                    completion.success();
                }
            }
        });
    }

    @Override
    public String getSupportedPrimaryStorageType() {
        // Together with the external type below, this names the pair of storage types this
        // mediator serves.
        return "MiniStorage";
    }

    @Override
    public String getSupportedExternalStorageType() {
        return ZBoxBackupConstants.ZBOX_BACKUP_TYPE;
    }
}
