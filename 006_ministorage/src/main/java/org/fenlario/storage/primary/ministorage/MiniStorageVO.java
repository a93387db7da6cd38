/*
 * Stores the mini storage columns as a JPA entity that extends the generic primary storage row.
 * The subclass table joins to the parent through a shared uuid key. Only the storage type and a
 * disk identifier are added.
 */
package org.fenlario.storage.primary.ministorage;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.storage.primary.PrimaryStorageEO;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = PrimaryStorageEO.class, needView = false)
@AutoDeleteTag
public class MiniStorageVO extends PrimaryStorageVO {
    /**
     * Stored as the constant's name, so renaming a MiniStorageType constant leaves existing rows
     * unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private MiniStorageType miniStorageType;
    @Column
    private String diskIdentifier;

    public MiniStorageVO() {
    }

    /**
     * Builds a mini storage row from an existing primary storage row, so its inherited fields come
     * from ref. The mini-specific fields stay null until they are set.
     */
    public MiniStorageVO(PrimaryStorageVO ref) {
        super(ref);
    }

    public MiniStorageType getMiniStorageType() {
        return miniStorageType;
    }

    public void setMiniStorageType(MiniStorageType miniStorageType) {
        this.miniStorageType = miniStorageType;
    }

    public String getDiskIdentifier() {
        return diskIdentifier;
    }

    public void setDiskIdentifier(String diskIdentifier) {
        this.diskIdentifier = diskIdentifier;
    }
}
