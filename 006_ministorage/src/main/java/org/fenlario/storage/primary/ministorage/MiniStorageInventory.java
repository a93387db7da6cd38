/*
 * Builds the API-facing view of a mini storage primary storage record. It takes the common primary
 * storage fields and adds the disk identifier and the storage type. The annotations map it to
 * MiniStorageVO, mark it as the "MiniStorage" child of the primary storage inventory, and let
 * queries expand hostRefs by matching this uuid to primaryStorageUuid.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.query.ExpandedQueries;
import org.fenlario.header.query.ExpandedQuery;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

/**
 * collectionValueOfMethod names valueOf1, so renaming that method needs the same change here.
 */
@PythonClassInventory
@Inventory(mappingVOClass = MiniStorageVO.class,
        collectionValueOfMethod = "valueOf1",
        parent = @Parent(inventoryClass = PrimaryStorageInventory.class,type = "MiniStorage")
)
@ExpandedQueries({
        @ExpandedQuery(expandedField = "hostRefs",inventoryClass = MiniStorageHostRefInventory.class,
                foreignKey = "uuid",expandedInventoryKey = "primaryStorageUuid")
})
public class MiniStorageInventory extends PrimaryStorageInventory {
    public MiniStorageInventory (){}

    // The parent constructor copies the shared primary storage fields first; only the two
    // mini-storage fields are set here.
    public MiniStorageInventory(MiniStorageVO vo){
        super(vo);
        setDiskIdentifier(vo.getDiskIdentifier());
        setMiniStorageType(vo.getMiniStorageType());
    }

    public static MiniStorageInventory valueOf(MiniStorageVO vo){
        return new MiniStorageInventory(vo);
    }

    // Keeps the order of the input. An empty collection gives an empty list, and a null collection
    // throws NullPointerException in the loop.
    public static List<MiniStorageInventory> valueOf1(Collection<MiniStorageVO> vos){
        List<MiniStorageInventory> invs = new ArrayList<>();
        for(MiniStorageVO vo:vos){
            invs.add(valueOf(vo));
        }
        return invs;
    }

    private MiniStorageType miniStorageType;

    public MiniStorageType getMiniStorageType() {
        return miniStorageType;
    }

    public void setMiniStorageType(MiniStorageType miniStorageType) {
        this.miniStorageType = miniStorageType;
    }

    private String diskIdentifier;

    public String getDiskIdentifier() {
        return diskIdentifier;
    }

    public void setDiskIdentifier(String diskIdentifier) {
        this.diskIdentifier = diskIdentifier;
    }


}
