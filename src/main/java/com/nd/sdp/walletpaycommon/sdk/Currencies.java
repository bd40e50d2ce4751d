package com.nd.sdp.walletpaycommon.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The currencies a merchant takes, and the general (default) one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Currencies {

    private String general;
    private List<Currency> currencies = new ArrayList<>();

    public String getGeneral() {
        return general;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }

    /**
     * One currency: its code, unit name, the cash currency it is bought with and the rate.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Currency implements Serializable {
        private String code;
        private String unit;
        private String cash;
        private String exchange_rate;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getExchangeRate() {
            return exchange_rate;
        }

        public void setExchange_rate(String exchangeRate) {
            this.exchange_rate = exchangeRate;
        }
    }
}
