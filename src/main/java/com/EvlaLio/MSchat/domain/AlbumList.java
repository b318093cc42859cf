/*
 * Serializable wrapper holding a public list of Album records; the list is null until assigned.
 */
package com.EvlaLio.MSchat.domain;

import java.io.Serializable;
import java.util.List;

public class AlbumList implements Serializable {
    public List<Album> album;
}
