package com.nd.sdp.star.wallet.utils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The wallet's names for its currencies (the e-money's configured or default name, the RMB's) and
 * the coins it lets the user charge and withdraw.
 */
public class GlobalVariables {

    public static final String COIN_EMONEY = "CHANNEL_EMONEY";

    private static final GlobalVariables INSTANCE = new GlobalVariables();

    private String wallet_emoney_name;
    private String wallet_default_emoney_name;
    private String wallet_rmb_name;
    private final Set<String> supportChargeCoins = new LinkedHashSet<>();
    private final Set<String> supportWithdrawCoins = new LinkedHashSet<>();

    public static GlobalVariables getInstance() {
        return INSTANCE;
    }

    /** The e-money's name: the configured one, else the default. */
    public String getWallet_emoney_name() {
        return wallet_emoney_name != null && !wallet_emoney_name.isEmpty() ? wallet_emoney_name : wallet_default_emoney_name;
    }

    public void setWallet_emoney_name(String name) {
        wallet_emoney_name = name;
    }

    public void setWallet_default_emoney_name(String name) {
        wallet_default_emoney_name = name;
    }

    public String getWallet_rmb_name() {
        return wallet_rmb_name;
    }

    public void setWallet_rmb_name(String name) {
        wallet_rmb_name = name;
    }

    public void addSupportChargeCoin() {
        supportChargeCoins.add(COIN_EMONEY);
    }

    public void addSupportWithdrawCoin() {
        supportWithdrawCoins.add(COIN_EMONEY);
    }

    public Set<String> getSupportChargeCoins() {
        return supportChargeCoins;
    }

    public Set<String> getSupportWithdrawCoins() {
        return supportWithdrawCoins;
    }
}
