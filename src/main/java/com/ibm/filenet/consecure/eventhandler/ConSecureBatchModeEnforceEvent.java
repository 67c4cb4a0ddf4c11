/*
 * Declares an event subtype that adds no fields or methods beyond ConSecureEventObject.
 */
package com.ibm.filenet.consecure.eventhandler;

public class ConSecureBatchModeEnforceEvent extends ConSecureEventObject {

}
