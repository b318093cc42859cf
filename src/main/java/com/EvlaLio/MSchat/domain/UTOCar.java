package com.EvlaLio.MSchat.domain;

import java.util.List;

/**
 * Serves both as the store reply (list holds the vehicles) and as one vehicle on sale.
 * valid_time is display text; price is in the store's coin.
 */
public class UTOCar {

    private List<UTOCar> list;
    private String vehicle_id;
    private String name;
    private String image;
    private String valid_time;
    private int price;

    public List<UTOCar> getList() {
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

    public String getValid_time() {
        return valid_time;
    }

    public int getPrice() {
        return price;
    }
}
