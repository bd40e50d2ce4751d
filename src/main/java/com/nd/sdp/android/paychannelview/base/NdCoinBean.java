package com.nd.sdp.android.paychannelview.base;

/**
 * The user's e-money: how many coins and the coin's name.
 */
public class NdCoinBean {

    private int coin;
    private String name;

    public NdCoinBean() {
    }

    public NdCoinBean(int coin, String name) {
        this.coin = coin;
        this.name = name;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
