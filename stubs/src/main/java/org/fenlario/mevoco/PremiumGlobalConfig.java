/* Stands in for the host server's premium global config: a global config of the premium edition,
 * whose value is the default its definition gives. */
package org.fenlario.mevoco;

import org.fenlario.core.config.GlobalConfig;

public class PremiumGlobalConfig extends GlobalConfig {
    public PremiumGlobalConfig(String category, String name) {
        super(category, name);
    }
}
