/*
 * Immutable pair of host names, one for orchestration and one for account, with value equality:
 * two instances built from equal strings compare equal and hash alike.
 */
package net.brasaro.travellerid.core;

/**
 * Simple model class to define hierarchy of hosts.
 */
public class TidHosts {

    private final String orchestration;
    private final String account;

    public TidHosts(String orchestration, String account) {
        this.orchestration = orchestration;
        this.account = account;
    }

    @Override
    public String toString() {
        return "TidHosts{" +
                "orchestration='" + orchestration + '\'' +
                ", account='" + account + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TidHosts tidHosts = (TidHosts) o;

        // Fields are compared null-safely: two nulls count as equal, but a null against a non-null
        // value does not.
        if (account != null ? !account.equals(tidHosts.account) : tidHosts.account != null) {
            return false;
        }
        if (orchestration != null ? !orchestration.equals(tidHosts.orchestration) : tidHosts.orchestration != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-based combination; for example, both fields null gives 0, and a null
        // orchestration leaves just the account hash.
        int result = orchestration != null ? orchestration.hashCode() : 0;
        result = 31 * result + (account != null ? account.hashCode() : 0);
        return result;
    }

    public String getOrchestration() {
        return orchestration;
    }

    public String getAccount() {
        return account;
    }
}
