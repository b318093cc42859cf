/*
 * Plain Serializable holder of one album record: five public String fields and one boolean flag.
 */
package com.EvlaLio.MSchat.domain;

import java.io.Serializable;

public class Album implements Serializable {
    public String _id;
    public String create_time;
    public String content;
    public String res_type;
    public String res_id;
    public boolean is_cover_img;

}
