package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Primary storage factory of type "MiniStorage": stores a new mini storage from its add message and
 * gives the MiniStorageBase that handles a mini storage's messages.
 */
public class MiniStorageFactory implements PrimaryStorageFactory {
    public static final PrimaryStorageType type = new PrimaryStorageType(MiniStorageConstants.MINISTORAGE_TYPE);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public PrimaryStorageType getPrimaryStorageType() {
        return type;
    }

    @Override
    public PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg) {
        APIAddMiniStorageMsg amsg = (APIAddMiniStorageMsg) msg;
        MiniStorageVO mvo = new MiniStorageVO(vo);
        mvo.setDiskIdentifier(amsg.getDiskIdentifier());
        mvo.setMiniStorageType(MiniStorageType.Basic);
        mvo = dbf.persistAndRefresh(mvo);
        return MiniStorageInventory.valueOf(mvo);
    }

    /**
     * A mini storage attached to a cluster is handled by the backend of that cluster's hypervisor
     * type (a MiniStorageBase too, which adds the messages only that backend knows); one with no
     * cluster yet by MiniStorageBase itself.
     */
    @Override
    public PrimaryStorageBase getPrimaryStorage(PrimaryStorageVO vo) {
        String hvType = SQL.New("select cls.hypervisorType from ClusterVO cls, PrimaryStorageClusterRefVO ref" +
                " where ref.clusterUuid = cls.uuid and ref.primaryStorageUuid = :puuid", String.class)
                .param("puuid", vo.getUuid()).limit(1).find();
        for (MiniStorageHypervisorFactory f : pluginRgty.getExtensionList(MiniStorageHypervisorFactory.class)) {
            if (f.getHypervisorType().equals(hvType)) {
                return f.getHypervisorBackend(vo);
            }
        }
        return new MiniStorageBase(vo);
    }

    @Override
    public PrimaryStorageInventory getInventory(String uuid) {
        return MiniStorageInventory.valueOf(dbf.findByUuid(uuid, MiniStorageVO.class));
    }
}
