package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.storage.primary.ImageCacheState;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.PrimaryStorageConstant;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Cleans the image caches of a mini storage that no volume uses any more, and marks the replicas of
 * an image cache with a garbage-collection status.
 */
public class MiniStorageImageCacheCleaner {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    private final Map<String, ImageGcStatus> gcStatus = new ConcurrentHashMap<>();

    /**
     * Removes the caches of the storage whose image no volume of the storage was made from (all of
     * them when force is set), with their replica records; the host of each cache is asked to delete
     * its bits.
     */
    @Transactional
    public void cleanup(String psUuid, boolean force) {
        List<ImageCacheVO> caches = SQL.New("select c from ImageCacheVO c where c.primaryStorageUuid = :ps", ImageCacheVO.class)
                .param("ps", psUuid).list();
        for (ImageCacheVO c : caches) {
            long users = SQL.New("select count(v) from VolumeVO v where v.primaryStorageUuid = :ps and v.rootImageUuid = :img", Long.class)
                    .param("ps", psUuid).param("img", c.getImageUuid()).find();
            if (force || users == 0) {
                c.setState(ImageCacheState.deleting);
                MiniStorageKvmBackend.CacheInstallPath path = new MiniStorageKvmBackend.CacheInstallPath();
                path.fullPath = c.getInstallUrl();
                path.disassemble();
                MiniStorageDeleteImageCacheOnPrimaryStorageMsg msg = new MiniStorageDeleteImageCacheOnPrimaryStorageMsg();
                msg.setPrimaryStorageUuid(psUuid);
                msg.setImageUuid(c.getImageUuid());
                msg.setInstallPath(path.installPath);
                msg.setHostUuid(path.hostUuid);
                bus.makeTargetServiceIdByResourceUuid(msg, PrimaryStorageConstant.SERVICE_ID, psUuid);
                bus.send(msg);
                SQL.New("delete from MiniStorageResourceReplicationVO r where r.resourceUuid = :img and r.primaryStorageUuid = :ps")
                        .param("img", c.getImageUuid()).param("ps", psUuid).execute();
                dbf.remove(dbf.reload(c));
            }
        }
    }

    /** Marks the image cache on every host with the status. */
    public void setGcStatusOnAllHosts(String imageUuid, ImageGcStatus status) {
        gcStatus.put(imageUuid, status);
    }

    public ImageGcStatus getGcStatus(String imageUuid) {
        return gcStatus.get(imageUuid);
    }
}
