/* Stands in for the host server's backup storage record. */
package org.fenlario.header.storage.backup;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class BackupStorageVO extends BackupStorageAO {
}
