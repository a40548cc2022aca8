/*
 * Plain holder with no logic; setters store values as given, so duplicate ids or empty names pass
 * through unchecked.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

/**
 * An agent of a browse result, keyed by agentId. Both fields start null.
 */
public class AgentDto {
    private String agentId;
    private String name;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String pAgentId) {
        agentId = pAgentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }
}
