/* Stands in for the host server's static metamodel of BackupStorageVO, filled by Hibernate. */
package org.fenlario.header.storage.backup;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(BackupStorageVO.class)
public class BackupStorageVO_ extends BackupStorageAO_ {
}
