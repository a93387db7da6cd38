/* Stands in for the host server's base of the classes holding quota limits as global configs
 * (category "quota"). */
package org.fenlario.identity;

public class QuotaGlobalConfig {
}
