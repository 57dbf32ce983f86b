/*
 * An empty class whose instances carry only their type and identity.
 */
package com.openbravo.pos.ticket;

public class MarqueNFC {
}
