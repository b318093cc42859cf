package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * Serves both as the garage reply (list holds the vehicles) and as one owned vehicle.
 * expire_time is epoch milliseconds; is_drive marks the vehicle in use; grade is its join-effect
 * level.
 */
public class MyDrivier {

    public List<MyDrivier> list;
    private String vehicle_id;
    private String name;
    private String image;
    private String type;
    private int price;
    private int grade;
    private long expire_time;
    private boolean is_drive;

    public List<MyDrivier> getList() {
        return list;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public int getGrade() {
        return grade;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public boolean isIs_drive() {
        return is_drive;
    }
}
