/* Stands in for the host server's API timeout manager. */
package org.fenlario.core.timeout;

public class ApiTimeoutManager {
}
