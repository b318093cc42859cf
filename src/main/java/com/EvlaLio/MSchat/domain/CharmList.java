/*
 * Empty Serializable class; it declares no fields or methods of its own.
 */
package com.EvlaLio.MSchat.domain;

import java.io.Serializable;

public class CharmList implements Serializable {
}
