/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.EvlaLio.MSchat.domain;

public class ImageCheckList {
}
