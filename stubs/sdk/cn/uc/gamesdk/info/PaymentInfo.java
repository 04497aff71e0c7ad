/* Stand-in for the UC game SDK (sign-in and billing service), which no registry serves: only the members this app calls. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
    private String customInfo;
    private int serverId;
    private String notifyUrl;
    private float amount;
    private String transactionNumCP;

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }

    public void setTransactionNumCP(String transactionNumCP) {
        this.transactionNumCP = transactionNumCP;
    }

    public String getTransactionNumCP() {
        return transactionNumCP;
    }
}
