/*
 * Common contract for model objects that expose a string id.
 */
package net.brasaro.go.collaboration.pojo;

public interface IdProvider {
    String getId();
}
