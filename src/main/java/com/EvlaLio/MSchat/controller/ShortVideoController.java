/*
 * Declares a public class that has no fields or methods.
 */
package com.EvlaLio.MSchat.controller;

public class ShortVideoController {
}
