/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.EvlaLio.MSchat.domain;

public class SentimetBean {
}
