package net.milkbowl.vault.economy;

/** Stand-in for Vault's economy API (stubs/): what a withdrawal or deposit moved and the balance after it. */
public class EconomyResponse {
    public final double amount;
    public final double balance;

    /**
     * Vault's also takes a response type and an error message.
     */
    public EconomyResponse(double amount, double balance) {
        this.amount = amount;
        this.balance = balance;
    }
}
