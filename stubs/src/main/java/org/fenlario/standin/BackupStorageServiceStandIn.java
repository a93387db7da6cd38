/* Stands in for the host server's backup storage service ("storage.backup") and the image-store
 * backup-storage servers behind it: each request is printed as an agent call; the files each
 * backup storage holds are the stand-in's model (ImageStoreFileVO). A backup storage is deleted
 * through the BackupStorageDeleteExtensionPoint hooks and the cascade to the parts' resources, and
 * detached from a zone through the BackupStorageDetachExtensionPoint hooks (zone attachments are not
 * modelled); a reconnect runs an image store's ImageStoreExtensionPoint hooks while it is Connecting,
 * then it is Connected (Disconnected when a hook fails); each status change is fired as a canonical
 * event. */
package org.fenlario.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.cascade.AbstractCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupDatabaseToBackupStorageMsg;
import org.fenlario.header.storage.backup.BackupDatabaseToBackupStorageReply;
import org.fenlario.header.storage.backup.BackupStorageCanonicalEvents;
import org.fenlario.header.storage.backup.BackupStorageDeleteExtensionPoint;
import org.fenlario.header.storage.backup.BackupStorageDeletionMsg;
import org.fenlario.header.storage.backup.BackupStorageDetachExtensionPoint;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteExportedImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.DetachBackupStorageFromZoneMsg;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageReply;
import org.fenlario.header.storage.backup.ReconnectBackupStorageMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathReply;
import org.fenlario.storage.backup.imagestore.AllocateUploadWorkspaceMsg;
import org.fenlario.storage.backup.imagestore.AllocateUploadWorkspaceReply;
import org.fenlario.storage.backup.imagestore.CancelExportNbdImagesMsg;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesMsg;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesReply;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathReply;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.backup.imagestore.ImageStoreExtensionPoint;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;
import org.fenlario.storage.backup.imagestore.ImportImageReply;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;
import org.fenlario.storage.backup.imagestore.ImageStoreImageResponse;
import org.springframework.beans.factory.annotation.Autowired;

public class BackupStorageServiceStandIn implements Service {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private EventFacade evtf;

    @Override
    public String getId() {
        return "storage.backup";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /** The file the backup storage holds at this path, or null. */
    static ImageStoreFileVO file(DatabaseFacade dbf, String bsUuid, String installPath) {
        java.util.Map<String, Object> p = new java.util.HashMap<>();
        p.put("bs", bsUuid);
        p.put("path", installPath);
        List<ImageStoreFileVO> l = dbf.list("select f from ImageStoreFileVO f where f.backupStorageUuid = :bs and f.installPath = :path", ImageStoreFileVO.class, p, 1);
        return l.isEmpty() ? null : l.get(0);
    }

    static void putFile(DatabaseFacade dbf, String bsUuid, String installPath, String parentInstallPath, long size) {
        ImageStoreFileVO f = file(dbf, bsUuid, installPath);
        if (f == null) {
            f = new ImageStoreFileVO();
            f.setBackupStorageUuid(bsUuid);
            f.setInstallPath(installPath);
            f.setParentInstallPath(parentInstallPath);
            f.setSize(size);
            dbf.persist(f);
        } else {
            f.setParentInstallPath(parentInstallPath);
            f.setSize(size);
            dbf.update(f);
        }
    }

    /** The port the first NBD export listens on. */
    private static final int NBD_BASE_PORT = 10809;
    private int nbdExports;

    /** Where an image store keeps the image of this name. */
    private static String installPathOf(BackupStorageVO bs, String name) {
        return String.format("%s/volumebackup/%s.qcow2", bs.getUrl(), name);
    }

    private BackupStorageVO find(Message msg, String bsUuid) {
        BackupStorageVO bs = bsUuid == null ? null : dbf.findByUuid(bsUuid, BackupStorageVO.class);
        if (bs == null) {
            MessageReply reply = new MessageReply();
            reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "backup storage[uuid:%s] not found", bsUuid));
            bus.reply(msg, reply);
        }
        return bs;
    }

    private void replyError(Message msg, String fmt, Object... args) {
        MessageReply reply = new MessageReply();
        reply.setError(Platform.operr(fmt, args));
        bus.reply(msg, reply);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof BackupDatabaseToBackupStorageMsg) {
            BackupDatabaseToBackupStorageMsg m = (BackupDatabaseToBackupStorageMsg) msg;
            BackupStorageVO bs = find(msg, m.getBackupStorageUuid());
            if (bs == null) {
                return;
            }
            AgentStandIn.log(bs.getUuid(), "/imagestore/database/backup", m);
            // the dump is the management database as SQL: its size is that of the script
            long size = 0;
            for (Object line : (List<?>) dbf.getEntityManager().createNativeQuery("SCRIPT").getResultList()) {
                size += String.valueOf(line).length();
            }
            BackupDatabaseToBackupStorageReply reply = new BackupDatabaseToBackupStorageReply();
            reply.setInstallPath(String.format("%s/databasebackup/%s-%s.sql.gz", bs.getUrl(), m.getName(), Platform.getUuid().substring(0, 8)));
            reply.setSize(size);
            putFile(dbf, bs.getUuid(), reply.getInstallPath(), null, size);
            bus.reply(msg, reply);
        } else if (msg instanceof BackupStorageAskInstallPathMsg) {
            // where the image store will keep the bits of a new image: under its url, by image uuid
            BackupStorageAskInstallPathMsg m = (BackupStorageAskInstallPathMsg) msg;
            BackupStorageVO bs = find(msg, m.getBackupStorageUuid());
            if (bs == null) {
                return;
            }
            BackupStorageAskInstallPathReply reply = new BackupStorageAskInstallPathReply();
            reply.setInstallPath(String.format("%s/images/%s.%s", bs.getUrl(), m.getImageUuid(), "ISO".equals(m.getImageMediaType()) ? "iso" : "qcow2"));
            bus.reply(msg, reply);
        } else if (msg instanceof DeleteBitsOnBackupStorageMsg) {
            DeleteBitsOnBackupStorageMsg m = (DeleteBitsOnBackupStorageMsg) msg;
            if (find(msg, m.getBackupStorageUuid()) == null) {
                return;
            }
            AgentStandIn.log(m.getBackupStorageUuid(), "/imagestore/delete", m);
            ImageStoreFileVO f = file(dbf, m.getBackupStorageUuid(), m.getInstallPath());
            if (f != null) {
                dbf.remove(f);
            }
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof ExportImageFromBackupStorageMsg) {
            ExportImageFromBackupStorageMsg m = (ExportImageFromBackupStorageMsg) msg;
            BackupStorageVO bs = find(msg, m.getBackupStorageUuid());
            if (bs == null) {
                return;
            }
            AgentStandIn.log(bs.getUuid(), "/imagestore/export", m);
            ImageStoreFileVO f = file(dbf, bs.getUuid(), m.getInstallPath());
            if (f == null) {
                replyError(msg, "no file[%s] on backup storage[uuid:%s]", m.getInstallPath(), bs.getUuid());
                return;
            }
            String name = m.getInstallPath().substring(m.getInstallPath().lastIndexOf('/') + 1);
            f.setExportUrl(String.format("http://127.0.0.1:8001/export/%s/%s", bs.getUuid(), name));
            dbf.update(f);
            ExportImageFromBackupStorageReply reply = new ExportImageFromBackupStorageReply();
            reply.setImageUrl(f.getExportUrl());
            bus.reply(msg, reply);
        } else if (msg instanceof DeleteExportedImageFromBackupStorageMsg) {
            DeleteExportedImageFromBackupStorageMsg m = (DeleteExportedImageFromBackupStorageMsg) msg;
            if (find(msg, m.getBackupStorageUuid()) == null) {
                return;
            }
            AgentStandIn.log(m.getBackupStorageUuid(), "/imagestore/export/delete", m);
            ImageStoreFileVO f = file(dbf, m.getBackupStorageUuid(), m.getInstallPath());
            if (f == null || f.getExportUrl() == null) {
                replyError(msg, "file[%s] on backup storage[uuid:%s] is not exported", m.getInstallPath(), m.getBackupStorageUuid());
                return;
            }
            f.setExportUrl(null);
            dbf.update(f);
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof GetImageChainInfoMsg) {
            GetImageChainInfoMsg m = (GetImageChainInfoMsg) msg;
            if (find(msg, m.getBackupStorageUuid()) == null) {
                return;
            }
            AgentStandIn.log(m.getBackupStorageUuid(), "/imagestore/chain/info", m);
            List<ImageStoreImageResponse> chain = new ArrayList<>();
            ImageStoreFileVO f = file(dbf, m.getBackupStorageUuid(), m.getInstallPath());
            if (f == null) {
                replyError(msg, "no file[%s] on backup storage[uuid:%s]", m.getInstallPath(), m.getBackupStorageUuid());
                return;
            }
            while (f != null && chain.size() < 1000) {
                ImageStoreImageResponse r = new ImageStoreImageResponse();
                r.setInstallPath(f.getInstallPath());
                r.setSize(f.getSize());
                chain.add(r);
                f = f.getParentInstallPath() == null ? null : file(dbf, m.getBackupStorageUuid(), f.getParentInstallPath());
            }
            GetImageChainInfoReply reply = new GetImageChainInfoReply();
            reply.setChain(chain);
            bus.reply(msg, reply);
        } else if (msg instanceof AllocateUploadWorkspaceMsg) {
            AllocateUploadWorkspaceMsg m = (AllocateUploadWorkspaceMsg) msg;
            BackupStorageVO bs = find(msg, m.getBackupStorageUuid());
            if (bs == null) {
                return;
            }
            AgentStandIn.log(bs.getUuid(), "/imagestore/workspace/allocate", m);
            AllocateUploadWorkspaceReply reply = new AllocateUploadWorkspaceReply();
            reply.setUploadWorkspace(String.format("%s/workspace/%s", bs.getUrl(), Platform.getUuid()));
            reply.setBsInstallPath(bs.getUrl());
            bus.reply(msg, reply);
        } else if (msg instanceof GetImageStoreBackupStorageDownloadCredentialMsg) {
            GetImageStoreBackupStorageDownloadCredentialMsg m = (GetImageStoreBackupStorageDownloadCredentialMsg) msg;
            if (find(msg, m.getBackupStorageUuid()) == null) {
                return;
            }
            // the login is the image store's record; the stand-in keeps no passwords
            ImageStoreBackupStorageVO is = dbf.findByUuid(m.getBackupStorageUuid(), ImageStoreBackupStorageVO.class);
            GetImageStoreBackupStorageDownloadCredentialReply reply = new GetImageStoreBackupStorageDownloadCredentialReply();
            if (is != null) {
                reply.setUsername(is.getUsername());
                reply.setSshPort(is.getSshPort());
            }
            bus.reply(msg, reply);
        } else if (msg instanceof ExportNbdImagesMsg) {
            ExportNbdImagesMsg m = (ExportNbdImagesMsg) msg;
            if (find(msg, m.getBackupStorageUuid()) == null) {
                return;
            }
            AgentStandIn.log(m.getBackupStorageUuid(), "/imagestore/nbd/export", m);
            // one empty image of each size in the workspace, each served on its own port
            ExportNbdImagesReply reply = new ExportNbdImagesReply();
            reply.setPorts(new ArrayList<>());
            reply.setImagePaths(new ArrayList<>());
            for (Long size : m.getSizes()) {
                String path = String.format("%s/nbd-%s.qcow2", m.getWorkspace(), Platform.getUuid().substring(0, 8));
                putFile(dbf, m.getBackupStorageUuid(), path, null, size == null ? 0 : size);
                reply.getPorts().add(NBD_BASE_PORT + nbdExports++);
                reply.getImagePaths().add(path);
            }
            reply.setNbdDescription(String.format("qemu-nbd ports %s", reply.getPorts()));
            bus.reply(msg, reply);
        } else if (msg instanceof CancelExportNbdImagesMsg) {
            CancelExportNbdImagesMsg m = (CancelExportNbdImagesMsg) msg;
            if (find(msg, m.getBackupStorageUuid()) == null) {
                return;
            }
            AgentStandIn.log(m.getBackupStorageUuid(), "/imagestore/nbd/cancel", m);
            for (String path : m.getImagePaths()) {
                ImageStoreFileVO f = file(dbf, m.getBackupStorageUuid(), path);
                if (f != null) {
                    dbf.remove(f);
                }
            }
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof AllocateImageInstallPathMsg) {
            AllocateImageInstallPathMsg m = (AllocateImageInstallPathMsg) msg;
            BackupStorageVO bs = find(msg, m.getBackupStorageUuid());
            if (bs == null) {
                return;
            }
            AllocateImageInstallPathReply reply = new AllocateImageInstallPathReply();
            reply.setName(Platform.getUuid());
            reply.setInstallPath(installPathOf(bs, reply.getName()));
            bus.reply(msg, reply);
        } else if (msg instanceof ImportImageMsg) {
            ImportImageMsg m = (ImportImageMsg) msg;
            BackupStorageVO bs = find(msg, m.getBackupStorageUuid());
            if (bs == null) {
                return;
            }
            AgentStandIn.log(bs.getUuid(), "/imagestore/import", m);
            // the uploaded file becomes the image under its name, on top of its parent
            ImageStoreFileVO f = file(dbf, bs.getUuid(), m.getFilename());
            if (f == null) {
                replyError(msg, "no file[%s] on backup storage[uuid:%s]", m.getFilename(), bs.getUuid());
                return;
            }
            if (m.getParent() != null && file(dbf, bs.getUuid(), m.getParent()) == null) {
                replyError(msg, "no parent image[%s] on backup storage[uuid:%s]", m.getParent(), bs.getUuid());
                return;
            }
            ImportImageReply reply = new ImportImageReply();
            reply.setInstallPath(installPathOf(bs, m.getName()));
            reply.setSize(f.getSize());
            dbf.remove(f);
            putFile(dbf, bs.getUuid(), reply.getInstallPath(), m.getParent(), reply.getSize());
            bus.reply(msg, reply);
        } else if (msg instanceof BackupStorageDeletionMsg) {
            delete((BackupStorageDeletionMsg) msg);
        } else if (msg instanceof DetachBackupStorageFromZoneMsg) {
            DetachBackupStorageFromZoneMsg m = (DetachBackupStorageFromZoneMsg) msg;
            BackupStorageVO bs = find(msg, m.getBackupStorageUuid());
            if (bs == null) {
                return;
            }
            BackupStorageInventory inv = BackupStorageInventory.valueOf(bs);
            List<BackupStorageDetachExtensionPoint> exts = pluginRgty.getExtensionList(BackupStorageDetachExtensionPoint.class);
            exts.forEach(ext -> ext.preDetachBackupStorage(inv, m.getZoneUuid()));
            exts.forEach(ext -> ext.beforeDetachBackupStorage(inv, m.getZoneUuid()));
            exts.forEach(ext -> ext.afterDetachBackupStorage(inv, m.getZoneUuid()));
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof ReconnectBackupStorageMsg) {
            reconnect((ReconnectBackupStorageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** The delete hooks before, the cascade of "deletion.delete" to the resources that follow a backup
     * storage (a failed cascade keeps the backup storage), the record removed, the hooks after. */
    private void delete(BackupStorageDeletionMsg msg) {
        BackupStorageVO bs = find(msg, msg.getBackupStorageUuid());
        if (bs == null) {
            return;
        }
        BackupStorageInventory inv = BackupStorageInventory.valueOf(bs);
        List<BackupStorageDeleteExtensionPoint> exts = pluginRgty.getExtensionList(BackupStorageDeleteExtensionPoint.class);
        exts.forEach(ext -> ext.preDeleteSecondaryStorage(inv));
        exts.forEach(ext -> ext.beforeDeleteSecondaryStorage(inv));
        CascadeAction action = new CascadeAction("deletion.delete", BackupStorageVO.class.getSimpleName(), Collections.singletonList(inv));
        List<AbstractCascadeExtension> cascades = pluginRgty.getExtensionList(AbstractCascadeExtension.class).stream()
                .filter(c -> c.getEdgeNames().contains(BackupStorageVO.class.getSimpleName())).collect(Collectors.toList());
        Hooks.inTurn(cascades, (c, compl) -> c.asyncCascade(action, compl), msg, failure -> {
            MessageReply reply = new MessageReply();
            if (failure == null) {
                dbf.removeByPrimaryKey(inv.getUuid(), BackupStorageVO.class);
                exts.forEach(ext -> ext.afterDeleteSecondaryStorage(inv));
            }
            reply.setError(failure);
            bus.reply(msg, reply);
        });
    }

    private void reconnect(ReconnectBackupStorageMsg msg) {
        BackupStorageVO bs = find(msg, msg.getBackupStorageUuid());
        if (bs == null) {
            return;
        }
        setStatus(bs.getUuid(), BackupStorageStatus.Connecting);
        ImageStoreBackupStorageVO is = dbf.findByUuid(bs.getUuid(), ImageStoreBackupStorageVO.class);
        List<ImageStoreExtensionPoint> exts = is == null ? new ArrayList<>() : pluginRgty.getExtensionList(ImageStoreExtensionPoint.class);
        Hooks.inTurn(exts, (ext, compl) -> ext.addMoreAgentInBackupStorage(is, compl), msg, failure -> {
            setStatus(bs.getUuid(), failure == null ? BackupStorageStatus.Connected : BackupStorageStatus.Disconnected);
            MessageReply reply = new MessageReply();
            reply.setError(failure);
            bus.reply(msg, reply);
        });
    }

    private void setStatus(String bsUuid, BackupStorageStatus status) {
        BackupStorageVO bs = dbf.findByUuid(bsUuid, BackupStorageVO.class);
        BackupStorageStatus old = bs.getStatus();
        bs.setStatus(status);
        dbf.update(bs);
        if (old != status) {
            BackupStorageCanonicalEvents.BackupStorageStatusChangedData d = new BackupStorageCanonicalEvents.BackupStorageStatusChangedData();
            d.setBackupStorageUuid(bsUuid);
            d.setOldStatus(String.valueOf(old));
            d.setNewStatus(status.toString());
            evtf.fire(BackupStorageCanonicalEvents.BACKUP_STORAGE_STATUS_CHANGED, d);
        }
    }
}
