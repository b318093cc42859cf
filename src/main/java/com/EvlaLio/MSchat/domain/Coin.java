/*
 * Mutable holder for one coin purchase option: the constructor sets all five fields at once, and
 * each field then has a plain getter and setter. The SKU, coin and both prices are kept as strings
 * and only coinNum is an int, so nothing here does arithmetic or formatting.
 */
package com.EvlaLio.MSchat.domain;

public class Coin {
    private String coinSku;
    private String coin;
    private String coinDisplayPrice;
    private int coinNum;
    private String realPrice;

    /**
     * Takes every field in declaration order and stores each argument as given, with no checks, so
     * a null argument is kept as null.
     */
    public Coin(String coinSku, String coin, String coinDisplayPrice, int coinNum,
            String realPrice) {
        this.coinSku = coinSku;
        this.coin = coin;
        this.coinDisplayPrice = coinDisplayPrice;
        this.coinNum = coinNum;
        this.realPrice = realPrice;
    }

    public String getCoinSku() {
        return coinSku;
    }

    public void setCoinSku(String coinSku) {
        this.coinSku = coinSku;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoinDisplayPrice() {
        return coinDisplayPrice;
    }

    public void setCoinDisplayPrice(String coinDisplayPrice) {
        this.coinDisplayPrice = coinDisplayPrice;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }
}
