package org.fenlario.header.storage.cdp;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The policy row as stored, read where only the settings are needed.
 */
@Entity
@Table(name = "CdpPolicyVO")
public class CdpPolicyEO extends CdpPolicyAO {
}
